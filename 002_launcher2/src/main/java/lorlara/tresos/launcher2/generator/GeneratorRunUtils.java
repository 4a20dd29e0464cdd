/*
 * Runs a project's code generators in a fixed sequence of steps and collects every problem into
 * one caller-supplied status. runGenerators builds an instance, and init gathers seven generator
 * lists by step and variant awareness. generate then optionally merges those lists and runs them
 * in order, looping over every variant for the variant-aware phases while running
 * non-variant-aware work in a single pass. Before each list runs, the configuration is verified,
 * with the result cached per variant, and the list is split into groups whose members may run
 * together. Whatever the outcome, the parser caches are cleared, the runner's clean-up hook runs
 * and the previously active variant is restored.
 */
package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.data.variants.Selectable;
import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.datamodel2.parser.ParserCacheManager;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.variants.VariantHelper;
import lorlara.tresos.lib2.job.ThreadUtils;
import lorlara.tresos.lib2.platform.DefaultPreferencesProperties;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Utility class for running generators.
 */
public class GeneratorRunUtils implements IGeneratorConstants {

	/**
	 * Preference key read by mergeGenerators; merging stays on unless this preference is set to
	 * false.
	 */
	public static final String PREFERENCE_MERGE_GENERATORS = "mergeGenerators";
	
	private final IGeneratorRunner runner;
	/**
	 * Never null, because the constructor substitutes a NullProgressMonitor, so later code can
	 * call it without checks.
	 */
	private final IProgressMonitor monitor;

	/**
	 * init fills these lists in execution order; mergeGenerators may shrink them in place before
	 * generate counts and runs them.
	 */
	private List<ICodeGenerator> preIndependent;
	private List<ICodeGenerator> preNonVariantAware;
	private List<ICodeGenerator> preVariantAware;
	private List<ICodeGenerator> devault;
	private List<ICodeGenerator> postVariantAware;
	private List<ICodeGenerator> postNonVariantAware;
	private List<ICodeGenerator> postIndependent;
	
	/**
	 * True only when a variant is active, at least two variants exist and some variant-aware
	 * generator takes part; it switches on the per-variant loops and the variant selection and
	 * restore.
	 */
	private boolean generateVariants;
	/**
	 * Verification result per variant, keyed by the active variant or by null when variants are
	 * not generated, so runner.verifyConfiguration runs at most once per variant across all lists.
	 */
	private Map<Selectable, Boolean> verifiedVariants;

	private GeneratorRunUtils(IGeneratorRunner runner, IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		this.runner = runner;
		this.monitor = monitor;
	}

	/**
	 * The getGenerators flags are (module independent, variant aware, non-variant aware). The
	 * independent lists and the default list take every generator. The pre and post module lists
	 * are split by variant awareness so that non-variant-aware ones can run outside the variant
	 * loop.
	 */
	private void init(OperationStatus status) {
		preIndependent = getGenerators(runner, Step.PRE, true, true, true, status);
		preNonVariantAware = getGenerators(runner, Step.PRE, false, false, true, status);
		preVariantAware = getGenerators(runner, Step.PRE, false, true, false, status);
		devault = getGenerators(runner, Step.DEFAULT, false, true, true, status);
		postVariantAware = getGenerators(runner, Step.POST, false, true, false, status);
		postNonVariantAware = getGenerators(runner, Step.POST, false, false, true, status);
		postIndependent = getGenerators(runner, Step.POST, true, true, true, status);
		
		// The two non-variant-aware lists are left out because they hold no variant-aware
		// generator and so cannot make this true.
		generateVariants = isGenerateVariants(runner, preIndependent.toArray(new ICodeGenerator[0]));		
		generateVariants |= isGenerateVariants(runner, preVariantAware.toArray(new ICodeGenerator[0]));		
		generateVariants |= isGenerateVariants(runner, devault.toArray(new ICodeGenerator[0]));		
		generateVariants |= isGenerateVariants(runner, postVariantAware.toArray(new ICodeGenerator[0]));
		generateVariants |= isGenerateVariants(runner, postIndependent.toArray(new ICodeGenerator[0]));
	
		verifiedVariants = new HashMap<Selectable, Boolean>();
	}

	/**
	 * Stops before generating when collecting or initializing generators reported an error into
	 * status.
	 */
	static void runGenerators(IGeneratorRunner runner, IProgressMonitor monitor, final OperationStatus status) {
		GeneratorRunUtils run = new GeneratorRunUtils(runner, monitor);
		run.init(status);
		if (!status.isOk()) {
			return;
		}
		run.generate(status);
	}

	private void generate(OperationStatus status) {
		// Null when variants are not generated, in which case no variant is restored at the end.
		final Selectable selectableBefore = selectFirstVariant(status);
		if (!status.isOk()) {
			return;
		}

		OperationStatus result = OperationStatus.getOkStatus();
		final String mode = runner.getModeString();
		try {
			// Merging happens before counting, so generators absorbed by others are not counted as
			// work.
			mergeGenerators(preIndependent, preNonVariantAware, preVariantAware, devault, postVariantAware, postNonVariantAware,
					postIndependent);

			// total number of "worked" notifications:
			int jobs = preIndependent.size() + preNonVariantAware.size() + preVariantAware.size() + devault.size()
					+ postVariantAware.size() + postNonVariantAware.size() + postIndependent.size();
			monitor.beginTask(getTaskname(mode, Step.PRE), jobs);

			// Module-independent pre generators go through runPreStepGenerators, so the runner's
			// preGenerate and postPreIndependent hooks surround them.
			GeneratorBunch bunch = new GeneratorBunch(this::runPreStepGenerators);
			bunch.addTask(null, preIndependent);
			runForAllVariants(bunch, result);
			
			// The outcome is read before moveSubStatiAndGetClearStatus replaces a failed result
			// with a fresh ok one. Only a failure here ends generation; later phases continue
			// after errors.
			boolean preIndResultOk = result.isOk();
			result = moveSubStatiAndGetClearStatus(result, status);
			if (!preIndResultOk) {
				return;
			}

			doRunGenerators(preNonVariantAware, result);
			result = moveSubStatiAndGetClearStatus(result, status);

			// The pre, default and post variant-aware lists share one bunch, so all three run back
			// to back for a variant before the next variant is selected; with two variants the
			// order is pre, default, post for the first, then again for the second.
			bunch = new GeneratorBunch(this::doRunGenerators);
			bunch.addTask(null, preVariantAware);
			bunch.addTask(getTaskname(mode, Step.DEFAULT), devault);
			bunch.addTask(getTaskname(mode, Step.POST), postVariantAware);
			runForAllVariants(bunch, result);
			result = moveSubStatiAndGetClearStatus(result, status);

			doRunGenerators(postNonVariantAware, result);
			result = moveSubStatiAndGetClearStatus(result, status);

			bunch = new GeneratorBunch(this::doRunGenerators);
			bunch.addTask(null, postIndependent);
			runForAllVariants(bunch, result);
			result = moveSubStatiAndGetClearStatus(result, status);
		} finally {
			// This block also runs on the early return, so caches are cleared, postGenerate is
			// called and the monitor is finished in every case.
			ParserCacheManager.INSTANCE.clearCaches();

			result = moveSubStatiAndGetClearStatus(result, status);
			runner.postGenerate(result);
			result = moveSubStatiAndGetClearStatus(result, status);

			if (monitor.isCanceled()) {
				status.addStatus(GeneratorOperationStatus.GENERATION_CANCELED(mode));
			}
			monitor.done();

			// Restoring uses a fresh status, and its messages are moved into status only when
			// something was recorded.
			if (selectableBefore != null) {
				OperationStatus okStatus = OperationStatus.getOkStatus();
				runner.getDataModel().getVariantStructure().setActiveSelectable(selectableBefore, okStatus);
				if (!okStatus.isAbsolutelyOk()) {
					status.moveSubStati(okStatus);
				}
			}
		}
	}
	
	private String getTaskname(String mode, Step step) {
		return Launcher2NLS.MSG_GENERATING_PROJECT_MODE_STEP(mode, step.toHumanReadableString());
	}
	
	/**
	 * Returns the same status when it holds nothing; otherwise moves its messages into collector
	 * and hands back a new ok status, so each phase starts clean while all messages reach the
	 * caller's status.
	 */
	private OperationStatus moveSubStatiAndGetClearStatus(OperationStatus statusToCheck, OperationStatus collector) {
		if (statusToCheck.isAbsolutelyOk()) return statusToCheck;
		
		collector.moveSubStati(statusToCheck);
		return OperationStatus.getOkStatus();
	}

	private Selectable selectFirstVariant(final OperationStatus status) {
		if (generateVariants) {
			Selectable selectableBefore = runner.getDataModel().getVariantStructure().getActiveSelectableVariant(status);
			if (!status.isOk()) return null;
			List<Selectable> selectables = runner.getDataModel().getVariantStructure().getSelectables(status);
			if (!status.isOk()) return null;
			// selectables has at least two entries here because generateVariants requires it, so
			// get(0) exists; the first variant is set only when it is not already active.
			if (selectableBefore != selectables.get(0)) {
				runner.getDataModel().getVariantStructure().setActiveSelectable(selectables.get(0), status);
				if (!status.isOk()) return null;
			}
			return selectableBefore;
		}
		return null;
	}

	/**
	 * postPreIndependent runs in finally, so it also runs when preGenerate fails; when variants
	 * are looped, this method and both hooks run once per variant.
	 */
	private void runPreStepGenerators(List<ICodeGenerator> generatorList, OperationStatus status) {
		try {
			runner.preGenerate(status);
			if (!status.isOk()) return;
			doRunGenerators(generatorList, status);
		} finally {
			runner.postPreIndependent(status);
		}
	}

	private void runForAllVariants(GeneratorBunch bunch, OperationStatus status) {
		if (!bunch.hasGenerators()) {
			return;
		}

		// Both conditions are needed: the whole run must generate variants, and this bunch must
		// hold a variant-aware generator.
		if (generateVariants && bunch.isGenerateVariants()) {
			// The first variant runs every generator of the bunch; later variants rerun only the
			// variant-aware ones, so non-variant-aware generators run once.
			boolean variantAwareOnly = false;
			List<Selectable> selectables = runner.getDataModel().getVariantStructure().getSelectables(status);
			for (Selectable selectable : selectables) {
				runner.getDataModel().getVariantStructure().setActiveSelectable(selectable, status);
				if (!status.isOk()) return;
				bunch.run(variantAwareOnly, status);
				if (!status.isOk()) return;
				variantAwareOnly = true;
			}
		} else {
			bunch.run(false, status);
		}
	}

	/**
	 * Verifies the configuration for generating.
	 * Results of previous verifications of the same variant are reused.
	 * 
	 * @param status operation status holds any error messages
	 * @return true if generators can operate on the current model
	 */
	private boolean verifyConfiguration(OperationStatus status) {
		Selectable currentVariant = null;
		if (generateVariants) {
			currentVariant = runner.getDataModel().getVariantStructure().getActiveSelectableVariant(status);
			if (!status.isOk()) return false;
		}
		// HashMap accepts the null key used when variants are off, so the non-variant case is
		// cached the same way.
		Boolean okToGenerate = verifiedVariants.get(currentVariant);
		if (okToGenerate == null) {
			OperationStatus verifyStatus = OperationStatus.getOkStatus();
			okToGenerate = runner.verifyConfiguration(verifyStatus);
			verifiedVariants.put(currentVariant, okToGenerate);
			// Messages are forwarded only on the first verification of a variant; later cache hits
			// return the stored answer without adding messages.
			if (!verifyStatus.isAbsolutelyOk()) {
				status.moveSubStati(verifyStatus);
			}
		}
		return okToGenerate;
	}

	private static boolean isGenerateVariants(IGeneratorRunner runner, ICodeGenerator... generators) {
		VariantStructure vs = runner.getDataModel().getVariantStructure();
		// For example, an active variant with three selectables and one variant-aware generator
		// gives true; with a single selectable the result is false whatever the generators are.
		if (vs.isSelectableActive() && vs.getSelectables(OperationStatus.getOkStatus()).size() >= 2) {
			for (ICodeGenerator generator : generators) {
				if (generator.isVariantAware()) {
					return true;
				}
			}
		}
		return false;
	}

	@SafeVarargs
	private static void mergeGenerators(List<ICodeGenerator>... generatorLists) {
		if (!DefaultPreferencesProperties.INSTANCE.get(PREFERENCE_MERGE_GENERATORS, true)) {
			return;
		}

		List<List<ICodeGenerator>> allLists = Arrays.asList(generatorLists);
		// Each list is merged within itself and then offered to every later list, never to an
		// earlier one. For example, a generator in preIndependent that merges one in devault
		// removes it from devault and does that work in the pre step.
		for (int i = 0; i < allLists.size(); ++i) {

			List<ICodeGenerator> generatorList = allLists.get(i);
			List<List<ICodeGenerator>> laterLists = allLists.subList(i + 1, allLists.size());
			mergeGeneratorLists(generatorList, generatorList);

			for (List<ICodeGenerator> laterList : laterLists) {
				mergeGeneratorLists(generatorList, laterList);
			}
		}
	}

	private static void mergeGeneratorLists(List<ICodeGenerator> sourceList, List<ICodeGenerator> targetList) {
		List<ICodeGenerator> mergedGenerators = new ArrayList<>();
		for (ICodeGenerator generator : sourceList) {
			mergeGeneratorWithList(generator, targetList, mergedGenerators);
		}
		// Removal waits until after the loop because sourceList and targetList can be the same
		// list, which must not change while it is being iterated.
		targetList.removeAll(mergedGenerators);
	}

	private static void mergeGeneratorWithList(ICodeGenerator sourceGenerator, List<ICodeGenerator> targetGenerators,
			List<ICodeGenerator> mergedGenerators) {
		// A generator already absorbed in this pass may not absorb others itself.
		if (mergedGenerators.contains(sourceGenerator)) {
			return;
		}
		for (ICodeGenerator mergeTarget : targetGenerators) {
			if (sourceGenerator == mergeTarget) {
				continue;
			}
			if (mergedGenerators.contains(mergeTarget)) {
				continue;
			}
			if (sourceGenerator.mergeGenerator(mergeTarget)) {
				mergedGenerators.add(mergeTarget);
			}
		}
	}
	
	/**
	 * Runs a list of {@link ICodeGenerator code generators}, grouped into
	 * runs of generators that may execute in parallel.
	 * 
	 * @param generators
	 *            list of generators to run
	 * @param status
	 *            status object where any errors while running generators are
	 *            reported
	 */
	private void doRunGenerators(List<ICodeGenerator> generators, final OperationStatus status) {
		// A failed verification for the current variant skips the whole list.
		if (!verifyConfiguration(status)) return;
		OperationStatus parallelStatus = OperationStatus.getOkStatus();
		List<List<ICodeGenerator>> parallelRuns = getParallelRunningGenerators(generators, parallelStatus);
		if (!parallelStatus.isOk()) {
			status.moveSubStati(parallelStatus);
			return;
		}

		for (final List<ICodeGenerator> parallelGeneratorList : parallelRuns) {
			// This copy shrinks as generators finish, so the sub-task text shows the ones still
			// running.
			final List<ICodeGenerator> runningGenerators = new ArrayList<>(parallelGeneratorList);

			List<Runnable> runnables = new ArrayList<>();
			for (final ICodeGenerator generator : parallelGeneratorList) {
				Runnable runnable = new Runnable() {
					public void run() {
						// After cancellation, queued generators are skipped.
						if (monitor.isCanceled()) return;

						OperationStatus generatorStatus = OperationStatus.getOkStatus();

						// call generator start callback
						runner.generatorStarted(generator);

						// run the generator
						generator.run(monitor, generatorStatus);

						// call generator end callback
						runner.generatorFinished(generator);

						// status serves as the shared lock for the monitor, the collected messages
						// and runningGenerators, since the generators of one group run as separate
						// jobs; once the monitor is canceled, generator messages are dropped.
						synchronized (status) {
							monitor.worked(1);
							if (!generatorStatus.isAbsolutelyOk() && !monitor.isCanceled()) {
								status.moveSubStati(generatorStatus);
							}
							runningGenerators.remove(generator);
							monitor.subTask("Running generators: " + runningGenerators);
						}
						

					}
				};
				runnables.add(runnable);
			}
			monitor.subTask("Running generators: " + runningGenerators);
			// Groups are handed over one after another in list order; only generators inside one
			// group are grouped as able to run together.
			ThreadUtils.runJobs(runnables, true, VariantHelper.getVariant(runner.getDataModel()), status);
		}
	}
	
	/**
	 * Partitions a list of {@link ICodeGenerator code generators} into sub lists
	 * according to the value of
	 * {@link ICodeGenerator#canRunParallel(ICodeGenerator) canRunParallel()}.
	 * 
	 * This is used to group generators that can run in parallel.
	 * 
	 * @param generators
	 *            the ordered list of generators to partition
	 * @param status
	 *            the status object
	 * @return a list of lists containing generators grouped by these who may
	 *         run in parallel.
	 */
	private static List<List<ICodeGenerator>> getParallelRunningGenerators(List<ICodeGenerator> generators,
			OperationStatus status) {

		List<List<ICodeGenerator>> result = new ArrayList<>();
		boolean licenseAllowsParallelGeneration = isLicenseAllowsParallelGeneration(status);
		if (!status.isOk()) return result;
		// Without the license, each generator forms its own group and the original order is kept.
		if (!licenseAllowsParallelGeneration) {
			// do not search for parallel running generators if license doesn't allow us
			for (ICodeGenerator generator : generators) {
				ArrayList<ICodeGenerator> singleList = new ArrayList<>();
				singleList.add(generator);
				result.add(singleList);
			}
			return result;
		}

		// First-fit grouping: each generator joins the first group whose members all accept it
		// both ways, or else starts a new group. With A, B and C, where A and B conflict and C
		// fits both, the result is [A, C] and [B], so C may run before B.
		for (ICodeGenerator generator : generators) {
			List<ICodeGenerator> targetList = null;
			for (List<ICodeGenerator> generatorList : result) {
				if (canRunParallelToAll(generator, generatorList)) {
					targetList = generatorList;
					break;
				}
			}
			if (targetList == null) {
				targetList = new ArrayList<>();
				result.add(targetList);
			}
			targetList.add(generator);
		}

		return result;
	}

	public static boolean isLicenseAllowsParallelGeneration(OperationStatus status) {
		OperationStatus licenseStatus = OperationStatus.getOkStatus();
		boolean licensed = Feature.GENERATOR_PARALLEL.isLicensed(licenseStatus);
		// License messages reach status only on failure, and the licensed flag is returned either
		// way.
		if (!licenseStatus.isOk()) {
			status.addSubStati(licenseStatus);
		}
		return licensed;
	}

	private static boolean canRunParallelToAll(ICodeGenerator generator, List<ICodeGenerator> generatorList) {
		for (ICodeGenerator parallel : generatorList) {
			// Compatibility must hold in both directions because either generator may refuse the
			// other.
			if (!generator.canRunParallel(parallel) || !parallel.canRunParallel(generator)) {
				return false;
			}
		}
		return true;
	}

	private static List<ICodeGenerator> getGenerators(IGeneratorRunner runner, IGeneratorConstants.Step step, boolean moduleIndependent,
			boolean variantAware, boolean nonVariantAware, OperationStatus status) {
		List<ICodeGenerator> generators = new ArrayList<>();

		Set<String> moduleIds;
		// A set holding only null makes the loop below look up generators once per configuration
		// class with no module id.
		if (moduleIndependent) {
			moduleIds = new HashSet<>();
			moduleIds.add(null);
		} else {
			moduleIds = runner.getModuleIdsToGenerate(status);
			if (!status.isOk()) return Collections.emptyList();
		}

		for (ImplConfigClassAttribute.ConfigClass configClass : runner.getConfigClasses()) {
			for (String moduleId : moduleIds) {
				CodeGeneratorDescription[] genDescs = CodeGeneratorRegistry.INSTANCE.getGeneratorDescriptions(step, moduleId, runner.getModeString(), configClass);
				for (CodeGeneratorDescription genDesc : genDescs) {
					AbstractGeneratorRunConfig[] runConfigs = runner.getRunConfigs(step, genDesc.getConfigClass(), moduleId, genDesc, status);
					for (AbstractGeneratorRunConfig runConfig : runConfigs) {
						// Each run configuration gets its own new generator; init runs before the
						// variant-awareness filter, so generators that are filtered out are still
						// initialized.
						ICodeGenerator generator = genDesc.createNewGenerator();
						generator.init(runConfig, status);
						// On an init error the generators collected so far are returned, and the
						// caller stops because status is no longer ok.
						if (!status.isOk()) return generators;
						boolean isVariantAware = generator.isVariantAware();
						if ((variantAware && isVariantAware) || (nonVariantAware && !isVariantAware)) {
							generators.add(generator);
						}
					}
				}
			}
		}
		return generators;
	}

	/**
	 * Pairs each generator list with an optional monitor task name and applies one operation to
	 * the lists in order, stopping at the first failed status.
	 */
	private class GeneratorBunch {
		private final BiConsumer<List<ICodeGenerator>, OperationStatus> generatorOperation;
		private List<String> taskNames = new ArrayList<String>();
		private List<List<ICodeGenerator>> generatorLists = new ArrayList<List<ICodeGenerator>>();
		
		public GeneratorBunch(BiConsumer<List<ICodeGenerator>, OperationStatus> generatorOperation) {
			this.generatorOperation = generatorOperation;
		}

		public boolean isGenerateVariants() {
			for (List<ICodeGenerator> generators : generatorLists) {
				if (GeneratorRunUtils.isGenerateVariants(runner, generators.toArray(new ICodeGenerator[0]))) {
					return true;
				}
			}
			return false;
		}

		public boolean hasGenerators() {
			for (List<ICodeGenerator> generators : generatorLists) {
				if (!generators.isEmpty()) {
					return true;
				}
			}
			return false;
		}

		public void addTask(String name, List<ICodeGenerator> generators) {
			taskNames.add(name);
			generatorLists.add(generators);
		}
		
		public void run(boolean variantAwareOnly, OperationStatus status) {
			for (int i=0; i<generatorLists.size(); i++) {
				List<ICodeGenerator> generators = generatorLists.get(i);
				if (variantAwareOnly) {
					// Filtering builds a new list, so the bunch's own lists stay whole for the
					// next variant.
					generators = generators.stream().filter(g -> g.isVariantAware()).collect(Collectors.toList());
				}
				String taskName = taskNames.get(i);
				// A null name keeps the monitor's current task name.
				if (taskName != null) {
					monitor.setTaskName(taskName);
				}
				generatorOperation.accept(generators, status);
				if (!status.isOk()) {
					return;
				}
			}
		}
	}
}
