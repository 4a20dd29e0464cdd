package lorlara.tresos.launcher2.generator;

import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Defines the interface of ASCGenerator extensions
 */
public interface ICodeGenerator {

	/**
	 * Initialize the generator.
	 * This function does not run the generator; it only prepares the
	 * generator for running.
	 * Do not forget to report generator specific errors (e.g. missing
	 * configuration attributes) to status.
	 * 
	 * @param runConfig
	 *            the configuration of the generator to run
	 * @param status
	 *            the status that collects potential errors
	 */
	public void init(AbstractGeneratorRunConfig runConfig, OperationStatus status);

	/**
	 * Returns the configuration associated with the instantiated generator.
	 * 
	 * @return the runConfig
	 */
	public AbstractGeneratorRunConfig getConfig();

	/**
	 * Do the code generation
	 * 
	 * @param monitor
	 *            the progress monitor,
	 * @param status
	 *            the status that collects potential errors
	 */
	public void run(IProgressMonitor monitor, OperationStatus status);
	
	/**
	 * Returns a list of modes (identified by their strings), available for this generator.
	 * Parameters given to the generator are parsed by this function to determine the list of known modes.
	 * 
	 * @param parameterSet the set of generator parameters, parsed from a generator parameter file.
	 *        In some cases, the available modes depend on these parameters.
	 * @return the list of available generator mode strings.
	 */
	public String[] getAvailableModes(ParameterSet parameterSet);
	
	/**
	 * Returns the default mode string for the generator.
	 * This string must be listed in the mode array returned by the getAvailableModes function.
	 * 
	 * @return the default mode string for the generator.
	 */
	public String getDefaultMode();
	
	/**
	 * Tries to merge another generator into this generator.
	 * If the generators are mergeable, they are joined and the other
	 * generator is no longer run on its own.
	 *  
	 * @param mergeTarget the generator to merge into this generator
	 * @return whether mergeTarget could be merged into this generator.
	 */
	public boolean mergeGenerator(ICodeGenerator mergeTarget);

	/**
	 * @param other the other generator
	 * @return true if this generator can run in parallel to the other one.
	 *         Return false if this generator must not run at the same time
	 *         as the other one.
	 */
	public boolean canRunParallel(ICodeGenerator other);
	
	/**
	 * Returns the directory path where this generator will generate its code.
	 * 
	 * @param status status object where errors may occur.
	 * @return the directory path where this generator will generate its code.
	 */
	public File getGenerationPath(OperationStatus status);
	
	/**
	 * Generator parameter. This parameter, when set, indicates a special generator
	 * mode (variant aware). In this generator modes, additional render variables will be
	 * made available in the namespace atb_var.
	 */
	public static final String PARAMETER_VARIANT_AWARE = "variantAware";

	/**
	 * Tells whether this generator is variant aware.
	 * A variant aware generator can be configured to use render variables from the atb_var
	 * namespace.
	 * 
	 * @return whether this generator can handle variants.
	 */
	public default boolean isVariantAware() {
		// A generator that keeps this default runs only once per bunch when variants are
		// generated, and never causes GeneratorRunUtils to switch between variants.
		return false;
	}
}
