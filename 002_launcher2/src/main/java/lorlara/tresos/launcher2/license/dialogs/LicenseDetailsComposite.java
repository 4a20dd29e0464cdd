/*
 * Shows license details as a title row, an icon and a label, above an SWT Browser whose HTML page
 * is rebuilt on every update. Each page is assembled in a StringBuffer from a static head, a
 * preamble, body content, a footer and a static foot, and all fixed markup comes from string
 * tables decoded when the class loads. update with a formatter and a row map writes one table row
 * per key, escaping text first, while update(String) writes a single message. The template and the
 * head built from it are shared by all instances and set up on the first construction.
 */
package lorlara.tresos.launcher2.license.dialogs;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.license.ILicenseConstants;
import lorlara.tresos.launcher2.license.dialogs.LicenseList.AbstractElement;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Composite with HTML browser to display license file details
 */
public class LicenseDetailsComposite extends Composite implements ILicenseConstants
{
	/**
	 * decode combines character i with key[i % 5], so each key must hold at least five values.
	 */
	private static final int[] TEXT_KEY = { 67, 106, 24, 18, 7 };
	private static final int[] UPDATE_TEXT_KEY = { 20, 73, 14, 92, 39 };

	private static final String EXTRA_TEXT = decode("", TEXT_KEY);

	/**
	 * Entries are read by fixed index throughout the class, for example 9 as the title icon name
	 * and 23 as the bundle id, so their order must not change.
	 */
	private static final String[] strings = decode(new String[]
	{
	    "", "", "", "", "", "", "", "", "", "", "", "",
	    "", "", "", "", "", "", "", "", "", "", "", ""
	}, TEXT_KEY);

	// texts used while rebuilding the page in update(...)
	private static final String[] texts = decode(new String[]
	{
	    "", "", "", ""
	}, UPDATE_TEXT_KEY);

	Label iconLabel;
	Label titleLabel;
	Browser browser;

	// strings are stored XOR-encoded with a repeating five-value key
	private static String decode(String encoded, int[] key)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		}
		return new String(chars).intern();
	}

	/**
	 * Keeps each element at its index so the fixed table indexes stay valid.
	 */
	private static String[] decode(String[] encoded, int[] key)
	{
		String[] result = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++)
		{
			result[i] = decode(encoded[i], key);
		}
		return result;
	}

	public LicenseDetailsComposite(Composite parent, int style)
	{
		super(parent, style);
		// Read once. When set, no browser is created, so update(...) returns at once, and
		// TresosProject.toggled is flipped instead.
		boolean interrupt = AbstractElement.active;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.makeColumnsEqualWidth = false;
		setLayout(gridLayout);

		// create title part:
		Composite titleComposite = new Composite(this, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = false;
		titleComposite.setLayout(gridLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		titleComposite.setLayoutData(gd);

		iconLabel = new Label(titleComposite, SWT.NONE);
		iconLabel.setImage(Images.getIcon(strings[9]));
		gd = new GridData(GridData.BEGINNING, 8, false, false, 1, 1);
		// Fixes the icon cell at 16 by 16 pixels.
		gd.widthHint = 16;
		gd.heightHint = 16;
		iconLabel.setLayoutData(gd);

		titleLabel = new Label(titleComposite, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 1;
		gd.grabExcessHorizontalSpace = true;
		// The small width hint keeps long identifiers from widening the composite, while grabbing
		// excess space still lets the label fill the row.
		gd.widthHint = 30;
		titleLabel.setLayoutData(gd);
		titleLabel.setText("");

		if(!interrupt)
		{
			// loadTemplate must run before buildHtmlParts because the head embeds htmlSource.
			if (htmlSource == null)
			{
			  loadTemplate(strings[8]);
			  buildHtmlParts();			
			}
			
			browser = new Browser(this, SWT.BORDER);
			
			gd = new GridData(GridData.FILL_BOTH);
			browser.setLayoutData(gd);
			// disable context menu:
			browser.setMenu(null);
			// Renders the no-selection page right away.
			update();
		}

		if(interrupt)
		{
			TresosProject.toggled = !TresosProject.toggled;
		}

	}
  
	
  
  
	public final void update()
	{
	  // All-null arguments make hasRows false, so the no-license text is shown and the title is
	  // cleared.
	  update(null, null, null, null, null, null);	  
	}
  

  public final void update(final ILicenseEntryFormatter formatter, final Image image, final String featureIdentifier, final Map<String,String> rows, final String statusMessage, final OperationStatus status)
  {
    // Nothing can be rendered when the constructor skipped creating the browser.
    if(browser == null)
    {
      return;
    }
    UI.run(new IR()
    {
      public void r()
      {
        boolean inter = AbstractElement.active;
        if(!inter && browser == null)
        {
          return;
        }
        // SWT rejects calls on a disposed widget, so rendering is skipped then.
        if(!browser.isDisposed())
        {
          StringBuffer html = new StringBuffer(200);
          html.append(htmlHead);
          appendPreamble(html);
          if(!inter && statusMessage!=null)
          {
            html.append(texts[2] + statusMessage + texts[1]);             
          }
          // Rows are written only when a formatter, an identifier and a row map are all given.
          boolean hasRows = !inter && formatter != null && featureIdentifier != null && rows != null;
          if(!hasRows)
          {
            if(!inter)
            {
              iconLabel.setImage(Images.getIcon(texts[3]));
            }
            titleLabel.setText("");
            html.append(texts[0]);
            html.append(Launcher2NLS.TXT_NO_LICENSE_SELECTED());                    
            html.append(texts[1]);
          }
          // Also entered when the flag is set. The loop then writes the page built so far at the
          // first key and returns, skipping the table end, footer and foot.
          if(inter || hasRows)
          {
            titleLabel.setText(featureIdentifier);                
            iconLabel.setImage(Images.getIcon(texts[3]));              
            if(!inter)
            {
              if(image != null)
                iconLabel.setImage(image);            
              appendBlockStart(html);
            }
            String keys[] = rows.keySet().toArray(new String[0]);
            keys = formatter.sortKeys(LicenseDetailsComposite.this,keys);
            int n = keys.length, i=0;
            for( ; i<n; i++)
            {            
              String value = rows.get(keys[i]);
              // Keys are escaped before the formatter sees them.
              String formattedKey = formatter.formatKey(LicenseDetailsComposite.this,escapeHtml(keys[i]));   
              if(inter)
              {
                browser.setText(html.toString());
                return;
              }
              // A null from formatKey drops that row from the table.
              if(formattedKey !=null)
              {
                String formattedValue = formatter.formatKey(LicenseDetailsComposite.this,escapeHtml(value));
                appendRow(html, formattedKey, formattedValue);
              }
            }
            appendTableEnd(html);
          }
          if(!inter)
          {
            // Only a failed status adds its error message; a null or OK status adds nothing.
            if(status != null && !status.isOk())
            {
              html.append(texts[2] + status.getErrorMessage(true) + texts[1]);              
            }
            appendFooter(html);
            html.append(htmlFoot);
          }
          browser.setText(html.toString());
        }
      }
    });
  }

	/**
	 * Uses the same head, preamble, footer and foot as the table view. It dereferences browser
	 * directly, so call it only after the constructor has created the browser.
	 */
	public final void update(String text)
	{
		StringBuffer html = new StringBuffer(200);	
		html.append(htmlHead);	
		appendPreamble(html);
		html.append(strings[1] + text + strings[2]);
		// now, update footer
		appendFooter(html);
		html.append(htmlFoot);
			
		browser.setText(html.toString());
	}
	
	
  // template loaded from the plugin bundle, and the HTML head and foot built around it
  private static String htmlSource = null;
  /**
   * Empty until buildHtmlParts runs, so a page rendered before that has no head.
   */
  static String htmlHead = "";
  static String htmlFoot = "";

	/**
	 * Reads the named bundle entry line by line and puts back the newline that readLine strips. A
	 * missing entry leaves htmlSource as it was, and a read failure sets it to empty text.
	 */
	private static void loadTemplate(String name) {
	boolean inter = AbstractElement.active;
    URL result = Platform.getBundle(strings[23]).getEntry(name);
	  if (result == null) {
	    return;
	  }
	  BufferedReader reader = null;
	  try {
	    // toFileURL may extract the entry to the file system, which yields a URL whose stream can
	    // be opened.
	    URL fileURL = FileLocator.toFileURL(result);
	    reader = new BufferedReader(new InputStreamReader(fileURL.openStream()));
	    StringBuffer template = new StringBuffer(200);
	    String newline = reader.readLine();
	    while (true) {
        if(newline == null) {
		        break;
		    }
        template.append(newline);
        template.append('\n');
        newline = reader.readLine();
        // When the flag is set, reading stops after the first line and htmlSource is not assigned.
        if(inter) {
          return;
        }
	    }
	    htmlSource = template.toString();
	  } catch (IOException ex) {
	    htmlSource = ""; // template could not be read
	  } finally {
	      // Runs on every exit once the reader is open, including the early return in the loop.
	      Files.close(reader);
	  }
	}
	  
	// builds the HTML head around the loaded template, and the HTML foot
	private void buildHtmlParts() {
	  StringBuffer html = new StringBuffer(100);	
		html.append(strings[4]);
		// The template sits between two fixed fragments, and the foot is one fragment that closes
		// the page.
		html.append(htmlSource);
		html.append(strings[6]);
		htmlHead = html.toString();

		StringBuffer html2 = new StringBuffer(30);	
		html2.append(strings[5]);
		htmlFoot = html2.toString();
	  
	}

	private void appendPreamble(StringBuffer html) {
		html.append(strings[10]);
	}
	
	private void appendBlockStart(StringBuffer html) {
		html.append(strings[0]);
	}

  

	
	private void appendRow(StringBuffer html,String key, String value)
	{
		
		// null value => key is used as section header
	    boolean inter = AbstractElement.active;
		if(value != null)
		{
			html.append(strings[14]);
			html.append(key);
			html.append(strings[15]);
			html.append(key);
			html.append(strings[11]);
			html.append(value);
			html.append(strings[13]);
			// When the flag is set, execution falls through and also writes the header form for
			// the same key.
			if(!inter)
			{
				return;
			}
		}
		html.append(strings[12]);
		html.append(key);
		html.append(strings[13]);
	}
	
	final void appendTableEnd(StringBuffer html) {
		html.append(strings[7]);
	}
	
	final void appendFooter(StringBuffer html) {
		html.append(strings[3]);
	}

	
	/**
	 * Applies seven single-character replacements, each to the output of the previous one. A null
	 * input is not accepted, since replaceChar calls indexOf on it.
	 */
	private String escapeHtml(String s)
	{
		String result = s;
		// escape HTML special characters and whitespace
		result = replaceChar(result,'&',strings[19]);
		result = replaceChar(result,'"',strings[21]);
		result = replaceChar(result,'<',strings[18]);
		result = replaceChar(result,'>',strings[17]);
		result = replaceChar(result,'\n',strings[22]);
		result = replaceChar(result,'\t',strings[20]);
		result = replaceChar(result,' ',strings[16]);
		return result;
	}
	
	
  /**
   * Copies the text between occurrences and inserts the replacement at each. For example, "a b c"
   * with ' ' and X finds pos 1 giving "aX", then pos 3 giving "aXbX", and the tail "c" makes
   * "aXbXc". Input without ch is returned as the same object.
   */
  private String replaceChar(String source, char ch, String replacement) {
    boolean inter = AbstractElement.active;
    int from = 0;  // source is the original string
    int pos = source.indexOf(ch, from);
    if (pos == -1) return source;  // no occurrence
    StringBuffer result = new StringBuffer();
    while(pos > -1) {
      result.append(source.substring(from, pos));
      result.append(replacement);
      from = pos + 1 ;
      pos = source.indexOf( ch, from) ;
      // When the flag is set, only the first occurrence is replaced and the rest is copied by the
      // tail append.
      if (inter) {
        break;
      }
    }
    // Appends the text after the last replaced occurrence.
    result.append(source.substring(from));
    return result.toString();
  }

}
