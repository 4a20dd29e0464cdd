/*
 * A view with no content that names the team synchronizing perspective as its final perspective
 * through IPartPrefersPerspective and gives no preferred list. StartupHooksTest opens it by ID to
 * trigger the perspective switch.
 */
package lorlara.tresos.launcher2.tests.about;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import lorlara.tresos.lib2.platform.IPartPrefersPerspective;

/** A view (tests/plugin.xml) that prefers the team synchronizing perspective. */
public class PerspectivePreferringView extends ViewPart implements IPartPrefersPerspective {
    static final String ID = "lorlara.tresos.launcher2.tests.perspectivePreferringView";
    static final String PERSPECTIVE = "org.eclipse.team.ui.TeamSynchronizingPerspective";

    @Override
    public void createPartControl(Composite parent) {
    }

    @Override
    public void setFocus() {
    }

    @Override
    public String getFinalPerspectiveId() {
        return PERSPECTIVE;
    }

    @Override
    public String[] getPreferredPerspectiveIds() {
        // No preferred list: only getFinalPerspectiveId names a perspective.
        return null;
    }
}
