/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util.swt.wizard.switchable;

import org.eclipse.jface.wizard.IWizard;

/** A wizard whose pages a switcher page leads into: its getNextPage(switcher) is the first of them. */
public interface ISwitchableWizard extends IWizard {
}
