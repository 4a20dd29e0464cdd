package lorlara.tresos.launcher2.generator.actions;

/**
 * Interface that menu creators may invoke on the Action
 */
public interface IMenuCreatorCallback {

	/**
	 * Sets the enablement.
	 */
	public void setEnabled(boolean flag);

}
