/*
 * Supplies the navigator tree below a loaded project: the category nodes of the project's category
 * tree, the module configurations filed at their leaves, and the editor nodes of each
 * configuration. getChildren and getParent walk this structure in opposite directions. getImage,
 * getForeground and getFont derive enabled, dirty and mandatory state through one checkState
 * routine, which takes a different visitor for each property. Colors are read from the JFace color
 * registry at construction and read again when refreshNeeded sees either color key change. Where
 * an OperationStatus reports failure, these methods return null rather than a partial result.
 */
package lorlara.tresos.launcher2.navigator.content;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleConfigurationHelper;
import lorlara.tresos.launcher2.navigator.CategorizableModuleConfigElement;
import lorlara.tresos.launcher2.navigator.CategoryTreeManager;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.launcher2.navigator.categories.ConfigurationNodeCategoryProvider;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.categorytree.CategoryTree;
import lorlara.tresos.lib2.categorytree.CategoryTreeNode;
import lorlara.tresos.lib2.categorytree.ICategorizableObject;
import lorlara.tresos.lib2.categorytree.categories.CategoryRegistry;
import lorlara.tresos.lib2.categorytree.categories.ICategoryClass;
import lorlara.tresos.lib2.platform.Fonts;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;

public class CategoryContent
        implements ITresosContent
{
    /**
     * Registry key for the color of dirty elements; ProjectContent uses the same key, so one
     * setting colors both levels of the tree.
     */
    public static final String COLOR_KEY_DIRTY = "lorlara.tresos.launcher2.navigator.NavigatorConfigurationDirty";
    public static final String COLOR_KEY_DISABLED = "lorlara.tresos.launcher2.navigator.NavigatorConfigurationDisabled";
    /**
     * Cached colors, filled by updateColors; after construction they are never null because system
     * colors replace missing registry entries.
     */
    private Color m_colorDirty = null;
    private Color m_colorDisabled = null;
    /**
     * One stateless visitor per property, reused on every call; checkState dispatches on the
     * element type and asks the chosen visitor.
     */
    private ICheckStateVisitor m_checkEnabledStateVisitor = new CheckEnabledStateVisitor();
    private ICheckStateVisitor m_checkDirtyStateVisitor = new CheckDirtyStateVisitor();
    private ICheckStateVisitor m_checkMandatoryStateVisitor = new CheckMandatoryStateVisitor();

    static {
        CategoryRegistry.INSTANCE.addCategoryClassProvider(ConfigurationNodeCategoryProvider.INSTANCE);
    }

    public CategoryContent() {
        updateColors();
    }

    /**
     * Reads both colors from the JFace registry and substitutes system blue and gray when a key
     * has no entry; SWT system colors belong to the display and are not disposed here.
     */
    private void updateColors() {
        ColorRegistry registry = JFaceResources.getColorRegistry();
        m_colorDirty = registry.get(COLOR_KEY_DIRTY);
        m_colorDisabled = registry.get(COLOR_KEY_DISABLED);

        if (m_colorDirty == null) {
            m_colorDirty = UI.getDisplay().getSystemColor(SWT.COLOR_BLUE);
        }

        if (m_colorDisabled == null) {
            m_colorDisabled = UI.getDisplay().getSystemColor(SWT.COLOR_GRAY);
        }
    }

    /**
     * A loaded TresosProject yields the top-level category nodes, with the root node itself
     * skipped. A category node yields its child nodes, or for a leaf the flattened list from
     * optimizeEditorNodeLevel. A configuration element yields its editor nodes. Unloaded projects
     * and any other element give null.
     */
    @Override
    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof TresosProject) {
            TresosProject project = (TresosProject) parentElement;

            if (project.isLoaded()) {
                CategoryTree tree = CategoryTreeManager.getCategoryTree(project.getProject());
                return tree.getRootNode().getChildren();
            }
            return null;
        }

        if (parentElement instanceof CategoryTreeNode) {
            CategoryTreeNode node = (CategoryTreeNode) parentElement;

            Object obj = node.getAttribute(ICategorizableObject.class);

            // Only a leaf holding a Vector under the ICategorizableObject key is flattened; any
            // other node returns its plain child nodes.
            if (node.isLeaf() && (obj instanceof Vector<?>)) {
                Vector<?> categorizableObjects = (Vector<?>) obj;
                return optimizeEditorNodeLevel(node, categorizableObjects);
            }

            return node.getChildren();
        }

        if (parentElement instanceof CategorizableModuleConfigElement) {
            CategorizableModuleConfigElement cmce = (CategorizableModuleConfigElement) parentElement;
            ModuleConfiguration moduleConfig = cmce.getModuleConfig();
            // Looks up the leaf this configuration element is filed under and passes it as the
            // parent node when building the editor nodes.
            CategoryTree tree = CategoryTreeManager.getCategoryTree(moduleConfig.getProject().getProject());
            CategoryTreeNode parentNode = tree.getLeafNode(cmce);
            OperationStatus status = OperationStatus.getOkStatus();
            EditorNode[] nodes = EditorNode.getEditorNodes(parentNode, moduleConfig, status);

            if (!(status.isOk())) {
                return null;
            }
            return nodes;
        }

        return null;
    }

    /**
     * Removes a tree level that adds nothing. For each configuration at the leaf, its editor nodes
     * are listed directly when there is exactly one, or when there are several and no other
     * configuration of the same module exists. Otherwise the configuration element itself is
     * listed. Example: one configuration with three editors lists the three editors, but two
     * configurations of one module, each with three editors, list the two configuration elements.
     * A configuration with zero editors is listed itself, and objects that are not configuration
     * elements are dropped.
     */
    private Object[] optimizeEditorNodeLevel(CategoryTreeNode parentElement, Vector<?> categorizableObjects) {
        ArrayList<Object> result = new ArrayList<Object>();

        for (Iterator<?> iterator = categorizableObjects.iterator(); iterator.hasNext();) {
            Object o = iterator.next();

            if (!(o instanceof CategorizableModuleConfigElement)) continue;

            CategorizableModuleConfigElement cmce = (CategorizableModuleConfigElement) o;
            ModuleConfiguration moduleConfig = cmce.getModuleConfig();
            OperationStatus status = OperationStatus.getOkStatus();
            EditorNode[] editorNodes = EditorNode.getEditorNodes(parentElement, moduleConfig, status);
            // A single failing configuration discards the whole list, so the leaf shows no
            // children.
            if (!(status.isOk())) {
                return null;
            }

            boolean isSingleConfig = isSingle(moduleConfig);
            boolean exactlyOneEditor = editorNodes.length == 1;
            boolean moreThanOneEditor = editorNodes.length > 1;

            if (exactlyOneEditor ||   (moreThanOneEditor && isSingleConfig)) {
                for (int i = 0; i < editorNodes.length; i++) {
                    EditorNode editorNode = editorNodes[i];
                    result.add(editorNode);
                }
            } else {
                result.add(o);
            }
        }
        return result.toArray();
    }

    /**
     * Returns true when no other configuration in the project uses the same module, comparing
     * modules with equals and excluding the configuration itself by equals. An empty list also
     * gives true.
     */
    private boolean isSingle(ModuleConfiguration moduleConfig) {
        List<ModuleConfiguration> allModuleConfigurations = moduleConfig.getProject().getModuleConfigurations();

        for (Iterator<ModuleConfiguration> iterator = allModuleConfigurations.iterator(); iterator.hasNext();) {
            ModuleConfiguration moduleConfiguration = iterator.next();

            if ((moduleConfiguration.getModule().equals(moduleConfig.getModule())) && (!(moduleConfiguration.equals(moduleConfig)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reverses getChildren. A TresosProject maps to its IProject. A category node maps to its
     * parent node. A configuration element maps to the leaf it is filed under, and an editor node
     * maps to its own parent.
     */
    @Override
    public Object getParent(Object element) {
        if (element instanceof TresosProject) {
            return ((TresosProject) element).getProject();
        }

        if (element instanceof CategoryTreeNode) {
            CategoryTreeNode parent = ((CategoryTreeNode) element).getParent();

            if (parent == null) {
                return null;
            }
            // The root node is never shown, so nodes directly under it report the TresosProject as
            // parent. The project is found through the IProject stored on the root; without it the
            // result is null.
            if (parent.isRootNode()) {
                IProject project = (IProject) parent.getAttribute(IProject.class);

                if (project == null) {
                    return null;
                }

                return ProjectManager.getTresosProject(project);
            }

            return parent;
        }

        if (element instanceof CategorizableModuleConfigElement) {
            CategorizableModuleConfigElement cmce = (CategorizableModuleConfigElement) element;
            ModuleConfiguration moduleConfig = cmce.getModuleConfig();
            CategoryTree tree = CategoryTreeManager.getCategoryTree(moduleConfig.getProject().getProject());
            return tree.getLeafNode(cmce);
        }

        if (element instanceof EditorNode) {
            return ((EditorNode) element).getParent();
        }

        return null;
    }

    /**
     * Enabled state is computed first, so a failed check yields no icon for any element type. The
     * root category uses a fixed project icon. Other category nodes use their category's icon in
     * enabled or disabled form, where enabled means at least one configuration in the subtree is
     * enabled.
     */
    @Override
    public Image getImage(Object element) {
        OperationStatus status = OperationStatus.getOkStatus();
        boolean enabled = isEnabled(element, status);

        if (!(status.isOk())) {
            return null;
        }

        if (element instanceof CategoryTreeNode) {
            CategoryTreeNode node = (CategoryTreeNode) element;

            ICategoryClass category = node.getCategory();

            if (CategoryTree.isRootCategory(category)) {
                return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "openProjectLoaded.gif");
            }
            return category.getIcon(enabled);
        }

        if (element instanceof CategorizableModuleConfigElement) {
            if (enabled) {
                return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "config.gif");
            }
            return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "config_disabled.gif");
        }

        if (element instanceof EditorNode) {
            if (enabled) {
                return ((EditorNode) element).getIcon();
            }
            return ((EditorNode) element).getDisabledIcon();
        }

        return null;
    }

    /**
     * A category node is labelled with the category value of the first object in its Vector. That
     * happens only when the node holds a Vector and its first element is a configuration element;
     * inner nodes and other content get null.
     */
    @Override
    public String getText(Object element) {
        if (element instanceof CategoryTreeNode) {
            CategoryTreeNode node = (CategoryTreeNode) element;
            Object obj = node.getAttribute(ICategorizableObject.class);
            if (!(obj instanceof Vector<?>)) {
                return null;
            }

            if (!(((Vector<?>) obj).firstElement() instanceof CategorizableModuleConfigElement)) {
                return null;
            }
            return CategoryRegistry.INSTANCE.getCategoryValue((ICategorizableObject) ((Vector<?>) obj).firstElement(), node.getCategory());
        }

        if (element instanceof CategorizableModuleConfigElement) {
            CategorizableModuleConfigElement cmce = (CategorizableModuleConfigElement) element;
            ModuleConfiguration moduleConfig = cmce.getModuleConfig();
            return moduleConfig.getName();
        }

        if (element instanceof EditorNode) {
            return ((EditorNode) element).getLabel();
        }

        return null;
    }

    @Override
    public Color getBackground(Object element) {
        return null;
    }

    /**
     * Disabled takes priority over dirty. A disabled element gets the disabled color, an enabled
     * dirty element gets the dirty color, and null keeps the viewer's default. Dirty state is only
     * evaluated for enabled elements.
     */
    @Override
    public Color getForeground(Object element) {
        OperationStatus status = OperationStatus.getOkStatus();
        boolean enabled = isEnabled(element, status);

        if (!(status.isOk())) {
            return null;
        }

        if (!enabled) {
            return m_colorDisabled;
        }

        boolean dirty = isDirty(element, status);

        if (!(status.isOk())) {
            return null;
        }

        if (dirty) {
            return m_colorDirty;
        }

        return null;
    }

    /**
     * Mandatory elements get the default font with italic added to its style bits; for example, a
     * bold default becomes bold plus italic at the same name and height. Null keeps the default
     * font.
     */
    @Override
    public Font getFont(Object element, FontData defaultFontData) {
        OperationStatus status = OperationStatus.getOkStatus();
        boolean mandatory = isMandatory(element, status);

        if (!(status.isOk())) {
            return null;
        }

        Font ret = null;

        if (mandatory) {
            int style = defaultFontData.getStyle() | SWT.ITALIC;
            ret = Fonts.getFont(defaultFontData.getName(), defaultFontData.getHeight(), style);
        }

        return ret;
    }

    /**
     * Unknown element types count as enabled, while for dirty and mandatory the default is false.
     */
    private boolean isEnabled(Object element, OperationStatus status) {
        return checkState(element, true, status, this.m_checkEnabledStateVisitor);
    }

    private boolean isDirty(Object element, OperationStatus status) {
        return checkState(element, false, status, this.m_checkDirtyStateVisitor);
    }

    private boolean isMandatory(Object element, OperationStatus status) {
        return checkState(element, false, status, this.m_checkMandatoryStateVisitor);
    }

    /**
     * Dispatches by element type. An editor node first refreshes its state through stateChanged
     * and gives false if that fails. A category node ORs over its subtree, and a configuration
     * element asks the visitor directly. Anything else returns def.
     */
    private boolean checkState(Object element, boolean def, OperationStatus status, ICheckStateVisitor visitor) {
        if (element instanceof EditorNode) {
            ((EditorNode) element).stateChanged(status);

            if (!(status.isOk())) {
                return false;
            }

            return visitor.checkState((EditorNode) element);
        }

        if (element instanceof CategoryTreeNode) {
            return checkSubTreeState((CategoryTreeNode) element, visitor);
        }

        if (element instanceof CategorizableModuleConfigElement) {
            CategorizableModuleConfigElement cmce = (CategorizableModuleConfigElement) element;
            ModuleConfiguration moduleConfig = cmce.getModuleConfig();
            return visitor.checkState(moduleConfig, status);
        }

        return def;
    }

    /**
     * Depth-first search that returns true as soon as any configuration element at any leaf below
     * satisfies the visitor. A category is therefore dirty if one configuration in it is dirty,
     * and mandatory if one belongs to a mandatory module. It returns false when none matches or a
     * leaf holds no collection.
     */
    private boolean checkSubTreeState(CategoryTreeNode node, ICheckStateVisitor visitor) {
        if (node.isLeaf()) {
            Object obj = node.getAttribute(ICategorizableObject.class);

            if (obj instanceof Collection) {
                OperationStatus status = OperationStatus.getOkStatus();

                for (Iterator<?> iterator = ((Collection<?>) obj).iterator(); iterator.hasNext();) {
                    Object o = iterator.next();

                    if (!(o instanceof CategorizableModuleConfigElement)) continue;
                    ModuleConfiguration moduleConfig = ((CategorizableModuleConfigElement) o).getModuleConfig();
                    if (visitor.checkState(moduleConfig, status))
                        return true;
                }
            }
            return false;
        }

        CategoryTreeNode[] children = node.getChildren();
        for (int i = 0, length = children.length; i < length; i++) {
            Object child = children[i];

            if ((child instanceof CategoryTreeNode) &&
                    (checkSubTreeState((CategoryTreeNode) child, visitor))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Enabled state comes straight from the editor node or configuration; the status argument is
     * not used.
     */
    private final class CheckEnabledStateVisitor
            implements ICheckStateVisitor
    {
        @Override
        public boolean checkState(EditorNode editorNode) {
            return editorNode.isEnabled();
        }

        @Override
        public boolean checkState(ModuleConfiguration moduleConfiguration, OperationStatus status) {
            return moduleConfiguration.isEnabled();
        }
    }

    /**
     * Only the configuration variant can report failure, through the status passed to isDirty.
     */
    private final class CheckDirtyStateVisitor
            implements ICheckStateVisitor
    {
        @Override
        public boolean checkState(EditorNode editorNode) {
            return editorNode.isDirty();
        }

        @Override
        public boolean checkState(ModuleConfiguration moduleConfiguration, OperationStatus status) {
            return moduleConfiguration.isDirty(status);
        }
    }

    /**
     * Both variants read the module's mandatory flag, the editor node going through its
     * configuration.
     */
    private final class CheckMandatoryStateVisitor
            implements ICheckStateVisitor
    {
        @Override
        public boolean checkState(EditorNode editorNode) {
            return editorNode.getModuleConfig().getModule().isMandatory();
        }

        @Override
        public boolean checkState(ModuleConfiguration moduleConfiguration, OperationStatus status) {
            return moduleConfiguration.getModule().isMandatory();
        }
    }

    /**
     * One method per element kind that checkState hands over; only the configuration variant
     * receives a status.
     */
    private static abstract interface ICheckStateVisitor
    {
        public abstract boolean checkState(EditorNode editorNode);

        public abstract boolean checkState(ModuleConfiguration moduleConfiguration, OperationStatus status);
    }

    /**
     * Only changes to the two color keys matter: the colors are reloaded and true tells the caller
     * to refresh. Every other property change gives false.
     */
    @Override
    public boolean refreshNeeded(PropertyChangeEvent e) {
        if (COLOR_KEY_DIRTY.equals(e.getProperty()) || COLOR_KEY_DISABLED.equals(e.getProperty())) {
            updateColors();
            return true;
        }
        return false;
    }

    /**
     * Category nodes get a localized text built from their category label. Editor nodes and
     * configuration elements get the configuration's long description, and an editor node without
     * a configuration gets null. A ConfigurationProject gets a fixed localized text.
     */
    @Override
    public String getDescription(Object element) {
        if (element instanceof CategoryTreeNode) {
            CategoryTreeNode node = (CategoryTreeNode) element;
            String category = node.getCategory().getLabel();

            return Launcher2NLS.TXT_CATEGORY_CONTENT_DESCRIPTION(category);
        }

        if (element instanceof EditorNode) {
            EditorNode node = (EditorNode) element;
            if (node.getModuleConfig() == null) {
                return null;
            }

            return ModuleConfigurationHelper.getLongDescription(node.getModuleConfig());
        }

        if (element instanceof ConfigurationProject) {
            return Launcher2NLS.TXT_CONFIGURATION_CONTENT_DESCRIPTION();
        }

        if (element instanceof CategorizableModuleConfigElement) {
            CategorizableModuleConfigElement cmce = (CategorizableModuleConfigElement) element;
            ModuleConfiguration moduleConfig = cmce.getModuleConfig();
            return ModuleConfigurationHelper.getLongDescription(moduleConfig);
        }
        return null;
    }
}
