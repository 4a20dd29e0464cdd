/*
 * Names, describes and runs one entry of the module developer dialog.
 */
package lorlara.tresos.launcher2.moduleeditor;

public interface IModuleDeveloperAction {
	public String getName();
	public String getDescription();
	public void doDescription();
	public void doEdit();
}
