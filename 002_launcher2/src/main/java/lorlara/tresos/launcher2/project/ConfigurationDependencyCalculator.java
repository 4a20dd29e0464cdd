package lorlara.tresos.launcher2.project;

import lorlara.tresos.launcher2.module.ModuleRegistry;

import java.util.Collections;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

/**
 * This class is responsible for calculating the list of all dependencies a
 * specific configuration project has computed on the basis of the REQUIRE
 * status of the OSGi Plugins which represent the modules with which the project
 * is configured.
 *
 * Basically, a project has dependencies to declared configurations if all the
 * configurations which have no dependencies from the same project. This design
 * is due to the fact that the EcuC module can only contain the <I>last</I>
 * configuration phase of a module's configuration.
 *
 */
class ConfigurationDependencyCalculator {
	/**
	 * Config name to module id. The unmodifiable wrapper is a view, so later changes to the
	 * caller's map still show through.
	 */
	private Map<String, String> m_moduleConfigs;
	private Set<Bundle> m_bundles;
	/**
	 * Several configurations can come from one bundle, hence a set per symbolic name.
	 */
	private Map<String, Set<String>> m_bundleIdsToConfigNames;
	private Map<String, Set<String>> m_configsToRequiredConfigs;

	/**
	 * Constructor
	 *
	 * @param moduleConfigs
	 *            Immutable Map of Module configurations
	 */
	public ConfigurationDependencyCalculator(
			Map<String, String> moduleConfigs) {
		m_bundles = new HashSet<Bundle>();
		m_bundleIdsToConfigNames = new HashMap<String, Set<String>>();
		// LinkedHashMap keeps the result in the iteration order of m_moduleConfigs.
		m_configsToRequiredConfigs = new LinkedHashMap<String, Set<String>>();
		m_moduleConfigs = Collections.unmodifiableMap(moduleConfigs);
	}

	/**
	 * Runs the calculation. Returns a Map of values, representing the dependent
	 * configurations for each given configuration.
	 *
	 * @return Map where keys are impl configuration names and value are the dependent
	 * configurations names.
	 */
	public Map<String, Set<String>> calculate() {
		// init must run first, because it fills m_bundles and the bundle-to-config index that the
		// loop below reads.
		init();
		// for each bundle, check if it requires a bundle for a given
		// configuration and add the dependency from this configuration
		for (Bundle bundle : m_bundles) {
			ManifestElement[] manifestElements = getRequiredBundleManifestEntries(bundle);
			if (manifestElements == null) {
				continue;
			}
			for (ManifestElement element : manifestElements) {
				Set<String> requiredBundleConfigs = m_bundleIdsToConfigNames
						.get(element.getValue());
				// Required bundles that carry no configuration of this project add nothing.
				if (requiredBundleConfigs == null) {
					continue; // undetermined bundle id, cannot add dependency
				}
				// Example: config A comes from bundle X, config B from bundle Y, and X requires Y.
				// The result is A -> {B}, while B keeps an empty set.
				addRequiredConfigsForBundleId(bundle.getSymbolicName(),
						requiredBundleConfigs);
			}
		}
		return m_configsToRequiredConfigs;
	}

	/**
	 * Adds the configurations for specified bundle.
	 *
	 * @param bundleId
	 *            id of the bundle
	 * @param requiredBundleConfigs
	 *            the required configurations names for the specified bundle
	 */
	private void addRequiredConfigsForBundleId(String bundleId,
			Set<String> requiredBundleConfigs) {
		// bundleId always comes from m_bundles, and every bundle there was indexed in
		// initDataForConfig. Every config name there also has a result entry, so both lookups are
		// non-null.
		for (String configName : m_bundleIdsToConfigNames.get(bundleId)) {
			m_configsToRequiredConfigs.get(configName).addAll(
					requiredBundleConfigs);
		}
	}

	/**
	 * Return Bundle manifest "Require-Bundle" header.
	 *
	 * @param bundle
	 *            The bundle
	 * @return required bundles.
	 *
	 * @see Constants#REQUIRE_BUNDLE
	 */
	private ManifestElement[] getRequiredBundleManifestEntries(Bundle bundle) {

		Dictionary<String, String> headers = bundle.getHeaders();
		// Null when the bundle has no Require-Bundle header. calculate() skips a null return.
		String requiredBundleIds = headers.get(Constants.REQUIRE_BUNDLE);

		try {
			return ManifestElement.parseHeader(Constants.REQUIRE_BUNDLE,
					requiredBundleIds);
		} catch (BundleException e) {
			// A malformed header is treated like a missing one, so the bundle contributes no
			// dependencies.
			return null;
		}
	}

	private void init() {
		for (Map.Entry<String, String> moduleConfig : m_moduleConfigs.entrySet()) {
			initDataForConfig(moduleConfig.getKey(), moduleConfig.getValue());
		}
	}

	private void initDataForConfig(String configName, String moduleId) {
		// Created before the bundle lookup, so every given configuration appears in the result
		// even when no bundle is found.
		m_configsToRequiredConfigs.put(configName, new HashSet<String>());
		Bundle bundle = getBundleForModuleId(moduleId);
		if (bundle == null) {
			return;
		}
		m_bundles.add(bundle);
		addConfigNameForBundleId(bundle.getSymbolicName(), configName);
	}

	private Bundle getBundleForModuleId(String moduleId) {
		ModuleRegistry moduleRegistry = ModuleRegistry
				.getModuleRegistration(moduleId);

		if (moduleRegistry == null) {
			return null;
		}
		IConfigurationElement configElement = moduleRegistry
				.getConfigurationElement();

		if (configElement == null) {
			return null;
		}

		// The bundle is the contributor of the module's registered extension.
		return Platform.getBundle(configElement.getContributor().getName());
	}

	private void addConfigNameForBundleId(String bundleId, String configName) {
		Set<String> configNames = null;
		if (m_bundleIdsToConfigNames.containsKey(bundleId)) {
			configNames = m_bundleIdsToConfigNames.get(bundleId);
		} else {
			configNames = new HashSet<String>();
			m_bundleIdsToConfigNames.put(bundleId, configNames);
		}
		configNames.add(configName);
	}

}
