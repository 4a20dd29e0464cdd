package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.lib2.util.swt.RIR;

import org.eclipse.jface.viewers.IStructuredSelection;

class BuildActionMenuItem$1 extends RIR<Integer> {
    final BuildActionMenuItem menuItem;

    BuildActionMenuItem$1(BuildActionMenuItem buildActionMenuItem) {
        this.menuItem = buildActionMenuItem;
    }

    @Override // lorlara.tresos.lib2.util.swt.RIR
    public Integer rr() throws Exception {
        return Integer.valueOf(NavigatorUtils.extractProjects(((IStructuredSelection) this.menuItem.viewer.getSelection()).toArray()).length);
    }
}
