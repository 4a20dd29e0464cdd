package lorlara.tresos.launcher2.gui.dialogs;

import lorlara.tresos.datamodel2.ui.swt.OutlineHTMLFormatter;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.framework.internal.LinkSelectionListener;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.util.SystemProperties;

import java.util.LinkedHashMap;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;

/**
 * Abstract base class for details dialogs.
 */
public abstract class AbstractDetailsDialog extends TrayDialog implements ISelectionChangedListener
{
  //~ Inner Classes ..............................................................................................

  private static class BrowserField
  {
    //~ Instance/static variables ................................................................................

    private Browser browser = null;

    private String m_label;
    private String m_value;

    private OutlineHTMLFormatter formatter = null;

    private BrowserField(String label, String value)
    {
      m_label = label;
      m_value = value;
    }

    //~ Methods ..................................................................................................

    String getLabel()
    {
      return m_label;
    }

    Browser getBrowser()
    {
      return browser;
    }

    void setBrowser(final Browser browser)
    {
      this.browser = browser;
      // The formatter writes the HTML into the browser again whenever its style changes.
      formatter = new OutlineHTMLFormatter(BG_COLOR_KEY, new OutlineHTMLFormatter.IChangeStyleHandler()
      {
        @SuppressWarnings("synthetic-access")
        @Override
        public void styleChanged(OutlineHTMLFormatter form)
        {
          browser.setText(form.format());
        }
      });
    }

    void update()
    {
      update(m_value);
    }

    void update(String value)
    {
      // Before a browser exists nothing is shown. The given value is not stored, so update()
      // always renders the value passed at construction.
      if (getBrowser() == null)
        return; // Don't set the text, if the browser was not created

      // Clearing first makes each update replace the content instead of appending to it.
      formatter.setText(""); //$NON-NLS-1$
      formatter.appendHTML(value);
      getBrowser().setText(formatter.format());
      getBrowser().setVisible(true);
    }

    void dispose()
    {
      // A formatter exists only once a browser has been set.
      if (formatter != null)
        formatter.dispose();
    }
  }

  private static class TextField
  {
    //~ Instance/static variables ................................................................................

    private Image m_icon;
    private String m_label;
    private String m_value;
    private Label m_iconLabel = null;
    private Text m_text = null;

    private TextField(Image icon, String label, String value)
    {
      m_icon = icon;
      m_label = label;
      m_value = value;
    }

    //~ Methods ..................................................................................................

    Image getIcon()
    {
      return m_icon;
    }

    String getLabel()
    {
      return m_label;
    }

    String getValue()
    {
      return m_value;
    }

    void setValue(String value)
    {
      m_value = value;
    }

    Text getText()
    {
      return m_text;
    }

    void setText(Text text)
    {
      m_text = text;
    }

    Label getIconLabel()
    {
      return m_iconLabel;
    }

    void setIconLabel(Label iconLabel)
    {
      m_iconLabel = iconLabel;
    }
  }

  //~ Static variables/initializers ..............................................................................

  /** Memento constant for position of the dialog: x */
  public final static String MEMENTO_X = "pos_x"; //$NON-NLS-1$

  /** Memento constant for position of the dialog: y */
  public final static String MEMENTO_Y = "pos_y"; //$NON-NLS-1$

  /** Memento constant for dialog: width */
  public final static String MEMENTO_WIDTH = "width"; //$NON-NLS-1$

  /** Memento constant for dialog: height */
  public final static String MEMENTO_HEIGHT = "height"; //$NON-NLS-1$

  /** Memento constant for dialog: first sash weight */
  public final static String MEMENTO_SASH_WEIGHT1 = "sash_weight1"; //$NON-NLS-1$

  /** Memento constant for dialog: second sash weight */
  public final static String MEMENTO_SASH_WEIGHT2 = "sash_weight2"; //$NON-NLS-1$

  /** Dialog button id for copy to clipboard */
  public final static int BUTTON_ID_COPY = 1025;

  /** The Identifier for the Element List Background-Color */
  public static final String BG_COLOR_KEY = "lorlara.tresos.datamodel2.ui.swt.ElementPageBackgroundColor"; //$NON-NLS-1$

  //~ Instance/static variables ..................................................................................

  private IMemento m_memento;

  private Point m_parentLocation;
  private Point m_parentSize;

  /**
   * Insertion order gives the row order. The label is the key, so adding an existing label again
   * replaces that field but keeps its first position.
   */
  private LinkedHashMap<String, TextField> m_fields = new LinkedHashMap<String, TextField>();
  private LinkedHashMap<String, BrowserField> m_areas = new LinkedHashMap<String, BrowserField>();

  private String m_stackTrace = null;
  private ISelectionProvider m_provider = null;

  private SashForm m_sash = null;
  private Text m_stackText = null;

  //~ Constructors ...............................................................................................

  /**
   * Constructor.
   * 
   * @param parentShell the parent shell
   * @param memento the memento to save and restore the dialog state, may be null
   * @param selectionProvider Selection provider, may be null.
   */
  protected AbstractDetailsDialog(Shell parentShell, IMemento memento, ISelectionProvider selectionProvider)
  {
    super(parentShell);

    // The parent's position and size are captured once here. They only serve to center the dialog
    // when no saved position exists.
    m_parentLocation = parentShell.getLocation();
    m_parentSize = parentShell.getSize();
    m_memento = memento;
    m_provider = selectionProvider;

    setShellStyle(SWT.DIALOG_TRIM | getDefaultOrientation() | SWT.MODELESS | SWT.RESIZE | SWT.MAX);
    // open() returns at once, since the dialog is modeless.
    setBlockOnOpen(false);
  }

  //~ Methods ....................................................................................................

  /**
   * Subclasses use this to add a new field to the dialog.
   */
  protected void addDetailsField(Image icon, String label, String value)
  {
    m_fields.put(label, new TextField(icon, label, value));
  }

  /**
   * Subclasses use this to update the dialog.
   */
  protected void updateDetailsField(Image icon, String label, String value)
  {
    TextField field = m_fields.get(label);
    // Updates before the dialog area exists, or for a label never added, are ignored.
    if (field == null || field.getText() == null)
      return; // Don't set the text, if the field or its widget does not exist
    field.setValue(value);
    // SWT Text rejects null, so the value must not be null. The same holds for the initial values
    // set in createDetailsSection.
    field.getText().setText(value);
    if (field.getIconLabel() != null)
      field.getIconLabel().setImage(icon);
  }

  /**
   * Subclasses use this to add a details area.
   */
  protected void addDetailsArea(String label, String value)
  {
    m_areas.put(label, new BrowserField(label, value));
  }

  /**
   * Subclasses use this to update the HTML text area.
   */
  protected void updateDetailsArea(String label, String value)
  {
    BrowserField field = m_areas.get(label);
    if (field == null)
      return; // Unknown area
    field.update(value);
  }

  /**
   * Subclasses use this to set the stack trace.
   */
  protected void setStackTrace(String[] stackTrace)
  {
    // Must be called before the dialog area is created for a stack section to appear.
    m_stackTrace = getStackTraceText(stackTrace);
  }

  /**
   * Subclasses use this to update the stack trace.
   */
  protected void updateStackTrace(String[] stackTrace)
  {
    // The stack text exists only if the stack section was created.
    if (m_stackText == null)
      return; // Don't set the text, if the stack section was not created
    m_stackTrace = getStackTraceText(stackTrace);
    m_stackText.setText(m_stackTrace);
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#create()
   */
  @Override
  public void create()
  {
    // super.create() builds the dialog area first, so m_sash is known before restoreState reads or
    // skips the sash weights.
    super.create();
    restoreState();
    applyDialogFont(buttonBar);
    getButton(IDialogConstants.OK_ID).setFocus();

    // The listener is registered only once the widgets exist, and it is removed again in close().
    if (m_provider != null)
      m_provider.addSelectionChangedListener(this);
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    // Runs before any widget is built, so the subclass's add* calls decide which fields and areas
    // appear.
    doCreateDetails();

    // main container

    Composite container = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    container.setLayout(layout);

    GridData gd = new GridData(GridData.FILL_BOTH);
    container.setLayoutData(gd);

    // The stack section and the sash exist only when a trace was set beforehand and the preference
    // is on. Otherwise no sash weights are restored or saved.
    if (m_stackTrace != null && getUseDevelopmentFeatures())
    {
      m_sash = new SashForm(container, SWT.SMOOTH);
      m_sash.setOrientation(SWT.VERTICAL);
      m_sash.setLayoutData(new GridData(GridData.FILL_BOTH));
      m_sash.setFont(container.getFont());
      m_sash.setVisible(true);

      Composite detailsSection = createDetailsSection(m_sash);
      gd = new GridData(GridData.FILL_BOTH);
      detailsSection.setLayoutData(gd);

      Composite stackSection = createStackSection(m_sash);
      gd = new GridData(GridData.FILL_BOTH);
      stackSection.setLayoutData(gd);
    }
    else
    {
      Composite detailsSection = createDetailsSection(container);
      gd = new GridData(GridData.FILL_BOTH);
      detailsSection.setLayoutData(gd);
    }

    Dialog.applyDialogFont(container);

    return container;
  }

  private Composite createDetailsSection(Composite parent)
  {
    // inner container

    Composite container = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    // The three columns are label, optional icon and text. The text spans two columns when there
    // is no icon, so every row fills all three.
    layout.numColumns = 3;
    container.setLayout(layout);

    GridData gd = new GridData(GridData.FILL_BOTH);
    container.setLayoutData(gd);

    // Fields

    for (TextField field : m_fields.values())
    {
      Label label = new Label(container, SWT.NONE);
      if (field.getIcon() != null)
        label.setImage(field.getIcon());
      label.setText(field.getLabel());
      if (field.getIcon() != null)
      {
        Label iconLabel = new Label(container, SWT.NONE);
        iconLabel.setImage(field.getIcon());
        field.setIconLabel(iconLabel);
      }
      Text text = new Text(container, SWT.READ_ONLY);
      text.setText(field.getValue());

      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = field.getIconLabel() != null ? 1 : 2;
      text.setLayoutData(gd);

      field.setText(text);
    }

    for (BrowserField area : m_areas.values())
    {
      Label label = new Label(container, SWT.NONE);
      label.setText(area.getLabel());

      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 3;
      label.setLayoutData(gd);
      label.setText(area.getLabel());
      final ScrolledComposite sc = new ScrolledComposite(container, SWT.V_SCROLL | SWT.BORDER);
      gd = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);
      gd.horizontalSpan = 3;
      gd.heightHint = 150;
      gd.grabExcessVerticalSpace = true;
      sc.setLayoutData(gd);

      // browser
      final Browser browser = new Browser(sc, SWT.NONE);
      area.setBrowser(browser);
      // Must follow setBrowser, because update does nothing while no browser is set.
      area.update();

      browser.addLocationListener(new LinkSelectionListener());

      sc.setContent(browser);
      sc.setExpandHorizontal(true);
      sc.setExpandVertical(true);
      sc.addControlListener(new ControlAdapter()
      {
        @SuppressWarnings("synthetic-access")
        @Override
        public void controlResized(ControlEvent e)
        {
          Rectangle r = sc.getClientArea();
          // The minimum size follows the current width with unbounded height (-1), so only a
          // taller content brings up the vertical scrollbar.
          sc.setMinSize(browser.computeSize(r.width, -1));
        }
      });
    }

    return container;
  }

  private Composite createStackSection(Composite parent)
  {
    // inner container

    Composite container = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 6;
    container.setLayout(layout);

    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.heightHint = 100;
    container.setLayoutData(gd);

    // label

    Label label = new Label(container, SWT.NONE);
    label.setText(Launcher2NLS.LABEL_STACK_TRACE());

    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 3;
    label.setLayoutData(gd);

    // text widget

    m_stackText = new Text(container, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
    gd = new GridData(GridData.FILL_BOTH);
    gd.grabExcessHorizontalSpace = true;
    m_stackText.setLayoutData(gd);
    m_stackText.setEditable(false);
    // Not null here, since this section is created only when a trace was set.
    m_stackText.setText(m_stackTrace);

    return container;
  }

  /**
   * Override this method to provide the content of the dialog.
   */
  protected abstract void doCreateDetails();

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
   */
  @Override
  protected void createButtonsForButtonBar(Composite parent)
  {
    // OK, not copy, is the default button.
    createButton(parent, BUTTON_ID_COPY, Launcher2NLS.ACTION_COPY_TO_CLIPBOARD(), false);
    createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
   */
  @Override
  protected void buttonPressed(int buttonId)
  {
    if (BUTTON_ID_COPY == buttonId)
    {
      copyToClipboard();
      // Copying leaves the dialog open.
      return;
    }
    super.buttonPressed(buttonId);
  }

  private void copyToClipboard()
  {
    Shell shell = getShell();
    if (shell == null)
      return;

    String text = getClipboardText();
    // SWT rejects null or empty text for TextTransfer, so nothing is copied while no entry is
    // shown.
    if (text == null || text.isEmpty())
      return;
    Clipboard clipboard = new Clipboard(shell.getDisplay());
    clipboard.setContents(new Object[] { text }, new Transfer[] { TextTransfer.getInstance() });
    clipboard.dispose();

  }

  /**
   * Subclasses use this to recreate the text for the clipboard.
   */
  protected abstract String getClipboardText();

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.window.Window#close()
   */
  @Override
  public boolean close()
  {
    // The state is saved first, while the shell still exists; super.close() disposes it.
    saveState();

    if (m_provider != null)
      m_provider.removeSelectionChangedListener(this);

    for (BrowserField area : m_areas.values())
      area.dispose();

    return super.close();
  }

  private String getStackTraceText(String[] stackTrace)
  {
    StringBuffer buffer = new StringBuffer();
    if (stackTrace != null)
    {
      for (String element : stackTrace)
      {
        buffer.append(element);
        // A separator follows every element, the last one included. For example, {"a","b"} gives
        // "a\nb\n" where the separator is "\n". A null array gives an empty string.
        buffer.append(SystemProperties.getString("line.separator", "\n")); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    return buffer.toString();
  }

  /**
   * Convenience method for subclasses: Returns the memento passed in the constructor.
   */
  protected IMemento getMemento()
  {
    return m_memento;
  }

  /**
   * Restores the size and location of the dialog.
   */
  protected void restoreState()
  {
    Integer x = null, y = null, width = null, height = null, weight1 = null, weight2 = null;
    if (m_memento != null)
    {
      x = m_memento.getInteger(MEMENTO_X);
      y = m_memento.getInteger(MEMENTO_Y);
      width = m_memento.getInteger(MEMENTO_WIDTH);
      height = m_memento.getInteger(MEMENTO_HEIGHT);
      if (m_sash != null)
      {
        weight1 = m_memento.getInteger(MEMENTO_SASH_WEIGHT1);
        weight2 = m_memento.getInteger(MEMENTO_SASH_WEIGHT2);
      }
    }

    // Without saved values the dialog is 500x500 and centered on the parent, so 250 is half of
    // 500. For example, a parent at (100,100) sized 800x600 gives the center (500,400) and the
    // location (250,150). Each value falls back on its own.
    Point center = new Point(m_parentLocation.x + m_parentSize.x / 2, m_parentLocation.y + m_parentSize.y / 2);

    getShell().setSize(width != null ? width.intValue() : 500, height != null ? height.intValue() : 500);
    getShell().setLocation(x != null ? x.intValue() : center.x - 250, y != null ? y.intValue() : center.y - 250);

    if (m_sash != null)
      m_sash.setWeights(new int[] { weight1 != null ? weight1.intValue() : 60, weight2 != null ? weight2.intValue() : 30 });
  }

  /**
   * Saves the size and location of the dialog.
   */
  protected void saveState()
  {
    if (m_memento == null)
      return;

    m_memento.putInteger(MEMENTO_X, getShell().getLocation().x);
    m_memento.putInteger(MEMENTO_Y, getShell().getLocation().y);
    m_memento.putInteger(MEMENTO_WIDTH, getShell().getSize().x);
    m_memento.putInteger(MEMENTO_HEIGHT, getShell().getSize().y);

    if (m_sash != null)
    {
      int[] weights = m_sash.getWeights();
      // A sash here always has exactly two children, details and stack, so there are two weights.
      m_memento.putInteger(MEMENTO_SASH_WEIGHT1, weights[0]);
      m_memento.putInteger(MEMENTO_SASH_WEIGHT2, weights[1]);
    }
  }

  /**
   * Convenience method for subclasses: Returns a preference, if development features (show stack traces) are enabled
   * or not.
   */
  protected boolean getUseDevelopmentFeatures()
  {
    return PlugInLauncher2.getDefault().getPreferenceStore().getBoolean("pref_enable_show_stacktraces"); //$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
   */
  @Override
  public void selectionChanged(SelectionChangedEvent selectionChangedEvent)
  {
    // Selection events that arrive after the dialog was closed or disposed are ignored.
    if (getShell() == null || getShell().isDisposed())
      return;

    doUpdateDetails(selectionChangedEvent.getSelection());
  }

  /**
   * Subclasses use this to update the dialog in case of a change in the selection.
   * 
   * @param selection the new selection
   */
  protected abstract void doUpdateDetails(ISelection selection);

  /**
   * Convenience method for subclasses: Casts to IStructuredSelection or returns an empty IStructuredSelection , if the
   * argument is no instance of IStructuredSelection (like an ITextSelection).
   * 
   * @param selection the selection to convert
   * @return the structured selection, never null
   */
  public IStructuredSelection getStructuredSelection(ISelection selection)
  {
    if (selection instanceof IStructuredSelection)
      return (IStructuredSelection) selection;
    // Never returns null; a non-structured selection maps to an empty one.
    return new StructuredSelection();
  }
}
