/*
 * Serves as the Common Navigator's tree content and label provider by forwarding every tree,
 * label, colour, font and description query to the shared TresosContentRegistry singleton, so all
 * instances of this provider share one registry state. hasChildren and getElements are built on
 * getChildren rather than asking the registry separately. Through getAdapter it exposes one shared
 * SaveablesProvider, which maps each ProjectSaveable to its IProject and back through
 * ProjectSaveableRegistry. That provider also listens to the registry and relays saveable opened,
 * closed and dirty events to the navigator through asynchronous UI runs.
 */
package lorlara.tresos.launcher2.navigator.content;

import lorlara.tresos.launcher2.project.saveable.IProjectSaveableListener;
import lorlara.tresos.launcher2.project.saveable.ProjectSaveable;
import lorlara.tresos.launcher2.project.saveable.ProjectSaveableRegistry;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;
import org.eclipse.ui.navigator.SaveablesProvider;

public class TresosCommonProvider extends LabelProvider
	implements ITreeContentProvider, ICommonLabelProvider, IColorProvider, IFontProvider, IAdaptable {

	/**
	 * Empty, so the shared registry keeps its listeners when a provider instance goes away.
	 */
	@Override
	public void dispose() {}

	@Override
	public Object[] getChildren(Object parentElement) {
		return TresosContentRegistry.INSTANCE.getChildren(parentElement);
	}

    @Override
	public Object getParent(Object element) {
		return TresosContentRegistry.INSTANCE.getParent(element);
	}

    @Override
	public boolean hasChildren(Object element) {
		// The whole child array is built just to test it. The registry answers with an empty array
		// when no content handles the element, so such elements show no expand arrow.
		Object[] children = getChildren(element);
		return children != null && children.length > 0;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// The roots under an input are simply that input's children.
		return getChildren(inputElement);
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Forwarding this call is how the registry learns the viewer; until then its getFont and
		// refresh methods do nothing.
		TresosContentRegistry.INSTANCE.inputChanged(viewer, oldInput, newInput);
	}

	@Override
	public Image getImage(Object element) {
		return TresosContentRegistry.INSTANCE.getImage(element);
	}

	@Override
	public String getText(Object element) {
		return TresosContentRegistry.INSTANCE.getText(element);
	}

    @Override
    public Color getBackground(Object element) {
        return TresosContentRegistry.INSTANCE.getBackground(element);
    }

    @Override
    public Color getForeground(Object element) {
        return TresosContentRegistry.INSTANCE.getForeground(element);
    }

    @Override
    public Font getFont(Object element) {
        return TresosContentRegistry.INSTANCE.getFont(element);
    }

    @Override
    public void init(ICommonContentExtensionSite aConfig) {}

    @Override
    public void restoreState(IMemento aMemento) {}

    @Override
    public void saveState(IMemento aMemento) {}

    @Override
    public String getDescription(Object element) {
        return TresosContentRegistry.INSTANCE.getDescription(element);
    }

    /**
     * Only SaveablesProvider is answered, and always with the same singleton instance; every other
     * adapter type gets null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getAdapter(Class<T> adapter) {
       if (adapter.equals(SaveablesProvider.class)) {
          return (T)CommonSaveablesProvider.INSTANCE;
       }
       return null;
    }

    /**
     * The singleton is created when INSTANCE is first touched, and its constructor subscribes it
     * to ProjectSaveableRegistry at that point, so saveable events are relayed only from the first
     * getAdapter call onward.
     */
    private static class CommonSaveablesProvider extends SaveablesProvider implements IProjectSaveableListener {
        public static final CommonSaveablesProvider INSTANCE = new CommonSaveablesProvider();

        private CommonSaveablesProvider() {
            super();
            ProjectSaveableRegistry.INSTANCE.addProjectSaveableListener(this);
        }

        /**
         * Each ProjectSaveable stands for exactly one element, its project; saveables of other
         * types get null.
         */
        public Object[] getElements(Saveable saveable) {
            if (saveable instanceof ProjectSaveable) {
                return new Object[] { ((ProjectSaveable)saveable).getProject() };
            }
            return null;
        }

        /**
         * Reverse of getElements: only IProject elements have a saveable, looked up in the
         * registry.
         */
        public Saveable getSaveable(Object element) {
            if (element instanceof IProject) {
                return ProjectSaveableRegistry.INSTANCE.getSaveable((IProject)element);
            }
            return null;
        }

        public Saveable[] getSaveables() {
            return ProjectSaveableRegistry.INSTANCE.getSaveables();
        }

        /**
         * Each callback wraps the saveable in a one-element array and posts the fire call through
         * UI.runAsync, so the navigator is notified later rather than inside the caller.
         */
        public void fireSaveableCreated (final ProjectSaveable saveable) {
            UI.runAsync(new IR() {
                public void r() throws Exception {
                    fireSaveablesOpened(new Saveable[] { saveable });
                }
            });
        }

        public void fireSaveableRemoved (final ProjectSaveable saveable) {
            UI.runAsync(new IR() {
                public void r() throws Exception {
                    fireSaveablesClosed(new Saveable[] { saveable });
                }
            });

        }

        public void fireSaveableDirtyChanged (final ProjectSaveable saveable) {
            UI.runAsync(new IR() {
                public void r() throws Exception {
                    fireSaveablesDirtyChanged(new Saveable[] { saveable });
                }
            });

        }

        /**
         * A save is reported as a dirty-state change, the same event as fireSaveableDirtyChanged,
         * so the navigator rereads the saveable's dirty flag.
         */
        public void fireSaveableSaved (final ProjectSaveable saveable) {
            UI.runAsync(new IR() {
                public void r() throws Exception {
                    fireSaveablesDirtyChanged(new Saveable[] { saveable });
                }
            });

        }

    }

}
