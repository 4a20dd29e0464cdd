/*
 * Builds the dialog in which the user picks an output file and ticks what goes into a support
 * package, then hands back the chosen path and checked items. calculateInput walks every
 * configuration project and builds a tree of SupportPackageElement nodes: project files, importer
 * input files, external configuration and generated files, module plug-ins and problems entries,
 * plus three mandatory entries under the root. Each node carries a target path inside the package.
 * The checked tree viewer shows this tree through the inner content and label providers.
 * validateUserInput runs after every text or check change and gates the OK button, and okPressed
 * finalises the file name and fills the UserSelection that getResult returns. Grouping nodes for
 * each project are cached in fields and cleared before the next project is processed.
 */
package lorlara.tresos.launcher2.support.dialog.internal;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.support.dialog.internal.elements.MandatorySupportPackageElement;
import lorlara.tresos.launcher2.support.dialog.internal.elements.ModuleSupportPackageElement;
import lorlara.tresos.launcher2.support.dialog.internal.elements.ProblemsSupportPackageElement;
import lorlara.tresos.launcher2.support.dialog.internal.elements.SupportPackageElement;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.nls.Lib2NLS;
import lorlara.tresos.lib2.platform.Colors;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.eclipse.PlatformUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.osgi.framework.Bundle;

/**
 * The UserSelection is filled only when okPressed reaches super.okPressed, so getResult carries a
 * path and checked elements only after the dialog closed with OK.
 */
class CustomerSupportDialog extends TitleAreaDialog {
    /**
     * Texts shown as node labels in the tree; they never become part of a target path.
     */
    private static final String IMPORTER_INPUT_FILES_LABEL = "Importer input files";
    private static final String ERROR_LOG_ENTRIES_LABEL = "Error Log entries";
    private static final String SYSTEM_REPORT_LABEL = "System report";
    private static final String CHECKSUM_LABEL = "Checksum files";
    private static final String LICENSED_FEATURES_LABEL = "Licensed features";
    private static final String PROBLEMS_VIEW_ENTRIES_LABEL = "Problems View entries";
    private static final String LINKED_RESOURCES_LABEL = "Linked resources";
    /**
     * Label prefix for a placeholder node whose source file is absent; its target name uses
     * NO_SUCH_FILE instead.
     */
    private static final String NO_SUCH_FILE_LABEL = "NO SUCH FILE: ";
    private static final String NO_FILE_SPECIFIED_LABEL = "NO FILE SPECIFIED";
    private static final String EXTERNAL_CONFIGURATION_FILES_LABEL = "External Configuration files";
    private static final String EXTERNAL_GENERATED_FILES_LABEL = "External Generated files";
    private static final String PLUGINS_LABEL = "Plug-ins for configured modules";
    /**
     * Name pieces used to build target paths inside the package rather than text for the user.
     */
    private static final String NO_FILE_SPECIFIED = "NoFileSpecified";
    private static final String NO_SUCH_FILE = "NoSuchFile_";
    private static final String IMPORTER_INPUT_FILES_DIR = "importerInputfiles";
    private static final String PLUGINS_DIR = "plugins";
    private static final String LINKED_RESOURCES_DIR = "linkedResources";
    private static final String EXTERNAL_CONFIGURATION_FILES_DIR = "externalConfigfiles";
    private static final String EXTERNAL_GENERATED_FILES_DIR = "externalGeneratedFiles";
    private static final String DEFAULT_FILENAME = "SupportPackage";
    private static final String PACKAGE_FILE_EXTENSION = ".tsp";

    /**
     * One of these is appended to each project node's label, depending on ProjectManager's
     * isLoaded state.
     */
    private static final String POSTFIX_LOADED = " (LOADED)";
    private static final String POSTFIX_NOT_LOADED = " (NOT LOADED)";

    /**
     * Installation subdirectory passed as the source of the system report entry.
     */
    private static final String CHECKSUM_DIR = "checksums";

    /**
     * Assigned in createContents once the button bar exists; validateUserInput dereferences it, so
     * validation must not run before that assignment.
     */
    private Button okButton;
    private Text fileName;

    private UserSelection userSelection;
    private SupportPackageCheckedTreeViewer treeViewer;

    /**
     * Grouping nodes created lazily under the current project node and set back to null by
     * resetPackageElements before each project.
     */
    private SupportPackageElement linkedResourcesElement;
    private SupportPackageElement externalXdmStructElement;
    private SupportPackageElement externalGenerationStructElement;
    private SupportPackageElement importerInputFileStructElement;
    @SuppressWarnings("synthetic-access")
    private Map<String, SupportPackageElement> projectTomodulePluginsStructElements = new HashMap<>();
    @SuppressWarnings("synthetic-access")
    private List<SupportPackageElement> unselectedProjectStructElements = new ArrayList<>();

    /**
     * Creates the dialog.
     *
     * @param parentShell the parent shell
     */
    public CustomerSupportDialog(final Shell parentShell) {
        super(parentShell);
        // Adds resize and maximize to the default dialog style.
        super.setShellStyle(super.getShellStyle() | SWT.RESIZE | SWT.MAX);
        super.setHelpAvailable(false);
        // Created up front so getResult never returns null, even after a cancel.
        this.userSelection = new UserSelection();
    }

    @Override
    protected IDialogSettings getDialogBoundsSettings() {
        // Dialog size and position are kept in the plug-in's dialog settings under a section named
        // after this class; the section is created the first time it is missing.
        IDialogSettings settings = PlugInLauncher2.getDefault().getDialogSettings()
                .getSection(getClass().getName());
        return settings != null ?
               settings :
               PlugInLauncher2.getDefault().getDialogSettings().addNewSection(getClass().getName());
    }

    @Override
    protected Control createContents(final Composite parent) {
        // super.createContents builds the dialog area and then the button bar, so the OK button
        // can only be fetched afterwards.
        final Control contents = super.createContents(parent);
        super.setTitle(Launcher2NLS.MSG_SUPPORT_PACKAGE_DIALOG_TITLE());

        super.getShell().setText(Launcher2NLS.TITLE_SUPPORT_PACKAGE_DIALOG());
        super.setMessage(Launcher2NLS.MSG_SUPPORT_PACKAGE_DIALOG());
        this.okButton = super.getButton(Window.OK);
        // With the file name still empty, this first validation disables OK and shows the no-file
        // message.
        validateUserInput();
        return contents;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    protected Control createDialogArea(final Composite parent) {
        final Composite surrounding = (Composite)super.createDialogArea(parent);

        final Composite composite = new Composite(surrounding, SWT.NONE);
        // Three columns for the label, text field and browse button of the file row.
        composite.setLayout(new GridLayout(3, false));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(gd);

        // The file row comes first, and createPackageContentPart fills treeViewer and the cached
        // element collections that initDefaultSelectionStates reads, so this order is required.
        createFileSelectionPart(composite);
        final SupportPackageElement rootElement = createPackageContentPart(surrounding);
        initDefaultSelectionStates(rootElement);

        return surrounding;
    }

    /**
     * Checks every top-level child of the root except unselected project nodes, then unchecks the
     * plug-in groups. Example: with projects A, B, C and only B selected in the Explorer, B and
     * the three mandatory entries start checked, A and C unchecked, and every project's plug-in
     * group unchecked.
     */
    private void initDefaultSelectionStates(SupportPackageElement rootElement) {
        for (SupportPackageElement element : rootElement.getChildren()) {
            if (!this.unselectedProjectStructElements.contains(element)) {
                this.treeViewer.setChecked(element, true);
            }
        }
        // Done after the projects were checked so that plug-in groups start unchecked whatever
        // checking their project did to its descendants.
        for (SupportPackageElement modulePluginElement : this.projectTomodulePluginsStructElements.values()) {
            this.treeViewer.setChecked(modulePluginElement, false);
        }
        // The tree was expanded in createPackageContentPart while states were set and is collapsed
        // here for display.
        this.treeViewer.collapseAll();
    }

    private SupportPackageElement createPackageContentPart(final Composite parent) {
        final Composite compositePkgs = new Composite(parent, SWT.NONE);
        compositePkgs.setLayout(new GridLayout(1, false));
        GridData gd = new GridData(GridData.FILL_BOTH);
        compositePkgs.setLayoutData(gd);

        new Label(compositePkgs, SWT.LEFT).setText(Launcher2NLS.LABEL_SUPPORT_PACKAGE_DIALOG_CONTENT());
        this.treeViewer = createTreeViewer(compositePkgs);
        final GridData data = new GridData(GridData.FILL_BOTH);
        final Tree treeWidget = this.treeViewer.getTree();
        treeWidget.setLayoutData(data);
        treeWidget.setFont(parent.getFont());
        // Keeps the OK button in line with the rule that at least one element must be checked.
        this.treeViewer.addCheckStateListener(event -> validateUserInput());
        // Builds the whole tree from the workspace before it becomes the viewer input.
        final SupportPackageElement rootElement = calculateInput();
        this.treeViewer.setInput(rootElement);
        this.treeViewer.expandAll();
        return rootElement;
    }

    private void createFileSelectionPart(final Composite composite) {
        new Label(composite, SWT.LEFT).setText(Launcher2NLS.LABEL_SUPPORT_PACKAGE_DIALOG_FILE());

        // Created once and reused by every browse click, so it keeps its last folder and name
        // between uses.
        final FileDialog fileDialog = new FileDialog(super.getParentShell(), SWT.SAVE);
        // The native dialog does not ask about overwriting; okPressed asks instead, after the
        // extension has been added.
        fileDialog.setOverwrite(false);
        fileDialog.setFilterExtensions(new String[] { "*" + PACKAGE_FILE_EXTENSION});
        fileDialog.setFileName(DEFAULT_FILENAME);

        this.fileName = new Text(composite, SWT.BORDER);
        this.fileName.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));

        this.fileName.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(final ModifyEvent e) {
                // Each keystroke revalidates, so error message and OK state follow the typed path.
                validateUserInput();
            }
        });

        final Button browseButton = new Button(composite, SWT.PUSH);
        browseButton.setText(Lib2NLS.ACTION_BROWSE());

        browseButton.setLayoutData(new GridData(SWT.FILL, GridData.END, false, false));
        browseButton.addSelectionListener(new SelectionAdapter() {
            @Override
            @SuppressWarnings("synthetic-access")
            public void widgetSelected(final SelectionEvent e) {
                // open returns null when the user cancels, and the field then keeps its previous
                // text.
                final String file = fileDialog.open();

                if (file != null) {
                    // setText fires the modify listener, which revalidates the new path.
                    CustomerSupportDialog.this.fileName.setText(file);
                }

                // Focus the file name field.
                CustomerSupportDialog.this.fileName.setFocus();
            }
        });
    }

    @SuppressWarnings("synthetic-access")
    private void validateUserInput() {
        // Checks run in a fixed order and the first failure sets its message, disables OK and
        // returns. Example: "pkg.tsp" passes the empty, nothing-checked and directory tests but
        // fails the absolute test. Existence of the file is not checked here.
        final String fileNameStr = this.fileName.getText();
        if ((fileNameStr == null) || fileNameStr.isEmpty()) {
            this.okButton.setEnabled(false);
            setErrorMessage(Launcher2NLS.MSG_SUPPORT_PACKAGE_DIALOG_NO_FILE());
            return;
        }

        if (this.treeViewer.getCheckedElements().length == 0) {
            this.okButton.setEnabled(false);
            setErrorMessage(Launcher2NLS.MSG_SUPPORT_PACKAGE_DIALOG_NOTHING_SELECTED());
            return;
        }

        final File file = new File(fileNameStr);
        // Tested before the absolute check, so an existing directory reports the directory message
        // even when the path is relative.
        if (file.isDirectory()) {
            this.okButton.setEnabled(false);
            setErrorMessage(Launcher2NLS.MSG_SUPPORT_PACKAGE_DIALOG_DIR(fileNameStr));
            return;
        }
        if (!file.isAbsolute()) {
            this.okButton.setEnabled(false);
            setErrorMessage(Launcher2NLS.MSG_SUPPORT_PACKAGE_PATH_INVALID(fileNameStr));
            return;
        }

        if (!Files.isValidFileName(fileNameStr)) {
            this.okButton.setEnabled(false);
            setErrorMessage(Launcher2NLS.MSG_SUPPORT_PACKAGE_PATH_INVALID(fileNameStr));
            return;
        }
        // Clearing the error restores the normal message set in createContents.
        setErrorMessage(null);
        this.okButton.setEnabled(true);
    }

    private SupportPackageCheckedTreeViewer createTreeViewer(final Composite parent) {
        final SupportPackageCheckedTreeViewer tViewer = new SupportPackageCheckedTreeViewer(parent);
        tViewer.setContentProvider(new PackageTreeContentProvider());
        tViewer.setLabelProvider(new PackageTreeLabelProvider());
        return tViewer;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    protected void okPressed() {
        // Validation ran on the raw text; the extension is added only here, so the checks below
        // act on the final name.
        String fileNameStr = this.fileName.getText();

        // Case-insensitive test for a ".tsp" ending with at least one character before it.
        // Example: "C:\out\pkg" becomes "C:\out\pkg.tsp", while "C:\out\pkg.TSP" stays as typed.
        if (!fileNameStr.toLowerCase().matches(".+([.]tsp)$")) {
            //filename without extension --> add extension
            fileNameStr = fileNameStr.concat(PACKAGE_FILE_EXTENSION);
        }
        final File file = new File(fileNameStr);
        // An existing file needs a Yes/No confirmation; answering No returns without closing the
        // dialog.
        if (file.exists()) {
            final MessageBox mb = new MessageBox(getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION);
            mb.setText(Launcher2NLS.TITLE_SUPPORT_PACKAGE_DIALOG());

            mb.setMessage(Launcher2NLS.MSG_SUPPORT_PACKAGE_DIALOG_OVERWRITE_FILE(fileNameStr));
            final int res = mb.open();
            if (res == SWT.NO) {
                return;
            }
        } else {
            //creates path and file if not exist, as short cut, to see if out dir is writable
            Files.assurePathExists(file);

            try {
                file.createNewFile();
            } catch (final IOException ex) {
                // On failure the dialog stays open with OK disabled until the user edits the path.
                this.okButton.setEnabled(false);
                setErrorMessage(Launcher2NLS.MSG_SUPPORT_PACKAGE_PATH_READONLY(fileNameStr));

                return;
            }
        }
        // The final name and a snapshot of the checked elements are taken before super.okPressed
        // closes the dialog and disposes the tree.
        this.userSelection.setZipFilepath(fileNameStr);
        this.userSelection.setCheckedElements(this.treeViewer.getCheckedElements());
        super.okPressed();
    }

    public UserSelection getResult() {
        return this.userSelection;
    }

    private SupportPackageElement calculateInput() {
        // The root has an empty target path, so each child's target path is relative. Example:
        // Paths.get("", "Project_Foo") gives "Project_Foo".
        final SupportPackageElement root = new SupportPackageElement("root", null, "", null);
        // The result is cast to IStructuredSelection and used to decide which project nodes start
        // checked.
        final IStructuredSelection selection = (IStructuredSelection)NavigatorUtils.getCurrentSelectionProjectExplorer();
        final List<ConfigurationProject> selectedProjects = Arrays.asList(NavigatorUtils.extractProjects(selection.toArray()));
        final List<ConfigurationProject> projects = Arrays.asList(ProjectManager.getConfigurationProjects());
        // Projects are sorted case-insensitively by name, so tree order does not depend on
        // ProjectManager's order.
        Collections.sort(projects,
                (ConfigurationProject p1, ConfigurationProject p2) -> p1.getName().compareToIgnoreCase(p2.getName()));
        for (ConfigurationProject project : projects) {
            // Clears the cached grouping nodes so the lazy getters below attach new ones to this
            // project's node.
            resetPackageElements();
            // Example: a loaded project Foo gets the label "Project 'Foo' (LOADED)" and the target
            // path "Project_Foo".
            String label = "Project '" + project.getName() + "'";
            label = label.concat(project.isLoaded() ? POSTFIX_LOADED : POSTFIX_NOT_LOADED);
            final SupportPackageElement projectPkg = new SupportPackageElement(
                    label,
                    null,
                    Paths.get(root.getTargetPath(), "Project_" + project.getName()).toString(),
                    root);
            if (!selectedProjects.contains(project)) {
                this.unselectedProjectStructElements.add(projectPkg);
            }

            // Project path.
            createProjectStructureRec(
                    projectPkg,
                    project.getProjectPath(),
                    Paths.get(projectPkg.getTargetPath(), project.getName()).toString());

            // Importer input files.
            createImporterInputFileStructure(projectPkg, project);

            // External xDM files.
            createExternalXdmFileStructure(projectPkg, project);

            // External generation.
            createExternalGenerationFileStructure(projectPkg, project);

            // Module plugins.
            createModulePluginStructure(projectPkg, project);

            // Problems View entries.
            if (project.isLoaded()) {
                new ProblemsSupportPackageElement(
                        PROBLEMS_VIEW_ENTRIES_LABEL,
                        project.getName(),
                        projectPkg.getTargetPath(),
                        projectPkg);
            }
        }

        // The three mandatory entries are added after every project, so they sit below the project
        // nodes; only the system report gets a source directory.
        new MandatorySupportPackageElement(
                LICENSED_FEATURES_LABEL,
                MandatorySupportPackageElement.PackageType.LICENSE_FEATURES,
                root,
                null);
        new MandatorySupportPackageElement(
                SYSTEM_REPORT_LABEL,
                MandatorySupportPackageElement.PackageType.SYSTEM_REPORT,
                root,
                PlatformUtils.getInstallationSubDirectory(CHECKSUM_DIR));
        new MandatorySupportPackageElement(
                ERROR_LOG_ENTRIES_LABEL,
                MandatorySupportPackageElement.PackageType.ERROR_LOG,
                root,
                null);

        return root;
    }

    /**
     * Creates the "Linked resources" node on the first call after resetPackageElements and returns
     * the cached node afterwards. The root argument is used only on that first call, so every call
     * for one project must pass the same project node. Projects without external content never get
     * this node.
     */
    private SupportPackageElement getLinkedResourcesElement(final SupportPackageElement root) {
        if (this.linkedResourcesElement == null) {
            this.linkedResourcesElement =
                    new SupportPackageElement(LINKED_RESOURCES_LABEL,
                            null,
                            Paths.get(root.getTargetPath(), LINKED_RESOURCES_DIR).toString(),
                            root);
        }
        return this.linkedResourcesElement;
    }

    /**
     * A module file counts as external when it is absolute and outside the Eclipse project
     * location. Example: project at /ws/Foo and module file /ext/Can.xdm give the target
     * Project_Foo/linkedResources/externalConfigfiles/Can.xdm. A missing external file gets a
     * placeholder with no source, named NoSuchFile_Can.xdm in the package.
     */
    private void createExternalXdmFileStructure(final SupportPackageElement root, final ConfigurationProject project) {
        final List<ModuleConfiguration> moduleConfigurations = project.getModuleConfigurations();
        for (final ModuleConfiguration moduleConfig : moduleConfigurations) {
            final OperationStatus status = OperationStatus.getOkStatus();
            final File moduleFile = moduleConfig.getFile(status);
            final IPath path = new Path(moduleFile.getAbsolutePath());
            // The project location is read on every iteration but does not depend on the module.
            final IPath projectPath = project.getProject().getLocation();

            if (moduleFile.isAbsolute() && !projectPath.isPrefixOf(path)) {
                // External module file detected.
                if (moduleFile.exists()) {
                    new SupportPackageElement(moduleFile.getAbsolutePath(),
                            moduleFile,
                            Paths.get(getLinkedResourcesConfigFilesElement(root).getTargetPath(), moduleFile.getName())
                                    .toString(),
                            getLinkedResourcesConfigFilesElement(root));
                } else {
                    new SupportPackageElement(
                            NO_SUCH_FILE_LABEL + moduleFile.getName(),
                            null,
                            Paths.get(getLinkedResourcesConfigFilesElement(root).getTargetPath(),
                                    NO_SUCH_FILE + moduleFile.getName()).toString(),
                            getLinkedResourcesConfigFilesElement(root));
                }
            }
        }
    }

    /**
     * Lazily creates the external configuration group under the linked resources node, which is
     * created as well if needed; it is cached until the next project.
     */
    private SupportPackageElement getLinkedResourcesConfigFilesElement(final SupportPackageElement root) {
        if (this.externalXdmStructElement == null) {
            this.externalXdmStructElement =
                    new SupportPackageElement(EXTERNAL_CONFIGURATION_FILES_LABEL,
                            null,
                            Paths.get(getLinkedResourcesElement(root).getTargetPath(), EXTERNAL_CONFIGURATION_FILES_DIR)
                                    .toString(),
                            getLinkedResourcesElement(root));
        }
        return this.externalXdmStructElement;
    }

    private void createExternalGenerationFileStructure(final SupportPackageElement root,
            final ConfigurationProject project) {
        final List<ModuleConfiguration> moduleConfigurations = project.getModuleConfigurations();

        // Default project generation path.
        OperationStatus status = OperationStatus.getOkStatus();
        final File defaultGenPath = project.getGenerationPath(status);
        final IPath projectPath = project.getProject().getLocation();

        // The project's default generation path is handled once here.
        createGenFileStructure(root, defaultGenPath, projectPath);

        for (final ModuleConfiguration moduleConfig : moduleConfigurations) {
            final File generationPath = moduleConfig.getGenerationPath(status);
            // Module paths equal to the default are skipped because the call above already covered
            // them.
            if (!generationPath.equals(defaultGenPath)) {
                createGenFileStructure(root, generationPath, projectPath);
            }
        }
    }

    private void createGenFileStructure(final SupportPackageElement root, final File generationPath,
            final IPath projectPath) {
        // Only absolute generation paths outside the project location are added. Example: /out/gen
        // becomes Project_Foo/linkedResources/externalGeneratedFiles/gen, and its contents are
        // mirrored beneath it.
        if (generationPath.isAbsolute() && !projectPath.isPrefixOf(new Path(generationPath.getAbsolutePath()))) {
            // External generation path for module detected.
            final SupportPackageElement pkg = new SupportPackageElement(generationPath.getAbsolutePath(),
                    generationPath,
                    Paths.get(getLinkedResourcesGenerationFilesElement(root).getTargetPath(), generationPath.getName())
                            .toString(),
                    getLinkedResourcesGenerationFilesElement(root));
            // A path that is missing or not a directory yields just the single node with no
            // children.
            if (generationPath.isDirectory()) {
                final File[] genPathFiles = generationPath.listFiles();
                // listFiles returns null when the directory cannot be read, and the node then
                // stays without children.
                if (genPathFiles != null) {
                    for (final File file : genPathFiles) {
                        createProjectStructureRec(pkg, file, Paths.get(pkg.getTargetPath(), file.getName()).toString());
                    }
                }
            }
        }
    }

    /**
     * Lazily creates the external generated files group in the same way as the configuration group
     * and shares its linked resources parent.
     */
    private SupportPackageElement getLinkedResourcesGenerationFilesElement(final SupportPackageElement root) {
        if (this.externalGenerationStructElement == null) {
            final SupportPackageElement structElement = getLinkedResourcesElement(root);
            this.externalGenerationStructElement =
                    new SupportPackageElement(EXTERNAL_GENERATED_FILES_LABEL,
                            null,
                            Paths.get(structElement.getTargetPath(), EXTERNAL_GENERATED_FILES_DIR).toString(),
                            structElement);
        }
        return this.externalGenerationStructElement;
    }

    private void createModulePluginStructure(final SupportPackageElement parent, final ConfigurationProject project) {
        final List<ModuleConfiguration> moduleConfigurations = project.getModuleConfigurations();
        // Module configurations are deduplicated by the module's registry path, so each plug-in
        // appears once per project. Example: three configurations of two modules give two plug-in
        // nodes.
        final HashSet<File> uniqueModules = new HashSet<>();
        for (final ModuleConfiguration moduleConfig : moduleConfigurations) {
            final ModuleConfigurationTemplate moduleTemplate = moduleConfig.getTemplate(OperationStatus.getOkStatus());
            final ModuleRegistry moduleRegistry = moduleTemplate.getModuleRegistry();
            final Bundle bundle = moduleRegistry.getBundle();
            final File modulePath = new File(moduleRegistry.getPath());
            if (uniqueModules.add(modulePath)) {
                // The plug-in group is fetched only when a first distinct module is found, so a
                // project without module configurations has no such group.
                final SupportPackageElement structElement = getModulePluginsElement(project.getName(), parent);
                // Named and placed by the bundle's symbolic name, with the module's registry path
                // as source; the registry goes along with the node.
                new ModuleSupportPackageElement(
                        bundle.getSymbolicName(),
                        modulePath,
                        Paths.get(structElement.getTargetPath(), bundle.getSymbolicName()).toString(),
                        structElement,
                        moduleRegistry);
            }
        }
    }

    private SupportPackageElement getModulePluginsElement(final String projectName,
            final SupportPackageElement root) {
        // Unlike the other group nodes, this one is cached by project name, so it survives
        // resetPackageElements and stays reachable for initDefaultSelectionStates.
        if (this.projectTomodulePluginsStructElements.get(projectName) == null) {
            this.projectTomodulePluginsStructElements.put(projectName,
                    new SupportPackageElement(PLUGINS_LABEL, null, PLUGINS_DIR, root));
        }
        return this.projectTomodulePluginsStructElements.get(projectName);
    }

    private void createImporterInputFileStructure(final SupportPackageElement root, final ConfigurationProject project) {
        final OperationStatus status = OperationStatus.getOkStatus();
        final ConfigurationProjectTemplate projectTemplate = project.getTemplate(status);

        // Without a usable template the status is logged to the error log and the project gets no
        // importer entries, while the rest of its tree is still built.
        if ((projectTemplate == null) || !status.isOk()) {
            ErrorLog.INSTANCE.log(status);
            return;
        }

        // Create all importer input file paths like they were imported.
        final Collection<ImporterExporterTemplate> impExpTemplates = projectTemplate.getImporterExporterTemplates();
        for (final ImporterExporterTemplate template : impExpTemplates) {
            // Templates in mode 1 are skipped.
            if (template.getSelectedMode() == ImporterExporterTemplate.MODE_EXPORT) {
                continue;
            }
            // One node per importer template, named after the template, under
            // "linkedResources/importerInputfiles".
            final SupportPackageElement importerElement =
                    new SupportPackageElement(template.getName(),
                            null,
                            Paths.get(getImporterInputFileStructureElement(root).getTargetPath(), template.getName())
                                    .toString(),
                            getImporterInputFileStructureElement(root));
            createImporterFileStructure(project, status, template, importerElement);
        }
    }

    private void createImporterFileStructure(final ConfigurationProject project,
            final OperationStatus status,
            final ImporterExporterTemplate template,
            final SupportPackageElement importerElement) {

        // The total counts every involved file, including missing ones, while the counter advances
        // only for files actually added. Prefix width and numbering therefore follow different
        // counts.
        int totalFileCount = template.getInvolvedFiles().size();
        int currentFileCounter = 0;
        for (final File file : template.getInvolvedFiles()) {
            if (file.exists() && !file.isDirectory()) {
                String targetFilename = file.getName();
                // A template with a single involved file keeps the original name; with more, names
                // get a zero-padded index prefix so equal names do not collide.
                if (totalFileCount > 1) {
                    targetFilename = getPrefixedTargetFilename(totalFileCount, currentFileCounter, targetFilename);
                }
                final SupportPackageElement fileElement = new SupportPackageElement(
                        file.getAbsolutePath(),
                        file,
                        Paths.get(importerElement.getTargetPath(), targetFilename).toString(),
                        importerElement);
                // The importer flag makes the label provider draw these nodes in the disabled
                // colour.
                fileElement.setIsImporterFile(true);
                currentFileCounter++;
            } else {
                // Entries that are not existing regular files become placeholders. An empty name,
                // or a name equal to the project folder's name, is taken to mean that no file was
                // configured.
                final File projPath = project.getPathInProject("", status);
                if (file.getName().isEmpty() || file.getName().equals(projPath.getName())) {
                    final SupportPackageElement fileElement = new SupportPackageElement(
                            NO_FILE_SPECIFIED_LABEL,
                            null,
                            Paths.get(importerElement.getTargetPath(), NO_FILE_SPECIFIED).toString(),
                            importerElement);
                    fileElement.setIsImporterFile(true);
                } else {
                    final SupportPackageElement fileElement = new SupportPackageElement(
                            NO_SUCH_FILE_LABEL + file.getName(),
                            null,
                            Paths.get(importerElement.getTargetPath(), NO_SUCH_FILE + file.getName()).toString(),
                            importerElement);
                    fileElement.setIsImporterFile(true);
                }
            }
        }
    }

    /**
     * The width is the number of digits of the highest index, totalFileCount - 1. Example: 10
     * files give "%01d" and "3_a.xml", while 11 files give "%02d" and "03_a.xml".
     */
    private String getPrefixedTargetFilename(int totalFileCount, int index, String fName) {
        final String formatString = "%0" + String.valueOf(totalFileCount - 1).length() + "d";
        final String prefix = String.format(formatString, (Object)index);
        return prefix + "_" + fName;
    }

    /**
     * Lazily creates the importer input files group under the linked resources node and caches it
     * until the next project.
     */
    private SupportPackageElement getImporterInputFileStructureElement(final SupportPackageElement root) {
        if (this.importerInputFileStructElement == null) {
            this.importerInputFileStructElement =
                    new SupportPackageElement(IMPORTER_INPUT_FILES_LABEL,
                            null,
                            Paths.get(getLinkedResourcesElement(root).getTargetPath(), IMPORTER_INPUT_FILES_DIR)
                                    .toString(),
                            getLinkedResourcesElement(root));
        }
        return this.importerInputFileStructElement;
    }

    /**
     * Mirrors the file system beneath the given node, with each child's target being its parent's
     * target plus its own name.
     */
    private void createProjectStructureRec(final SupportPackageElement element,
            final File file,
            final String targetPath) {

        if (file.isDirectory()) {
            // Create element for directory first.
            final SupportPackageElement pkg = new SupportPackageElement(file.getName(), file, targetPath, element);

            // Process contained files afterwards.
            final File[] listFiles = file.listFiles();
            if (listFiles == null) {
                // An unreadable directory keeps its node but gets no children.
                return;
            }
            for (final File containedFile : listFiles) {
                createProjectStructureRec(pkg, containedFile, Paths.get(targetPath, containedFile.getName()).toString());
            }
        } else if (file.isFile()) {
            new SupportPackageElement(file.getName(), file, targetPath, element);
        } else {
            // Something that is neither a file nor a directory gets a placeholder beside it, built
            // from the parent node's target. Example: a missing /ws/Foo under "Project_Foo"
            // becomes "Project_Foo/NoSuchFile_Foo". Unlike other placeholders, it keeps its source
            // file.
            final String noSuchFileTargetPath = Paths.get(element.getTargetPath(), NO_SUCH_FILE + file.getName()).toString();
            new SupportPackageElement(NO_SUCH_FILE_LABEL + file.getName(), file, noSuchFileTargetPath, element);
        }
    }

    /**
     * Must run before each project so the lazily created groups are not reused across projects.
     * The plug-in map is left alone because it is keyed by project.
     */
    private void resetPackageElements() {
        this.linkedResourcesElement = null;
        this.externalXdmStructElement = null;
        this.externalGenerationStructElement = null;
        this.importerInputFileStructElement = null;
    }

    /**
     * Serves the SupportPackageElement tree directly: the input root's children become the
     * top-level items, and any other object yields null.
     */
    class PackageTreeContentProvider implements ITreeContentProvider {
        @SuppressWarnings("synthetic-access")
        @Override
        public Object[] getChildren(final Object parent) {
            if (parent instanceof SupportPackageElement) {
                return ((SupportPackageElement)parent).getChildren().toArray(new SupportPackageElement[0]);
            }

            return null;
        }

        @SuppressWarnings("synthetic-access")
        @Override
        public Object getParent(final Object child) {
            if (child instanceof SupportPackageElement) {
                return ((SupportPackageElement)child).getParent();
            }

            return null;
        }

        @Override
        public boolean hasChildren(final Object element) {
            final Object[] obj = getChildren(element);
            // Guards against the null that getChildren returns for objects other than
            // SupportPackageElement.
            return (obj == null) ? false : (obj.length > 0);
        }

        @Override
        public Object[] getElements(final Object inputElement) {
            return getChildren(inputElement);
        }

        @Override
        public void dispose() {
            //ignore
        }

        @Override
        public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
            //ignore
        }

    }

    /**
     * Chooses icons by node type and greys out importer entries; colours are the form colours of
     * the current display.
     */
    class PackageTreeLabelProvider implements ILabelProvider, ITableColorProvider, IColorProvider {

        public PackageTreeLabelProvider() {
        }

        @Override
        @SuppressWarnings({"synthetic-access", "fallthrough"})
        public Image getImage(final Object element) {
            // Order matters: the specific types are tested before the generic
            // SupportPackageElement case that comes last.
            if (element instanceof ProblemsSupportPackageElement) {
                return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "problems_view.gif");
            }

            if (element instanceof MandatorySupportPackageElement) {
                final MandatorySupportPackageElement msp = ((MandatorySupportPackageElement)element);
                switch (msp.getType()) {
                    case LICENSE_FEATURES:
                        return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "license.gif");
                    case ERROR_LOG:
                        return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "error_log.gif");
                    case SYSTEM_REPORT:
                        return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "templateconsole.gif");
                    // A mandatory type without its own icon falls through to the checks below.
                    default:
                        // Continue after switch.
                        break;
                }

            }

            if (element instanceof ModuleSupportPackageElement) {
                return Images.getIcon("fldr_obj.gif");
            }
            if (element instanceof SupportPackageElement) {
                final SupportPackageElement spe = ((SupportPackageElement)element);
                final File sourcePath = spe.getSourcePath();
                final boolean isDirectory = (sourcePath != null) && sourcePath.isDirectory();
                // A node gets a folder icon when its source is a directory or when it has
                // children, which covers grouping nodes that have no source. Other nodes get a
                // file icon.
                if (isDirectory || !spe.getChildren().isEmpty()) {
                    return Images.getIcon("fldr_obj.gif");
                }
                return Images.getIcon("file_obj.gif");
            }
            return null;
        }

        @SuppressWarnings("synthetic-access")
        @Override
        public String getText(final Object element) {
            if (element instanceof SupportPackageElement) {
                return ((SupportPackageElement)element).getLabel();
            }
            return null;
        }

        @Override
        public void dispose() {
            //ignore
        }

        @Override
        public void addListener(final ILabelProviderListener listener) {
            //ignore
        }

        @Override
        public boolean isLabelProperty(final Object element, final String property) {
            return false;
        }

        @Override
        public void removeListener(final ILabelProviderListener listener) {
            //ignore
        }

        @Override
        public Color getForeground(final Object element, final int columnIndex) {
            // Column variants ignore the column and delegate to the single-column methods.
            return getForeground(element);
        }

        @Override
        public Color getBackground(final Object element, final int columnIndex) {
            return getBackground(element);
        }

        @SuppressWarnings("synthetic-access")
        @Override
        public Color getForeground(final Object element) {
            if (element instanceof SupportPackageElement) {
                final SupportPackageElement spe = (SupportPackageElement)element;
                // Every importer entry, including placeholders, is drawn in the disabled colour;
                // all other nodes use the form foreground.
                if (spe.isImporterFile()) {
                    return Colors.getColor(Display.getCurrent(), "disabled", Colors.COLOR_DISABLED);
                }
            }
            // Display.getCurrent yields the display here because label providers are called on the
            // UI thread.
            return Colors.getFormColors(Display.getCurrent()).getForeground();
        }

        @Override
        public Color getBackground(final Object element) {
            // The background is the same for every node.
            return Colors.getFormColors(Display.getCurrent()).getBackground();
        }

    }
}
