/*
 * Imports a configuration from other AUTOSAR resources by rewriting schema and reference paths in
 * one of two modes, selected by the simulate flag. In simulation, reached through the static
 * getAutoCalculatedMappings, the base class's mapping pass runs but every write to a node is
 * skipped, so only the mapping tables fill up. Those tables are then merged into one path map.
 * Through performPathMapping, simulate is cleared first so that the same pass really sets
 * definition refs and reference values. initSchemaMapping seeds the schema table from the
 * project's module definitions before any pass runs.
 */
package lorlara.tresos.launcher2.importexport;

import lorlara.tresos.datamodel2.asc.adapter.DefaultASPathAdapter;
import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IAttributeConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.datamodel2.data.node.types.ReferenceDataNode;
import lorlara.tresos.datamodel2.data.node.types.ReferenceSchemaNode;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.ResourceManager;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.launcher2.module.DataRegistry;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectPathMapping extends AbstractPathMapping
{
	/**
	 * Set by each entry point before mapping starts; while true, setDefinitionRef and
	 * setReferenceValue do nothing and isECUTargetForMapping maps the definition path itself.
	 */
	private boolean simulate = false;
	
	/**
	 * Constructor.
	 * @param sourceResources - the source resources.
	 * @param ecuTargetModel - the ecu target model where to import to.
	 * @param pathMappingOption - the path mapping option.
	 */
	public ProjectPathMapping(List<AbstractResource> sourceResources, DataModel ecuTargetModel, String pathMappingOption)
	{
		super(sourceResources, ecuTargetModel, pathMappingOption);
	}
	
	public ProjectPathMapping(List<AbstractResource> sourceResources, ConfigurationProject project, String pathMappingOption)
	{
		super(sourceResources, project.getDataModel(), pathMappingOption);
	}
	
	@Override
	boolean isSimulate()
	{
		return simulate;
	}
	
	@Override
	protected void initSchemaMapping(OperationStatus status)
	{
		// A target model that belongs to no ConfigurationProject gets no schema mappings, and no
		// error is added to the status.
		TresosProject project = ProjectManager.getProjectForModel(getTargetModel());
		if(!(project instanceof ConfigurationProject))
		{
			return;
		}

		try
		{
			for(ModuleHandle data : ((ConfigurationProject)project).getModules())
			{
				for(DataRegistry reg : DataRegistry.getDataRegistrations(data.getId()))
				{
					INode schemaNode = getSchemaNodeFromData(reg);
					if(schemaNode != null)
					{
						// For each registered module definition, its AUTOSAR short name is mapped
						// to the node's ASPath form.
						ContainerSchemaNode moduleDef = (ContainerSchemaNode)schemaNode;
						String autosarModuleName = DefaultASPathAdapter.getShortName(moduleDef);
						if(autosarModuleName != null)
						{
							addSchemaMapping(autosarModuleName, moduleDef.getPathOfNode("ASPath"));
						}
					}
				}
			}
		}
		catch(InvalidOperationException ex)
		{
			status.addStatus(ex.getStatus());
		}
		
	}
	
	private INode getSchemaNodeFromData(DataRegistry data) throws InvalidOperationException
	{
		// Only the first registered schema path is looked up; a registration whose node is not a
		// module definition is skipped because null is returned.
		DataRegistry.Path[] schemaNodes = data.getSchemaNodes();		
		String schemaPath = schemaNodes[0].getPath();
		INode schemaNode = getTargetModel().getNode(schemaPath, PathPointer.TargetModel.NO_SYSTEM);
		if(schemaNode instanceof ContainerSchemaNode &&
			IAutosarConstants.TYPE_MODULE_DEF.equals(schemaNode.getNodeType()))
		{
			return schemaNode;
		}
		return null;
	}

	public static Map<String, String> getAutoCalculatedMappings(File file, ConfigurationProject project, ContentType contentType, OperationStatus status)
	{
		// Any failure returns null, with the reason in status; the loaded resource is dropped from
		// the ResourceManager in the finally block, whether or not the mapping succeeded.
		URI uri = URI.createFileURI(file, status);
		if(!status.isOk())
		{
			return null;
		}
		try
		{
			AbstractResource resource = ASLoadSaveUtility.load(uri, project.getDataModel(), null, contentType , status);
			if(!status.isOk())
			{
				return null;
			}
			List<AbstractResource> sources = new ArrayList<AbstractResource>();
			sources.add(resource);
			ProjectPathMapping mapping = new ProjectPathMapping(sources, project, "auto");
			mapping.calculateMappings(status);
			if(!status.isOk())
			{
				return null;
			}
			return mapping.getAutoCalculatedMappings();
		}
		finally
		{
			ResourceManager.INSTANCE.removeResource(uri, status);
		}
	}
	
	private void calculateMappings(OperationStatus status)
	{
		// Must be set before doPathMapping runs so that no source node is changed while the tables
		// are being filled.
		simulate = true;
		initializeMappingCaches(status);
		if(!status.isOk())
		{
			return;
		}
		// Stops at the first source model whose mapping fails, leaving the tables partly filled.
		for(DataModel resource : getSourceModels())
		{
			doPathMapping(resource, status);
			if(!status.isOk())
			{
				return;
			}
		}
	}
	
	public void performPathMapping(AbstractResource resource, OperationStatus status)
	{
		simulate = false;
		initializeMappingCaches(status);
		if(!status.isOk())
		{
			return;
		}
		doPathMapping(resource, status);
	}
	
	@Override
	public void performPathMapping(List<ContainerDataNode> moduleConfigs, OperationStatus status)
	{
		simulate = false;
		super.performPathMapping(moduleConfigs, status);
	}
	
	private Map<String, String> getAutoCalculatedMappings()
	{
		// On equal keys, later maps win: reference mappings override module config mappings, which
		// override schema mappings.
		Map<String, String> allMappings = new HashMap<String, String>();
		allMappings.putAll(getSchemaPathMappings());
		allMappings.putAll(getModuleConfigMappings());
		allMappings.putAll(getStrangeReferenceMapping());
		Map<String, String> autoMappings = new HashMap<String, String>();
		for(String key : allMappings.keySet())
		{
			autoMappings.put(key, PathPointer.getWithoutType(allMappings.get(key)));
		}
		for(String unresolveable : getUnresolveableMappings())
		{
			autoMappings.put(unresolveable, null);
		}
		return autoMappings;
	}
	
	@Override
	protected void setDefinitionRef(IDataNode node, String definitionRef, OperationStatus status)
	{
		if(simulate)
		{
			//no action.
			return;
		}
		super.setDefinitionRef(node, definitionRef, status);
	}
	
	@Override
	protected void setReferenceValue(ReferenceDataNode node, String path, OperationStatus status)
	{
		if(simulate)
		{
			//no action.
			return;
		}
		super.setReferenceValue(node, path, status);
	}
	
	@Override
	protected boolean isECUTargetForMapping(ReferenceDataNode node) throws InvalidOperationException
	{
		String def = node.getAttributeValueAsString(IAttributeConstants.ATTR_DEF);
		// In simulation the node's definition ref was never rewritten, so it still holds the
		// source schema path and has to be mapped before it is looked up in the target model.
		if(simulate)
		{
			String mapped = mapSchemaPath(def);
			if(mapped!=null)
			{
				def = mapped;
			}
		}
		
		INode bindTarget = getTargetModel().getNode(def, PathPointer.TargetModel.NO_SYSTEM);
		if(bindTarget instanceof ReferenceSchemaNode)
		{
			PathPointer.TargetModel targetModel = ((ReferenceSchemaNode)bindTarget).getTargetModel();
			// True only when the reference schema points outside the SYSTEM model; an unknown or
			// non-reference definition yields false.
			return targetModel != PathPointer.TargetModel.SYSTEM;
		}	
		return false;
	}
}
