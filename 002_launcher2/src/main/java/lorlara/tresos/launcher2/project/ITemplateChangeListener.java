/*
 * Declares one callback, templateChanged, that takes no arguments and returns nothing.
 */
package lorlara.tresos.launcher2.project;

public interface ITemplateChangeListener {

    public void templateChanged();

}
