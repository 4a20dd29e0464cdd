/*
 * Contract for components that can render their content as plain text.
 */
package lorlara.tresos.launcher2.about;

public interface ITextExporter {

	public String exportData();
	
}
