/*
 * Presents the module configurations of one project template in a three-pane sash: a tree of
 * available modules grouped into clusters, a table of the configurations already in the template,
 * and a details pane that follows the current selection. Users add configurations from the tree
 * through the add button or a double click, and remove, enable, disable, rename or upgrade them
 * from the table. The composite itself is the table's content, label, font and cell-modifier
 * provider, and it listens for template changes. On each change, templateChanged refreshes both
 * viewers. When the ECU type or release version differs from the remembered values, it also
 * rebuilds the cluster cache, the tree expansion and the default pre/rec combos. The m_locked
 * flag, set once in the constructor, blocks every editing path, and the m_cancelDelete flag
 * carries a cancelled delete dialog back to handleDelete.
 */
package lorlara.tresos.launcher2.gui.controls;

import lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration;
import lorlara.tresos.datamodel2.data.adapter.DirtyAdapter;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.launcher2.gui.controls.internal.DetailsPaneHandler;
import lorlara.tresos.launcher2.gui.controls.internal.ModuleConfigurationUpgradeDialog;
import lorlara.tresos.launcher2.gui.controls.internal.ModuleUpgradeEntry;
import lorlara.tresos.launcher2.module.ModuleCluster;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.module.SchemaRegistry;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.module.wizard.internal.ModuleConfigWizardPageAdditionRegistry;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.launcher2.project.ModelExtenderRegistry;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.launcher2.project.ValidationResult;
import lorlara.tresos.launcher2.project.locking.LockManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Colors;
import lorlara.tresos.lib2.platform.Fonts;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.ui.ConfirmDialog;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.SWTUtils;
import lorlara.tresos.lib2.util.swt.UI;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Acts as its own table content provider, label provider, font provider and cell modifier, so
 * every table callback below reads straight from m_projectTemplate. IProjectValidationConstants
 * supplies the VALIDATE_MODULE_CONFIG_ALL flags used for the table icons and checkInputValid.
 */
public class ModuleConfigurationComposite extends SashForm implements IStructuredContentProvider, ITableLabelProvider, ITableFontProvider, ICellModifier, ITemplateChangeListener, IProjectValidationConstants
{
    /**
     * Relative widths of the tree, table and details panes, in the order createControls creates
     * them; 26 + 34 + 40 adds up to 100, so each value reads as a percentage.
     */
    public static final int [] DEFAULT_SASH_WEIGHTS = new int [] { 26, 34, 40 };

    /**
     * Joins module or configuration names in dialog texts; the confirm dialogs also test a name
     * list for this separator to choose between the plural and singular message.
     */
    private static final String ITEMS_SEPARATOR = ", ";

    /**
     * Prepended at index 0 of the default pre-configuration combo, ahead of the collator-sorted
     * names collected from all modules.
     */
    private static final String [] ADDITIONAL_DEFAULT_PRECONFIG_ITEMS = new String [] { 
        Launcher2NLS.TXT_USE_MODULE_DEFAULT()
    };

    /**
     * Each item is inserted at index 0 in turn, so the combo ends up with "use module default"
     * first and "none" second, followed by the sorted rec-configuration names.
     */
    private static final String [] ADDITIONAL_DEFAULT_RECCONFIG_ITEMS = new String [] { 
        Launcher2NLS.TXT_NONE(), Launcher2NLS.TXT_USE_MODULE_DEFAULT()
    };

    /**
     * Template whose configurations fill the table; this composite stays registered as its change
     * listener until it is swapped out or the widget is disposed.
     */
    private ConfigurationProjectTemplate m_projectTemplate;
    /**
     * Holds only the target, derivate and release version seen at the last templateChanged call,
     * so checkTemplateChangedRelevantly can tell whether the module set may differ.
     */
    private ConfigurationProjectTemplate m_projectRelAttrStore;
    /**
     * Set by checkTemplateChangedRelevantly, read by getClusters to force a rebuild, and reset to
     * false at the end of each templateChanged run.
     */
    private boolean m_templateChanged = false;
    /**
     * Cluster cache returned as the tree's root elements; rebuilt only when it is still null or
     * m_templateChanged is true.
     */
    private ModuleCluster [] m_clusters;
    /**
     * First cluster built by getClusters, holding every module ID for the current ECU type and
     * release version; initTreeExpansion collapses it.
     */
    private ModuleCluster m_allModulesCluster;
    
    /**
     * Result of the last checkInputValid call: the lock message, the first validation error, or
     * null when the input was valid.
     */
    private String m_errorMessage;
    /**
     * Set by showDeleteConfigDialog when its dialog is not confirmed, and read and reset by
     * handleDelete so the pending removal is abandoned.
     */
    private boolean m_cancelDelete = false;
    
    /**
     * Decided once in the constructor; when true, add, delete and upgrade return early, the
     * toolbar actions start disabled and the table is disabled.
     */
    private boolean m_locked = false;
    
    private TreeViewer m_treeViewer;
    private Combo m_defPreCombo;
    private Combo m_defRecCombo;
    
    private TableViewer m_tableViewer;
    private Table m_table;
    private IAction m_addAction;
    private IAction m_deleteAction;
    private IAction m_upgradeAction;
    private IAction m_checkEnableAction;
    private IAction m_uncheckEnableAction;
    private IAction m_checkGenerateAction;
    private IAction m_uncheckGenerateAction;
    /**
     * Single sorter instance whose column and direction change with each header click through
     * setColumnSorting.
     */
    private TableViewerSorter m_tableViewerSorter;
    
    /**
     * Receives the current tree or table selection, as a list, on selection changes and on focus
     * gain, so the details pane always follows whichever viewer was used last.
     */
    private DetailsPaneHandler m_detailsPaneHandler;
    
    /**
     * Only column of the module tree; the resize listener in createTreePane keeps its width at
     * least the preferred width measured at creation.
     */
    private TreeColumn m_treeColumn;

    /**
     * Built from the template in the constructor; getColumnImage asks it for wizard page additions
     * to decide on the warning icon.
     */
    private ModuleConfigWizardPageAdditionRegistry m_moduleConfigPageAdditionRegistry;

    public ModuleConfigurationComposite(Composite parent, ConfigurationProjectTemplate projectTemplate, int style)
    {
        super(parent, style);

        // The composite counts as locked when the template is not loaded, or when
        // LockManager.tryUnlock for the template's name returns true.
        if (!projectTemplate.isLoaded() || LockManager.tryUnlock(projectTemplate.getName()))
        {
            m_locked = true;
        }

        m_projectTemplate = projectTemplate;
        // Starts as a fresh template; the first templateChanged call at the end of the constructor
        // compares against it and then seeds it with the real target, derivate and release
        // version.
        m_projectRelAttrStore = new ConfigurationProjectTemplate();
        m_projectTemplate.addTemplateChangeListener(this);
        // Reads m_projectTemplate at dispose time, so it detaches whichever template is current
        // then, also after setConfigurationProjectTemplate.
        addDisposeListener(new DisposeListener()
        {
            @Override
            public void widgetDisposed(DisposeEvent e)
            {
                m_projectTemplate.removeTemplateChangeListener(ModuleConfigurationComposite.this);
            }
        });
        // Must exist before createControls, because createDetailsPane hands this registry to the
        // DetailsPaneHandler.
        m_moduleConfigPageAdditionRegistry
            = new ModuleConfigWizardPageAdditionRegistry(m_projectTemplate);
        // Order matters: the panes add the actions to toolbars and buttons, so the actions must
        // exist first, and initDefaultPreRecComboBoxes fills combos that createTreePane creates.
        makeActions();
        createControls();
        initDefaultPreRecComboBoxes();
        // Passing null leaves the details pane without a selection until the user picks something.
        m_detailsPaneHandler.updateContent(null);
        // First refresh; it also records the template's relevant attributes in
        // m_projectRelAttrStore and, if they differ from the fresh store, rebuilds tree expansion
        // and combos.
        templateChanged();
        
        // Add and delete already start disabled in makeActions; this switches off the remaining
        // actions, including upgrade, which makeActions leaves enabled, and the table itself.
        if (m_locked)
        {
            m_checkEnableAction.setEnabled(false);
            m_uncheckEnableAction.setEnabled(false);
            m_checkGenerateAction.setEnabled(false);
            m_uncheckGenerateAction.setEnabled(false);
            m_upgradeAction.setEnabled(false);
            m_table.setEnabled(false);
        }
    }
    
    
    /**
     * For the same instance, only the table input and the refresh are redone, through UI.run; for
     * a new instance, the change listener moves from the old template to the new one before the
     * table is pointed at it.
     */
    public void setConfigurationProjectTemplate(ConfigurationProjectTemplate projectTemplate)
    {
        // No listener swap is needed when the same template is passed again; resetting the input
        // still picks up configurations added or removed meanwhile.
        if (m_projectTemplate == projectTemplate)
        {
            if (m_tableViewer != null)
            {
                UI.run(new IR()
                {
                    @Override
                    public void r() throws Exception
                    {
                        m_tableViewer.setInput(m_projectTemplate.getModuleConfigurations());
                    }
                });

                templateChanged();
            }
            return;
        }

        if (m_projectTemplate != null)
        {
            m_projectTemplate.removeTemplateChangeListener(this);
        }
        m_projectTemplate = projectTemplate;
        m_projectTemplate.addTemplateChangeListener(this);
        
        // The viewer is null only before createTablePane has run, in which case the listener swap
        // alone is enough.
        if (m_tableViewer != null)
        {
            m_tableViewer.setInput(m_projectTemplate.getModuleConfigurations());
            templateChanged();
        }
    }

    /**
     * Declaration order matches the table's column indexes 0 to 3 and the column property names
     * set in createTablePane. The TableColumn is stored on the enum constants themselves, so it is
     * shared by every instance of this composite, and each createTablePane call overwrites it.
     */
    private enum Column
    {
        ENABLE,
        GENERATE,
        MODULE,
        NAME;
        
        private TableColumn tableColumn;
        
        public void setTableColumn(TableColumn tableColumn)
        {
            this.tableColumn = tableColumn;
        }
        
        public TableColumn getTableColumn()
        {
            return tableColumn;
        }
    }

    /**
     * Sorts the table rows by the chosen column, turning each row's value into a string and
     * multiplying the comparison result by order to flip the direction.
     */
    private final class TableViewerSorter extends ViewerSorter
    {
        private Column column;
        
        /**
         * Either 1 (ascending, shown as SWT.UP) or -1 (descending); it starts at -1 so the toggle
         * in initViewerSorter turns the first display into ascending.
         */
        private int order = -1;

        private TableViewerSorter(Column column)
        {
            this.column = column;
        }
        
        /**
         * Clicking the current column again flips the direction; clicking another column keeps the
         * direction and switches only the column. For example, with MODULE ascending, a click on
         * MODULE gives descending, and a later click on NAME keeps descending.
         */
        private void setColumn(Column column)
        {
            if (this.column == column)
            {
                order *= -1;
            }
            else
            {
                this.column = column;
            }
        }

        /**
         * Only module configuration templates are compared; any other pair counts as equal (0).
         */
        public int compare(Viewer viewer, Object obj1, Object obj2)
        {
            if (obj1 instanceof ModuleConfigurationTemplate && obj2 instanceof ModuleConfigurationTemplate)
            {
                String val1 = "";
                String val2 = "";
                ModuleConfigurationTemplate mct1 = (ModuleConfigurationTemplate)obj1;
                ModuleConfigurationTemplate mct2 = (ModuleConfigurationTemplate)obj2;
                switch (column)
                {
                    case ENABLE:
                        // Booleans are compared as the strings "false" and "true", so ascending
                        // order puts unchecked rows before checked ones.
                        val1 = String.valueOf(mct1.isEnable());
                        val2 = String.valueOf(mct2.isEnable());
                        break;
                    case GENERATE:
                        val1 = String.valueOf(mct1.isGenerate());
                        val2 = String.valueOf(mct2.isGenerate());
                        break;
                    case MODULE:
                        // Sorts by the module's display label from the registry, not by the raw
                        // module ID.
                        val1 = ModuleRegistry.getModuleRegistration(mct1.getModuleId()).getLabel();
                        val2 = ModuleRegistry.getModuleRegistration(mct2.getModuleId()).getLabel();
                        break;
                    case NAME:
                        val1 = mct1.getName();
                        val2 = mct2.getName();
                        break;        
                    default:
                        break;
                }
                // The inherited comparison orders the two strings, and order flips that result:
                // with order -1, a pair that compares as -1 yields 1.
                return super.compare(viewer, val1, val2) * order;
            }
            else
            {
                return 0;
            }
        }

        private int getOrder()
        {
            return order;
        }
    }
    
    /**
     * Starts sorted by module. The sorter is created with MODULE, and setColumnSorting(MODULE)
     * then counts as a repeat click, turning order from -1 to 1 (ascending).
     */
    private void initViewerSorter()
    {
        Column col = Column.MODULE;
        
        m_tableViewerSorter = new TableViewerSorter(col);
        m_tableViewer.setSorter(m_tableViewerSorter);
        
        setColumnSorting(col);
    }

    private void setColumnSorting(Column column)
    {
        m_tableViewerSorter.setColumn(column);

        m_table.setSortColumn(column.getTableColumn());
        // Mirrors the sorter's direction on the header arrow: order 1 maps to SWT.UP, and -1 to
        // SWT.DOWN.
        m_table.setSortDirection(m_tableViewerSorter.getOrder() == 1 ? SWT.UP : SWT.DOWN);
        
        // Refresh re-applies the sorter with its new column and direction.
        m_tableViewer.refresh();
    }
    
    /**
     * Creates the add, delete, upgrade and four check/uncheck actions. All except upgrade start
     * disabled; the tree and table selection listeners enable them later.
     */
    private void makeActions()
    {
        m_addAction = new Action()
        {
            @Override
            public void run()
            {
                handleAdd();
            }
        };
        m_addAction.setImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "config_add.gif"));
        m_addAction.setToolTipText(Launcher2NLS.TOOLTIP_ADD_MODULECONFIG());
        m_addAction.setEnabled(false);

        m_deleteAction = new Action()
        {
            @Override
            public void run()
            {
                handleDelete();
            }
        };
        m_deleteAction.setImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "config_delete.gif"));
        m_deleteAction.setToolTipText(Launcher2NLS.TOOLTIP_DELETE_MODULECONFIG());
        m_deleteAction.setEnabled(false);

        m_upgradeAction = new Action()
        {
            @Override
            public void run()
            {
                handleUpgrade();
            }
        };
        m_upgradeAction.setImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "upgrade.gif"));
        m_upgradeAction.setToolTipText(Launcher2NLS.TOOLTIP_UPGRADE_MODULECONFIG());


        m_checkEnableAction = new Action()
        {
            @Override
            public void run()
            {
                // The table holds only ModuleConfigurationTemplate elements, which the unchecked
                // cast of the selection list relies on.
                List<ModuleConfigurationTemplate> selectedTemplates
                            = ((IStructuredSelection) m_tableViewer.getSelection()).toList();

                for (ModuleConfigurationTemplate configTemplate : selectedTemplates)
                {
                    configTemplate.setEnable(true);
                }
                // After every selected row is enabled, nothing is left to check, so this action
                // turns itself off and offers the opposite one.
                setEnabled(false);
                m_uncheckEnableAction.setEnabled(true);
                m_tableViewer.refresh();
            }
        };
        m_checkEnableAction.setImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "enable_checked.gif"));
        m_checkEnableAction.setDisabledImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "enable_checked_disabled.gif"));
        m_checkEnableAction.setToolTipText(Launcher2NLS.TOOLTIP_CHECK_ENABLE());
        m_checkEnableAction.setEnabled(false);

        m_uncheckEnableAction = new Action()
        {
            @Override
            public void run()
            {
                List<ModuleConfigurationTemplate> selectedTemplates
                            = ((IStructuredSelection) m_tableViewer.getSelection()).toList();

                // Flags cover mandatory modules only (not legacy ones), only those currently
                // enabled, whatever their generate state; a null result means no confirmation is
                // needed.
                String mandatoryModules = mandatoryModules(selectedTemplates, null, false, false, true);

                boolean disableMandatories = false;

                if (mandatoryModules != null)
                {
                    int resultQuestion = showConfirmDisableMandatoryModuleDialog(mandatoryModules, true);

                    // 1: cancel, 2: yes
                    if (resultQuestion == 1)
                        return;
                    else
                        disableMandatories = resultQuestion == 2;
                }

                // When the user answers no, only non-mandatory rows are disabled. For example,
                // with a mandatory row A and an optional row B, both enabled, a "no" disables only
                // B, and this action stays enabled because A is still enabled.
                boolean hasDisabledSome = false;
                for (ModuleConfigurationTemplate configTemplate : selectedTemplates)
                {
                    // This also counts rows that were already disabled, so hasDisabledSome is true
                    // whenever any selected row is eligible, not only when a value actually
                    // changes.
                    if (disableMandatories || ! configTemplate.getModuleRegistry().isMandatory())
                    {
                        configTemplate.setEnable(false);
                        hasDisabledSome = true;
                    }
                }

                if (hasDisabledSome)
                    m_checkEnableAction.setEnabled(true);

                // The action stays available only when mandatory rows were kept enabled, so they
                // can still be unchecked later.
                if (mandatoryModules == null || disableMandatories)
                    setEnabled(false);

                m_tableViewer.refresh();
            }
        };
        m_uncheckEnableAction.setImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "enable_unchecked.gif"));
        m_uncheckEnableAction.setDisabledImageDescriptor(Images.getIconDescriptor("enable_unchecked_disabled.gif"));
        m_uncheckEnableAction.setToolTipText(Launcher2NLS.TOOLTIP_UNCHECK_ENABLE());
        m_uncheckEnableAction.setEnabled(false);

        m_checkGenerateAction = new Action()
        {
            @Override
            public void run()
            {
                List<ModuleConfigurationTemplate> selectedTemplates
                            = ((IStructuredSelection) m_tableViewer.getSelection()).toList();

                for (ModuleConfigurationTemplate configTemplate : selectedTemplates)
                {
                    configTemplate.setGenerate(true);
                }
                setEnabled(false);
                m_uncheckGenerateAction.setEnabled(true);
                m_tableViewer.refresh();
            }
        };
        m_checkGenerateAction.setImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "generate_checked.gif"));
        m_checkGenerateAction.setDisabledImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "generate_checked_disabled.gif"));
        m_checkGenerateAction.setToolTipText(Launcher2NLS.TOOLTIP_CHECK_GENERATE());
        m_checkGenerateAction.setEnabled(false);

        m_uncheckGenerateAction = new Action()
        {
            @Override
            public void run()
            {
                List<ModuleConfigurationTemplate> selectedTemplates
                            = ((IStructuredSelection) m_tableViewer.getSelection()).toList();

                // Flags cover mandatory modules whatever their enable state, but only those that
                // currently generate code.
                String mandatoryModules = mandatoryModules(selectedTemplates, null, false, true, false);

                boolean disableMandatories = false;

                if (mandatoryModules != null)
                {
                    int resultQuestion = showConfirmDisableGenerateMandatoryModuleDialog(mandatoryModules, true);

                    // 1: cancel, 2: yes
                    if (resultQuestion == 1)
                        return;
                    else
                        disableMandatories = resultQuestion == 2;
                }

                // Same scheme as unchecking enable: after a "no", mandatory rows keep generating,
                // and the uncheck action stays enabled.
                boolean hasDisabledSome = false;
                for (ModuleConfigurationTemplate configTemplate : selectedTemplates)
                {
                    if (disableMandatories || ! configTemplate.getModuleRegistry().isMandatory())
                    {
                        configTemplate.setGenerate(false);
                        hasDisabledSome = true;
                    }
                }

                if (hasDisabledSome)
                    m_checkGenerateAction.setEnabled(true);

                if (mandatoryModules == null || disableMandatories)
                    setEnabled(false);

                m_tableViewer.refresh();
            }
        };
        m_uncheckGenerateAction.setImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "generate_unchecked.gif"));
        m_uncheckGenerateAction.setDisabledImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.launcher2.plugin", "generate_unchecked_disabled.gif"));
        m_uncheckGenerateAction.setToolTipText(Launcher2NLS.TOOLTIP_UNCHECK_GENERATE());
        m_uncheckGenerateAction.setEnabled(false);
    }
    

    /**
     * The SashForm lays its children out in creation order (tree, table, details), which is the
     * order DEFAULT_SASH_WEIGHTS refers to.
     */
    private void createControls()
    {
        // create left part of the SashForm (module tree viewer plus buttons plus default pre/rec combo)
        createTreePane();
        createTablePane();
        // create right part of the SashForm (module details)
        createDetailsPane();
        
        setWeights(DEFAULT_SASH_WEIGHTS);
    }
    
    /**
     * Compares the current template with the stored snapshot, then updates the snapshot, so each
     * relevant change is reported to exactly one templateChanged run. The store's ECU type is not
     * set directly; it is compared after the target and derivate are copied into it.
     */
    private void checkTemplateChangedRelevantly()
    {
        boolean hasChanged = ! m_projectTemplate.getEcuType().equals(m_projectRelAttrStore.getEcuType())
                        || ! m_projectTemplate.getReleaseVersion().equals(m_projectRelAttrStore.getReleaseVersion());

        setTemplateChanged(hasChanged);

        m_projectRelAttrStore.setTargetAndDerivate(
            m_projectTemplate.getTarget(),
            m_projectTemplate.getDerivate()
        );

        m_projectRelAttrStore.setReleaseVersion(m_projectTemplate.getReleaseVersion());
    }

    private boolean isTemplateChanged()
    {
        return m_templateChanged;
    }
    
    private void setTemplateChanged(boolean templateChanged)
    {
        m_templateChanged = templateChanged;
    }

    /**
     * Rebuilds both default-configuration combos from every module for the template's ECU type and
     * release version. Each combo lists the union of the modules' configuration names and
     * preselects the template's stored default, else a default shared by all modules, else the
     * first item.
     */
    private void initDefaultPreRecComboBoxes()
    {
        ModuleRegistry.EcuType ecuType = m_projectTemplate.getEcuType();
        ReleaseVersion releaseVersion = m_projectTemplate.getReleaseVersion();

        // The same lookup as getClusters' all-modules cluster, so the combos offer names for
        // exactly the modules the tree lists under all modules.
        String [] moduleIds = ModuleRegistry.getModuleIdsForTargetAndVersion(ecuType, releaseVersion, false);

        Set<String> defaultPreConfigNames = new HashSet<String>();
        Set<String> defaultRecConfigNames = new HashSet<String>();

        String commonDefaultPreConfigName = null;
        String commonDefaultRecConfigName = null;
        
        for (String moduleId : moduleIds)
        {
            Set<String> preConfigNames
                = SchemaRegistry.getPreConfigurationNames(moduleId);

            if (! preConfigNames.isEmpty())
            {
                defaultPreConfigNames.addAll(preConfigNames);

                String defaultPreConfig = SchemaRegistry.getDefaultPreConfiguration(moduleId);

                if (defaultPreConfig == null)
                    defaultPreConfig = "";

                // The first module with pre-configurations sets the common default, with a missing
                // default read as empty; each later module keeps it only if its own default is
                // equal, and once it is empty it stays empty. For example, defaults A, A, B give
                // empty; defaults A, A give A.
                if (commonDefaultPreConfigName == null)
                    commonDefaultPreConfigName = defaultPreConfig;
                else
                if (commonDefaultPreConfigName.length() > 0)
                {
                    commonDefaultPreConfigName = commonDefaultPreConfigName.equals(defaultPreConfig)
                        ? commonDefaultPreConfigName : "";
                }
            }

            Set<String> recConfigNames
                = SchemaRegistry.getRecConfigurationNames(moduleId);

            if (! recConfigNames.isEmpty())
            {
                defaultRecConfigNames.addAll(recConfigNames);

                String defaultRecConfig = SchemaRegistry.getDefaultRecConfiguration(moduleId);

                if (defaultRecConfig == null)
                    defaultRecConfig = "";

                if (commonDefaultRecConfigName == null)
                    commonDefaultRecConfigName = defaultRecConfig;
                else
                if (commonDefaultRecConfigName.length() > 0)
                {
                    commonDefaultRecConfigName = commonDefaultRecConfigName.equals(defaultRecConfig)
                        ? commonDefaultRecConfigName : "";
                }
            }
        }

        if (! defaultPreConfigNames.isEmpty())
        {
            // Sorting with the locale collator orders names as the user's language expects rather
            // than by raw character codes.
            List<String> preConfigItems = new ArrayList<String>(defaultPreConfigNames);

            Collections.sort(preConfigItems, Collator.getInstance());

            for (String item : ADDITIONAL_DEFAULT_PRECONFIG_ITEMS)
                preConfigItems.add(0, item);

            m_defPreCombo.setItems(preConfigItems.toArray(new String [preConfigItems.size()]));

            int toSelectIndex = -1;

            // Selection priority: the value already stored on the template, then the common module
            // default, then index 0, which is the "use module default" entry.
            String storedDefault = m_projectTemplate.getDefaultPreConfig();
            if (storedDefault != null)
                toSelectIndex = m_defPreCombo.indexOf(storedDefault);
            if (toSelectIndex == -1)
            	toSelectIndex = m_defPreCombo.indexOf(commonDefaultPreConfigName);
            if (toSelectIndex == -1)
                toSelectIndex = 0;

            m_defPreCombo.setEnabled(true);
            m_defPreCombo.select(toSelectIndex);
        }
        else
        {
            // An empty, disabled combo has no selection, so getSelectedDefaultPreConfig returns
            // null and prepareOneConfig leaves the pre-configuration unset.
            m_defPreCombo.setItems(new String[0]);
            m_defPreCombo.setEnabled(false);
        }

        if (! defaultRecConfigNames.isEmpty())
        {
            // Same construction as the pre-configuration combo, but with two extra entries in
            // front and the fallback for index 0 landing on "use module default".
            List<String> recConfigItems = new ArrayList<String>(defaultRecConfigNames);

            Collections.sort(recConfigItems, Collator.getInstance());

            for (String item : ADDITIONAL_DEFAULT_RECCONFIG_ITEMS)
                recConfigItems.add(0, item);

            m_defRecCombo.setItems(recConfigItems.toArray(new String [recConfigItems.size()]));

            int toSelectIndex = -1;

            String storedDefault = m_projectTemplate.getDefaultRecConfig();
            if (storedDefault != null)
                toSelectIndex = m_defRecCombo.indexOf(storedDefault);
            if (toSelectIndex == -1)
            	toSelectIndex = m_defRecCombo.indexOf(commonDefaultRecConfigName);
            if (toSelectIndex == -1)
                toSelectIndex = 0;

            m_defRecCombo.setEnabled(true);
            m_defRecCombo.select(toSelectIndex);
        }
        else
        {
            m_defRecCombo.setItems(new String[0]);
            m_defRecCombo.setEnabled(false);
        }
    }

    /**
     * Keeps the add action in step with what is selected in the tree and shows that selection in
     * the details pane.
     */
    private final class TreeSelectionChangedListener implements ISelectionChangedListener
    {
        public void selectionChanged(SelectionChangedEvent event)
        {
            IStructuredSelection selection
                = (IStructuredSelection) event.getSelection();

            List selList = selection.toList();

            checkAddEnabled(selList);
            m_detailsPaneHandler.updateContent(selList);
        }
    }

    /**
     * Draws tree entries: module IDs by registry label, in bold while missing from the project and
     * greyed while they cannot be added; clusters get the same treatment based on their members.
     */
    private final class ModuleTreeLabelProvider extends LabelProvider implements ITableFontProvider, ITableColorProvider
    {
        public ModuleTreeLabelProvider()
        {
        }

        @Override
        public String getText(Object element)
        {
            // Tree leaves are module ID strings; clusters fall through to the inherited text.
            if (element instanceof String)
                return ModuleRegistry.getModuleRegistration((String) element).getLabel();

            return super.getText(element);
        }

        /**
         * A cluster is bold unless every one of its modules is already in the template; a module
         * ID is bold while the template lacks it. The font keeps the tree's own name and height.
         */
        public Font getFont(Object element, int columnIndex)
        {
            Font treeFont = m_treeViewer.getTree().getFont();
            String fontName = treeFont.getFontData()[0].getName();
            int fontHeight = treeFont.getFontData()[0].getHeight();

            int fontStyle = SWT.NORMAL;
            
            if (element instanceof ModuleCluster)
            {
                boolean fullyContained = true;
                String [] moduleIds = ((ModuleCluster)element).getModuleIds();
                for (String moduleId : moduleIds)
                {
                    if (! m_projectTemplate.hasModule(moduleId))
                    {
                        fullyContained = false;
                        break;
                    }
                }
                
                if (! fullyContained)
                {
                    fontStyle = SWT.BOLD;
                }
            }
            else
            {
                String moduleId = (String) element;
                if (! m_projectTemplate.hasModule(moduleId))
                {
                    fontStyle = SWT.BOLD;
                }
            }
            
            return Fonts.getFont(fontName, fontHeight, fontStyle);
        }

        public Color getBackground(Object element, int columnIndex)
        {
            return null;
        }

        /**
         * A cluster is greyed only when none of its modules can be added; a module ID is greyed
         * when canAdd rejects it, for example a legacy module or one already present that does not
         * allow multiple configurations.
         */
        public Color getForeground(Object element, int columnIndex)
        {
            Color ret = null;
            if (element instanceof ModuleCluster)
            {
                boolean canAddAny = false;
                String [] moduleIds = ((ModuleCluster)element).getModuleIds();
                for (String moduleId : moduleIds)
                {
                    if (canAdd(moduleId))
                    {
                        canAddAny = true;
                        break;
                    }
                }
                
                if (! canAddAny)
                {
                    ret = Colors.getColor(getDisplay(), "inactdrkbg", Colors.COLOR_INACTIVE_DARK_BG);
                }
    
                return ret;
            }
            
            if (! canAdd((String)element))
            {
                ret = Colors.getColor(getDisplay(), "inactdrkbg", Colors.COLOR_INACTIVE_DARK_BG);
            }
            
            return ret;
        }
    }

    /**
     * Two-level tree: the root elements are the cached clusters, and each cluster's children are
     * its module ID strings.
     */
    private final class ModuleTreeContentProvider implements ITreeContentProvider
    {
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }
        
        public void dispose()
        {
        }

        public Object[] getElements(Object inputElement)
        {
            // The viewer input is ignored; the roots always come from getClusters, which rebuilds
            // them after a relevant template change.
            return getClusters();
        }

        public boolean hasChildren(Object element)
        {
            return element instanceof ModuleCluster;
        }

        public Object getParent(Object element)
        {
            // Returns null. A module ID sits under the all-modules cluster and possibly under its
            // own cluster too, so it has no single parent.
            return null;
        }

        public Object[] getChildren(Object parentElement)
        {
            if ( parentElement instanceof ModuleCluster )
            {
                return ((ModuleCluster) parentElement).getModuleIds();
            }

            return new String[0];
        }
    }

    /**
     * An empty label occupies one grid cell, so the next control moves to the following cell or
     * row.
     */
    private void skipGridCell(Composite parent)
    {
        // not using gridData on purpose
        new Label(parent, SWT.NONE);
    }
    
    private void createDetailsPane()
    {
        // create the details pane
        Composite detailsPane = new Composite(this, SWT.NONE);

        // make 1 column grid 
        detailsPane.setLayout(new GridLayout(1, false));

        // keep columns aligned with treePaneComp   
        skipGridCell(detailsPane);
        skipGridCell(detailsPane);
        
        // The handler builds its controls inside detailsPane below the two empty rows, and later
        // receives the selection lists from both viewers.
        m_detailsPaneHandler 
            = new DetailsPaneHandler(detailsPane, m_moduleConfigPageAdditionRegistry);
   }

    /**
     * Builds the middle pane: a header with a title and the table toolbar, then the four-column
     * configuration table, with editing, sorting and selection-driven action states.
     */
    private void createTablePane()
    {
        Composite tablePaneComp = new Composite(this, SWT.NONE);
        tablePaneComp.setLayout(new GridLayout(1, false));

        Composite tableHeader = new Composite(tablePaneComp, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        tableHeader.setLayout(layout);

        GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        tableHeader.setLayoutData(gridData);
        
        SWTUtils.wrappingLabel(tableHeader, Launcher2NLS.TITLE_MODULE_CONFIGURATIONS());

        ToolBar tableToolBar = new ToolBar(tableHeader, SWT.FLAT | SWT.RIGHT );
        tableToolBar.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

        // The toolbar manager turns the actions into tool items; update(true) creates them now so
        // their enabled states show at once.
        ToolBarManager tableToolBarManager = new ToolBarManager(tableToolBar);
        tableToolBarManager.add(m_upgradeAction);
        tableToolBarManager.add(m_checkEnableAction);
        tableToolBarManager.add(m_uncheckEnableAction);
        tableToolBarManager.add(m_checkGenerateAction);
        tableToolBarManager.add(m_uncheckGenerateAction);
        tableToolBarManager.update(true);
        
        // Multi-selection is allowed; each action and handleDelete work on the whole selected
        // list.
        m_tableViewer = new TableViewer(tablePaneComp, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);

        m_table  = m_tableViewer.getTable();
        m_table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        m_table.setHeaderVisible(true);
        m_table.setLinesVisible(true);
        
        //global enable
        TableColumn enabledCol = new TableColumn(m_table, SWT.CENTER);
        enabledCol.setText(Launcher2NLS.TITLE_MODULE_ENABLE());
        enabledCol.setToolTipText(Launcher2NLS.TOOLTIP_MODULE_ENABLE());
        enabledCol.setWidth(50);
        Column.ENABLE.setTableColumn(enabledCol);

        enabledCol.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                setColumnSorting(Column.ENABLE);
            }
        });


        //global generate        
        TableColumn generateCol = new TableColumn(m_table, SWT.CENTER);
        generateCol.setText(Launcher2NLS.TITLE_MODULE_GENERATE());
        generateCol.setToolTipText(Launcher2NLS.TOOLTIP_MODULE_GENERATE());
        generateCol.setWidth(60);
        Column.GENERATE.setTableColumn(generateCol);

        generateCol.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                setColumnSorting(Column.GENERATE);
            }
        });


        //module ID        
        TableColumn moduleCol = new TableColumn(m_table, SWT.LEFT);
        moduleCol.setText(Launcher2NLS.TITLE_MODULE());
        moduleCol.setToolTipText(Launcher2NLS.TOOLTIP_MODULE());
        moduleCol.setWidth(150);
        Column.MODULE.setTableColumn(moduleCol);

        moduleCol.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                setColumnSorting(Column.MODULE);
            }
        });


        //editable                
        TableColumn nameCol = new TableColumn(m_table, SWT.LEFT);
        nameCol.setText(Launcher2NLS.TITLE_MODULE_NAME());
        nameCol.setToolTipText(Launcher2NLS.TOOLTIP_MODULE_NAME());
        nameCol.setWidth(70);
        Column.NAME.setTableColumn(nameCol);

        nameCol.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                setColumnSorting(Column.NAME);
            }
        });

        // Index i edits column i; the module column is never editable, and no editors exist at all
        // for a template that is not loaded.
        CellEditor [] editors = new CellEditor [] {
            m_projectTemplate.isLoaded() ? new CheckboxCellEditor(m_table) : null,
            m_projectTemplate.isLoaded() ? new CheckboxCellEditor(m_table) : null,
            null,
            m_projectTemplate.isLoaded() ? new TextCellEditor(m_table) : null
        };
        
        m_tableViewer.setCellEditors(editors);
        m_tableViewer.setCellModifier(this);
        // These property names are what canModify, getValue and modify receive, so they must match
        // the Column constant names.
        m_tableViewer.setColumnProperties(new String[] {
                Column.ENABLE.toString(),
                Column.GENERATE.toString(),
                Column.MODULE.toString(),
                Column.NAME.toString()
        });

        m_tableViewer.setContentProvider(this);
        m_tableViewer.setLabelProvider(this);

        // Compares rows by object identity, so two templates that are equal by equals() still stay
        // separate rows, and remove and setSelection must be given the very same instances.
        m_tableViewer.setComparer(new IElementComparer()
        {
            public int hashCode(Object element)
            {
                return System.identityHashCode(element);
            }

            public boolean equals(Object first, Object second)
            {
                return first == second;
            }
        });

        // Hash lookup uses the identity hash from the comparer above, which speeds up finding rows
        // for refresh, remove and selection.
        m_tableViewer.setUseHashlookup(true);

        // getElements ignores this argument and reads the template's configurations again on every
        // refresh.
        m_tableViewer.setInput(m_projectTemplate.getModuleConfigurations());

        // Gaining focus re-sends the table selection, so the details pane switches back from the
        // tree to the table.
        m_table.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                IStructuredSelection selection
                    = (IStructuredSelection) m_tableViewer.getSelection();

                if (selection != null)
                {
                    m_detailsPaneHandler.updateContent(selection.toList());
                }
            }
        });

        m_tableViewer.addSelectionChangedListener(
            new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                IStructuredSelection selection
                    = (IStructuredSelection) event.getSelection();
                
                List<ModuleConfigurationTemplate> selList = selection.toList();

                // Upgrade depends on there being rows, not on a selection, because handleUpgrade
                // falls back to every configuration when nothing is selected.
                m_upgradeAction.setEnabled(m_projectTemplate.isLoaded() && m_table.getItemCount() != 0);
                boolean projectLoadedAndNonEmptySelection = m_projectTemplate.isLoaded() && !selection.isEmpty();
                m_deleteAction.setEnabled(projectLoadedAndNonEmptySelection);
                // Each check or uncheck action is enabled when at least one selected row is in the
                // opposite state. For example, a selection of one enabled and one disabled row
                // enables both the check and the uncheck action.
                m_checkEnableAction.setEnabled(projectLoadedAndNonEmptySelection && canCheckEnable(selList));
                m_uncheckEnableAction.setEnabled(projectLoadedAndNonEmptySelection && canUncheckEnable(selList));
                m_checkGenerateAction.setEnabled(projectLoadedAndNonEmptySelection && canCheckGenerate(selList));
                m_uncheckGenerateAction.setEnabled(projectLoadedAndNonEmptySelection && canUncheckGenerate(selList));
                
                m_detailsPaneHandler.updateContent(selList);
            }

            // Returns true as soon as one row is not enabled; an empty list gives false.
            private boolean canCheckEnable(List<ModuleConfigurationTemplate> selection)
            {
                for (ModuleConfigurationTemplate moduleConfigurationTemplate : selection)
                {
                    if (!moduleConfigurationTemplate.isEnable())
                    {
                        return true;
                    }
                }
                return false;
            }
            
            private boolean canUncheckEnable(List<ModuleConfigurationTemplate> selection)
            {
                for (ModuleConfigurationTemplate moduleConfigurationTemplate : selection)
                {
                    if (moduleConfigurationTemplate.isEnable())
                    {
                        return true;
                    }
                }
                return false;
            }
            
            private boolean canCheckGenerate(List<ModuleConfigurationTemplate> selection)
            {
                for (ModuleConfigurationTemplate moduleConfigurationTemplate : selection)
                {
                    if (!moduleConfigurationTemplate.isGenerate())
                    {
                        return true;
                    }
                }
                return false;
            }
            
            private boolean canUncheckGenerate(List<ModuleConfigurationTemplate> selection)
            {
                for (ModuleConfigurationTemplate moduleConfigurationTemplate : selection)
                {
                    if (moduleConfigurationTemplate.isGenerate())
                    {
                        return true;
                    }
                }
                return false;
            }
        });
        
        // Must run after all four columns are created, because setColumnSorting reads
        // Column.MODULE's TableColumn for the header arrow.
        initViewerSorter();
    }

    /**
     * Builds the left pane on a two-column grid: header, module tree, add and delete buttons, and
     * the default pre/rec combos, with empty cells keeping each control in its column.
     */
    private void createTreePane()
    {
        Composite treePaneComp = new Composite(this, SWT.NONE);
        treePaneComp.setLayout(new GridLayout(2, false));

        Composite treeHeader = new Composite(treePaneComp, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        treeHeader.setLayout(layout);

        treeHeader.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        SWTUtils.wrappingLabel(treeHeader, Launcher2NLS.TITLE_AVAILABLE_MODULES());

        ToolBar treeToolBar = new ToolBar(treeHeader, SWT.FLAT | SWT.RIGHT );
        treeToolBar.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

        ToolItem expandAllButton = new ToolItem( treeToolBar, SWT.PUSH );
        expandAllButton.setImage( Images.getIcon("expandall.gif") );

        ToolItem collapseAllButton = new ToolItem( treeToolBar, SWT.PUSH );
        collapseAllButton.setImage( Images.getIcon("collapseall.gif") );

        // keep columns aligned
        skipGridCell(treePaneComp);

        // Grid trace with two columns: the header sits in row 1 beside an empty cell, the tree
        // spans rows 2 to 4 in column 1, the add/delete buttons land in row 3 of column 2, and the
        // labels and combos fill column 1 of rows 5 to 8.
        m_treeViewer = new TreeViewer(treePaneComp);
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        gridData.verticalSpan = 3;
        Tree tree = m_treeViewer.getTree();
        tree.setLayoutData(gridData);
        m_treeViewer.setContentProvider(new ModuleTreeContentProvider());
        m_treeViewer.setLabelProvider(new ModuleTreeLabelProvider());
        m_treeColumn = new TreeColumn(tree, SWT.NONE);

        // Any non-null input makes the viewer ask for its roots, which runs getClusters and sets
        // m_allModulesCluster before initTreeExpansion needs it.
        m_treeViewer.setInput("");

        initTreeExpansion();

        // Measured once, after expansion, plus 40 pixels; the resize listener never makes the
        // column narrower than this, so a narrow tree scrolls sideways instead of clipping labels.
        int preferedWidth = tree.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x + 40;
        tree.addControlListener(new ControlAdapter()
        {
            @Override
            public void controlResized(ControlEvent e)
            {
                int width = tree.getClientArea().width;
                width = Math.max(width, preferedWidth);
                m_treeColumn.setWidth(width);
            }
        });

        

        // With exactly one element selected, a double click toggles a cluster open or closed and
        // adds a module ID leaf, through the same path as the add button.
        m_treeViewer.addDoubleClickListener(new IDoubleClickListener()
        {
            public void doubleClick(DoubleClickEvent event)
            {
                IStructuredSelection sel
                    = (IStructuredSelection) m_treeViewer.getSelection();

                if ( ! sel.isEmpty() && sel.toList().size() == 1 )
                {
                    Object obj = sel.getFirstElement();
                    if ( m_treeViewer.isExpandable(obj) )
                    {
                        m_treeViewer.setExpandedState(
                            obj, ! m_treeViewer.getExpandedState(obj)
                        );
                    }
                    else
                    {
                        if (obj instanceof String)
                        {
                            handleAdd();
                        }
                    }
                }
            }
        });

        m_treeViewer.addSelectionChangedListener(
            new TreeSelectionChangedListener()
        );
        
        m_treeViewer.getTree().addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                IStructuredSelection selection
                    = (IStructuredSelection) m_treeViewer.getSelection();

                if (selection != null)
                {
                    m_detailsPaneHandler.updateContent(selection.toList());
                }
            }
        });

        expandAllButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                m_treeViewer.expandAll();
            }
        });

        collapseAllButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                m_treeViewer.collapseAll();
            }
        });

        // keep columns aligned
        skipGridCell(treePaneComp);
        
        // Lands in column 2 next to the middle row of the tree, because the tree's vertical span
        // already occupies column 1 of that row.
        Composite addRemoveButtons = new Composite(treePaneComp, SWT.NONE);
        addRemoveButtons.setLayout(new RowLayout(SWT.VERTICAL));

        new ActionContributionItem(m_addAction).fill(addRemoveButtons);
        new ActionContributionItem(m_deleteAction).fill(addRemoveButtons);
        
        // keep columns aligned
        skipGridCell(treePaneComp);

        // *** ******************************************** ***
        // *** add the 'default pre-configurations' combobox ***
        // *** ******************************************** ***

        SWTUtils.wrappingLabel(treePaneComp, Launcher2NLS.LABEL_DEFAULT_PRE_CONFIG());

        // keep columns aligned
        skipGridCell(treePaneComp);

        // Read-only, so the values come only from initDefaultPreRecComboBoxes; handleAdd reads the
        // selection and stores it on the template.
        m_defPreCombo = new Combo(treePaneComp, SWT.READ_ONLY);
        m_defPreCombo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

        // *** ******************************************** ***
        // *** add the 'default rec-configurations' combobox ***
        // *** ******************************************** ***

        // keep columns aligned
        skipGridCell(treePaneComp);

        SWTUtils.wrappingLabel(treePaneComp, Launcher2NLS.LABEL_DEFAULT_REC_CONFIG());

        // keep columns aligned
        skipGridCell(treePaneComp);

        m_defRecCombo = new Combo(treePaneComp, SWT.READ_ONLY);
        m_defRecCombo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    }

    /**
     * Expands everything and then collapses the all-modules cluster, so the named clusters stay
     * open while the long complete list stays closed.
     */
    private void initTreeExpansion()
    {
        m_treeViewer.expandAll();
        m_treeViewer.collapseToLevel(getAllModulesCluster(), TreeViewer.ALL_LEVELS);
    }

    /**
     * Rebuilds when there is no cache yet or a relevant template change was flagged. Order: the
     * all-modules cluster, then the named clusters sorted by name, then a no-cluster group for
     * modules without a cluster, added only when there are any.
     */
    private ModuleCluster [] getClusters()
    {
        if (m_clusters == null || isTemplateChanged())
        {
            ModuleRegistry.EcuType ecuType = m_projectTemplate.getEcuType();
            ReleaseVersion releaseVersion = m_projectTemplate.getReleaseVersion();

            List<String> clusterNames = new ArrayList<String>(
                ModuleRegistry.getAllClusters(ecuType, releaseVersion, false)
            );

            Collections.sort(clusterNames);

            // The capacity adds 2 for the two synthetic clusters, all modules and no cluster.
            List<ModuleCluster> clusters = new ArrayList<ModuleCluster>(clusterNames.size() + 2);
            String [] all = ModuleRegistry.getModuleIdsForTargetAndVersion(ecuType, releaseVersion, false);
            m_allModulesCluster = new ModuleCluster(Launcher2NLS.TITLE_ALLMODULES_CLUSTER(), all);
            clusters.add(m_allModulesCluster);

            for (String clusterName : clusterNames)
            {
                String [] moduleIds = ModuleRegistry.getModuleIdsForCluster(clusterName, ecuType, releaseVersion,false);
                clusters.add(new ModuleCluster(clusterName, moduleIds));
            }

            // A null cluster name asks the registry for modules that belong to no cluster; a null
            // or empty result means the no-cluster group is skipped.
            String [] unclustered = ModuleRegistry.getModuleIdsForCluster(null, ecuType, releaseVersion, false);

            if (unclustered != null && unclustered.length > 0)
            {
                clusters.add(new ModuleCluster(Launcher2NLS.TITLE_NO_CLUSTER(), unclustered));
            }

            m_clusters = clusters.toArray(new ModuleCluster [clusters.size()]);
        }

        return m_clusters;
    }

    private ModuleCluster getAllModulesCluster()
    {
        return m_allModulesCluster;
    }

    /**
     * A null list means re-read the tree selection, which is what handleDelete needs after rows
     * disappear. Add is enabled only when not locked, the selection is non-empty and something in
     * it can be added.
     */
    private void checkAddEnabled(List treeSelection)
    {
        if (treeSelection == null)
        	treeSelection = ((IStructuredSelection) m_treeViewer.getSelection()).toList();

        m_addAction.setEnabled(
            !m_locked && !treeSelection.isEmpty() && canAdd(treeSelection)
        );
    }

    /**
     * A module can be added when it is not legacy and either allows multiple configurations or is
     * not yet in the template.
     */
    private boolean canAdd(String moduleId)
    {
        ModuleRegistry module = ModuleRegistry.getModuleRegistration(moduleId);

        return ! module.isLegacy() &&
            (module.isMultipleAllowed() || ! m_projectTemplate.hasModule(moduleId));
    }

    /**
     * True as soon as any selected module, or any member of a selected cluster, can be added; an
     * empty list gives false.
     */
    private boolean canAdd(List selList)
    {
        for (Object selObj : selList)
        {
            if (selObj instanceof ModuleCluster)
            {
                ModuleCluster cluster = (ModuleCluster)selObj;
                for (String moduleId : cluster.getModuleIds())
                {
                    if (canAdd(moduleId))
                    {
                        return true;
                    }
                }
            }
            else
            {
                String moduleId = (String)selObj;
                if (canAdd(moduleId))
                {
                    return true;
                }
            }
        }
            
        return false;
    }

    /**
     * Turns the tree selection into new configuration templates, reports modules that could not be
     * added, adds the rest to the template and selects the first new row. Importer counts and
     * model extenders are captured first so the changes caused by adding can be reported.
     */
    private void handleAdd()
    {
        if (m_locked)
        {
            return;
        }
        
        List selList = ((IStructuredSelection) m_treeViewer.getSelection()).toList();
        
        // Compared after adding; a larger count means adding created importer/exporter templates,
        // which is reported only for templates where isUpdate is true.
        int importersBefore = m_projectTemplate.getImporterExporterTemplates().size();

        Set<String> modelExtendersBefore = new HashSet<String> (m_projectTemplate.getModelExtenders());

        Set<String> moduleIdsDone = new HashSet<String>();

        List<String> unaddibles = new ArrayList<String>();

        // Keyed by configuration name so prepareOneConfig can avoid name clashes within this
        // batch; insertion order keeps the first new template first for the final selection.
        LinkedHashMap<String, ModuleConfigurationTemplate>
            templates = new LinkedHashMap<String, ModuleConfigurationTemplate> (selList.size());

        for (Object item : selList)
        {
            if (item instanceof ModuleCluster)
            {
                ModuleCluster cluster = (ModuleCluster) item;

                for (String moduleId : cluster.getModuleIds())
                {
                    // A module ID selected twice, directly or through overlapping clusters such as
                    // all modules and a named cluster, is prepared only once.
                    if (!moduleIdsDone.add(moduleId))
                        continue;

                    prepareOneConfig(moduleId, templates, unaddibles);
                }
            }
            else
            {
                String moduleId = (String)item;

                if (!moduleIdsDone.add(moduleId))
                    continue;

                prepareOneConfig(moduleId, templates, unaddibles);
            }
        }

        // Lists the labels of rejected modules; the dialog can be turned off through the named
        // preference.
        if (! unaddibles.isEmpty())
        {
            StringBuilder sb = null;

            for (String moduleId : unaddibles)
            {
                if (sb == null)
                    sb = new StringBuilder();
                else
                    sb.append(ITEMS_SEPARATOR);

                sb.append(ModuleRegistry.getModuleRegistration(moduleId).getLabel());
            }

            DoNotShowAgainDialog.showDialog(
                getShell(), Launcher2NLS.TITLE_MODULE_CONFIGURATIONS_ALREADY_EXIST(),
                null, Launcher2NLS.MSG_MODULE_CONFIGURATIONS_ALREADY_EXIST(sb.toString()),
                4,
                PlugInLauncher2.getDefault().getPreferenceStore(), "pref_show_unaddible_modules_warning"
            );
        }

        Collection<ModuleConfigurationTemplate> newModuleConfigTemplates
            = templates.values();

        // Returns before touching the template when nothing was addable, which also guarantees a
        // first element for the selection below.
        if (newModuleConfigTemplates.size() == 0)
            return;

        m_projectTemplate.addModuleConfigurations(newModuleConfigTemplates);

        // Stores the combo selections on the template, so initDefaultPreRecComboBoxes preselects
        // them next time.
        m_projectTemplate.setDefaultPreConfig(getSelectedDefaultPreConfig());
        m_projectTemplate.setDefaultRecConfig(getSelectedDefaultRecConfig());

        Set<String> modelExtendersNew
            = new HashSet<String> (m_projectTemplate.getModelExtenders());

        // Leaves only the model extenders that adding these configurations brought in.
        modelExtendersNew.removeAll(modelExtendersBefore);

        if (modelExtendersNew.size() > 0)
        {
        	
            StringBuilder sb = null;

            for (String modelExtenderId : modelExtendersNew)
            {
                ModelExtenderRegistry registry = ModelExtenderRegistry.getModelExtender(modelExtenderId);
                // Unknown extender IDs are logged and left out of the message; if none is known,
                // sb stays null and no dialog opens.
                if (registry == null)
                {
                	ErrorLog.INSTANCE.log(FrameworkOperationStatus.UNKNOWN_MODEL_EXTENDER(modelExtenderId));
                    continue;
                }
                String label = registry.getLabel();

                if (sb == null)
                    sb = new StringBuilder();
                else
                    sb.append(ITEMS_SEPARATOR);

                sb.append(label);
            }

            if (sb != null)
            {
                MessageDialog.openInformation(
                    getShell(),
                    Launcher2NLS.TITLE_ADDING_MODELS(),
                    Launcher2NLS.TXT_ADDING_MODELS(sb.toString())
                );
            }
        }
        
        boolean mandatoryImportersCreated = importersBefore < m_projectTemplate.getImporterExporterTemplates().size(); 
        if (m_projectTemplate.isUpdate() && mandatoryImportersCreated)
        {
            MessageBox mb = new MessageBox(getShell(), SWT.ICON_INFORMATION | SWT.OK);
            mb.setText(Launcher2NLS.MSG_NEW_IMPORTER_CREATED());
            mb.setMessage(Launcher2NLS.MSG_MANDATORY_IMPORTER_CREATED());
            mb.open();
        }
        
        // Passes the original selection so the add button reflects that the just-added modules may
        // no longer be addable.
        checkAddEnabled(selList);
        
        m_tableViewer.setSelection(new StructuredSelection(newModuleConfigTemplates.iterator().next()));
        
        m_table.setFocus();

    }

    /**
     * Builds one configuration template for a module, or records the module in unaddibles when
     * canAdd rejects it. It picks a free name, the default file, pre/rec configurations from the
     * combos and the re-added flag, then stores the template under its name.
     */
    private void prepareOneConfig(String moduleId,
        Map<String, ModuleConfigurationTemplate> templates,
        List<String> unaddibles)
    {
        if (! canAdd(moduleId))
        {
            unaddibles.add(moduleId);
            return;
        }

        ModuleRegistry module = ModuleRegistry.getModuleRegistration(moduleId);

            ModuleConfigurationTemplate template = new ModuleConfigurationTemplate(null);
        // New templates are created with update switched off; isUpdate is what later gives them a
        // bold font in the table, an editable name and the warning icon check.
        template.enableUpdate(false);
        template.setModuleId(moduleId);
        // set default config name

        String name = module.getDefaultConfig();
        int suffixCounter = 1;

        // Tries the module's default name, then appends _1, _2 and so on, each time to the base
        // name. For example, with Foo and Foo_1 taken by the project or this batch, the result is
        // Foo_2.
        while (m_projectTemplate.getModuleConfigurationTemplate(name) != null
            || templates.containsKey(name))
        {
            name = module.getDefaultConfig() + "_" + suffixCounter++;
        }

        template.setName(name);

        // set default config file
        template.setFile(template.computeDefaultConfigfilePath());
        
        // A null combo value means no selection. "Use module default", or a name this module does
        // not offer, becomes null, leaving the module's own choice.
        String preConfig = getSelectedDefaultPreConfig(); 
        if (preConfig != null)
        {                    
            Set<String> preConfigNames
                = SchemaRegistry.getPreConfigurationNames(moduleId);
            
            if (preConfig.equals(Launcher2NLS.TXT_USE_MODULE_DEFAULT())
            || ! preConfigNames.contains(preConfig))
            {
                preConfig = null;
            }            
        }
                    
        template.setPreConfig(preConfig);
        
        // "None", or a module without rec configurations, gives null; "use module default", or a
        // name this module lacks, gives the module's default rec configuration; any other name is
        // kept.
        String recConfig = getSelectedDefaultRecConfig(); 
        if (recConfig != null)
        {
            Set<String> recConfigNames
            = SchemaRegistry.getRecConfigurationNames(moduleId);
        
            if (recConfig.equals(Launcher2NLS.TXT_NONE()) || recConfigNames.isEmpty())
            {
                recConfig = null;
            }
            else
            if (recConfig.equals(Launcher2NLS.TXT_USE_MODULE_DEFAULT())
                || ! recConfigNames.contains(recConfig))
            {
                recConfig = SchemaRegistry.getDefaultRecConfiguration(moduleId);
            }
        }
        template.setRecConfig(recConfig);
        
        // Marks templates for modules that were deleted from this project earlier.
        template.setReAdded(m_projectTemplate.isDeletedModuleId(template.getModuleId()));

        template.setProjectTemplate(m_projectTemplate);

        // Runs after the file path is set, because it checks whether that file is still waiting
        // for deletion.
        handleNotYetDeletedConfigFile(template);
        
        templates.put(name, template);
    }
    
    /**
     * If the configuration's file is marked for deletion but still exists as a regular file, the
     * template's load-config flag follows the user's or the preference's choice. A path that
     * cannot be resolved leaves the template unchanged.
     */
    private void handleNotYetDeletedConfigFile(ModuleConfigurationTemplate template)
    {
        File f = null;
        try
        {
            f = m_projectTemplate.getPathInProject(template.getFile());
        }
        catch (InvalidOperationException ex)
        {
            return;
        }
        
        if (m_projectTemplate.isDeleteFileCandidate(template)
            && f.exists()
            && f.isFile())
        {
            // ask the user if we should use the not yet deleted file
            boolean useNotYetDeletedConfigFile = useNotYetDeletedConfigFile(template.getFile());
            template.setLoadConfig(useNotYetDeletedConfigFile);
        }
    }
    
    /**
     * Preference values: "ask_user" opens the dialog, "always" gives true, and any other value
     * gives false. Ticking the toggle stores the answer as "always" or "never", so later calls
     * skip the dialog.
     */
    private boolean useNotYetDeletedConfigFile(String file)
    {
        IPreferenceStore store = PlugInLauncher2.getDefault().getPreferenceStore();
        String prefUseStaleFile = store.getString("pref_use_module_config_not_yet_deleted_file");

        if (! prefUseStaleFile.equals("ask_user"))
            return prefUseStaleFile.equals("always");

        MessageDialogWithToggle dialog
            = MessageDialogWithToggle.openYesNoQuestion(
                getShell(),
                Launcher2NLS.TITLE_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE(),
                Launcher2NLS.MSG_USE_MODULE_CONFIG_NOT_YET_DELETED_FILE(file),
                null,
                false,
                null,
                null
            );

        // Any return code other than No counts as using the existing file.
        boolean useNotYetDeletedConfigFile = dialog.getReturnCode() != IDialogConstants.NO_ID;

        if (dialog.getToggleState())
        {
            String prefValue
                = useNotYetDeletedConfigFile ? "always" : "never";
            store.setValue("pref_use_module_config_not_yet_deleted_file", prefValue);
        }

        return useNotYetDeletedConfigFile;
    }

    /**
     * Returns the selected item text, or null when the combo has no selection, for example when it
     * was emptied and disabled.
     */
    private String getSelectedDefaultPreConfig()
    {
        int selInd = m_defPreCombo.getSelectionIndex();

        return selInd == -1 ? null : m_defPreCombo.getItem(selInd);
    }

    private String getSelectedDefaultRecConfig()
    {
        int selInd = m_defRecCombo.getSelectionIndex();

        return selInd == -1 ? null : m_defRecCombo.getItem(selInd);
    }

    /**
     * Deletes the selected table rows. It first confirms mandatory or legacy ones, then may delete
     * their files, records the module IDs as deleted, and removes the rows from the template and
     * the viewer.
     */
    private void handleDelete()
    {
        if (m_locked)
        {
            return;
        }
        
        List<ModuleConfigurationTemplate> selectedTemplates
            = ((IStructuredSelection) m_tableViewer.getSelection()).toList();

        Set<ModuleConfigurationTemplate> mandatories = new HashSet<ModuleConfigurationTemplate>();

        // Flags cover mandatory and legacy modules whatever their enable and generate state, and
        // collect their templates so they can be excluded.
        String mandatoryModules = mandatoryModules(selectedTemplates, mandatories, true, true, true);

        if (mandatoryModules != null)
        {
            int doDeleteMandatories = showConfirmDeleteMandatoryModuleDialog(mandatoryModules);

            // 1: cancel, 3: no (keep the mandatory ones)
            if (doDeleteMandatories == 1)
                return;
            else
            if (doDeleteMandatories == 3)
            {
                // Copied into a new list before removeAll, so the selection's own list is not
                // modified.
                selectedTemplates = new ArrayList<ModuleConfigurationTemplate>(selectedTemplates);
                selectedTemplates.removeAll(mandatories);
            }
        }

        // Sets m_cancelDelete when the file dialog is not confirmed; the flag is reset here so the
        // next delete starts clean.
        handleRemoveModuleConfigurations(selectedTemplates);
        if (m_cancelDelete)
        {
            m_cancelDelete = false;
            return;
        }
        
        // Rows are removed from the template first and then from the viewer, using the same
        // instances the identity comparer matches.
        m_projectTemplate.removeModuleConfigurations(selectedTemplates);
        m_tableViewer.remove(selectedTemplates.toArray(new ModuleConfigurationTemplate [selectedTemplates.size()]));

        checkAddEnabled(null);
    }

    /**
     * Returns the names of templates that match, joined by ITEMS_SEPARATOR, or null when none
     * match, and adds the matching templates to mandatories when it is not null.
     */
    private String mandatoryModules(Collection<ModuleConfigurationTemplate> from,
        Collection<ModuleConfigurationTemplate> mandatories,
        boolean includeLegacy,
        boolean includeDisabled,
        boolean includeCodeGenDisabled
    )
    {
        StringBuffer sb = null;

        for (ModuleConfigurationTemplate template : from)
        {
            ModuleRegistry moduleRegistry = template.getModuleRegistry();

            // A template matches when its module is mandatory, or legacy with includeLegacy set,
            // and it passes the enable and generate filters. For example, with includeDisabled
            // false, a disabled mandatory row does not match.
            if ((moduleRegistry.isMandatory() || (includeLegacy && moduleRegistry.isLegacy()))
                && (includeDisabled || template.isEnable()) && (includeCodeGenDisabled || template.isGenerate()))
            {
                if (sb == null)
                {
                    sb = new StringBuffer(template.getName());
                }
                else
                {
                    sb.append(ITEMS_SEPARATOR);
                    sb.append(template.getName());
                }

                if (mandatories != null)
                    mandatories.add(template);
            }
        }

        return sb == null ? null : sb.toString();
    }

    /**
     * Lets the user tick which configuration files to delete; the result holds the chosen
     * templates. When the dialog is not confirmed, it sets m_cancelDelete and returns an empty
     * array.
     */
    private Object [] showDeleteConfigDialog(List<ModuleConfigurationTemplate> remConfigs)
    {
        Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        String title = Launcher2NLS.TITLE_DELETE_MODULE_CONFIG();
        String message = Launcher2NLS.MSG_DELETE_MODULE_CONFIG();

        ITreeContentProvider cProvider = new ITreeContentProvider()
        {
            public Object[] getChildren(Object parentElement) { return null; }
            public Object getParent(Object element) { return null; }
            public boolean hasChildren(Object element) { return false; }
            public Object[] getElements(Object inputElement) { return ((List)inputElement).toArray(); }
            public void dispose() {}
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
        };

        ILabelProvider lProvider = new ILabelProvider()
        {
            public Image getImage(Object element) { return null; }

            // Shows the resolved file path, falling back to the raw stored path when resolution
            // reports a problem.
            public String getText(Object element)
            {
                OperationStatus status = OperationStatus.getOkStatus();
                String file = ((ModuleConfigurationTemplate)element).getResolvedFile(status);
                if (! status.isOk())
                    return ((ModuleConfigurationTemplate)element).getFile();
                return file;
            }

            public void addListener(ILabelProviderListener listener) {}
            public void dispose() {}
            public boolean isLabelProperty(Object element, String property) { return false; }
            public void removeListener(ILabelProviderListener listener) {}
        };

        ListSelectionDialog dialog
            = new ListSelectionDialog(parent, remConfigs, cProvider, lProvider, message);

        dialog.setTitle(title);

        int answer = dialog.open();

        if (answer == Window.OK)
            return dialog.getResult();

        m_cancelDelete = true;
        return new Object[] {};
    }

    /**
     * Asks once whether to save the dirty templates among saveConfigs, naming them in the
     * question; with no dirty template nothing is asked. The answer is then written as the dirty
     * flag of every template in saveConfigs, dirty or not.
     */
    private void showSaveConfigDialog(Collection<ModuleConfigurationTemplate> saveConfigs)
    {
        ArrayList<ModuleConfigurationTemplate> templates2Save = new ArrayList<ModuleConfigurationTemplate>();
        for (ModuleConfigurationTemplate template : saveConfigs)
        {
            if (template.isDirty())
                templates2Save.add(template);
        }
        if (templates2Save.size() == 0)
            return;
        
        String title = Launcher2NLS.TITLE_SAVE_CONFIGURATION();
        String message;

        if (templates2Save.size() == 1)
            message = Launcher2NLS.QUESTION_SAVE_MODULE_CONFIG(templates2Save.get(0).getName());
        else
        {
            String names = "";
            for (ModuleConfigurationTemplate template : templates2Save)
                names += template.getName() + ITEMS_SEPARATOR;
            // Drops the trailing separator: "A, B, " becomes "A, B".
            names = names.substring(0, names.length() - ITEMS_SEPARATOR.length());
            message = Launcher2NLS.QUESTION_SAVE_MODULE_CONFIGS(names);
        }

        message += "\n\n" + Launcher2NLS.QUESTION_SAVE_MODULE_CONFIG_HINT();

        boolean answer = MessageDialog.openQuestion(getShell(), title, message);

        for (ModuleConfigurationTemplate template : saveConfigs)
           template.setDirty(answer); 
    }

    /**
     * Every selected module ID is recorded as deleted, unless the file-deletion dialog is
     * cancelled. Only configurations whose file exists in the project are offered for file
     * deletion. If no project by that name exists, nothing is recorded or asked.
     */
    private void handleRemoveModuleConfigurations(List<ModuleConfigurationTemplate> selections)
    {
        TresosProject tp = ProjectManager.getTresosProject(m_projectTemplate.getName());
        if (tp == null)
            return;

        List<ModuleConfigurationTemplate> remConfig = new ArrayList<ModuleConfigurationTemplate>(selections.size());
        for (Object obj : selections)
        {
            ModuleConfigurationTemplate template = (ModuleConfigurationTemplate) obj;
            try
            {
                File f = tp.getPathInProject(template.getFile());
                if (f != null && f.exists() && f.isFile())
                    remConfig.add(template); 
            }
            catch (InvalidOperationException e)
            {
            }
        }
        // With no existing files there is nothing to ask, so the module IDs are recorded as
        // deleted and the method returns.
        if (remConfig.size() == 0)
        {
            for (ModuleConfigurationTemplate template : selections)
                m_projectTemplate.addDeletedModuleId(template.getModuleId());
            return;
        }
        
        // Starts with every configuration offered for deletion; those whose file is chosen for
        // deletion are removed, and the rest are offered for saving.
        List<ModuleConfigurationTemplate> saveConfigs = new ArrayList<ModuleConfigurationTemplate> (remConfig);
        
        Object [] result = showDeleteConfigDialog(remConfig);

        if (m_cancelDelete)
            return;

        // Every selected module ID is recorded, including those without an existing file.
        for (ModuleConfigurationTemplate template : selections)
            m_projectTemplate.addDeletedModuleId(template.getModuleId());
        
        if (result.length > 0)
        {
            for (Object t : result)
            {
                ModuleConfigurationTemplate template = (ModuleConfigurationTemplate) t;
                // Files are only marked as candidates here; prepareOneConfig checks these
                // candidates when the module is added again.
                m_projectTemplate.addDeleteFileCandidate(template);
                saveConfigs.remove(template);
            }
        }
        
        showSaveConfigDialog(saveConfigs);
    }

    private int showConfirmDeleteMandatoryModuleDialog(String mandatoryModules)
    {
        String msg;

        // More than one name means the list contains the separator, which picks the plural
        // message.
        if (mandatoryModules.contains(ITEMS_SEPARATOR))
            msg = Launcher2NLS.MSG_NOT_2B_REMOVED_MODULES(mandatoryModules);
        else
            msg = Launcher2NLS.MSG_NOT_2B_REMOVED_MODULE(mandatoryModules);

        return ConfirmDialog.question(
            Launcher2NLS.TITLE_MANDATORY_CONFIGURATIONS(),  msg, true
        );
    }

    private int showConfirmDisableMandatoryModuleDialog(String mandatoryModules, boolean withCancel)
    {
        String msg;

        if (mandatoryModules.contains(ITEMS_SEPARATOR))
            msg = Launcher2NLS.MSG_NOT_2B_DISABLED_MODULES(mandatoryModules);
        else
            msg = Launcher2NLS.MSG_NOT_2B_DISABLED_MODULE(mandatoryModules);

        return ConfirmDialog.question(
            Launcher2NLS.TITLE_MANDATORY_CONFIGURATIONS(),  msg, withCancel
        );
    }

    private int showConfirmDisableGenerateMandatoryModuleDialog(String mandatoryModules, boolean withCancel)
    {
        String msg;

        if (mandatoryModules.contains(ITEMS_SEPARATOR))
            msg = Launcher2NLS.MSG_NOT_2B_DISABLED_CODEGEN_MODULES(mandatoryModules);
        else
            msg = Launcher2NLS.MSG_NOT_2B_DISABLED_CODEGEN_MODULE(mandatoryModules);

        return ConfirmDialog.question(
            Launcher2NLS.TITLE_MANDATORY_CONFIGURATIONS(), msg, withCancel
        );
    }

    /**
     * Returns true only when the upgrade dialog closes with OK; the entries may be edited by the
     * dialog before handleUpgrade reads them.
     */
    private boolean showModuleUpgradeDialog(ModuleUpgradeEntry [] entries)
    {
        ModuleConfigurationUpgradeDialog dialog
            = new ModuleConfigurationUpgradeDialog(getShell(), m_projectTemplate, entries);
        dialog.create();
        return dialog.open() == Window.OK;
    }
    
    /**
     * Refuses while the project's data model has unsaved configuration changes. It then offers the
     * selected rows, or every configuration if none is selected, for upgrade, and applies each
     * entry that is enabled and has a target module.
     */
    private void handleUpgrade()
    {
        if (m_locked)
        {
            return;
        }
        
        ConfigurationProject project = ProjectManager.getConfigurationProject(
            m_projectTemplate.getName()
        );
        
        if (isDirty(project))
        {
            MessageDialog.openError(
                getShell(),
                Launcher2NLS.TITLE_CANNOT_UPGRADE(),
                Launcher2NLS.TXT_UPGRADE_UNSAVED()
            );
            
            return;
        }

        Object [] selections
            = ((IStructuredSelection) m_tableViewer.getSelection()).toArray();

        List<ModuleUpgradeEntry> modules = new ArrayList<ModuleUpgradeEntry>();

        // With no selection every configuration is considered; entries are created only for
        // templates that have matching modules.
        if (selections == null || selections.length == 0)
        {
            Collection<ModuleConfigurationTemplate> configs
                = m_projectTemplate.getModuleConfigurationTemplates();

            for (ModuleConfigurationTemplate config : configs)
            {
                ModuleUpgradeEntry entry = getModuleUpgradeEntry(config);
                if (entry != null)
                    modules.add(entry);
            }
        }
        else
        {
            for (Object selection : selections)
            {
                ModuleUpgradeEntry entry = getModuleUpgradeEntry((ModuleConfigurationTemplate) selection);
                if (entry != null)
                    modules.add(entry);
            }
        }
        
         if (showModuleUpgradeDialog(
            modules.toArray(new ModuleUpgradeEntry [modules.size()])
        ))
        {
            for (ModuleUpgradeEntry module : modules)
            {
                if (! module.getEnable())
                    continue;
                
                if (module.getSelectedModule() == null)
                    continue;

                // Upgrades to the module chosen in the dialog, passing the loaded project, which
                // may be null when no project by that name exists.
                m_projectTemplate.upgradeModuleConfiguration(
                    module.getModuleTemplate(),
                    module.getSelectedModule().getId(),
                    project,
                    OperationStatus.getOkStatus()
                );
            }
            
            m_tableViewer.refresh();
        }
    }
    
    /**
     * A missing project counts as clean. A failure while collecting the module configurations is
     * logged and counted as dirty, which blocks the upgrade.
     */
    private boolean isDirty(ConfigurationProject project)
    {
        if (project == null)
            return false;
        
        OperationStatus status = OperationStatus.getOkStatus();
        List<ContainerDataNode> configs = ModuleConfiguration.getAll(project.getDataModel(), status);
        
        if (! status.isOk())
        {
            ErrorLog.INSTANCE.log(status);
            return true;
        }
        
        for (ContainerDataNode config : configs)
        {
            if (DirtyAdapter.isSubTreeDirty(config))
                return true;
        }
        
        return false;
    }

    /**
     * Returns null when the template's project template reports no matching module, so the
     * template is left out of the upgrade list.
     */
    private ModuleUpgradeEntry getModuleUpgradeEntry(ModuleConfigurationTemplate template)
    {
        ModuleRegistry [] matchingModules
            = template.getProjectTemplate().getMatchingModules(template);

        if (matchingModules == null || matchingModules.length == 0)
            return null;

        return new ModuleUpgradeEntry(template, matchingModules);
    }

    /**
     * Fails with the lock message when locked. Otherwise it validates the template with all
     * module-configuration flags and keeps the first error, or null on success, for
     * getErrorMessage.
     */
    public boolean checkInputValid()
    {
        if (m_locked)
        {
            m_errorMessage = Launcher2NLS.MSG_PROJECT_LOCKED();
            return false;
        }
        
        boolean inputValid = true;
        String errorMessage = null;

        // combined project validation flags
        ValidationResult result = m_projectTemplate.validate(VALIDATE_MODULE_CONFIG_ALL);

       if (!result.hasErrors())
        {
            inputValid = true;
            }
        else
        {
            errorMessage = result.getFirstError();
            inputValid = false;
        }

        m_errorMessage = errorMessage;

        return inputValid;
    }

    public String getErrorMessage()
    {
        return m_errorMessage;
    }

    /**
     * Hands the refresh to UI.run. The relevance check must run before the viewer refreshes,
     * because the tree refresh calls getClusters, which rebuilds only while the flag is set; the
     * flag is cleared last so later refreshes reuse the cache.
     */
    final public void templateChanged()
    {
        UI.run(new IR()
        {
            public void r()
            {
                // Template events can arrive after the widgets are disposed; the work is skipped
                // then.
                if (m_table.isDisposed() || m_treeViewer.getTree().isDisposed())
                    return;

                checkTemplateChangedRelevantly();
                m_tableViewer.refresh();
                m_treeViewer.refresh();
                if (isTemplateChanged())
                {
                    // After a relevant change the tree holds new clusters, so expansion and the
                    // combo contents are rebuilt to match.
                    initTreeExpansion();
                    initDefaultPreRecComboBoxes();
                }
                setTemplateChanged(false);
            }
        });
    }

    /**
     * Columns 0 and 1 show check-box images for enable and generate. Column 2 shows an error icon
     * when validation fails, else a warning icon for templates that are not updates and have
     * wizard page additions; other columns show no image.
     */
    public Image getColumnImage(Object element, int columnIndex)
    {
        if (! (element instanceof ModuleConfigurationTemplate))
            throw new IllegalStateException("element is not instance of ModuleConfigurationTemplate");

        ModuleConfigurationTemplate moduleConfigTemplate = (ModuleConfigurationTemplate) element;

        switch (columnIndex)
        {
            case 0:
                return moduleConfigTemplate.isEnable() ? Images.getIcon("checked.gif") : Images.getIcon("unchecked.gif");
            case 1:
                return moduleConfigTemplate.isGenerate() ? Images.getIcon("checked.gif") : Images.getIcon("unchecked.gif");
            case 2:
                if (moduleConfigTemplate.validate(VALIDATE_MODULE_CONFIG_ALL) != null)
                    return Images.getIcon("error.gif");
                else
                    if (!moduleConfigTemplate.isUpdate() && !m_moduleConfigPageAdditionRegistry.getWizardPageAdditions(moduleConfigTemplate).isEmpty())
                        return Images.getIcon("warning.gif");
                    else
                        return null;
            default:
                return null;
        }
    }

    /**
     * Columns 0 and 1 carry only images, so they get null text; column 2 shows the module label
     * and column 3 the configuration name.
     */
    public String getColumnText(Object element, int columnIndex)
    {
        if (! (element instanceof ModuleConfigurationTemplate))
            throw new IllegalStateException("element is not instance of ModuleConfigurationTemplate");

        ModuleConfigurationTemplate moduleConfigTemplate = (ModuleConfigurationTemplate) element;
        String moduleId = moduleConfigTemplate.getModuleId();

        switch (columnIndex)
        {
            case 2:
                return ModuleRegistry.getModuleRegistration(moduleId).getLabel();
            case 3:
                return moduleConfigTemplate.getName();

            default:
                return null;
        }
    }

    /**
     * Starts from the table's font name and height. Mandatory or legacy modules add italic, and
     * templates that are not updates add bold, so a new mandatory row is bold italic.
     */
    public Font getFont(Object element, int columnIndex)
    {
        if (! (element instanceof ModuleConfigurationTemplate))
            throw new IllegalStateException("element is not instance of ModuleConfigurationTemplate");
        
        ModuleConfigurationTemplate moduleConfigurationTemplate = (ModuleConfigurationTemplate) element;
        
        ModuleRegistry moduleRegistry = moduleConfigurationTemplate.getModuleRegistry();

        Font tableFont = m_table.getFont();
        String fontName = tableFont.getFontData()[0].getName();
        int fontHeight = tableFont.getFontData()[0].getHeight();

        int fontStyle = SWT.NORMAL;
        
        if (moduleRegistry.isMandatory() || moduleRegistry.isLegacy())
        {
            fontStyle |= SWT.ITALIC;
        }
        
        if (!moduleConfigurationTemplate.isUpdate())
        {
            fontStyle |= SWT.BOLD;
        }

        return Fonts.getFont(fontName, fontHeight, fontStyle);
    }

    public boolean isLabelProperty(Object element, String property)
    {
        return false;
    }

    public void addListener(ILabelProviderListener listener)
    {
    }

    public void removeListener(ILabelProviderListener listener)
    {
    }

    /**
     * Always reads the template's current configurations, whatever input the viewer holds.
     */
    public Object[] getElements(Object inputElement)
    {
        return m_projectTemplate.getModuleConfigurations();
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }

    /**
     * Nothing is editable on an unloaded template. Enable and generate are always editable; the
     * name only while the template is not an update, and the module column never.
     */
    public boolean canModify(Object element, String property)
    {
        if (! (element instanceof ModuleConfigurationTemplate))
            throw new IllegalStateException("element is not instance of ModuleConfigurationTemplate");

        ModuleConfigurationTemplate moduleConfigTemplate = (ModuleConfigurationTemplate) element;

        if (!m_projectTemplate.isLoaded())
            return false;
        
        if (Column.ENABLE.toString().equals(property))
        {
            return true;
        }
        else if (Column.GENERATE.toString().equals(property))
        {
            return true;
        }
        else if (Column.NAME.toString().equals(property))
        {
            return !moduleConfigTemplate.isUpdate();
        }
        else
            return false;
    }

    /**
     * Check-box editors take Boolean values and the text editor takes the name string; any other
     * property gives null.
     */
    public Object getValue(Object element, String property)
    {
        if (! (element instanceof ModuleConfigurationTemplate))
            throw new IllegalStateException("element is not instance of ModuleConfigurationTemplate");

        ModuleConfigurationTemplate moduleConfigTemplate = (ModuleConfigurationTemplate) element;

        if (Column.ENABLE.toString().equals(property))
        {
            return new Boolean(moduleConfigTemplate.isEnable());
        }
        else if (Column.GENERATE.toString().equals(property))
        {
            return new Boolean(moduleConfigTemplate.isGenerate());
        }
        else if (Column.NAME.toString().equals(property))
        {
            return moduleConfigTemplate.getName();
        }
        else
            return null;
    }

    /**
     * Writes an edited cell back to its template. Clearing enable or generate on a mandatory
     * module asks first, without a cancel choice, and applies only on yes; the toolbar actions
     * then follow the new state of this row.
     */
    public void modify(Object element, String property, Object value)
    {
        // A null value or element writes nothing and only refreshes the table.
        if (value == null || element == null)
        {
            m_tableViewer.refresh();
            return;
        }

        // The viewer passes the TableItem here rather than the row object, so the template is read
        // from the item's data.
        element = ((TableItem) element).getData();
            
        if (! (element instanceof ModuleConfigurationTemplate))
                throw new IllegalStateException("element is not instance of ModuleConfigurationTemplate");

        ModuleConfigurationTemplate moduleConfigTemplate = (ModuleConfigurationTemplate) element;

        boolean isMandatory = moduleConfigTemplate.getModuleRegistry().isMandatory();
            
        if (Column.ENABLE.toString().equals(property))
        {
            boolean enable = ((Boolean) value).booleanValue();
            
            boolean disableMandatory = false;
            
            if (! enable && isMandatory)
            {
                int resultQuestion = showConfirmDisableMandatoryModuleDialog(moduleConfigTemplate.getName(), false);
                
                // 2: yes
                disableMandatory = (resultQuestion == 2);
            }
            
            // A value is applied when it turns the flag on, when the module is not mandatory, or
            // when the user confirmed; a declined uncheck leaves the template untouched, and the
            // refresh restores the check box.
            if (enable || ! isMandatory || disableMandatory)
            {
                moduleConfigTemplate.setEnable(enable);

                // Action states follow only this edited row, even when several rows are selected.
                m_uncheckEnableAction.setEnabled(enable);
                m_checkEnableAction.setEnabled(!enable);
            }
        }
        else if (Column.GENERATE.toString().equals(property))
        {
            boolean generate = ((Boolean) value).booleanValue();
            
            boolean disableGenerateMandatory = false;
            
            if (! generate && isMandatory)
            {
                int resultQuestion = showConfirmDisableGenerateMandatoryModuleDialog(moduleConfigTemplate.getName(), false);
                
                // 2: yes
                disableGenerateMandatory = (resultQuestion == 2);
            }
            
            if (generate || ! isMandatory || disableGenerateMandatory)
            {
                moduleConfigTemplate.setGenerate(generate);

                m_uncheckGenerateAction.setEnabled(generate);
                m_checkGenerateAction.setEnabled(!generate);
            }
        }
        else if (Column.NAME.toString().equals(property))
        {
            // The new name is applied as typed.
            moduleConfigTemplate.setName((String) value);
        }
        else
        {
            return;
        }
        
        m_tableViewer.refresh();
    }
}
