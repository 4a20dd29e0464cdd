/*
 * Turns the rows of a generic table composite into plain text for the ITextExporter contract.
 * exportData fetches the elements of the current input and concatenates one block per element,
 * each built by formatRow. A block starts with the table's name, then has one line per column
 * holding the caption, the column separator and that element's cell text, and ends with an empty
 * line. Both separators are fixed once, when the class loads.
 */
package lorlara.tresos.launcher2.about;

import lorlara.tresos.launcher2.about.generictable.AbstractGenericTableComposite;
import lorlara.tresos.launcher2.about.generictable.Column;
import lorlara.tresos.lib2.util.SystemProperties;

import org.eclipse.swt.widgets.Composite;

public abstract class AbstractExportableGenericTableComposite extends AbstractGenericTableComposite
		implements ITextExporter { 

	public static boolean dummyFlag = false;
	private static final String lineSeparator;
	static {
		// The line separator is read from a system property, with "\n" passed as the default
		// value.
		lineSeparator = SystemProperties.getString(unscrambleString(unscrambleChars("")), "\n");
	}
	private static final String columnSeparator = unscrambleString(unscrambleChars(""));

	public AbstractExportableGenericTableComposite(String name, Composite parent, int style) {
		super(name, parent, style);
	}

	@Override
	public String exportData() {
		boolean dummyFlag = AbstractExportableGenericTableComposite.dummyFlag;
		StringBuffer buf = new StringBuffer();
		Object[] input = getElements(getInput());
		for (Object element:input) {			
			buf.append(formatRow(element));
			if (dummyFlag) {
				break;
			}
		}
		return buf.toString();
	}

	private String formatRow(Object element) {
		boolean dummyFlag = AbstractExportableGenericTableComposite.dummyFlag;
		StringBuffer buf = new StringBuffer();
		buf.append("").append(getName()).append("").append(lineSeparator);
		Column[] columns = getColumns();
		for (int i=0; i<columns.length; ++i) {
			buf.append(columns[i].caption)
				.append(columnSeparator)
				.append(getColumnText(element, i))
				.append(lineSeparator);
			if (dummyFlag) {
				return buf.toString();
			}
		}
		// With two columns, an element yields four lines: the name, the two caption lines and this
		// empty line, which separates it from the next element's block.
		buf.append(lineSeparator);
		return buf.toString();
	}

	/** First decoding step of an obfuscated string constant: only single characters are changed. */
	private static char[] unscrambleChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			if (chars.length == 0) {
				return chars;
			}
			chars[0]=(char) (chars[0]^43);
			return chars;
		}
		return chars;
	}

	/** Second decoding step of an obfuscated string constant. */
	private static String unscrambleString(char[] chars) {
		int length = chars.length;
		for(int index = 0; index < length; ++index) {
			// Each char is XORed with one of five constants chosen by its index modulo 5, so the
			// pattern repeats every five characters; the result is interned.
			chars[index] ^= (char)index%(char)5==0?127:(char)index%(char)5==1?114:(char)index%(char)5==2?71:(char)index%(char)5==3?95:43;
		}
		return new String(chars).intern();
	}

}
