package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Set;

/**
 * Interface used by {@link GeneratorRunUtils} to execute generators.
 */
public interface IGeneratorRunner {

	/**
	 * Perform some initialization. 
	 * Called once before any generator is run.
	 * @param status where to report any errors 
	 */
	public void preGenerate(OperationStatus status);
	
	/**
	 * @return array of configuration classes for which generators should run
	 */
	public ImplConfigClassAttribute.ConfigClass[] getConfigClasses();
	
	/**
	 * @param status where to report any errors 
	 * @return set of module identifiers for which generators should run
	 */
	public Set<String> getModuleIdsToGenerate(OperationStatus status);
	
	/**
	 * Called when all generators of module independent steps (pre & post) regardless of
	 * their variant awareness have run.
	 * @param status where to report any errors 
	 */
	public void postPreIndependent(OperationStatus status);
	
	/**
	 * Perform some clean-up after all generators have run. 
	 * Called once after running generators.
	 * @param status where to report any errors 
	 */
	public void postGenerate(OperationStatus status);
	
	/**
	 * Called when a generator starts running.
	 * @param gen the generator that starts
	 */
	public void generatorStarted(ICodeGenerator gen);
	
	/**
	 * Called when a generator has finished running.
	 * @param gen the generator that finishes
	 */
	public void generatorFinished(ICodeGenerator gen);

	/**
	 * @return the generator mode.
	 */
	public String getModeString();
	
	/**
	 * Called to obtain the generator run configurations for a given generator. 
	 * @param step the generator step
	 * @param configClass the configuration class
	 * @param moduleId the module identifier
	 * @param genDesc the generator description for which run configuration should be created
	 * @param status where any errors should be reported 
	 * @return array of run configurations for a given generator.
	 */
	public AbstractGeneratorRunConfig[] getRunConfigs(IGeneratorConstants.Step step, ImplConfigClassAttribute.ConfigClass configClass, String moduleId, CodeGeneratorDescription genDesc, OperationStatus status);

	/**
	 * @return the models used by this runner 
	 */
	public DataModel getDataModel();

	/**
	 * Verifies the current configuration.
	 * 
	 * @param status where any errors may be reported
	 * @return whether the configuration is valid and doesn't cause critical
	 *         errors while generating code
	 */
	public boolean verifyConfiguration(OperationStatus status);
}
