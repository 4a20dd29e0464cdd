/*
 * Copies a module's bundle file into a support package, then copies the bundles that module
 * requires into the same folder. copyElement copies the source file and then calls
 * copyRelatedBundles, which looks up the module's bundle in the OSGi platform state and walks its
 * required-bundle specifications. A requirement that is missing and not optional, or whose
 * description has no location, leaves an empty marker file named after it. Each requirement that
 * passes the vendor and name filter has its bundle file copied beside the module file.
 */
package lorlara.tresos.launcher2.support.dialog.internal.elements;

import lorlara.tresos.launcher2.module.ModuleRegistry;
import lorlara.tresos.launcher2.support.dialog.internal.CustomerSupportContactUtils;
import lorlara.tresos.lib2.platform.ResourceUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.resolver.BundleDescription;
import org.eclipse.osgi.service.resolver.BundleSpecification;
import org.eclipse.osgi.service.resolver.State;
import org.osgi.framework.Bundle;

public class ModuleSupportPackageElement extends SupportPackageElement {

	private static final String SYMBOLIC_NAME_LORLARA_TRESOS = "lorlara.tresos.";
	private static final String SYMBOLIC_NAME_ORG = "org.";
	private static final String BUNDLE_VENDOR_WELNOVIK = "Welnovik";
	private static final String BUNDLE_VENDOR = "Bundle-Vendor";

	/**
	 * Supplies the bundle whose requirements are walked in copyRelatedBundles.
	 */
	private ModuleRegistry moduleRegistry;

	@SuppressWarnings("restriction")
	public ModuleSupportPackageElement(String label, File sourcePath, String targetPath, SupportPackageElement parent, ModuleRegistry moduleRegistry) {
		super(label, sourcePath, targetPath, parent);
		this.moduleRegistry = moduleRegistry;
	}

	public ModuleRegistry getModuleRegistry() {
		return moduleRegistry;
	}

	/**
	 * @param path
	 * @throws IOException
	 */
	@Override
	public void copyElement(String path) throws IOException {
		File target = Paths.get(path, getTargetPath()).toFile();
		// If the target already exists, the related bundles are skipped too, so a module already
		// in the package is not processed twice. Related bundles go into the target's parent
		// directory, not inside the target.
		if (!target.exists()) {
			CustomerSupportContactUtils.copyFile(getSourcePath(), target);
			copyRelatedBundles(target.getParentFile().getPath());
		}
	}

	@SuppressWarnings("restriction")
	private void copyRelatedBundles(String targetPath) throws IOException {
		Bundle bundle = getModuleRegistry().getBundle();
		// The false argument asks for the platform's state rather than a mutable copy.
		State state = Platform.getPlatformAdmin().getState(false);

		BundleDescription bundleDescription;
		BundleSpecification[] requiredBundles = state.getBundle(bundle.getBundleId()).getRequiredBundles();
		// A null array ends the walk with no related bundles copied.
		if (requiredBundles == null) {
			return;
		}

		for (BundleSpecification requiredBundle : requiredBundles) {
			// The supplier may be null for an unresolved requirement, and both checks below handle
			// that case.
			bundleDescription = (BundleDescription) requiredBundle.getSupplier();

			// For example, an unresolved required bundle "x.y" leaves an empty file
			// "NoSuchBundle_x.y". The vendor test below still runs, and it returns false for a
			// null description.
			if (!isBundleValid(requiredBundle, bundleDescription)) {
				createNoSuchBundleDummyFile(targetPath, requiredBundle.getName());
			}

			// The vendor tested here is the module's own Bundle-Vendor header, not the required
			// bundle's; the symbolic-name test applies to the required bundle.
			if (considerBundleForSupportPackage(bundle.getHeaders().get(BUNDLE_VENDOR), bundleDescription)) {
				File bundleFile = ResourceUtils.getBundlePath(bundleDescription.getBundle());
				File target = Paths.get(targetPath, bundleFile.getName()).toFile();
				// A file of the same name that is already present, for example from another module
				// with the same requirement, is not copied again.
				if (!target.exists()) {
					CustomerSupportContactUtils.copyFile(bundleFile, target);
				}
			}
		}

	}

	/**
	 * @param bundle
	 * @param bundleDescription
	 * @return false if a non-optional required bundle has no description, or if the description has no location
	 */
	private boolean isBundleValid(BundleSpecification bundle, BundleDescription bundleDescription) {
		// A missing optional requirement counts as valid, so no marker file is written for it.
		if (bundleDescription == null && !bundle.isOptional()) {
			return false;
		}

		if (bundleDescription != null && (bundleDescription.getLocation() == null)) {
			return false;
		}

		return true;
	}

	@SuppressWarnings("restriction")
	private boolean considerBundleForSupportPackage(String bundleVendor, BundleDescription bundleDescription) {
		// With no vendor header or no resolved description, nothing is copied.
		if (bundleVendor == null || bundleDescription == null) {
			return false;
		}

		// The vendor must contain the vendor constant. Bundles whose symbolic names start with
		// "lorlara.tresos." or "org." are never copied.
		return bundleVendor.contains(BUNDLE_VENDOR_WELNOVIK)
				&& !bundleDescription.getSymbolicName().startsWith(SYMBOLIC_NAME_LORLARA_TRESOS)
				&& !bundleDescription.getSymbolicName().startsWith(SYMBOLIC_NAME_ORG);
	}

	private void createNoSuchBundleDummyFile(String targetPath, String bundleName) throws IOException {
		File noSuchBundleFile = Paths.get(targetPath, "NoSuchBundle_" + bundleName).toFile();
		// createNewFile returns false if the file already exists, so a second marker with the same
		// name raises IOException and stops the copy.
		if (!noSuchBundleFile.createNewFile()) {
			throw new IOException(noSuchBundleFile.getName() + "could not be created in Support Package.");
		}
	}
}
