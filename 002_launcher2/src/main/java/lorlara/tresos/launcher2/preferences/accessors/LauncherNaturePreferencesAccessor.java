package lorlara.tresos.launcher2.preferences.accessors;

import lorlara.tresos.datamodel2.data.adapter.MapAdapter;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.datamodel2.data.node.types.VariableDataNode;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.launcher2.module.ModuleVersion;
import lorlara.tresos.launcher2.module.ReleaseVersion;
import lorlara.tresos.launcher2.preferences.AbstractPreferenceAccessor;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Preferences Accessor to read and write the preferences data for the new module launcher.
 * 
 */
public class LauncherNaturePreferencesAccessor extends AbstractPreferenceAccessor {


	/**
	 * The extension id used for module specific preferences.
	 */
	public static final String EXTENSION_LAUNCHER_NATURE_PREFERENCES = "lorlara.tresos.launcher2.plugin.launchernatureprefs"; //$NON-NLS-1$

	/** XPath expression constant needed to get general configuration nature node */
	public static final String PATH_GENERAL = "XPath:General"; //$NON-NLS-1$

	/** XPath expression constant needed to get the module configurations from preferences */
	public static final String PATH_MODULE_CONFIGURATIONS = "XPath:General/ModuleConfigurations"; //$NON-NLS-1$

	/** XPath expression constant needed to get the system string */
	public static final String PATH_SYSTEM = "XPath:General/System"; //$NON-NLS-1$

	/** XPath expression constant needed to get the EcuInstance string */
	public static final String PATH_ECUINSTANCE = "XPath:General/EcuInstance"; //$NON-NLS-1$

	/** XPath expression constant needed to get the release version string */
	public static final String PATH_RELEASE_VERSION = "XPath:General/ReleaseVersion"; //$NON-NLS-1$

	/** XPath expression constant needed to get the release version string */
	private static final String PATH_RELEASE_VERSION_LEGACY = "XPath:ECUCNature/ReleaseVersion"; //$NON-NLS-1$

	/** XPath expression constant needed to get the tool version string */
	public static final String PATH_TOOL_VERSION = "XPath:General/Version"; //$NON-NLS-1$

	/** XPath expression constant needed to get a specific module configuration */
	public static final String PATH_MODULE_CONFIGURATION = "XPath:/PreferencesSchema/General/ModuleConfigurations/ModuleConfiguration"; //$NON-NLS-1$

	/** XPath expression constant needed to get all autoconfigure triggers */
	public static final String PATH_AUTOCONFIGURE_TRIGGERS = "XPath:General/AutoconfigureTriggers"; //$NON-NLS-1$
	
	/** XPath expression constant needed to get a specific autoconfigure trigger */
	public static final String PATH_AUTOCONFIGURE_TRIGGER = "XPath:/PreferencesSchema/General/AutoconfigureTriggers/AutoconfigureTrigger"; //$NON-NLS-1$
	
	/** variable of the module id */
	public static final String VAR_MODULE_ID = "ModuleId"; //$NON-NLS-1$

	/** variable of the module configuration file format */
	public static final String VAR_MODULE_CONFIGURATION_FILE_FORMAT = "ConfigurationFormat"; //$NON-NLS-1$
	
	/** variable of the module configuration URL */
	public static final String VAR_MODULE_CONFIGURATION_FILE_URL = "ConfigurationFileURL"; //$NON-NLS-1$
	
	/** variable of the generation flag */
	public static final String VAR_GENERATE = "Generate"; //$NON-NLS-1$

	/** variable of the enabled flag */
	public static final String VAR_ENABLED = "Enabled"; //$NON-NLS-1$

	/** variable of the 'load existing configuration file' flag */
	public static final String VAR_LOADEXISTING = "LoadExistingConfigurationFile"; //$NON-NLS-1$

	/** variable of the autoconfigure flag */
	public static final String VAR_AUTOCONFIGURE = "Autoconfigure"; //$NON-NLS-1$

	/** variable of the module software version */
	public static final String VAR_SOFTWARE_VERSION = "SoftwareVersion"; //$NON-NLS-1$

	/** XPath expression constant needed to get a configuration in order to determine if model extender support is available */
	public static final String PATH_MODEL_EXTENDER_COMPATIBILITY = "XPath:General/ModelExtenderCompatibility"; //$NON-NLS-1$

	/** XPath expression constant needed to get the list of model extenders */
	public static final String PATH_MODEL_EXTENDERS = "XPath:General/ModelExtender"; //$NON-NLS-1$

	/** XPath Expression to get the schema node of a model extender */
	public static final String SCHEMA_MODEL_EXTENDERS = "XPath:/PreferencesSchema/General/ModelExtender/ModelExtender"; //$NON-NLS-1$

	/** XPath expression constant needed to get the list of wizard configurations */
	public static final String PATH_WIZARD_CONFIGURATIONS = "XPath:General/WizardConfigurations"; //$NON-NLS-1$
	
	/** XPath expression constant needed to get a specific wizard configuration */
	public static final String PATH_WIZARD_CONFIGURATION = "XPath:/PreferencesSchema/General/WizardConfigurations/WizardConfiguration"; //$NON-NLS-1$
	
	/** variable of the trigger id in a wizard configuration */
	public static final String VAR_WIZARD_CONFIGURATION_TRIGGERID = "TriggerId"; //$NON-NLS-1$
	
	
	/** {@inheritDoc} */
	protected String getVariableValueByPath(String path, OperationStatus status) {
		// If the data root cannot be read, null is returned and the error is left in status.
		ContainerDataNode c = getPreferences().getPreferencesDataRoot(status);
		if (!status.isOk())
			return null;
		try {
			// Only the first match is used. No match returns null without adding anything to
			// status.
			PathPointer[] p = c.getNodesByPath(path, PathPointer.TargetModel.NO_SYSTEM);
			if ((p==null) || (p.length==0))
				return null;
			VariableDataNode n = (VariableDataNode)p[0].getNodeAsINode();
			if (n==null)
				return null;
			return n.getValue();
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
	}

	/** {@inheritDoc} */
	protected void setVariableValueByPath(String path, String value, OperationStatus status) {
		ContainerDataNode c = getPreferences().getPreferencesDataRoot(status);
		if (!status.isOk())
			return;
		try {
			PathPointer[] p = c.getNodesByPath(path, PathPointer.TargetModel.NO_SYSTEM);
			// A path with no match skips the write silently, and status stays ok.
			if ((p==null) || (p.length==0))
				return;
			VariableDataNode n = (VariableDataNode)p[0].getNodeAsINode();
			if (n==null)
				return;
			n.setValue(value,status);
		} catch (InvalidOperationException e) {
			// The exception's status is merged into the caller's status instead of propagating.
			status.addStatus(e.getStatus());
			return;
		}
	}

	/**
	 * Get all names of the module configuration prefs.
	 * @param status Error mask to report errors.
	 * @return The names of all module configuration prefs contained in this preferences object, mapped to their module ids
	 */
	public Map<String,String> getModuleConfigurationNamesWithIDs(OperationStatus status) {
		ListDataNode moduleConfigList = getModuleConfigurationList(status);
		if (!status.isOk())
			return Collections.emptyMap();

		Map<String,String> configNamesToModuleIds = new LinkedHashMap<String,String>();
		// LinkedHashMap keeps the list's child order. A failure on any entry discards everything
		// collected so far and returns an empty map.
		for(INode node : moduleConfigList.getChilds())
		{
			String configName = node.getName();
			// getModuleId looks the configuration up again by name, so each entry costs a second
			// list lookup.
			String moduleId = getModuleId(configName,status);
			
			if (!status.isOk())
				return Collections.emptyMap();
			
			configNamesToModuleIds.put(configName,moduleId);
		}
		
		return configNamesToModuleIds;
	}

	/**
	 * Gets the module configuration with the specified id.
	 * @param id The id of the configuration to get.
	 * @param status Error mask to report errors.
	 * @return The module configuration prefs with the specified id, or null if there is no such module configuration prefs.
	 */
	public LauncherModuleConfigurationPrefs getModuleConfiguration(String id, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(id, status);
		if ((container==null) || (!status.isOk()))
			return null;
		return doCreateModuleConfigurationPrefs(id);
	}

	/**
	 * Checks if the is a module configuration with a specified name.
	 * @param name The name.
	 * @param status An error mask.
	 * @return true if there is a module configuration with the given name, else false.
	 */
	public boolean hasModuleConfiguration(String name, OperationStatus status) {
		ListDataNode list = getModuleConfigurationList(status);
		if (!status.isOk())
			return false;
		// A lookup error leaves the error in status and returns false, the same as a missing name.
		INode node = MapAdapter.getChild(list, name, 0, status);
		return node!=null;
	}

	/**
	 * Adds a new module configuration with a specified id.
	 * @param id The id of the configuration to add.
	 * @param status Error mask to report errors.
	 * @return The module configuration prefs with the specified id, or null if there is no such module configuration prefs.
	 */
	public LauncherModuleConfigurationPrefs addModuleConfiguration(String id, OperationStatus status) {
		// A duplicate id throws IllegalStateException instead of being reported through status. A
		// failed lookup returns null, and the status check below catches it.
		if (getModuleConfigurationContainer(id, status)!=null)
			throw new IllegalStateException("Configuration "+id+" already exists");
		if (!status.isOk())
			return null;
		
		// get the container in order to be able to get the child nodes via the child navigators:
		ContainerDataNode c = getPreferences().getPreferencesSchemaRoot(status);
		if (!status.isOk())
			return null;

		try {
			// The template comes from the schema tree, not the data tree. Only the first node
			// matching the path is used.
			ContainerSchemaNode container = (ContainerSchemaNode)(c.getNodesByPath(PATH_MODULE_CONFIGURATION, PathPointer.TargetModel.NO_SYSTEM))[0].getNodeAsINode();
			ContainerDataNode dataNode = (ContainerDataNode)container.newDataNode(id, 0);
			ListDataNode list = getModuleConfigurationList(status);
			if (!status.isOk())
				return null;
			// The node joins the list before its schema is bound and synced. If bind or sync
			// fails, the method returns null and the node stays in the list.
			list.addChild(dataNode, 0x00000020, status);
			if (!status.isOk())
				return null;
			// Only module configurations are re-sorted after an add or remove. Model extenders,
			// autoconfigure triggers and wizard configurations keep the order they were added in.
			list.sortChilds();
			// bindSchema runs only if newDataNode returned an unbound node; sync runs in both
			// cases.
			if (!dataNode.isBound()) {
				dataNode.bindSchema(0x00000100, status);
				if (!status.isOk())
					return null;
			}
			dataNode.sync(0x00000100, status);
			if (!status.isOk())
				return null;
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
		// The returned object stores only the id; each accessor call looks up the container again.
		return doCreateModuleConfigurationPrefs(id);
	}
	
	/**
	 * Remove a module configuration from the preferences file, if it exists.
	 * @param name The name of the module configuration.
	 * @param status An error mask.
	 */
	public void removeModuleConfiguration(String name,OperationStatus status) {
		ListDataNode list = getModuleConfigurationList(status);
		if (!status.isOk())
			return;

		// Removing a name that does not exist is a silent no-op.
		INode dataNode = getModuleConfigurationContainer(name, status);
		if ((dataNode==null) || (!status.isOk()))
			return;

		list.removeChild(dataNode,status);
		// The list is re-sorted after removal so module configurations keep their sorted order.
		list.sortChilds();
	}

	/**
	 * Get the tool version from the preferences.
	 * @return The tool version.
	 */
	public String getToolVersion() {
		// A fresh status is used and then dropped, so a read error shows up only as a null result.
		OperationStatus status = OperationStatus.getOkStatus();
		String ret = getVariableValueByPath(PATH_TOOL_VERSION, status);
		if (!status.isOk())
			return null;

		// An empty stored string counts as absent and returns null.
		return ret==null || "".equals(ret) ? null : ret; //$NON-NLS-1$
	}

	/**
	 * Set the tool version in the preferences.
	 * @param toolVersion The tool version info string.
	 */
	public void setToolVersion(String toolVersion) {
		if ((toolVersion != null) && !"".equals(toolVersion)) { //$NON-NLS-1$
			// Null or empty input leaves the stored tool version unchanged. Errors from the write
			// are discarded.
			setVariableValueByPath(PATH_TOOL_VERSION, toolVersion, OperationStatus.getOkStatus());
		}
	}

	/**
	 * Get the release version from the preferences.
	 * @param status Error mask to report errors.
	 * @return The ASR version if the preferences contain a valid value, else the default release version.
	 */
	public ReleaseVersion getReleaseVersion(OperationStatus status) {
		String ret = getVariableValueByPath(PATH_RELEASE_VERSION, status);
		if (!status.isOk())
			return ReleaseVersion.getDefault();
	
		// Only a null result falls back to the legacy ECUCNature location. An empty string stored
		// under the current path does not fall back; it goes straight to parsing.
		if (ret == null) //fall back on stored release version in legacy location
			ret = getVariableValueByPath(PATH_RELEASE_VERSION_LEGACY, status);
			
		if ((ret == null) || (!status.isOk()))
			return ReleaseVersion.getDefault();
		
		ReleaseVersion relVersion;
		try {
			relVersion = new ReleaseVersion(ret);
		}
		catch(NumberFormatException ex) {
			return ReleaseVersion.getDefault();
		}
		
		if (ReleaseVersion.isValidVersion(relVersion))
			return relVersion;
		else
			return ReleaseVersion.getDefault();
	}

	/**
	 * Set the release version in the preferences.
	 * @param relVersion The ASR version to store.
	 * @param status Error mask to report errors.
	 */
	public void setReleaseVersion(ReleaseVersion relVersion, OperationStatus status) {
		// An invalid version is replaced by the default before writing, so the stored value always
		// passes isValidVersion on the next read.
		if (!ReleaseVersion.isValidVersion(relVersion))
			relVersion = ReleaseVersion.getDefault();
		// The version is written only to the current General path and never to the legacy path.
		// getReleaseVersion reads the legacy path only when the current one has no value.
		setVariableValueByPath(PATH_RELEASE_VERSION, relVersion.toString(),status);
	}

	/**
	 * Check if the preferences support model extenders.
	 * @param status Error mask to report errors.
	 * @return True if the preferences include model extender information, else false.
	 */
	public boolean hasModelExtenderSupport(OperationStatus status) {
		String value = getVariableValueByPath(PATH_MODEL_EXTENDER_COMPATIBILITY, status);
		if ((value == null) || (!status.isOk()))
			return false;
		// A missing compatibility value means no support. Otherwise the value is parsed with false
		// as the fallback.
		return BooleanValues.toBoolean(value, false);
	}

	/**
	 * Set that the preferences support model extenders.
	 * @param status Error mask to report errors.
	 */
	public void setModelExtenderSupport(OperationStatus status) {
		// Only ever sets the flag to true; this accessor never writes false.
		setVariableValueByPath(PATH_MODEL_EXTENDER_COMPATIBILITY, "true", status); //$NON-NLS-1$
	}

	/**
	 * Set the model extender information.
	 * @param ids The ids of the model extenders.
	 * @param status Error mask to report errors.
	 */
	public void setModelExtenders(Set<String> ids, OperationStatus status) {
		Set<String> knownIds = getModelExtenders(status);
		if (!status.isOk())
			return;
		
		if (knownIds == null)
			knownIds = new HashSet<String>();
		
		// Each addition reports into its own status, merged as a sub-status, so one failing id
		// does not stop the rest. Stored ids missing from the set are kept; this method only adds.
		for (String id : ids) {
			if (!knownIds.contains(id)) {
				OperationStatus s = OperationStatus.getOkStatus();
				addModelExtender(id,s);
				status.addSubStati(s);
			}
		}
	}

	/**
	 * Add a new model extender to the preferences, if it does not already exist.
	 * @param id The id.
	 * @param status Error mask to report errors.
	 */
	public void addModelExtender(String id, OperationStatus status) {
		// check if element already exists:
		ContainerDataNode child = getModelExtender(id, status);
		// An existing extender returns silently here, whereas addModuleConfiguration,
		// addAutoconfigureTrigger and addWizardConfiguration reject duplicates with an exception.
		if (child != null) {
			// does already exist. nothing to do.
			return;
		}
		// Checked after the existence test: a failed lookup returns null, and that error stops the
		// add here.
		if (!status.isOk())
			return;

		try {
			// need to add new node.
			// get the container in order to be able to get the child nodes via the child navigators:
			ContainerDataNode c = getPreferences().getPreferencesSchemaRoot(status);
			if (!status.isOk())
				return;

			ContainerSchemaNode container = (ContainerSchemaNode)(c.getNodesByPath(SCHEMA_MODEL_EXTENDERS, PathPointer.TargetModel.NO_SYSTEM))[0].getNodeAsINode();
			ContainerDataNode dataNode = (ContainerDataNode)container.newDataNode(id, 0);
			ListDataNode list = getModelExtenderList(status);
			if (!status.isOk())
				return;

			// Model extenders are not sorted after insertion, unlike module configurations.
			list.addChild(dataNode, 0x00000020, status);
			if (!status.isOk())
				return;
			if (!dataNode.isBound()) {
				dataNode.bindSchema(0x00000100, status);
				if (!status.isOk())
					return;
			}
			dataNode.sync(0x00000100, status);
			if (!status.isOk())
				return;
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return;
		}
	}

	/**
	 * Remove a model extender from the preferences, if it exists.
	 * @param id The id.
	 * @param status An error mask.
	 */
	public void removeModelExtender(String id, OperationStatus status) {
		ListDataNode list = getModelExtenderList(status);
		if (!status.isOk())
			return;

		ContainerDataNode dataNode = getModelExtender(id, status);
		if ((dataNode==null) || (!status.isOk()))
			return;

		list.removeChild(dataNode,status);
	}

	/**
	 * Get the ids of all model extenders, for which versions are stored in the preferences.
	 * @param status Error mask to report errors.
	 * @return The ids of the model extenders stored in the preferences.
	 */
	public Set<String> getModelExtenders(OperationStatus status) {
		Set<String> extenders = new HashSet<String>();
		ListDataNode list = getModelExtenderList(status);
		// On failure an empty set is returned, never null.
		if ((list == null) || (!status.isOk()))
			return extenders;
		for (INode child : list.getChilds()) {
			// Children that are not containers are skipped and never reported as extenders.
			if (!(child instanceof ContainerDataNode))
				continue;
			extenders.add(child.getName());
		}
		return extenders;
	}
	/**
	 * Get the ListDataNode of all model extenders.
	 * @param status Important error mask to report errors.
	 * @return The list node, if there is one, else null.
	 */
	private ListDataNode getModelExtenderList(OperationStatus status) {
		// navigate to the container:
		ContainerDataNode c = getPreferences().getPreferencesDataRoot(status);
		if (!status.isOk())
			return null;

		try {
			return (ListDataNode)c.getNodesByPath(PATH_MODEL_EXTENDERS, PathPointer.TargetModel.NO_SYSTEM)[0].getNodeAsINode();
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
	}

	/**
	 * Get the node of a given model extender.
	 * @param id The id of the model extender.
	 * @param status Important error mask to report errors.
	 * @return Returns the container node of this model extender node or null.
	 */
	private ContainerDataNode getModelExtender(String id, OperationStatus status) {
		ListDataNode list = getModelExtenderList(status);
		// Status is not checked here. A failed list lookup returns null, and the error stays in
		// status for the caller.
		if (list==null)
			return null;

		INode child = MapAdapter.getChild(list, id, 0, status);
		if (child==null)
			return null;
		// A child that is not a container counts as absent rather than causing a failure.
		if(!(child instanceof ContainerDataNode))
			return null;
		return (ContainerDataNode)child;
	}

	/**
	 * Get the system path from the preferences.
	 * @param status Error mask to report errors.
	 * @return The system path, or null.
	 */
	public String getSystemPath(OperationStatus status) {
		String ret = getVariableValueByPath(PATH_SYSTEM, status);
		if (!status.isOk())
			return null;

		// An empty stored string counts as absent and returns null.
		return ret==null || "".equals(ret) ? null : ret; //$NON-NLS-1$
	}

	/**
	 * Set the system path in the preferences.
	 * @param system The system path to store.
	 * @param status Error mask to report errors.
	 */
	public void setSystemPath(String system, OperationStatus status) {
		if (system==null)
			system = ""; //$NON-NLS-1$
		setVariableValueByPath(PATH_SYSTEM, system, status);
	}

	/**
	 * Get the EcuInstance path from the preferences.
	 * @param status Error mask to report errors.
	 * @return The EcuInstance path, or null.
	 */
	public String getEcuInstancePath(OperationStatus status) {
		String ret = getVariableValueByPath(PATH_ECUINSTANCE, status);
		if (!status.isOk())
			return null;

		// An empty stored string counts as absent and returns null.
		return ret==null || "".equals(ret) ? null : ret; //$NON-NLS-1$
	}

	/**
	 * Set the EcuInstance path in the preferences.
	 * @param ecuInstance The EcuInstance path to store.
	 * @param status Error mask to report errors.
	 */
	public void setEcuInstancePath(String ecuInstance, OperationStatus status) {
		if (ecuInstance==null)
			ecuInstance = ""; //$NON-NLS-1$
		setVariableValueByPath(PATH_ECUINSTANCE, ecuInstance, status);
	}

	/**
	 * Creates a new module configuration prefs object for a specific id.
	 */
	protected LauncherModuleConfigurationPrefs doCreateModuleConfigurationPrefs(String id) {
		return new LauncherModuleConfigurationPrefs(this, id);
	}
	
	/**
	 * Add new autoconfigure trigger to the preferences, if it does not already exist.
	 */
	public ContainerDataNode addAutoconfigureTrigger(String triggerId, OperationStatus status) {
		// A duplicate trigger id throws IllegalStateException. setAutoconfigureTrigger avoids this
		// by adding only when the lookup found nothing.
		if (getAutoconfigureTriggerContainer(triggerId, status)!=null)
			throw new IllegalStateException("Trigger "+triggerId+" already exists");
		if (!status.isOk())
			return null;

		// get the container in order to be able to get the child nodes via the child navigators:
		ContainerDataNode c = getPreferences().getPreferencesSchemaRoot(status);
		if (!status.isOk())
			return null;
		try {
			ContainerSchemaNode container = (ContainerSchemaNode)(c.getNodesByPath(PATH_AUTOCONFIGURE_TRIGGER, PathPointer.TargetModel.NO_SYSTEM))[0].getNodeAsINode();
			ContainerDataNode dataNode = (ContainerDataNode)container.newDataNode(triggerId, 0);
			ListDataNode list = getAutoconfigureTriggerList(status);
			if (!status.isOk())
				return null;
			list.addChild(dataNode, 0x00000020, status);
			if (!status.isOk())
				return null;
			if (!dataNode.isBound()) {
				dataNode.bindSchema(0x00000100, status);
				if (!status.isOk())
					return null;
			}
			dataNode.sync(0x00000100, status);
			if (!status.isOk())
				return null;
			// Returns the raw container, unlike addModuleConfiguration, which returns a prefs
			// wrapper.
			return dataNode;
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
	}

	protected ContainerDataNode getGeneralNode(OperationStatus status) {
		// navigate to the container:
		ContainerDataNode c = getPreferences().getPreferencesDataRoot(status);
		if (!status.isOk())
			return null;
		try {
			// Only the first node matching PATH_GENERAL is returned. If the data root cannot be
			// read, null is returned with the error in status.
			return (ContainerDataNode)c.getNodesByPath(PATH_GENERAL, PathPointer.TargetModel.NO_SYSTEM)[0].getNodeAsINode();
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
	}

	protected ListDataNode getModuleConfigurationList(OperationStatus status) {
		// navigate to the container:
		ContainerDataNode c = getPreferences().getPreferencesDataRoot(status);
		if (!status.isOk())
			return null;
		try {
			// Only the first node matching the path is used as the module configuration list.
			return (ListDataNode)c.getNodesByPath(PATH_MODULE_CONFIGURATIONS, PathPointer.TargetModel.NO_SYSTEM)[0].getNodeAsINode();
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
	}

	protected ListDataNode getAutoconfigureTriggerList(OperationStatus status) {
		// navigate to the container:
		ContainerDataNode c = getPreferences().getPreferencesDataRoot(status);
		if (!status.isOk())
			return null;
		try {
			return (ListDataNode)c.getNodesByPath(PATH_AUTOCONFIGURE_TRIGGERS, PathPointer.TargetModel.NO_SYSTEM)[0].getNodeAsINode();
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
	}

	/**
	 * Get the configuration of a specified tool with the given name.
	 * @param name The name of the tool configuration.
	 * @param status An error mask.
	 * @return The container representing the configuration data.
	 */
	protected ContainerDataNode getModuleConfigurationContainer(String name, OperationStatus status) {
		ListDataNode list = getModuleConfigurationList(status);
		if (!status.isOk())
			return null;
		// Every child of the module configuration list is assumed to be a ContainerDataNode. A
		// missing name returns null.
		return (ContainerDataNode) MapAdapter.getChild(list, name, 0, status);
	}

	/**
	 * Get the configuration of a specified autoconfigure trigger with the given triggerId.
	 */
	protected ContainerDataNode getAutoconfigureTriggerContainer(String triggerId, OperationStatus status) {
		ListDataNode list = getAutoconfigureTriggerList(status);
		if (!status.isOk())
			return null;
		// A missing trigger id returns null; the caller decides whether to create it.
		return (ContainerDataNode) MapAdapter.getChild(list, triggerId, 0, status);
	}
	
	/**
	 * Get a variable in the tool configuration.
	 * @param container The container with the configuration data.
	 * @param variableName The variable name.
	 * @param status An error mask.
	 * @return The variable data node.
	 */
	protected VariableDataNode getVariableFromContainer(ContainerDataNode container, String variableName, OperationStatus status) {
		// A missing variable adds MISSING_VARIABLE to status and returns null. Callers therefore
		// test status, not the returned node, before dereferencing it.
		VariableDataNode node = (VariableDataNode)MapAdapter.getChild(container,variableName, 0, status);
		if (node==null) {
			status.addStatus(PreferencesOperationStatus.MISSING_VARIABLE(container,variableName));
		}
		return node;
	}

	/**
	 * Set the module id of the module configuration with the specified name, if there exists such a module configuration.
	 * @param name The name of the corresponding module configuration.
	 * @param id The new module id.
	 * @param status An error mask.
	 */
	protected void setModuleId(String name, String id, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return;
		VariableDataNode variable = getVariableFromContainer(container,VAR_MODULE_ID, status);
		if (!status.isOk())
			return;
		variable.setValue(id, status);
	}

	/**
	 * Set the software version of the module configuration with the specified name, if there exists such a module configuration.
	 * @param name The name of the corresponding module configuration.
	 * @param softwareVersion The version of the module.
	 * @param status An error mask.
	 */
	protected void setSoftwareVersion(String name, ModuleVersion softwareVersion, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return;
		VariableDataNode variable = getVariableFromContainer(container,VAR_SOFTWARE_VERSION, status);
		if (!status.isOk())
			return;
		// A null version is passed on as a null value rather than being skipped.
		variable.setValue(softwareVersion!=null ? softwareVersion.toString() : null, status);
	}

	/**
	 * Set the configuration file format of the module configuration with the specified name, if there exists such a module configuration.
	 * @param name The name of the corresponding module configuration.
	 * @param fileFormat The type of the configuration file.
	 * @param status An error mask.
	 */
	protected void setConfigFileFormat(String name, ContentType fileFormat, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return;
		VariableDataNode variable = getVariableFromContainer(container,VAR_MODULE_CONFIGURATION_FILE_FORMAT, status);
		if (!status.isOk())
			return;
		// fileFormat must be non-null because it is converted with toString().
		variable.setValue(fileFormat.toString(), status);
	}

	/**
	 * Set the configuration file URL of the module configuration with the specified ID, if there exists such a module configuration.
	 * @param name The name of the corresponding module configuration.
	 * @param fileURL The URL string of the configuration file.
	 * @param status An error mask.
	 */
	protected void setConfigFileURL(String name, String fileURL, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return;
		VariableDataNode variable = getVariableFromContainer(container, VAR_MODULE_CONFIGURATION_FILE_URL, status);
		if (!status.isOk())
			return;
		variable.setValue(fileURL, status);
	}

	/**
	 * Get the module id of the module configuration with the specified name.
	 * @param name The name of the corresponding module configuration.
	 * @param status An error mask.
	 * @return The module id, if the module configuration with the given ID exists, else null.
	 */
	protected String getModuleId(String name, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return null;
		VariableDataNode variable = getVariableFromContainer(container,VAR_MODULE_ID, status);
		if (!status.isOk())
			return null;
		try {
			return variable.getValue();
		} catch (InvalidOperationException e) {
			// A read failure is swallowed: null is returned and status stays unchanged.
			return null;
		}
	}

	/**
	 * Get the software version of the module configuration with the specified ID.
	 * @param name The name of the corresponding module configuration.
	 * @param status An error mask.
	 * @return The version of the module, if the module configuration with the given name exists and contains a version, else null.
	 */
	protected ModuleVersion getSoftwareVersion(String name, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return null;
		VariableDataNode variable = getVariableFromContainer(container,VAR_SOFTWARE_VERSION, status);
		if (!status.isOk())
			return null;
		try {
			String value = variable.getValue();
			if (value==null)
				return null;
			return new ModuleVersion(value);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Set if the module configuration is enabled.
	 * @param name The name of the corresponding module configuration.
	 * @param enabled True if the corresponding module configuration is enabled.
	 * @param status An error mask.
	 */
	protected void setEnabled(String name, boolean enabled, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return;
		VariableDataNode variable = getVariableFromContainer(container,VAR_ENABLED, status);
		if (!status.isOk())
			return;

		// Always writes one of the two BooleanValues constants, so getEnabled reads back exactly
		// what was set.
		String enabledStr = enabled ? BooleanValues.VALUE_ATTRIBUTE_VALUE_TRUE : BooleanValues.VALUE_ATTRIBUTE_VALUE_FALSE;
		variable.setValue(enabledStr, status);
	}

	/**
	 * Determine if the module configuration is enabled.
	 * @param name The name of the corresponding module configuration
	 * @param status An error mask.
	 * @return True if enabled, else false.
	 */
	protected boolean getEnabled(String name, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return false;
		VariableDataNode variable = getVariableFromContainer(container,VAR_ENABLED, status);
		if (!status.isOk())
			return false;
		try {
			String value = variable.getValue();
			if (value==null)
				return false;
			// The fallback is false, and a null value also returns false before parsing.
			return BooleanValues.toBoolean(value, false);
		} catch (InvalidOperationException e) {
			return false;
		}
	}

	/**
	 * Set if code should be generated
	 * @param name The name of the corresponding module configuration.
	 * @param generate True if code should be generated
	 * @param status An error mask.
	 */
	protected void setGenerate(String name, boolean generate, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return;
		VariableDataNode variable = getVariableFromContainer(container,VAR_GENERATE, status);
		if (!status.isOk())
			return;
		variable.setValue(BooleanValues.fromBoolean(generate, true), status);
	}

	/**
	 * Determine if code should be generated
	 * @param name The name of the corresponding module configuration
	 * @param status An error mask.
	 * @return True code should be generated
	 */
	protected boolean getGenerate(String name, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return false;
		VariableDataNode variable = getVariableFromContainer(container,VAR_GENERATE, status);
		if (!status.isOk())
			return false;
		try {
			// The fallback passed to toBoolean is true here, while getEnabled and
			// isAutoconfigureTrigger pass false. A failure to read the value still returns false,
			// with nothing added to status.
			return BooleanValues.toBoolean(variable.getValue(), true);
		} catch (InvalidOperationException e) {
			return false;
		}
	}

	/**
	 * Set if existing configuration file should be loaded.
	 * @param name The name of the corresponding module configuration.
	 * @param loadExisting True if an existing configuration file should be loaded.
	 * @param status An error mask.
	 */
	protected void setLoadExistingConfigurationFile(String name, boolean loadExisting, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return;
		VariableDataNode variable = getVariableFromContainer(container,VAR_LOADEXISTING, status);
		if (!status.isOk())
			return;
		variable.setValue(BooleanValues.fromBoolean(loadExisting, true), status);
	}

	/**
	 * Determine if existing configuration file should be loaded.
	 * @param name The name of the corresponding module configuration.
	 * @param status An error mask.
	 * @return True if an existing configuration file should be loaded.
	 */
	protected boolean isLoadExistingConfigurationFile(String name, OperationStatus status) {
		ContainerDataNode container = getModuleConfigurationContainer(name, status);
		if ((container==null) || (!status.isOk()))
			return false;
		VariableDataNode variable = getVariableFromContainer(container,VAR_LOADEXISTING, status);
		if (!status.isOk())
			return false;
		try {
			// Same true fallback as getGenerate. A read failure returns false without a status
			// entry.
			return BooleanValues.toBoolean(variable.getValue(), true);
		} catch (InvalidOperationException e) {
			return false;
		}
	}

	/**
	 * Set the autoconfigure option for a trigger.
	 */
	public void setAutoconfigureTrigger(String triggerId,boolean autoconfigure, OperationStatus status) {
		ContainerDataNode container = getAutoconfigureTriggerContainer(triggerId, status);
		// Status is checked before the null test, so a trigger is created only when the lookup
		// succeeded and found nothing.
		if (!status.isOk())
			return;

		if (container==null) {
			container = addAutoconfigureTrigger(triggerId, status);
			if (!status.isOk())
				return;
		}
		
		VariableDataNode variable = getVariableFromContainer(container,VAR_AUTOCONFIGURE, status);
		if (!status.isOk())
			return;
		// A missing trigger is created first, so this setter works whether or not the trigger
		// existed.
		variable.setValue(BooleanValues.fromBoolean(autoconfigure, false), status);
	}
	
	/**
	 * Check the autoconfigure flag for a trigger event.
	 * This method cannot be used to find out if an autoconfiguration trigger definition exists in the preferences.
	 */
	public boolean isAutoconfigureTrigger(String triggerId, OperationStatus status) {
		ContainerDataNode container = getAutoconfigureTriggerContainer(triggerId, status);
		// A missing trigger reads as false, the same as a stored false.
		if ((container==null) || (!status.isOk()))
			return false;
		VariableDataNode variable = getVariableFromContainer(container,VAR_AUTOCONFIGURE, status);
		if (!status.isOk())
			return false;
		try {
			return BooleanValues.toBoolean(variable.getValue(), false);
		} catch (InvalidOperationException e) {
			return false;
		}	
	}
	
	/**
	 * Remove an autoconfigure trigger from the preferences, if it exists.
	 * @param configId The ID of the autoconfigure trigger.
	 * @param status An error mask.
	 */
	public void removeAutoconfigureTrigger(String configId,OperationStatus status) {
		ListDataNode list = getAutoconfigureTriggerList(status);
		if (!status.isOk())
			return;
		INode dataNode = getAutoconfigureTriggerContainer(configId, status);
		if ((dataNode==null) || (!status.isOk()))
			return;
		list.removeChild(dataNode,status);
	}

	/**
	 * Add a new wizard configuration to the preferences.
	 * @param configId The name/id of the configuration.
	 * @param status An error mask.
	 * @return The container data node.
	 */
	public ContainerDataNode addWizardConfiguration(String configId,OperationStatus status) {
		// A duplicate id throws RuntimeException. setWizardConfiguration adds only when the lookup
		// found nothing.
		if (getWizardConfigurationContainer(configId, status)!=null)
			throw new RuntimeException("Configuration with this name/id already exists");
		if (!status.isOk())
			return null;

		// get the container in order to be able to get the child nodes via the child navigators:
		ContainerDataNode c = getPreferences().getPreferencesSchemaRoot(status);
		if (!status.isOk())
			return null;
		
		try {
			ContainerSchemaNode container = (ContainerSchemaNode)(c.getNodesByPath(PATH_WIZARD_CONFIGURATION, PathPointer.TargetModel.NO_SYSTEM))[0].getNodeAsINode();
			ContainerDataNode dataNode = (ContainerDataNode)container.newDataNode(configId, 0);
			ListDataNode list = getWizardConfigurationList(status);
			if (!status.isOk())
				return null;
			list.addChild(dataNode, 0x00000020, status);
			if (!status.isOk())
				return null;
			if (!dataNode.isBound()) {
				dataNode.bindSchema(0x00000100, status);
				if (!status.isOk())
					return null;
			}
			dataNode.sync(0x00000100, status);
			if (!status.isOk())
				return null;
			return dataNode;
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
	}

	/**
	 * Add a wizard configuration with specified values for the trigger id.
	 * @param configId The ID of the wizard configuration in the preferences.
	 * @param triggerId The trigger ID of the wizard.
	 * @param status Error mask to report errors.
	 */
	public void setWizardConfiguration(String configId,String triggerId, OperationStatus status) {
		ContainerDataNode container = getWizardConfigurationContainer(configId, status);
		// Status is checked before the null test, so a configuration is created only when the
		// lookup succeeded and found nothing.
		if (!status.isOk())
			return;

		if (container==null) {
			container = addWizardConfiguration(configId, status);
			if (!status.isOk())
				return;
		}
		
		VariableDataNode variable = getVariableFromContainer(container,VAR_WIZARD_CONFIGURATION_TRIGGERID, status);
		if (!status.isOk())
			return;
		variable.setValue(triggerId, status);
	}
	
	/**
	 * Get the ListDataNode representing all wizard configurations.
	 * @param status Error mask to report errors.
	 * @return The list data node containing the configurations.
	 */
	protected ListDataNode getWizardConfigurationList(OperationStatus status) {
		// navigate to the container:
		ContainerDataNode c = getPreferences().getPreferencesDataRoot(status);
		if (!status.isOk())
			return null;
		try {
			return (ListDataNode)c.getNodesByPath(PATH_WIZARD_CONFIGURATIONS, PathPointer.TargetModel.NO_SYSTEM)[0].getNodeAsINode();
		} catch (InvalidOperationException e) {
			status.addStatus(e.getStatus());
			return null;
		}
	}
	
	/**
	 * Get the node with the configuration id in a wizard configuration as attribute.
	 * @param configId The ID of the wizard configuration.
	 * @param status Error mask to report errors.
	 * @return The container with the configuration data.
	 */
	protected ContainerDataNode getWizardConfigurationContainer(String configId, OperationStatus status) {
		ListDataNode list = getWizardConfigurationList(status);
		if (!status.isOk())
			return null;
		// A missing configuration id returns null; the caller decides whether to create it.
		return (ContainerDataNode) MapAdapter.getChild(list, configId, 0, status);
	}

	/**
	 * Remove a wizard configuration with a specified ID from the preferences, if it exists.
	 * @param configId The ID of the wizard configuration in the preferences.
	 * @param status Error mask to report errors.
	 */
	public void removeWizardConfiguration(String configId, OperationStatus status) {
		ListDataNode list = getWizardConfigurationList(status);
		if (!status.isOk())
			return;
		INode dataNode = getWizardConfigurationContainer(configId, status);
		if ((dataNode==null) || (!status.isOk()))
			return;
		list.removeChild(dataNode,status);
	}
	
	/**
	 * Get the Trigger ID from a wizard configuration.
	 * @param configId The ID of the wizard configuration in the preferences.
	 * @param status Error mask to report errors.
	 * @return The trigger ID of the wizard configuration, which provides the correct values for the wizard variables or null.
	 */
	public String getWizardConfigurationTriggerId(String configId, OperationStatus status) {
		ContainerDataNode container = getWizardConfigurationContainer(configId, status);
		if ((container==null) || (!status.isOk()))
			return null;
		VariableDataNode variable = getVariableFromContainer(container,VAR_WIZARD_CONFIGURATION_TRIGGERID, status);
		if (!status.isOk())
			return null;
		try {
			return variable.getValue();
		} catch (InvalidOperationException e) {
			return null;
		}
	}
	
	/**
	 * Checks if there is a container for a wizard configuration in the preferences.
	 * @param configId The ID of the corresponding wizard configuration in the preferences.
	 * @param status Important error mask to report errors.
	 * @return True if there is a container for a wizard configuration with the given ID.
	 */
	public boolean hasWizardConfiguration(String configId, OperationStatus status) {
		ListDataNode list = getWizardConfigurationList(status);
		if (!status.isOk())
			return false;

		// A lookup error leaves the error in status and returns false, the same as a missing id.
		INode node = MapAdapter.getChild(list, configId, 0, status);
		return node!=null;
	}
	
	/**
	 * Get all IDs of the wizard configurations from the preferences.
	 * @param status Error mask to report errors.
	 * @return The Set of IDs of the wizard configurations available in the preferences.
	 */
	public Set<String> getWizardConfigurations(OperationStatus status) {
		Set<String> configs = new HashSet<String>();
		ListDataNode list = getWizardConfigurationList(status);
		// On failure an empty set is returned, never null.
		if ((list == null) || (!status.isOk()))
			return configs;

		for (INode child : list.getChilds()) {
			// Children that are not containers are skipped. The result is a HashSet, so ids come
			// back in no fixed order.
			if (!(child instanceof ContainerDataNode))
				continue;
			configs.add(child.getName());
		}
		return configs;
	}

	/**
	 * Helper class providing a simple interface to access and change information stored in the prefereces for a specific module configuration.
	 */
	public static class LauncherModuleConfigurationPrefs {

		/**
		 * Holds only the accessor and the configuration name, and every call resolves the
		 * container again. Once the configuration is removed, setters do nothing, getters return
		 * null or false, and status stays untouched.
		 */
		private LauncherNaturePreferencesAccessor m_accessor = null;
		private String m_name = null;

		public LauncherModuleConfigurationPrefs(LauncherNaturePreferencesAccessor accessor, String name) {
			m_accessor = accessor;
			m_name = name;
		}

		public LauncherNaturePreferencesAccessor getAccessor() {
			return m_accessor;
		}
		
		/**
		 * Get the name of the module.
		 */
		public String getName() {
			return m_name;
		}

		/**
		 * Check if the preferences contain a module configuration with the name of this preferences prefs.
		 */
		public boolean exists() {
			// A throwaway status is used, so a lookup error reads the same as a missing
			// configuration: false.
			return m_accessor.getModuleConfigurationContainer(m_name, OperationStatus.getOkStatus())!=null;
		}
	
		/**
		 * Set the module id
		 */
		public void setModuleId(String id, OperationStatus status) {
			m_accessor.setModuleId(m_name, id, status);
		}

		/**
		 * Set the software version of the module configuration.
		 */
		public void setSoftwareVersion(ModuleVersion softwareVersion, OperationStatus status) {
			m_accessor.setSoftwareVersion(m_name, softwareVersion, status);
		}

		/**
		 * Set the configuration file format of the module configuration with the specified ID, if there exists such a module configuration.
		 */
		public void setConfigFileFormat(ContentType fileFormat, OperationStatus status) {
			m_accessor.setConfigFileFormat(m_name, fileFormat, status);
		}

		/**
		 * Set the configuration file URL of the module configuration with the specified ID, if there exists such a module configuration.
		 */
		public void setConfigFileURL(String fileURL, OperationStatus status) {
			m_accessor.setConfigFileURL(m_name, fileURL, status);
		}

		/**
		 * Get the module id.
		 */
		public String getModuleId(OperationStatus status) {
			return m_accessor.getModuleId(m_name, status);
		}
		
		/**
		 * Get the software version of the module configuration.
		 */
		public ModuleVersion getSoftwareVersion(OperationStatus status) {
			return m_accessor.getSoftwareVersion(m_name, status);
		}
		
		/**
		 * Set the enabled state of the module configuration.
		 */
		public void setEnabled(boolean enabled, OperationStatus status) {
			m_accessor.setEnabled(m_name, enabled, status);
		}

		/**
		 * Determine if the module configuration is enabled.
		 */
		public boolean isEnabled(OperationStatus status) {
			return m_accessor.getEnabled(m_name, status);
		}

		/**
		 * Set if the code of the module configuration should be generated.
		 */
		public void setGenerate(boolean generate, OperationStatus status) {
			m_accessor.setGenerate(m_name, generate, status);
		}

		/**
		 * Determine if the code of the module configuration should be generated.
		 */
		public boolean isGenerate(OperationStatus status) {
			return m_accessor.getGenerate(m_name, status);
		}

		/**
		 * Set if existing configuration file should be loaded.
		 */
		public void setLoadExisting(boolean loadExisting, OperationStatus status) {
			m_accessor.setLoadExistingConfigurationFile(getName(), loadExisting, status);
		}

		/**
		 * Is existing configuration file should be loaded.
		 */
		public boolean isLoadExisting(OperationStatus status) {
			return m_accessor.isLoadExistingConfigurationFile(getName(), status);
		}
	}

}
