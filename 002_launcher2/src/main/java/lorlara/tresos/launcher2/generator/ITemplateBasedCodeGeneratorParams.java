package lorlara.tresos.launcher2.generator;

/**
 * Interface that holds parameters for existing template-based generators.
 */
public interface ITemplateBasedCodeGeneratorParams {
	/**
	 * Parameter for {@link TemplateGenerator} and {@link EmbeddedVelocityTemplateGenerator} to add path[s] to templates to generate.
	 */
	public static final String PARAM_TEMPLATE_PATHS = "TemplatePaths";
	/**
	 * Parameter ({@link #PARAM_TEMPLATE_PATHS}) alternative.
	 */
	public static final String PARAM_TEMPLATE_PATHS2 = "templates";
	/**
	 * Parameter for {@link TemplateGenerator} and {@link EmbeddedVelocityTemplateGenerator} to activate unix line feed.
	 */
	public static final String PARAM_UNIX_LF = "UnixLf";
	/**
	 * Parameter ({@link #PARAM_UNIX_LF}) alternative.
	 */
	public static final String PARAM_UNIX_LF2 = "unixlf";
	/**
	 * Parameter for {@link TemplateGenerator} and {@link EmbeddedVelocityTemplateGenerator} to set the current profile.
	 */
	public static final String PARAM_PROFILE = "profile";

}
