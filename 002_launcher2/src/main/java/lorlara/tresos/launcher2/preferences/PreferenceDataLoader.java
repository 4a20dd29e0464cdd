/*
 * Keeps a preferences data tree in step with a folder of .xdm files and tracks which of those
 * files changed on disk. load reads each readable .xdm file, in sorted name order, into the
 * preferences data root, then adds data nodes for schema children that still have none. A file is
 * only read again when the tree is dirty or the file is newer than the time recorded for it.
 * Saving splits the tree: importer/exporter children go to pref_imp_exp_<name>.xdm files, each
 * child of General/WizardConfigurations goes to <name>_pref_wizard.xdm, and the rest goes to
 * pref_general.xdm. Every write records the file's new modification time in the shared timestamp
 * map, so the loader's own saves do not look like outside changes.
 */
package lorlara.tresos.launcher2.preferences;

import lorlara.tresos.datamodel2.data.adapter.DirtyAdapter;
import lorlara.tresos.datamodel2.data.adapter.MapAdapter;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.ISchemaNode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ResourceManager;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.datamodel2.utility.DataModelLoadSaveUtility;
import lorlara.tresos.datamodel2.utility.MergeOptions;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFolder;

class PreferenceDataLoader
{
    /**
     * File name prefix for importer/exporter preference files. getAllImExpPrefFiles lists existing
     * files by this prefix, so a file with this prefix that a save does not write again is queued
     * for deletion.
     */
    private static final String PREF_IMP_EXP                   = "pref_imp_exp_";

    /**
     * Path, relative to the General node, whose children each become one wizard preference file.
     */
    private static final String WIZARD_CONFIGURATIONS          = "WizardConfigurations";

    /**
     * Path, relative to the General node, whose children are saved along with the same-named
     * importer/exporter nodes instead of in pref_general.xdm.
     */
    private static final String IMPORTERS_EXPORTERS            = "ImportersExporters";

    private static final String GENERAL                        = "General";

    /**
     * The five names from here to SYSTEM_DESCRIPTION_IMPORTERS are the only child names of
     * ImporterExporterAdditions that isImporterExporterTypeNode accepts.
     */
    private static final String COM_IMPORTERS_EXPORTERS        = "ComImportersExporters";

    private static final String OIL_IMPORTERS_EXPORTERS        = "OilImportersExporters";

    private static final String AUTOSAR_IMPORTERS_EXPORTERS    = "AutosarImportersExporters";

    private static final String SYSTEM_DESCRIPTION_EXPORTERS   = "SystemDescriptionExporters";

    private static final String SYSTEM_DESCRIPTION_IMPORTERS   = "SystemDescriptionImporters";

    /**
     * Top-level node whose children are split between importer/exporter files and the general
     * file.
     */
    private static final String IMPORTER_EXPORTER_ADDITIONS    = "ImporterExporterAdditions";

    /**
     * Workspace folder, resolved to an absolute file again on each use through getPrefsFolder.
     */
    private IFolder             prefsFolder                    = null;

    /**
     * Modification time per file, as seen at the last load or the loader's own last write. A file
     * that did not exist when load ran is stored as -1.
     */
    private Map<File, Long>     lastModifiedTimeForPrefFiles;

    /**
     * Set by doLoad when pref_general.xdm still holds wizard instances. Nothing here resets it, so
     * for the life of this loader every dirty save rewrites all wizard and importer/exporter
     * files.
     */
    private boolean             moveWizardConfFromGeneralPrefFile;

    PreferenceDataLoader( final IFolder preferenceFolder )
    {
        // The map must exist before updateProjectPath runs, because that method clears it.
        lastModifiedTimeForPrefFiles = new HashMap<>();
        // Throws if the folder is null or cannot be resolved to an absolute path.
        updateProjectPath( preferenceFolder );
    }

    /**
     * Returns false only when listing the files fails. It returns true even when single files
     * failed to load, so callers must check status as well as the result.
     */
    boolean load( final Preferences preferences, final boolean create, final OperationStatus status )
    {
        // load preferences from files
        List<File> preferenceFiles = getPreferenceFiles( create, status );
        // A status that already held an error on entry also makes this return false, even if
        // listing worked.
        if ( !status.isOk() )
        {
            return false;
        }
        if ( preferenceFiles.isEmpty() )
        {
            return false;
        }

        for ( File preferenceFile : preferenceFiles )
        {
            boolean exists = preferenceFile.exists();
            // Only the pref_general.xdm fallback from getPreferenceFiles can be missing; it is
            // recorded as -1 and is not read.
            long lastModified = exists ? preferenceFile.lastModified() : -1;

            // A fresh status keeps a failed dirty check out of the caller's status. isDirty
            // reports such a failure as dirty, which forces a reload of every file.
            boolean dirty = isDirty( preferences, OperationStatus.getOkStatus() );
            Long storedLastModifiedTime = lastModifiedTimeForPrefFiles.get( preferenceFile );

            // Example: stored 1000 and file time 1000 skips the file, while file time 1500 reloads
            // it. A missing entry, or a stored value of 0 or -1, always reloads.
            if ( dirty || ( storedLastModifiedTime == null ) || ( storedLastModifiedTime <= 0 ) || !exists || ( lastModified > storedLastModifiedTime ) )
            {
                // The time is stored before reading. A file whose load then fails is still
                // recorded, but once status holds an error, later files are neither recorded nor
                // read, because doLoad returns at once.
                if ( status.isOk() )
                {
                    lastModifiedTimeForPrefFiles.put( preferenceFile, lastModified );
                }

                if ( exists )
                {
                    try
                    {
                        doLoad( preferences, preferenceFile, status );
                    }
                    catch ( InvalidOperationException ex )
                    {
                        // The first failing file stops all later reads in this call, through
                        // doLoad's status check.
                        status.addStatus( ex.getStatus() );
                    }
                }
            }
        }

        // create data nodes for schema nodes that have no data node yet
        syncDataNodes( preferences, status );

        return true;
    }

    /**
     * Turns InvalidOperationException from path lookups during the save into entries in status.
     */
    void save( final Preferences preferences, final OperationStatus status )
    {
        try
        {
            doSave( preferences, status );
        }
        catch ( InvalidOperationException ex )
        {
            status.addStatus( ex.getStatus() );
        }
    }

    /**
     * Save order is importer/exporter files first, then wizard files, then pref_general.xdm.
     * Obsolete files collected along the way are deleted only after all of these succeeded. If the
     * general nodes are clean, only the obsolete importer/exporter files are deleted. If
     * General/WizardConfigurations is missing, the method returns before deleting anything.
     */
    private void doSave( final Preferences preferences, final OperationStatus status ) throws InvalidOperationException
    {
        // get preference data
        List<IDataNode> preferenceDataNodes = getDataNodes( preferences, status );
        // A null list means the preferences data root could not be obtained.
        if ( ( preferenceDataNodes == null ) || !status.isOk() )
        {
            return;
        }

        // With nothing dirty, no file is written or deleted.
        if ( !isDirty( preferenceDataNodes ) )
        {
            return;
        }
        // Computed once, before any save clears dirty flags. Checked later, the same test would
        // turn false after the first file was written.
        boolean saveIsEnforced = saveIsEnforced( preferenceDataNodes );

        List<IDataNode> generalDataNodes = new ArrayList<>();
        List<IDataNode> impExpDataNodes = new ArrayList<>();
        List<File> filesToDelete = new ArrayList<>();

        // divide data nodes in general pref nodes and all others
        divideGeneralAndImpExporterDataNodes( preferenceDataNodes, generalDataNodes, impExpDataNodes );

        // find and save all importer exporter preferences.
        saveAllImExporters( preferences, impExpDataNodes, filesToDelete, saveIsEnforced, status );

        if ( !status.isOk() )
        {
            return;
        }

        // -----------------------------------------
        // Save general pref file
        if ( !isDirty( generalDataNodes ) )
        {
            deleteObsoleteFiles( filesToDelete );
            return;
        }

        // get WizardConfigurations as INode
        INode wizardConfigurationsNode = getNodeForPathInGeneralPref( preferenceDataNodes, WIZARD_CONFIGURATIONS );
        if ( wizardConfigurationsNode == null )
        {
            return;
        }
        // find and save all wizard instances in wizard pref files.
        saveAllWizards( preferences, wizardConfigurationsNode, filesToDelete, saveIsEnforced, status );

        if ( !status.isOk() )
        {
            return;
        }

        // save general prefs
        saveGeneralPrefs( preferences, preferenceDataNodes, generalDataNodes, status );
        if ( !status.isOk() )
        {
            return;
        }

        deleteObsoleteFiles( filesToDelete );
    }

    /**
     * The result of each delete is ignored, so a file that cannot be removed stays where it is
     * without an error.
     */
    private void deleteObsoleteFiles( final List<File> filesToDelete )
    {
        // delete wizard and imp/exp pref files that are no longer used
        for ( File obsleteFile : filesToDelete )
        {
            obsleteFile.delete();
        }

        // Refreshes even when the list is empty, so the workspace also sees files written during
        // this save.
        refreshPreferenceFolderResource();
    }

    private void saveGeneralPrefs( final Preferences preferences, final List<IDataNode> preferenceDataNodes,
            final List<IDataNode> generalDataNodes, final OperationStatus status ) throws InvalidOperationException
    {
        // getCorrespondingPrefFile creates the preference folder if it is missing.
        File preferenceFileGeneral = getCorrespondingPrefFile( "pref_general.xdm" );

        // nodes to skip when saving (we don't want to save wizard or importer export preferences)
        Set<INode> nodesToSkip = new HashSet<>();
        // The whole ImportersExporters subtree is skipped, since its children are written into the
        // importer/exporter files.
        INode importersExporterNode = getNodeForPathInGeneralPref( preferenceDataNodes, IMPORTERS_EXPORTERS );
        if ( importersExporterNode != null )
        {
            nodesToSkip.add( importersExporterNode );
        }
        // WizardConfigurations nodes to skip when saving
        INode wizardConfigurationsNode = getNodeForPathInGeneralPref( preferenceDataNodes, WIZARD_CONFIGURATIONS );
        if ( wizardConfigurationsNode != null )
        {
            // Only the wizard instances are skipped, not the WizardConfigurations container
            // itself.
            nodesToSkip.addAll( wizardConfigurationsNode.getChilds() );
        }

        // save general prefs
        doSave( preferences, generalDataNodes, preferenceFileGeneral, nodesToSkip, status );
        if ( !status.isOk() )
        {
            return;
        }

        // Dirty flags are cleared only after a successful write, so a failed save is tried again
        // on the next save.
        DirtyAdapter.clearDirty( generalDataNodes );

        // if there was a preference file with older format, it would be renamed.
        // this must be done after the general prefs have been saved. Otherwise,
        // everything will be lost if there is a problem with saving.
        renameOlderFormatPreference();
    }

    private void saveAllWizards( final Preferences preferences, final INode wizardConfigurationsNode,
            final List<File> filesToDelete, final boolean saveIsEnforced, final OperationStatus status )
    {
        // Starts from every existing *_pref_wizard.xdm file and removes each one that still
        // matches an instance. Example: files A_pref_wizard.xdm and B_pref_wizard.xdm with only
        // instance A leaves B queued for deletion.
        List<File> wizardPreffilesToDelete = getAllWizardPrefFiles();

        for ( INode wizardInstance : wizardConfigurationsNode.getChilds() )
        {
            // The file comes back whether or not it was written, so an unchanged wizard file is
            // kept.
            File savedFile = saveWizard( preferences, wizardInstance, saveIsEnforced, status );
            wizardPreffilesToDelete.remove( savedFile );
            // On the first failure nothing is added to filesToDelete, so no wizard file is
            // removed.
            if ( !status.isOk() )
            {
                return;
            }
        }

        filesToDelete.addAll( wizardPreffilesToDelete );

    }

    private void saveAllImExporters( final Preferences preferences, final List<IDataNode> impExpDataNodes,
            final List<File> filesToDelete, final boolean saveIsEnforced, final OperationStatus status )
            throws InvalidOperationException
    {
        // collect all prefs files that are currently used for importer exporters
        List<File> impExpPrefFilesToDelete = getAllImExpPrefFiles();

        // collect importer export preferences for each importer exporter
        Map<String, List<IDataNode>> imExpNodesPerName = collectImpExpNodesPerName( preferences, impExpDataNodes, status );
        for ( Map.Entry<String, List<IDataNode>> nameAndNodes : imExpNodesPerName.entrySet() )
        {
            String impExpName = nameAndNodes.getKey();
            List<IDataNode> impExpNodes = nameAndNodes.getValue();

            // save preference
            File savedFile = saveImporter( preferences, impExpName, impExpNodes, saveIsEnforced, status );

            // if file was written, it can not be deleted
            impExpPrefFilesToDelete.remove( savedFile );

            if ( !status.isOk() )
            {
                return;
            }
        }
        // any files remaining in impExpPrefFilesToDelete are prefs for importerexporters
        // that no longer exist. They should be deleted.
        filesToDelete.addAll( impExpPrefFilesToDelete );
    }

    /**
     * Groups the children of all importer/exporter type nodes by child name. Example: X under
     * SystemDescriptionImporters and X and Y under AutosarImportersExporters give X mapped to both
     * X nodes and Y mapped to Y. Each list then gets the same-named child of
     * General/ImportersExporters, if present. The result is a HashMap, so files are saved in no
     * fixed order.
     */
    private Map<String, List<IDataNode>> collectImpExpNodesPerName( final Preferences preferences,
            final List<IDataNode> impExpDataNodes, final OperationStatus status ) throws InvalidOperationException
    {
        // collect importer export preferences for each importer exporter
        Map<String, List<IDataNode>> impExpNodesPerName = new HashMap<>();
        for ( IDataNode impExpDataNode : impExpDataNodes )
        {
            // get importer exporter in ImporterExporterAdditions
            // can be one of SystemDescriptionImporters, SystemDescriptionExporters etc
            for ( INode imExpAdditionNode : impExpDataNode.getChilds() )
            {
                String impExpName = imExpAdditionNode.getName();

                List<IDataNode> nodesForFile = impExpNodesPerName.get( impExpName );
                if ( nodesForFile == null )
                {
                    nodesForFile = new ArrayList<>();
                    impExpNodesPerName.put( impExpName, nodesForFile );
                }
                // Children are assumed to be IDataNode; any other node type throws
                // ClassCastException.
                nodesForFile.add( (IDataNode) imExpAdditionNode );
            }
        }

        // The node list is read again from the root, because the General node is not among the
        // importer/exporter nodes passed in.
        List<IDataNode> dataNodes = getDataNodes( preferences, status );
        if ( ( dataNodes == null ) || !status.isOk() )
        {
            // The caller then adds every existing importer/exporter file to filesToDelete, but
            // doSave stops at its status check before any deletion.
            return Collections.emptyMap();
        }
        for ( Map.Entry<String, List<IDataNode>> nameAndNodes : impExpNodesPerName.entrySet() )
        {
            String impExpName = nameAndNodes.getKey();
            List<IDataNode> impExpNodes = nameAndNodes.getValue();

            // The lookup does not depend on the entry, so each pass returns the same node.
            INode importersExporterNode = getNodeForPathInGeneralPref( dataNodes, IMPORTERS_EXPORTERS );
            INode importersExportersInGeneralNode = getImportersExportersInGeneralNode( importersExporterNode, impExpName );

            if ( importersExportersInGeneralNode != null )
            {
                impExpNodes.add( (IDataNode) importersExportersInGeneralNode );
            }
        }
        return impExpNodesPerName;
    }

    private void divideGeneralAndImpExporterDataNodes( final List<IDataNode> preferenceDataNodes,
            final List<IDataNode> generalDataNodes, final List<IDataNode> importerDataNodes )
    {
        for ( IDataNode topLevelPrefNode : preferenceDataNodes )
        {
            String name = topLevelPrefNode.getName();
            if ( IMPORTER_EXPORTER_ADDITIONS.equals( name ) )
            {
                // here are the following importer exporter types as childs:
                // SystemDescriptionImporters, SystemDescriptionExporters, AutosarImportersExporters,
                // OilImportersExporters, ComImportersExporters

                // divide this in importer/exporter type nodes and general preferences
                for ( INode importerTypeNode : topLevelPrefNode.getChilds() )
                {
                    String imExpType = importerTypeNode.getName();
                    // Example: a SystemDescriptionImporters child is saved per importer/exporter,
                    // while a child with any other name stays in pref_general.xdm.
                    if ( isImporterExporterTypeNode( imExpType ) )
                    {
                        importerDataNodes.add( (IDataNode) importerTypeNode );
                    }
                    else
                    {
                        generalDataNodes.add( (IDataNode) importerTypeNode );
                    }
                }
            }
            else
            {
                generalDataNodes.add( topLevelPrefNode );
            }
        }
    }

    private File saveImporter( final Preferences preferences, final String impExpName, final List<IDataNode> imExpNodes,
            final boolean saveIsEnforced, final OperationStatus status )
    {
        // Example: impExpName Foo gives pref_imp_exp_Foo.xdm.
        File impExpPreferenceFile = getCorrespondingPrefFile( PREF_IMP_EXP + impExpName + ".xdm" );

        // Skips writing only when the save is not enforced and none of the nodes are dirty.
        if ( !saveIsEnforced && !isDirty( imExpNodes ) )
        {
            return impExpPreferenceFile;
        }

        // save preference
        doSave( preferences, imExpNodes, impExpPreferenceFile, null, status );

        if ( !status.isOk() )
        {
            return impExpPreferenceFile;
        }
        // Cleared only when the write succeeded, so a failure leaves the nodes dirty for the next
        // save.
        DirtyAdapter.clearDirty( imExpNodes );

        return impExpPreferenceFile;

    }

    private boolean isImporterExporterTypeNode( final String importerType )
    {
        return SYSTEM_DESCRIPTION_IMPORTERS.equals( importerType ) || SYSTEM_DESCRIPTION_EXPORTERS.equals( importerType ) ||
                AUTOSAR_IMPORTERS_EXPORTERS.equals( importerType ) || OIL_IMPORTERS_EXPORTERS.equals( importerType ) ||
                COM_IMPORTERS_EXPORTERS.equals( importerType );
    }

    /**
     * Searches only the first top-level node named General and resolves path relative to it.
     * Returns null when there is no General node.
     */
    private INode getNodeForPathInGeneralPref( final List<IDataNode> topLevelPrefDataNodes, final String path )
            throws InvalidOperationException
    {
        for ( IDataNode node : topLevelPrefDataNodes )
        {
            if ( GENERAL.equals( node.getName() ) )
            {
                return node.getINodeByPath( path, PathPointer.TargetModel.NO_SYSTEM );
            }
        }

        return null;
    }

    private File saveWizard( final Preferences preferences, final INode wizardInstance, final boolean saveIsEnforced,
            final OperationStatus status )
    {
        List<IDataNode> wizardInstanceNodes = new ArrayList<>();
        // The instance is assumed to be an IDataNode; the cast throws otherwise.
        wizardInstanceNodes.add( (IDataNode) wizardInstance );

        // save preference
        File wizardPreferenceFile = getCorrespondingPrefFile( wizardInstance.getName() + "_pref_wizard.xdm" );
        if ( !saveIsEnforced && !isDirty( wizardInstanceNodes ) )
        {
            return wizardPreferenceFile;
        }
        doSave( preferences, wizardInstanceNodes, wizardPreferenceFile, null, status );

        if ( !status.isOk() )
        {
            return wizardPreferenceFile;
        }
        DirtyAdapter.clearDirty( wizardInstanceNodes );

        return wizardPreferenceFile;

    }

    /**
     * Returns the first child of importersExporterNode whose name equals impExpName, or null when
     * the parent is null or nothing matches.
     */
    private INode getImportersExportersInGeneralNode( final INode importersExporterNode, final String impExpName )
    {
        INode importersExportersInGeneralNode;
        if ( importersExporterNode != null )
        {
            for ( INode importerExporterNode : importersExporterNode.getChilds() )
            {
                if ( importerExporterNode.getName().equals( impExpName ) )
                {
                    importersExportersInGeneralNode = importerExporterNode;
                    return importersExportersInGeneralNode;
                }
            }
        }
        return null;
    }

    private void renameOlderFormatPreference()
    {
        File prefFolder = getPrefsFolder();
        if ( ( prefFolder == null ) || !prefFolder.exists() )
        {
            return;
        }
        File prefFile = new File( prefFolder, "preferences.xdm" );
        File prefFileRenamed = new File( prefFolder, "preferences_renamed.xdm.old" );
        if ( prefFile.exists() )
        {
            // The result of renameTo is ignored. Once preferences.xdm is gone, saveIsEnforced no
            // longer enforces saves because of it.
            prefFile.renameTo( prefFileRenamed );
        }
    }

    /**
     * If the data nodes are dirty, a preferences save is enforced. But only if the preferences have
     * been imported from an older format or if wizard configurations from previous versions are
     * still in a general pref file.
     */
    private boolean saveIsEnforced( final List<IDataNode> preferenceDataNodes )
    {
        File prefFolder = getPrefsFolder();
        File oldPrefFile = new File( prefFolder, "preferences.xdm" );
        // Example: dirty nodes and an existing preferences.xdm give true. A clean tree gives false
        // even when the old file exists.
        return isDirty( preferenceDataNodes ) && ( oldPrefFile.exists() || moveWizardConfFromGeneralPrefFile );
    }

    private File getPrefsFolder()
    {
        // Can return null when the folder no longer resolves. updateProjectPath checks the
        // resolution only when the folder is set.
        return ResourceUtils.getAbsoluteFile( prefsFolder );
    }

    private List<File> getAllImExpPrefFiles()
    {
        File prefFolder = getPrefsFolder();
        if ( prefFolder == null )
        {
            // The empty list cannot be modified, but callers only remove from it, and a remove
            // that finds nothing leaves it unchanged.
            return Collections.emptyList();
        }
        // File.listFiles returns null when the folder cannot be listed.
        File[] listFiles = prefFolder.listFiles( file -> file.getName().startsWith( PREF_IMP_EXP ) );
        if ( listFiles == null )
        {
            return new ArrayList<>();
        }
        // wrap in a modifiable list
        return new ArrayList<>( Arrays.asList( listFiles ) );
    }

    private List<File> getAllWizardPrefFiles()
    {
        File prefFolder = getPrefsFolder();
        if ( prefFolder == null )
        {
            return Collections.emptyList();
        }
        File[] listFiles = prefFolder.listFiles( file -> file.getName().endsWith( "_pref_wizard.xdm" ) );
        if ( listFiles == null )
        {
            return new ArrayList<>();
        }
        // wrap in a modifiable list
        return new ArrayList<>( Arrays.asList( listFiles ) );
    }

    /**
     * Writes the whole tree into one given file, without splitting it, leaves dirty flags set and
     * deletes nothing. doSave still records the file's new time.
     */
    void save( final Preferences preferences, final File preferenceFile, final OperationStatus status )
    {
        List<IDataNode> dataNodes = getDataNodes( preferences, status );
        if ( ( dataNodes == null ) || !status.isOk() )
        {
            return;
        }

        doSave( preferences, dataNodes, preferenceFile, null, status );

        // signal that preference file has been modified
        refreshPreferenceFolderResource();
    }

    boolean isDirty( final Preferences preferences, final OperationStatus status )
    {
        List<IDataNode> dataNodes = getDataNodes( preferences, status );
        if ( ( dataNodes == null ) || !status.isOk() )
        {
            // A tree that cannot be read counts as dirty, so load reads every file again.
            return true;
        }
        return isDirty( dataNodes );
    }

    boolean haveFilesChanged( final Preferences preferences, final OperationStatus status )
    {
        // An empty map means nothing has been loaded or saved since construction or the last
        // updateProjectPath, which counts as no change.
        if ( lastModifiedTimeForPrefFiles.isEmpty() )
        {
            return false;
        }
        // Listing errors go into status but do not stop the check. A missing folder yields an
        // empty list and therefore false.
        List<File> preferenceFiles = getPreferenceFiles( false, status );

        for ( File prefFile : preferenceFiles )
        {
            // File.lastModified gives 0 for a missing file. Files that were recorded but have
            // since disappeared are never reported.
            long lastModified = prefFile.lastModified();
            Long storedLastModifiedTime = lastModifiedTimeForPrefFiles.get( prefFile );

            // A file that appeared since the last load counts as changed.
            if ( storedLastModifiedTime == null )
            {
                return true;
            }
            else if ( lastModified > storedLastModifiedTime )
            {
                return true;
            }
        }
        return false;
    }

    private boolean isDirty( final List<IDataNode> dataNodes )
    {
        for ( IDataNode dataNode : dataNodes )
        {
            // Any data node with a dirty subtree is enough.
            if ( DirtyAdapter.isSubTreeDirty( dataNode ) )
            {
                return true;
            }
        }
        return false;
    }

    private void doLoad( final Preferences preferences, final File preferenceFile, final OperationStatus status )
            throws InvalidOperationException
    {
        if ( !status.isOk() )
        {
            return;
        }

        // Loading stops when status already holds an error on entry or when the URI cannot be
        // built.
        URI uri = URI.createFileURI( preferenceFile, status );
        if ( !status.isOk() )
        {
            return;
        }

        try
        {
            // load preferences from file
            AbstractResource resource = DataModelLoadSaveUtility.load( uri, preferences.getDataModel(), null, XDMParserFactory.CONTENT_TYPE_XDM, status );
            if ( !status.isOk() )
            {
                return;
            }

            // loaded preference nodes
            List<INode> nodes = new ArrayList<>( resource.getRootNode().getChilds() );

            // check if wizard configurations are in the pref file
            if ( "pref_general.xdm".equals( preferenceFile.getName() ) )
            {
                // Only pref_general.xdm can set the enforce flag.
                checkIfGeneralPrefFileContainsWizardConfs( nodes );
            }

            ContainerDataNode dataRoot = preferences.getPreferencesDataRoot( status );
            if ( !status.isOk() )
            {
                return;
            }
            // just import them to the new prefs.
            List<INode> importedNodes = DataModelLoadSaveUtility.importNodes( dataRoot, nodes, preferences.getDataModel(), new MergeOptions( false ),
                    null, status );
            // Freshly loaded nodes are marked clean; otherwise the next load would see a dirty
            // tree and reload every file.
            DirtyAdapter.clearDirty( importedNodes );

        }
        finally
        {
            // The resource created for the load is removed from ResourceManager even when the load
            // throws.
            ResourceManager.INSTANCE.removeResource( uri );
        }

    }

    private void checkIfGeneralPrefFileContainsWizardConfs( final List<INode> nodes ) throws InvalidOperationException
    {
        for ( INode node : nodes )
        {
            if ( GENERAL.equals( node.getName() ) )
            {
                // Any child of General/WizardConfigurations is enough to enforce the next dirty
                // save.
                PathPointer[] wizardConfigs = node.getNodesByPathExpression( WIZARD_CONFIGURATIONS + "/" + "*", PathPointer.TargetModel.NO_SYSTEM );
                if ( ( wizardConfigs != null ) && ( wizardConfigs.length > 0 ) )
                {
                    // remember that saving has to be enforced
                    moveWizardConfFromGeneralPrefFile = true;
                }
            }
        }
    }

    private void doSave( final Preferences preferences, final List<IDataNode> dataNodes, final File preferenceFile, final Set<INode> nodesToSkip,
            final OperationStatus status )
    {
        if ( preferenceFile == null )
        {
            // A null file is ignored without adding anything to status.
            return;
        }
        // Only an existing read-only file is rejected; a new file is created by the save.
        if ( preferenceFile.exists() && !preferenceFile.canWrite() )
        {
            status.addStatus( ProjectOperationStatus.FILE_READONLY_ERROR( preferenceFile ) );
            return;
        }

        URI uri = URI.createFileURI( preferenceFile, status );
        if ( !status.isOk() )
        {
            return;
        }

        // Copies the nodes so exportNodes receives a list of its own instead of the caller's.
        List<IDataNode> nodes = new ArrayList<>();
        nodes.addAll( dataNodes );

        ContainerDataNode dataRoot = preferences.getPreferencesDataRoot( status );
        if ( !status.isOk() )
        {
            return;
        }
        final MergeOptions mergeOpts = new MergeOptions( false );
        if ( nodesToSkip != null )
        {
            // Without a skip set, every given node is exported in full.
            mergeOpts.setNodesToSkip( nodesToSkip );
        }
        // export preferences to file
        AbstractResource resource = uri.getResource( status );
        resource.setContentType( XDMParserFactory.CONTENT_TYPE_XDM, status );

        DataModelLoadSaveUtility.exportNodes( dataRoot, nodes, resource, mergeOpts, status );

        if ( !status.isOk() )
        {
            return;
        }

        // The write and the timestamp update run under the loader's own lock.
        synchronized ( this )
        {
            DataModelLoadSaveUtility.save( uri, null, null, XDMParserFactory.CONTENT_TYPE_XDM, status );
            // after save file has been touched => update timestamp
            lastModifiedTimeForPrefFiles.put( preferenceFile, preferenceFile.lastModified() );
        }
    }

    private List<File> getPreferenceFiles( final boolean create, final OperationStatus status )
    {
        List<File> files = new ArrayList<>();

        File prefFolder = getPrefsFolder();

        // Without create, a missing folder adds an error and returns an empty list; with create,
        // the folder is made.
        if ( !prefFolder.exists() )
        {
            if ( !create )
            {
                status.addStatus( PreferencesOperationStatus.MISSING_PREFERENCES_FILE( prefFolder ) );
                return files;
            }
            prefFolder.mkdirs();
        }

        // get and sort all preference files
        File[] xdmFiles = prefFolder.listFiles( file -> file.getName().endsWith( ".xdm" ) );
        // Sorting by File.compareTo makes the load order stable, for example pref_general.xdm
        // before pref_imp_exp_Foo.xdm.
        Arrays.sort( xdmFiles );
        for ( File file : xdmFiles )
        {
            // Without create, an unreadable file is reported, but the readable ones are still
            // returned. With create, unreadable files are listed too.
            if ( !create && !file.canRead() )
            {
                status.addStatus( PreferencesOperationStatus.MISSING_PREFERENCES_FILE( file ) );
            }
            else
            {
                files.add( file );
            }
        }

        if ( files.isEmpty() )
        {
            // With no .xdm files, pref_general.xdm is returned even though it does not exist yet,
            // so callers always get at least one entry.
            File prefFile = new File( prefFolder, "pref_general.xdm" );
            files.add( prefFile );
        }

        return files;
    }

    private File getCorrespondingPrefFile( final String prefFileName )
    {
        File prefFolder = getPrefsFolder();
        if ( !prefFolder.exists() )
        {
            prefFolder.mkdirs();
        }
        return new File( prefFolder, prefFileName );
    }

    void refreshPreferenceFolderResource()
    {
        if ( prefsFolder == null )
        {
            return;
        }
        ResourceUtils.refreshResource( prefsFolder );
    }

    /**
     * Returns the direct IDataNode children of the preferences data root; other node types are
     * skipped. Returns null when the root cannot be obtained.
     */
    private List<IDataNode> getDataNodes( final Preferences preferences, final OperationStatus status )
    {
        INode dataRoot = preferences.getPreferencesDataRoot( status );
        if ( ( dataRoot == null ) || !status.isOk() )
        {
            return null;
        }

        List<IDataNode> dataNodes = new ArrayList<>();
        for ( INode node : dataRoot.getChilds() )
        {
            if ( !( node instanceof IDataNode ) )
            {
                continue;
            }
            dataNodes.add( (IDataNode) node );
        }
        return dataNodes;
    }

    /**
     * Creates a data node for each named schema child that has no data child yet and syncs the
     * existing ones with their schema. An empty name
     * stops the whole sync with an error, while null names are skipped. Processing stops at the
     * first failing step, and nodes already added stay in the tree.
     */
    private void syncDataNodes( final Preferences preferences, final OperationStatus status )
    {
        ContainerDataNode schemaRoot = preferences.getPreferencesSchemaRoot( status );
        if ( ( schemaRoot == null ) || !status.isOk() )
        {
            return;
        }

        ContainerDataNode dataRoot = preferences.getPreferencesDataRoot( status );
        if ( ( dataRoot == null ) || !status.isOk() )
        {
            return;
        }
        MapAdapter dataAdapter = MapAdapter.get( dataRoot );
        if ( dataAdapter == null )
        {
            throw new IllegalStateException( "SchemaRoot does not have a MapAdapter" );
        }

        // For each schema node without data node, create a dataNode with its schema
        for ( INode schemaNode : schemaRoot.getChilds() )
        {
            if ( ( schemaNode instanceof ISchemaNode ) && ( schemaNode.getName() != null ) )
            {
                if ( "".equals( schemaNode.getName() ) )
                {
                    status.addStatus( PreferencesOperationStatus.MISSING_SCHEMA_NODE_NAME1() );
                    return;
                }
                IDataNode dataNode;
                try
                {
                    // Looks up the existing data child by the schema child's name through the
                    // root's MapAdapter.
                    INode existing = dataAdapter.getChild( schemaNode.getName() );
                    if ( existing != null )
                    {
                        // a node read from the files gets the children that its schema asks for
                        // and that the files leave out (General/ImportersExporters)
                        if ( existing instanceof IDataNode )
                        {
                            ( (IDataNode) existing ).sync( 288, status );
                        }
                        continue;
                    }
                    dataNode = ( (ISchemaNode) schemaNode ).newDataNode( schemaNode.getName(), 0 );
                }
                catch ( InvalidOperationException e )
                {
                    status.addStatus( e.getStatus() );
                    return;
                }

                // Example: schema child General gives XPath:/PreferencesSchema/General.
                String defPath = "XPath:/PreferencesSchema/" + schemaNode.getName();
                dataNode.setAttribute( IAttributeConstants.ATTR_DEF, new String[] { defPath }, status );
                if ( !status.isOk() )
                {
                    return;
                }

                dataRoot.addChild( dataNode, 32, status );
                if ( !status.isOk() )
                {
                    return;
                }

                dataNode.bindSchema( status );
                if ( !status.isOk() )
                {
                    return;
                }

                dataNode.sync( 288, status );
                if ( !status.isOk() )
                {
                    return;
                }
            }
        }
    }

    /**
     * Clears the timestamps, so the next load reads every file in the new folder, and
     * haveFilesChanged reports false until a load or save records times again.
     */
    final void updateProjectPath( final IFolder preferenceFolder )
    {
        if ( preferenceFolder == null )
        {
            throw new IllegalArgumentException( "Preference folder is null" );
        }
        prefsFolder = preferenceFolder;
        if ( ResourceUtils.getAbsoluteFile( prefsFolder ) == null )
        {
            throw new IllegalStateException( "Cannot resolve path " + prefsFolder );
        }
        lastModifiedTimeForPrefFiles.clear();
    }

    /**
     * Removes ResourceManager entries for the URIs of the current preference files. It uses a
     * status of its own, so nothing is reported, and it stops at the first URI that cannot be
     * built or when the folder is missing.
     */
    void dispose()
    {
        OperationStatus status = OperationStatus.getOkStatus();
        List<File> prefFiles = getPreferenceFiles( false, status );
        if ( prefFiles.isEmpty() || !status.isOk() )
        {
            return;
        }
        for ( File prefFile : prefFiles )
        {

            URI uri = URI.createFileURI( prefFile, status );
            if ( ( uri == null ) || !status.isOk() )
            {
                return;
            }
            try
            {
                ResourceManager.INSTANCE.removeResource( uri );
            }
            catch ( InvalidOperationException e )
            {
                // This is called from dispose, there is no reason to
                // record the status
            }
        }
    }
}
