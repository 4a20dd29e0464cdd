/*
 * Checks how importer/exporter entries of a configuration project are created, run, kept and
 * removed, along with the pieces around them. Each test loads a project under its own name through
 * GenerateVerifyTest.loadedProject. The add helper builds an entry on the project's template and
 * applies it with project.update, then returns the copy the project stored. maxCount reads
 * ExampleMaxCount back from the Example module, so an import can be seen to change the
 * configuration. Other tests cover the importer a MandatoryImporterCreator adds when a module
 * joins a watched template, the name validator, path mappings of DEF references and the static
 * all-variants registry.
 */
package lorlara.tresos.launcher2.tests.importexport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.importexport.AbstractImporterExporter;
import lorlara.tresos.launcher2.importexport.AbstractPathMapping;
import lorlara.tresos.launcher2.importexport.AllVariantsRegistry;
import lorlara.tresos.launcher2.importexport.IAllVariantsExtension;
import lorlara.tresos.launcher2.importexport.ImporterExporterNameInputValidator;
import lorlara.tresos.launcher2.importexport.LegacyPathMapping;
import lorlara.tresos.launcher2.importexport.ProjectPathMapping;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.importexport.template.MandatoryImporterCreator;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.module.template.ModuleConfigurationTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.tests.generate.GenerateVerifyTest;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Importers/exporters of a configuration project (the example module's properties importer/exporter),
 * the importers a module requires, their name validator, the path mappings and the all-variants registry.
 */
class ImporterExporterTest {

    /**
     * Importer/exporter id given to every entry these tests add. The mandatory importer is named
     * after it with the suffix "_1" appended.
     */
    static final String ID = "Example_PropertiesImporterExporter";

    /** Adds an importer/exporter to the project as the dialog does (template, then apply). */
    static ImporterExporterTemplate add(ConfigurationProject project, String name, int mode) throws Exception {
        // The status only collects errors from the calls below. It is checked once, after the
        // update, so an error at any earlier step also fails the assertion there.
        OperationStatus status = OperationStatus.getOkStatus();
        // Edits go into this template and reach the project only through the update below. Until
        // then, run and lookups on the project do not see the new entry.
        ConfigurationProjectTemplate template = project.getTemplate(status);
        // as the dialog's "new" action makes it (a new template, not one read for an update)
        ImporterExporterTemplate ie = new ImporterExporterTemplate(template);
        ie.setName(name);
        ie.setImporterExporterId(ID, status);
        ie.setSelectedMode(mode);
        template.addImporterExporterTemplate(ie);
        project.update(template, new NullProgressMonitor(), status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        // The entry is fetched again instead of returning ie, so the caller works with the copy
        // the project holds after the update. Callers assert it is not null, because a failed
        // store shows up only as a missing name.
        ImporterExporterTemplate stored = project.getTemplate(status).getImporterExporterTemplate(name);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        return stored;
    }

    /**
     * Walks every configuration node of module Example but only their direct children. It returns
     * the value of the first child named ExampleMaxCount as a string, or null if there is none.
     * The unchanged default configuration gives "10".
     */
    static String maxCount(ConfigurationProject project) throws Exception {
        OperationStatus status = OperationStatus.getOkStatus();
        for (INode node : project.getModuleConfig("Example").getConfigurationNodes(status)) {
            for (INode child : node.getChilds()) {
                if ("ExampleMaxCount".equals(child.getName())) {
                    return child.getValue();
                }
            }
        }
        return null;
    }

    /**
     * One entry is set up for both directions. The test then runs a failing import, an export, an
     * edited-file import and a removal, in that order.
     */
    @Test
    void exportWritesTheValuesAndImportBringsThemBack() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("IeRun");
        // The mode is a bit mask: OR-ing MODE_EXPORT and MODE_IMPORT selects both, and run refuses
        // any mode whose bit is not set here.
        ImporterExporterTemplate ie = add(project, "Values", AbstractImporterExporter.MODE_EXPORT
                | AbstractImporterExporter.MODE_IMPORT);
        assertNotNull(ie);
        OperationStatus missing = OperationStatus.getOkStatus();
        // A separate status takes this expected error, so the status used for the export below
        // still starts out ok.
        ie.run(project, AbstractImporterExporter.MODE_IMPORT, missing); // its file is not there yet
        assertTrue(missing.isError());
        OperationStatus status = OperationStatus.getOkStatus();
        ie.run(project, AbstractImporterExporter.MODE_EXPORT, status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        // The export file is named after the entry ("Values" gives Values.properties) and lies in
        // the project folder. Each line is Module/Parameter=value ending in \n.
        File file = new File(project.getProjectPath(), "Values.properties");
        // Read and written back as ISO-8859-1, the encoding of properties files, so every byte
        // except the edited digits stays as the export wrote it.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("Example/ExampleMaxCount=10\n"), text);

        // Changing 10 to 99 in the file gives the following import a value that differs from the
        // configuration, so its effect is visible in maxCount.
        Files.write(file.toPath(), text.replace("ExampleMaxCount=10", "ExampleMaxCount=99")
                .getBytes(StandardCharsets.ISO_8859_1));
        ie.run(project, AbstractImporterExporter.MODE_IMPORT, status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        assertEquals("99", maxCount(project));

        // deleted: the project no longer has it
        ConfigurationProjectTemplate template = project.getTemplate(status);
        // Removal goes through the same template-then-update path as adding. A lookup of the
        // removed name then gives null.
        template.removeImporterExporterTemplate("Values");
        project.update(template, new NullProgressMonitor(), status);
        assertNull(project.getTemplate(status).getImporterExporterTemplate("Values"));
    }

    /**
     * The entry must survive a save, a close and a reopen of the project, and still be runnable
     * afterwards.
     */
    @Test
    void anImporterMadeInTheDialogIsListedAgainAfterARestartAndRuns() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("IeKept");
        add(project, "Kept", AbstractImporterExporter.MODE_EXPORT | AbstractImporterExporter.MODE_IMPORT);
        OperationStatus status = OperationStatus.getOkStatus();
        // The save comes before the close so that the reopened project can only know the entry
        // from its files. No unsaved changes means nothing was left in memory.
        ProjectManager.saveProject(project, status);
        assertFalse(project.getPreferences().hasUnsavedChanges(status));
        // a restart: the project is read again from its files
        ProjectManager.closeProject(project, status);
        ProjectManager.openProject(project.getProject(), status);
        project = ProjectManager.getConfigurationProject("IeKept");
        ProjectManager.loadProject(project, status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        // The entry is looked up directly on the reloaded project, not on a template, and its
        // export must again create Kept.properties.
        ImporterExporterTemplate ie = project.getImporterExporterTemplate("Kept");
        assertNotNull(ie);
        ie.run(project, AbstractImporterExporter.MODE_EXPORT, status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        assertTrue(new File(project.getProjectPath(), "Kept.properties").isFile());
    }

    /** A template watched as the project wizard and the module configuration dialog watch it. */
    static ConfigurationProjectTemplate watched(String name, boolean exampleBefore) throws Exception {
        // Template for project "name" with target Ecu1/PC and the default release version. The
        // flags are all false and the remaining arguments null.
        ConfigurationProjectTemplate template = new ConfigurationProjectTemplate(name, "Ecu1", "PC", null, null,
                ReleaseVersion.getDefault(), false, false, false, false, false, null);
        // With exampleBefore the module is already in the template when the creator is attached;
        // otherwise it is added afterwards.
        if (exampleBefore) {
            template.addModuleConfiguration(new ModuleConfigurationTemplate(template, "Example", "Example"));
        }
        // The creator is built only for its effect on the template; no reference to it is kept.
        new MandatoryImporterCreator(template);
        if (!exampleBefore) {
            template.addModuleConfiguration(new ModuleConfigurationTemplate(template, "Example", "Example"));
        }
        return template;
    }

    /**
     * A module added after the creator is attached gets one mandatory importer, and the project
     * created from the template keeps it. A module present beforehand gets none.
     */
    @Test
    void anAddedModuleGetsTheImporterItsRegistrationRequiresOnce() throws Exception {
        OperationStatus status = OperationStatus.getOkStatus();
        // Projects here are made directly through ProjectManager, not through loadedProject, so it
        // is initialised first.
        ProjectManager.init(status);
        ConfigurationProjectTemplate template = watched("IeRequired", false);
        // Exactly one entry is made, named ID + "_1", with the registered id and import as its
        // only mode.
        ImporterExporterTemplate ie = template.getImporterExporterTemplate(ID + "_1");
        assertEquals(1, template.getImporterExporterTemplates().size());
        assertEquals(ID, ie.getImporterExporterId());
        assertEquals(AbstractImporterExporter.MODE_IMPORT, ie.getSelectedMode());
        ProjectManager.createProject(template, status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        assertNotNull(ProjectManager.getConfigurationProject("IeRequired").getTemplate(status)
                .getImporterExporterTemplate(ID + "_1"));

        // removed by the user, it is not made again while the module stays
        template.removeImporterExporterTemplate(ie);
        assertTrue(template.getImporterExporterTemplates().isEmpty());
        // a module the template had before it was watched (a project's own) gets none
        template = watched("IeRequiredOld", true);
        // Even an explicit change notification does not give a module that was present before
        // watching an importer.
        template.notifyTemplateChangeListeners();
        assertTrue(template.getImporterExporterTemplates().isEmpty());
    }

    /**
     * Setting an equal id a second time must keep the template addition objects already made for
     * that id.
     */
    @Test
    void theSameIdSetAgainKeepsTheConfiguredAdditions() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("IeSameId");
        OperationStatus status = OperationStatus.getOkStatus();
        ImporterExporterTemplate ie = new ImporterExporterTemplate(project.getTemplate(status));
        ie.setImporterExporterId(ID, status);
        // Once the id is set, the entry hands out the addition registered under this separate
        // addition id, and hands out the same object on each later lookup.
        Object addition = ie.getTemplateAdditionInstance("Example_PropertiesTemplateAddition", status);
        assertNotNull(addition);
        // an equal id in another string, as a dialog or a file gives it
        ie.setImporterExporterId(new String(ID), status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        assertSame(addition, ie.getTemplateAdditionInstance("Example_PropertiesTemplateAddition", status));
    }

    @Test
    void aModeNotSelectedIsRefused() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("IeMode");
        // Only export is selected, so an import request falls outside the mask.
        ImporterExporterTemplate ie = add(project, "ExportOnly", AbstractImporterExporter.MODE_EXPORT);
        OperationStatus status = OperationStatus.getOkStatus();
        // The refused import leaves an error, writes no file and leaves ExampleMaxCount at its
        // default of 10.
        ie.run(project, AbstractImporterExporter.MODE_IMPORT, status);
        assertTrue(status.isError());
        assertFalse(new File(project.getProjectPath(), "ExportOnly.properties").exists());
        assertEquals("10", maxCount(project));
    }

    @Test
    void nameValidatorRefusesEmptyDuplicateAndInvalidNames() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("IeNames");
        // The existing name "Values" gives the validator a clash to find.
        add(project, "Values", AbstractImporterExporter.MODE_EXPORT);
        ImporterExporterNameInputValidator validator = new ImporterExporterNameInputValidator(
                project.getTemplate(OperationStatus.getOkStatus()));
        // Empty input gives an empty string, not null: it is refused without any message text.
        // Only null means the name is accepted, as "Values2" shows.
        assertEquals("", validator.isValid(""));
        // Names clash regardless of case: "VALUES" collides with "Values", and the message quotes
        // the name as it was typed.
        assertEquals(Launcher2NLS.MSG_IMPORTER_EXPORTER_NAME_ALREADY_EXISTING("VALUES"), validator.isValid("VALUES"));
        assertEquals(Launcher2NLS.MSG_IMPORTER_EXPORTER_NAME_INVALID(), validator.isValid("no spaces"));
        assertNull(validator.isValid("Values2"));
    }

    /** A data node of the project whose definition reference is set to the given one. */
    static IDataNode nodeWithDef(ConfigurationProject project, String def) throws Exception {
        // Takes the first child of the first Example configuration node and sets its DEF attribute
        // to a one-element array. Each call picks the node at the same position, so a later call
        // replaces the DEF set by an earlier one.
        OperationStatus status = OperationStatus.getOkStatus();
        IDataNode node = (IDataNode) project.getModuleConfig("Example").getConfigurationNodes(status)[0]
                .getChilds().get(0);
        node.setAttribute("DEF", new String[] { def }, status);
        assertTrue(status.isOk(), status.getDetailedMessage(true));
        return node;
    }

    /**
     * Both mapping kinds set to "auto" must give the same candidates for a DEF under an old root.
     * A manual old=new mapping then replaces whole path segments.
     */
    @Test
    void pathMappingsMapModuleDefinitionsAutomaticallyAndByManualPrefix() throws Exception {
        ConfigurationProject project = GenerateVerifyTest.loadedProject("IeMap");
        DataModel model = project.getDataModel();
        // An empty resource list is passed to both mappings.
        List<AbstractResource> none = new ArrayList<>();
        IDataNode moved = nodeWithDef(project, "ASPath:/OldDefs/Example/ExampleMaxCount");
        // "auto" is given as a plain option to ProjectPathMapping and under the key pathMapping to
        // LegacyPathMapping. The class name serves as the assertion message, so a failure tells
        // which mapping differed.
        for (AbstractPathMapping mapping : new AbstractPathMapping[] { new ProjectPathMapping(none, project, "auto"),
                new LegacyPathMapping(none, model, Collections.singletonMap("pathMapping", "auto")) }) {
            OperationStatus status = OperationStatus.getOkStatus();
            // The caches must be built before getPossibleSchemaPathMappings is asked.
            mapping.initializeMappingCaches(status);
            assertTrue(status.isOk(), status.getDetailedMessage(true));
            // The auto mapping keeps the node's own path first and adds the path with the module's
            // actual definition root, /ExampleDefs.
            assertEquals(Arrays.asList("ASPath:/OldDefs/Example/ExampleMaxCount",
                    "ASPath:/ExampleDefs/Example/ExampleMaxCount"), mapping.getPossibleSchemaPathMappings(moved),
                    mapping.getClass().getSimpleName());
        }

        // a manual mapping replaces a whole leading path, segment by segment
        ProjectPathMapping manual = new ProjectPathMapping(none, project, "/OldDefs=/ExampleDefs");
        OperationStatus status = OperationStatus.getOkStatus();
        manual.initializeMappingCaches(status);
        // Unlike auto, the manual mapping returns only the rewritten path, without the original.
        assertEquals(Arrays.asList("ASPath:/ExampleDefs/Example/ExampleMaxCount"),
                manual.getPossibleSchemaPathMappings(moved));
        // /OldDefsX starts with the same characters as /OldDefs but is a different segment. Its
        // path comes back unchanged as the only candidate.
        IDataNode other = nodeWithDef(project, "ASPath:/OldDefsX/Example/ExampleMaxCount");
        assertEquals(Arrays.asList("ASPath:/OldDefsX/Example/ExampleMaxCount"),
                manual.getPossibleSchemaPathMappings(other));

        // an option that is neither "auto" nor old=new is an error
        new ProjectPathMapping(none, project, "auto;a=b=c").initializeMappingCaches(status);
        assertTrue(status.isError());
    }

    @Test
    void allVariantsRegistryCallsTheRegisteredExtensionsOnly() throws Exception {
        // Each call of the extension records "version path", so the list shows how often the
        // registry called it and with what.
        List<String> calls = new ArrayList<>();
        IAllVariantsExtension extension = (model, version, path, status) -> calls.add(version + " " + path);
        AllVariantsRegistry.registerAllVariantsExtension(extension);
        // The model is null; this extension never reads it.
        AllVariantsRegistry.exportPBSelectableVariants(null, "4.2", "/out", OperationStatus.getOkStatus());
        AllVariantsRegistry.unregisterAllVariantsExtension(extension);
        // After unregistering, the second export reaches no extension, which leaves one recorded
        // call. The registry is static, so unregistering also keeps the extension out of other
        // tests.
        AllVariantsRegistry.exportPBSelectableVariants(null, "4.2", "/out2", OperationStatus.getOkStatus());
        assertEquals(Arrays.asList("4.2 /out"), calls);
    }
}
