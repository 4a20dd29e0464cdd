package lorlara.tresos.launcher2.generator;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.datamodel2.utility.AbstractParserOptions;
import lorlara.tresos.lib2.platform.AbstractExecutableExtension;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Base for handlers that load resources into a DataModel and optionally save them. Only load, the
 * readable types, the option descriptions and the writer options must be implemented.
 */
public abstract class AbstractLegacyHandler extends AbstractExecutableExtension {

	/** @return the content types this handler can read */
	public abstract ContentType[] getReadableContentTypes();

	/** @return the content types this handler can write, none by default */
	public ContentType[] getWriteableContentTypes() {
		// A fresh empty array on each call, so a handler that writes nothing reports no writable
		// types.
		return new ContentType[0];
	}

	/** @return the descriptions of the supported parser options */
	public abstract Map<String, String> getParserOptionDescriptions();

	/** Loads the given resource into the data model. */
	public abstract void load(ECUCGeneratorLegacy generator, DataModel datamodel,
			URI url, ContentType contentType, Map<String, String> options,
			OperationStatus status);

	/** Called after a single resource has been loaded. */
	public void postLoadResource(final AbstractResource xadcResource,
			final ContentType contentType, final DataModel datamodel, final
			OperationStatus status) {
		// default behaviour: do nothing
	}

	/** Called after all resources have been loaded. */
	public void postLoadAllResources(final ECUCGeneratorLegacy generator,
			final List<AbstractParserOptions> readOptions, final OperationStatus status) {
		// default behaviour: do nothing
	}

	/** Saves the data model to the given file; returns <code>null</code> by default. */
	public Map<String, String> save(final ECUCGeneratorLegacy generator,
	        final DataModel datamodel,
			final File targetFile, final ContentType contentType,
			final Map<String, String> options, final OperationStatus status) {
		// null is the default result for handlers that do not write.
		return null;
	}

	/**
	 * Filters the URIs accepted by this handler; accepts all by default.
	 */
	public List<URI> getAcceptedURIs(final List<URI> fileURIs,
			final ContentType contentType, final OperationStatus status) {
		// Returns the caller's list itself, not a filtered copy.
		return fileURIs;
	}

	/** @return whether this handler is available, <code>true</code> by default */
	public boolean isAvailable(final OperationStatus status) {
		// Handlers that need a runtime check override this and can report the reason to the
		// status.
		return true;
	}

	/** @return the parser options, <code>null</code> by default */
	public AbstractParserOptions getOptions() {
		// null means the handler supplies no parser options.
		return null;
	}

	/** @return the writer options */
	public abstract Map<String, String> getWriterOptions(final boolean isVerbose);

}
