package lorlara.tresos.launcher2.importexport.template;

import lorlara.tresos.datamodel2.data.node.NodeUtils;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.launcher2.generated.operationstatus.ProjectOperationStatus;
import lorlara.tresos.launcher2.gui.template.AbstractTemplate;
import lorlara.tresos.launcher2.gui.template.AbstractTemplateAddition;
import lorlara.tresos.launcher2.importexport.AbstractImporterExporter;
import lorlara.tresos.launcher2.importexport.ImporterExporterRegistry;
import lorlara.tresos.launcher2.preferences.accessors.ECUCNaturePreferencesAccessor;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.IProjectValidationConstants;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.Assert;

/**
 * Template for a ImporterExporter.
 * 
 */
public class ImporterExporterTemplate extends AbstractTemplate implements
		IProjectValidationConstants {	

	/**
	 *  The name of a default ImporterExporter template.
	 */	
	public static final String DEFAULT_TEMPLATE_NAME = Launcher2NLS.TXT_UNKNOWN();
	
	/**
	 *  Import/export modes
	 */
	public static final int MODE_UNKNOWN = 0,
							MODE_EXPORT = 1,
							MODE_IMPORT = 2,
							MODE_IMANDEXPORT = 3; 

	/** ImporterExporter's Id */
	private String m_importerExporterId = null;
	
	/** Currently selected ImportMode */
	private int	m_selectedMode = MODE_UNKNOWN;
	
	/** My ConfigurationProjectTemplate */
	private final ConfigurationProjectTemplate m_template;

	/** My instance of an ImporterExporter */
	private AbstractImporterExporter m_importerExporter = null;
	
	/** cache warnings */
	private List<String> m_lastValidationWarnings = new ArrayList<String>();	

	/**
	 * Creates an ImporterExporterTemplate.
	 * @param template my ProjectTemplate
	 */
	public ImporterExporterTemplate(ConfigurationProjectTemplate template) {
		// The default name comes from DEFAULT_TEMPLATE_NAME; Assert.isNotNull throws before a null
		// project template can be stored.
		super(DEFAULT_TEMPLATE_NAME, false);
		Assert.isNotNull(template);
		this.m_template = template;
	}

	/**
	 * Creates an ImporterExporterTemplate with a certain name.
	 * @param template my ProjectTemplate
	 * @param name name to be used
	 */
	public ImporterExporterTemplate(ConfigurationProjectTemplate template,
			String name) {
		super(name, true);
		Assert.isNotNull(template);
		this.m_template = template;
	}

	/**
	 * {@inheritDoc}
	 * But check the importer additions first.
	 */	
	@Override
	public boolean isChanged() {
		// Only the additions of importer-exporter type are checked here; any other addition type
		// cannot mark this template as changed.
		if (super.isChanged()) {
			return true;
		}
		
		for (AbstractTemplateAddition templateAddition : this.getAllTemplateAdditionInstances()) {
			if ((templateAddition instanceof AbstractImporterExporterTemplateAddition)
					&& ((AbstractImporterExporterTemplateAddition)templateAddition).isChanged()) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 *@return the Current ImExporter's Id.
	 */
	public String getImporterExporterId() {
		return this.m_importerExporterId;
	}

	/**
	 * Sets the Current ImExporter's Id.<br>
	 * This set's the ID and creates all the ImExporter's TemplateAddition.<br>
	 * <b>This can't be called when the ImExpoerterTemplate is updating</b>
	 * @param importerExporterId
	 * @param status
	 */
	public void setImporterExporterId( String importerExporterId, OperationStatus status ) {
		
		// ignore empty Id's 
		if( "".equals( importerExporterId )) {
			// An empty id is ignored and leaves the stored id and additions untouched.
			return;
		}
		
		// if updating there is nothing to do
		if( isUpdate()) return;
		
		// check if ID differs from current Id
		if( !Objects.equals( importerExporterId, this.m_importerExporterId )) {

			// check if ImExporter-Id exists
			if( ImporterExporterRegistry.getImAndExporterRegistration( importerExporterId ) == null ) {
				
				// if not add message to status and exit
				status.addStatus( ProjectOperationStatus.UNKNOWN_IMPORTER(getName(), importerExporterId));
				// An unknown id leaves the current id and additions untouched; the caller sees the
				// problem only through status.
				return;
			}			
			
			// finally set new Id
			doSetImporterExporterId(importerExporterId);
		}
	}

	/**
	 * Replaces the additions: old ones are cleared first and the id is stored before
	 * initTemplateAdditionInstances, so new additions are built for the new id.
	 */
	private void doSetImporterExporterId(final String importerExporterId) {
		//remove additions
		this.clearTemplateAdditionInstances();
		
		//set ID
		this.m_importerExporterId = importerExporterId;
		this.m_importerExporter = null;
		
		ConfigurationProject project;
		try {
			project = ProjectManager.getConfigurationProject( this.m_template.getName() );
			//update additions
			this.initTemplateAdditionInstances(project);
		} catch (InvalidOperationException e) {
			// If the project cannot be found, the new id stays set with no additions, and the
			// error goes only to the log.
			ErrorLog.INSTANCE.log(e.getStatus());
		}
	}

	/**
	 * @return the selectedMode
	 */
	public int getSelectedMode() {
		return m_selectedMode;
	}

	/**
	 * @param selectedMode
	 */
	public void setSelectedMode(int selectedMode) {
		// The mode is not checked against the importer here; doValidate reports an unsupported
		// mode under the filter bit VALIDATE_IMPORTER_SELECTED_MODE.
		this.m_selectedMode = selectedMode;
		this.notifyListeners();
	}
	
	/**
	 * Check if given mode is supported by current importer
	 * @param mode
	 * @return true if supported 
	 */
	public boolean isModeSupported(int mode) {
		ImporterExporterRegistry reg = ImporterExporterRegistry
				.getImAndExporterRegistration(m_importerExporterId);
		// No registration for the current id means no mode is supported.
		if (reg == null)
			return false;

		return reg.isModeSupported(mode);
	}	

	/**
	 * Checks if the given mode is covered by the currently selected mode.
	 * MODE_IMANDEXPORT covers MODE_IMPORT, MODE_EXPORT and itself.
	 *   
	 * @param mode mode to check
	 * 
	 * @return true if the given mode is selected
	 */
	public boolean isModeSelected(int mode) {
		// Example: with MODE_IMANDEXPORT selected, isModeSelected(MODE_IMPORT) is true; with
		// MODE_IMPORT selected, isModeSelected(MODE_IMANDEXPORT) is false. MODE_UNKNOWN or any
		// other value selects nothing.
		switch (m_selectedMode) {
		case MODE_EXPORT:
			return mode == MODE_EXPORT;
		case MODE_IMPORT:
			return mode == MODE_IMPORT;
		case MODE_IMANDEXPORT:
			return mode == MODE_IMPORT || mode == MODE_EXPORT
					|| mode == MODE_IMANDEXPORT;
		default:
			return false;
		}
	}

	// see parent comment
	@Override
	protected void createAllTemplateAdditionInstances(OperationStatus status) 
	{
		// get current configuration feature registry
		ImporterExporterRegistry registry = ImporterExporterRegistry
				.getImAndExporterRegistration( this.m_importerExporterId );
		
		// unknown ImporterExporter
		if( registry == null) {
			// With no registration no additions are created at all.
			status.addStatus( FrameworkOperationStatus.
					IMPORTER_EXPORTER_REGISTRY_NOT_FOUND(m_importerExporterId));
			return;
		}
		
		// get addition Ids
		String[] additionIds = registry.getTemplateAdditionIds();
		
		// for all additions
		for( String additionId : additionIds) {
			
			// get addition registration
			AbstractTemplateAddition instance = registry
					.getTemplateAdditionRegistry( additionId )
					.createTemplateAddition(this, status);
			
			// A failed creation is logged and skipped, so the remaining additions are still
			// created.
			if( instance == null ) {
				// addition creation failed, write log
				ErrorLog.INSTANCE.log( FrameworkOperationStatus.
						IMPORTER_EXPORTER_ERROR_CREATING_TEMPLATE_ADDITION(additionId));
				continue;
			}			
			
			// add template addition instance
			this.putTemplateAddition(additionId, instance);	
			
			// check addition
			if( !status.isOk() ) {
				// Stops at the first non-ok status; the addition that raised it has already been
				// stored.
				return;
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * <ul>
	 * <li>template name </li>
	 * <li>ID of the ImporterExporter </li>
	 * <li>selected mode  </li>
	 */
	@Override
	protected String[] doValidate(int filter) 
	{
		Vector<String> errors = new Vector<String>();
		
		// check name
		if( (filter & VALIDATE_IMPORTER_NAME ) != 0) {
			if( (this.getName() == null) || ("".equals(this.getName())) ) {
				errors.add( Launcher2NLS.MSG_IMPORTER_EXPORTER_NAME_INVALID() );
			}

			// check name for conformance to (alphanumeric and _ -) 
			if (!NodeUtils.checkNodeName(this.getName(), false, 255)) {
				errors.add(Launcher2NLS.MSG_IMPORTER_EXPORTER_NAME_INVALID());
			}
		
			// check name for uniqueness
			ImporterExporterTemplate otherTemplate = this.getProjectTemplate()
					.getImporterExporterTemplate(this.getName());

			// Another template in the same project template with this name is an error; finding
			// this template itself is not.
			if( otherTemplate != null
					&& otherTemplate != this) {
				errors.add( Launcher2NLS.MSG_IMPORTER_EXPORTER_NAME_ALREADY_EXISTING(this.getName()) );
			}
		}
		
		// check ImExporterID
		if( (filter & VALIDATE_IMPORTER_ID ) != 0) {
			// ID must not be null
			if( this.m_importerExporterId == null ) {
				errors.add( Launcher2NLS.MSG_IMPORTER_EXPORTER_MUST_NOT_BE_EMPTY() );
			}
			
			// ID must exist
			if( this.m_importerExporterId != null 
					&& ImporterExporterRegistry.getImAndExporterRegistration(this.m_importerExporterId) == null) {
				errors.add( Launcher2NLS.MSG_IMPORTER_EXPORTER_DOES_NOT_EXIT( this.m_importerExporterId ));
			}
		}

		// check mode
		if( (filter & VALIDATE_IMPORTER_SELECTED_MODE ) != 0) {
			if (!this.isModeSupported(this.m_selectedMode)) {
				errors.add( Launcher2NLS.MSG_IMPORTER_EXPORTER_MODE_NOT_SUPPORTED(this.getName()) );
			}
		}
		
		// No errors gives null, not an empty array.
		return (errors.size() > 0) ? errors.toArray(new String[0]) : null;
	}

	/**
	 * This simply creates a new ImExporterTemplate from this one and returns it.<br>
	 * Note that the the CreateTemplateAdditions are the same state as this one therefore
	 * has the same validation state.  
	 */	
	public ImporterExporterTemplate copy(ConfigurationProjectTemplate pTemplate,
			String newName) 
	{
		// create new copy
		ImporterExporterTemplate copy = new ImporterExporterTemplate(pTemplate, newName);

		// copy attributes
		copy.enableUpdate( this.isUpdate() );
		// Fields are assigned directly, so the additions are not recreated and no listeners are
		// notified; the additions are copied with the copy as their owner.
		copy.m_importerExporterId = this.m_importerExporterId;
		copy.m_selectedMode = this.m_selectedMode;
		copy.setTemplateAdditionInstances( this.getTemplateAdditionCopies(copy) );
		return copy;
	}

	/**
	 *@return my ProjectTemplate
	 */
	public ConfigurationProjectTemplate getProjectTemplate() {
		return m_template;
	}

	/**
	 * Run importer
	 * @param project
	 * @param mode
	 * @param status is returned non ok, status warning for warning handling
	 */
	public void run(ConfigurationProject project, int mode, OperationStatus status) 
	{
		// The importer-exporter instance is created once per template and reused by later runs.
		AbstractImporterExporter importerExporter = this.createImporterExporter(status);
		if( importerExporter == null || !status.isOk()) {
			return;
		}
		
		// init ImportExporter
		importerExporter.init(project, this, status);
		if( !status.isOk() ) {
			return;
		}

		// create job and run
		ImporterExporterJob job = new ImporterExporterJob(project, importerExporter, mode);
		// The job is started only after init succeeded.
		WorkerThread.scheduleSyncWriter(job, status);
	}

	/**
	 * Creates an instance of the AbstractImportExporter based on this template
	 * @param status the status
	 * @return the AbstractImportExporterInstance or null
	 */
	public AbstractImporterExporter createImporterExporter( OperationStatus status) 
	{
		// Is the ImporterExporter instance already existing?
		if( this.m_importerExporter != null) {
			// Returns the cached instance without checking the license again.
			return this.m_importerExporter;
		}
		// get current import + exporter registration
		ImporterExporterRegistry registry = ImporterExporterRegistry
			.getImAndExporterRegistration( this.m_importerExporterId );

		// create a new importexporter
		this.m_importerExporter = registry.createImporterExporter( status );
		if( !status.isOk() ) {
			return null;
		}
		
		// A failed license check returns null, even though the instance is already cached.
		if( !this.m_importerExporter.checkLicense(true, status)) {
			return null;	
		}

		return this.m_importerExporter;
	}   

	// see parent comment
	@Override
	protected void doReadPreferences(ConfigurationProject project, OperationStatus status) {

		// read importer exporter preferences
		ECUCNaturePreferencesAccessor.ECUCImExporterPrefs prefs = project.getECUCNaturePreferencesAccessor()
				.getImExporter( this.getName(), status );
		
		if( prefs == null ) {
			status.addStatus( ProjectOperationStatus.FAILED_OPEN_IMPORTER_EXPORTER(this.getName()));
			return;
		}

		// set Id
		String importerExporterId = prefs.getImExporterId( status );
		// The id is stored before the mode, since setting it rebuilds the additions.
		if( !status.isOk() ) {
			return;
		}
		
		// check ID
		if( ImporterExporterRegistry.
				getImAndExporterRegistration( importerExporterId ) == null ) {
			// An unknown id stops reading; the id, additions and mode keep their previous values.
			status.addStatus( ProjectOperationStatus.UNKNOWN_IMPORTER(this.getName(), importerExporterId));
			return;
		}

		// create this templates ImporterExporterTemplateAdditions
		this.doSetImporterExporterId( prefs.getImExporterId( status ));
		if( !status.isOk() ) {
			return;
		}

		// get mode 
		this.m_selectedMode = prefs.getImExporterMode( status );

	}
	
	// see parent comment
	@Override
	protected void doStorePreferences(ConfigurationProject project, OperationStatus status) {

		// store importer exporter preferences
		ECUCNaturePreferencesAccessor.ECUCImExporterPrefs prefs = project.getECUCNaturePreferencesAccessor()
				.getImExporter( this.getName(), status );
		
		// open templates prefs 
		if( prefs == null ) {
			// The first store for a template name creates its preferences entry.
			prefs = project.getECUCNaturePreferencesAccessor()
					.addImExporter( this.getName(), status );
			if( !status.isOk() ) {
				return;
			}
		}
		
		// set mode 
		prefs.setImExporterMode( this.m_selectedMode, status );
		if( !status.isOk() ) {
			return;
		}

		// set Id
		prefs.setImExporterId( this.m_importerExporterId, status );
		if( !status.isOk() ) {
			return;
		}		
	}	

	@Override
	protected void readTemplateAdditionPreferences(ConfigurationProject project, OperationStatus status)
	{
		// Addition preferences are read only for templates that are in update mode.
		if (!isUpdate())
			return;

		super.readTemplateAdditionPreferences(project, status);
	}

	/**
	 *	Class to execute the selected Importers in a Runnable.
	 */
	private class ImporterExporterJob extends AbstractWorkerJob {

		/** the selected ImportExporter */ 
		private AbstractImporterExporter m_impExporter;
		
		/** the selected mode */
		private int m_mode = -1;

		/**
		 * Creates an ImExporterJob.
		 * @param project the project
		 * @param imExporter selected Importer
		 * @param mode mode to ne used
		 */
		public ImporterExporterJob(ConfigurationProject project,
				AbstractImporterExporter imExporter, int mode) {
			// The job is named after the template that owns the importer-exporter.
			super(imExporter.getImporterExporterTemplate().getName(), true);
			this.m_impExporter = imExporter;
			this.m_mode = mode;
		}

		public OperationStatus doRun() {
			OperationStatus status = OperationStatus.getOkStatus();
			
			// run importer-exporter
			m_impExporter.run( this.m_mode, this.getMonitor(), status );
			
			if( !status.isOk() ) {
				return status;
			}

			return status;
		}
	}	
	
	/**
	 * @param ieTemplate
	 * @param status
	 */
	public void update( ImporterExporterTemplate ieTemplate, OperationStatus status )
	{
		// Fields are copied directly, bypassing setImporterExporterId, so the additions are
		// synchronized below instead of rebuilt. The importer of another id is created anew.
		if( !Objects.equals( this.m_importerExporterId, ieTemplate.m_importerExporterId )) {
			this.m_importerExporter = null;
		}
		this.m_importerExporterId = ieTemplate.m_importerExporterId;
		this.m_selectedMode = ieTemplate.m_selectedMode;
		this.setName( ieTemplate.getName());
		this.enableUpdate( ieTemplate.isUpdate() );
		
		// remove all non existing ones
		for( AbstractTemplateAddition existingAddition: this.getAllTemplateAdditionInstances() ) {
			// First drop additions whose id the source template no longer has.
			if( ieTemplate.getTemplateAdditionInstance( existingAddition.getId(), status) == null ) {
				this.removeTemplateAdditionInstance( existingAddition.getId() );
			}
		}
		
		// update or add missing
		for( AbstractTemplateAddition updateAddition : ieTemplate.getAllTemplateAdditionInstances() ) {
		
			AbstractTemplateAddition existing = this.getTemplateAdditionInstance( updateAddition.getId(), status );
			// Then update additions present in both, and add copies of the rest; a copy that comes
			// back null is skipped.
			if( existing == null ) {
				// copy to this
				AbstractTemplateAddition copy = AbstractTemplateAddition.getAdditionCopy(updateAddition, this);
				if( copy != null ) {
					this.addTemplateAdditionInstance(copy);
				} 
			} else {
				// update
				existing.update(updateAddition, this);
			}
		}		
	}
	
	/**
	 * This deletes the ImporterExporter's preferences and the preferences of the
	 * containing TemplateAdditions. 
	 * @param project ConfigurationProject
	 * @param status OperationStatus
	 */
	public void deletePreferences(ConfigurationProject project, OperationStatus status) {
		// Addition preferences are removed before the template's own entry.
		for( AbstractTemplateAddition addition: this.getAllTemplateAdditionInstances() ) {
			addition.deletePreferences(project, status);
		}
		project.getECUCNaturePreferencesAccessor().removeImExporter(this.getName(), status);
	}	
	
	// see parent comment
	@Override
	public boolean equals(Object obj) {
		
		if( !super.equals(obj)) {
			return false;
		}

		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}

		ImporterExporterTemplate iet = (ImporterExporterTemplate) obj;

		// check name
		if( this.m_importerExporterId == null 
				|| !this.m_importerExporterId.equals(iet.m_importerExporterId)) {
			return false;
		}
		// check master template
		if( !this.m_template.equals(iet.m_template) ) {
			return false;
		}
		
		return true;
	}
	
	// see parent comment
	@Override
	public int hashCode() {

		// The mode is left out of the hash, matching equals, which does not compare it.
		int hash = super.hashCode();
		hash = 31 * hash + (null == this.m_importerExporterId ? 0 : this.m_importerExporterId.hashCode());
		hash = 31 * hash + (m_template.hashCode());
		return hash;
	}	

	/**
	 * @return information which this object is representing	
	 */
	@Override
	public String toString() {
		return "ImporterExporterTemplate( " + this.getName() + " )";
	}	
	
	public String[] getWarnings() 
	{
		// Rebuilds the warning cache on each call; hasCachedWarnings reflects only the last call.
		// No warnings gives null.
		m_lastValidationWarnings = new ArrayList<String>();
		for (AbstractTemplateAddition addition : this.getAllTemplateAdditionInstances())
		{
			if( !(addition instanceof AbstractImporterExporterTemplateAddition) ) {
				continue;
			}
			String[] additionWarnings = 
					((AbstractImporterExporterTemplateAddition)addition).getWarnings();
			if (additionWarnings != null)
				m_lastValidationWarnings.addAll(Arrays.asList(additionWarnings));
		}
		
		return (m_lastValidationWarnings.size() > 0) ?
				m_lastValidationWarnings.toArray(new String[0])
						: null;
	}
	
	public boolean hasCachedWarnings() {
		return m_lastValidationWarnings.size() > 0;
	}
	
	/**
	 * Marks the imExporter's configuration as modified, e.g. for
	 *  dependency checks.
	 */
	public void touchConfig()	
	{
		for (AbstractTemplateAddition addition : this.getAllTemplateAdditionInstances())
		{
			if( !(addition instanceof AbstractImporterExporterTemplateAddition) ) {
				continue;
			}
			((AbstractImporterExporterTemplateAddition)addition).touchConfig();
		}
	}

	/**
	 * Files come from importer-exporter additions only, in addition order, without duplicates.
	 */
	public Set<File> getInvolvedFiles()
	{
		OperationStatus status = OperationStatus.getOkStatus();
		Set<File> ret = new LinkedHashSet<File>();
		for (AbstractTemplateAddition addition : this.getAllTemplateAdditionInstances())
		{
			if( !(addition instanceof AbstractImporterExporterTemplateAddition) ) {
				continue;
			}
			List<String> involvedFilenames = 
					((AbstractImporterExporterTemplateAddition)addition).getInvolvedFilenames(status);
			if (!status.isOk())
			{
				// A failing addition is logged and the status is reset, so the remaining additions
				// are still asked.
				ErrorLog.INSTANCE.log(status);
				status = OperationStatus.getOkStatus();
			}
			for (String fileName : involvedFilenames)
			{
				// Null or empty file names are skipped.
				if (fileName != null && !fileName.isEmpty())
					ret.add(new File(fileName));
			}
		}
		return ret;
	}	
}
