package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;

/**
 * Accessors for the messages in the bundle named by this class's simple name, looked up through
 * this class's own class loader. Renaming the class or loading it through another loader therefore
 * changes where the messages are searched. Most keys come as a pair of methods. The plain method
 * calls getLocalizedMessage and the NONLS_ one calls getMessage, both with the same literal key.
 * Each key is spelled out inside its method, so renaming a method leaves its key unchanged, and a
 * key change must be made in both methods of a pair.
 */
public class Launcher2NLS extends NLS {

	/**
	 * Methods without parameters pass an empty array rather than null, so the lookup always
	 * receives an argument array.
	 */
	public static final String NONLS_QUESTION_RUN_IMEXPORTER_ANYWAY() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "QUESTION_RUN_IMEXPORTER_ANYWAY", new Object[0]);
	}

	/**
	 * Shares the key QUESTION_OPEN_ASSOCIATED_PERSPECTIVE with the NONLS_ method below. The two
	 * differ only in calling getLocalizedMessage rather than getMessage.
	 */
	public static final String QUESTION_OPEN_ASSOCIATED_PERSPECTIVE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_OPEN_ASSOCIATED_PERSPECTIVE", new Object[0]);
	}

	/**
	 * Same key and same empty argument array as QUESTION_OPEN_ASSOCIATED_PERSPECTIVE. Keep the two
	 * in step when the key changes.
	 */
	public static final String NONLS_QUESTION_OPEN_ASSOCIATED_PERSPECTIVE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_OPEN_ASSOCIATED_PERSPECTIVE", new Object[0]);
	}

	/**
	 * perspectiveName is passed as element 0 of the argument array, which is the only slot the
	 * message text can refer to.
	 */
	public static final String QUESTION_PART_SWITCH_PERSPECTIVE( String perspectiveName) {
		return getLocalizedMessage( Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_PART_SWITCH_PERSPECTIVE", new Object[]{perspectiveName});
	}

	/**
	 * Must pass the same arguments in the same order as QUESTION_PART_SWITCH_PERSPECTIVE, so that
	 * both forms fill the text from the same slots.
	 */
	public static final String NONLS_QUESTION_PART_SWITCH_PERSPECTIVE( String perspectiveName) {
		return getMessage( Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_PART_SWITCH_PERSPECTIVE", new Object[]{perspectiveName});
	}

	/**
	 * The name goes in element 0 and the description in element 1. Swapping the parameters or the
	 * array order swaps them in the resulting text.
	 */
	public static final String QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC( String perspectiveName,
			String perspectiveDesc) {
		return getLocalizedMessage( Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC", new Object[]{perspectiveName, perspectiveDesc});
	}

	/**
	 * Uses the same name-then-description order as QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC. The
	 * two must change together.
	 */
	public static final String NONLS_QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC( String perspectiveName,
			String perspectiveDesc) {
		return getMessage( Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_PART_SWITCH_PERSPECTIVE_WITH_DESC", new Object[]{perspectiveName, perspectiveDesc});
	}

	/**
	 * projectName becomes element 0 unchanged. Nothing here checks it for null or empty, so
	 * whatever the caller passes reaches the formatting step.
	 */
	public static final String QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED(String projectName) {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED", new Object[]{projectName});
	}

	/**
	 * Same key and argument order as QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED.
	 */
	public static final String NONLS_QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED(String projectName) {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_RELOAD_PROJECT_DIRTY_OR_LOCKED", new Object[]{projectName});
	}

	/**
	 * The key is spelled TITEL, exactly as in the method name. Renaming the method alone leaves
	 * this key string and the lookup as they are.
	 */
	public static final String QUESTION_LOAD_OPEN_PROJECT_TITEL() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_LOAD_OPEN_PROJECT_TITEL", new Object[0]);
	}

	/**
	 * Same TITEL key as the method above. A change to the key string has to be made in both
	 * places.
	 */
	public static final String NONLS_QUESTION_LOAD_OPEN_PROJECT_TITEL() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "QUESTION_LOAD_OPEN_PROJECT_TITEL", new Object[0]);
	}

	/**
	 * projectName is passed as element 0, just as in the reload question above.
	 */
	public static final String QUESTION_LOAD_OPEN_PROJECT_TEXT(String projectName) {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_LOAD_OPEN_PROJECT_TEXT", new Object[]{projectName});
	}

	public static final String NONLS_QUESTION_LOAD_OPEN_PROJECT_TEXT(String projectName) {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "QUESTION_LOAD_OPEN_PROJECT_TEXT", new Object[]{projectName});
	}

	public static final String LABEL_SHORT_NAME() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "LABEL_SHORT_NAME", new Object[0]);
	}

	public static final String NONLS_LABEL_SHORT_NAME() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "LABEL_SHORT_NAME", new Object[0]);
	}

	public static final String ELEMENT_OUTLINE_NO_DATA() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "ELEMENT_OUTLINE_NO_DATA", new Object[0]);
	}

	public static final String NONLS_ELEMENT_OUTLINE_NO_DATA() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "ELEMENT_OUTLINE_NO_DATA", new Object[0]);
	}

	public static final String LABEL_DESC_NAME() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "LABEL_DESC_NAME", new Object[0]);
	}

	public static final String NONLS_LABEL_DESC_NAME() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "LABEL_DESC_NAME", new Object[0]);
	}

	/**
	 * Key DESCRIPTION_NONE with no arguments. Its NONLS_ twin below must keep the identical key
	 * string.
	 */
	public static final String DESCRIPTION_NONE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "DESCRIPTION_NONE", new Object[0]);
	}

	public static final String NONLS_DESCRIPTION_NONE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "DESCRIPTION_NONE", new Object[0]);
	}

	public static final String EO_CATEGORY_ERROR() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_CATEGORY_ERROR", new Object[0]);
	}

	public static final String NONLS_EO_CATEGORY_ERROR() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_CATEGORY_ERROR", new Object[0]);
	}

	public static final String EO_CATEGORY_WARNINGS() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_CATEGORY_WARNINGS", new Object[0]);
	}

	public static final String NONLS_EO_CATEGORY_WARNINGS() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_CATEGORY_WARNINGS", new Object[0]);
	}

	public static final String EO_DEFAULT_CATEGORY() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DEFAULT_CATEGORY", new Object[0]);
	}

	public static final String NONLS_EO_DEFAULT_CATEGORY() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DEFAULT_CATEGORY", new Object[0]);
	}

	public static final String EO_COLUMN_MESSAGES() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COLUMN_MESSAGES", new Object[0]);
	}

	public static final String NONLS_EO_COLUMN_MESSAGES() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COLUMN_MESSAGES", new Object[0]);
	}

	/**
	 * EO_COLUMN_CODE and the other EO_ keys take no arguments. Adding a parameter to one form of a
	 * pair without the other would make the two forms fill different slots.
	 */
	public static final String EO_COLUMN_CODE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_COLUMN_CODE", new Object[0]);
	}

	public static final String NONLS_EO_COLUMN_CODE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_COLUMN_CODE", new Object[0]);
	}

	public static final String EO_EXPAND_ALL() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_EXPAND_ALL", new Object[0]);
	}

	public static final String NONLS_EO_EXPAND_ALL() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_EXPAND_ALL", new Object[0]);
	}

	public static final String EO_COLLAPSE_ALL() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COLLAPSE_ALL", new Object[0]);
	}

	public static final String NONLS_EO_COLLAPSE_ALL() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COLLAPSE_ALL", new Object[0]);
	}

	public static final String EO_COPY() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COPY", new Object[0]);
	}

	public static final String NONLS_EO_COPY() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_COPY", new Object[0]);
	}

	public static final String EO_DETAILS() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_DETAILS", new Object[0]);
	}

	public static final String NONLS_EO_DETAILS() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_DETAILS", new Object[0]);
	}

	public static final String EO_TOOLTIP_DETAILS() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_TOOLTIP_DETAILS", new Object[0]);
	}

	public static final String NONLS_EO_TOOLTIP_DETAILS() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_TOOLTIP_DETAILS", new Object[0]);
	}

	public static final String EO_DIALOG_TITLE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_DIALOG_TITLE", new Object[0]);
	}

	public static final String NONLS_EO_DIALOG_TITLE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "EO_DIALOG_TITLE", new Object[0]);
	}

	public static final String EO_DIALOG_TIMESTAMP() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_TIMESTAMP", new Object[0]);
	}

	public static final String NONLS_EO_DIALOG_TIMESTAMP() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_TIMESTAMP", new Object[0]);
	}

	public static final String EO_DIALOG_SEVERITY() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_SEVERITY", new Object[0]);
	}

	public static final String NONLS_EO_DIALOG_SEVERITY() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_SEVERITY", new Object[0]);
	}

	public static final String EO_DIALOG_MESSAGE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_MESSAGE", new Object[0]);
	}

	public static final String NONLS_EO_DIALOG_MESSAGE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "EO_DIALOG_MESSAGE", new Object[0]);
	}

	public static final String REFERENCEABLE_NODES() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "REFERENCEABLE_NODES", new Object[0]);
	}

	public static final String NONLS_REFERENCEABLE_NODES() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "REFERENCEABLE_NODES", new Object[0]);
	}

	public static final String TXT_XPATH() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_XPATH", new Object[0]);
	}

	public static final String NONLS_TXT_XPATH() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_XPATH", new Object[0]);
	}

	public static final String TXT_CALCULATED() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_CALCULATED", new Object[0]);
	}

	public static final String NONLS_TXT_CALCULATED() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_CALCULATED", new Object[0]);
	}

	public static final String TXT_RANGE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_RANGE", new Object[0]);
	}

	public static final String NONLS_TXT_RANGE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_RANGE", new Object[0]);
	}

	public static final String TXT_MIN() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MIN", new Object[0]);
	}

	public static final String NONLS_TXT_MIN() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MIN", new Object[0]);
	}

	public static final String TXT_MAX() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MAX", new Object[0]);
	}

	public static final String NONLS_TXT_MAX() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MAX", new Object[0]);
	}

	public static final String TXT_AUTO_CALCULATED() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_AUTO_CALCULATED", new Object[0]);
	}

	public static final String NONLS_TXT_AUTO_CALCULATED() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_AUTO_CALCULATED", new Object[0]);
	}

	public static final String TXT_CALCULATED_DEFAULT() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_CALCULATED_DEFAULT", new Object[0]);
	}

	public static final String NONLS_TXT_CALCULATED_DEFAULT() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_CALCULATED_DEFAULT", new Object[0]);
	}

	public static final String TXT_DEFAULT_VALUE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_DEFAULT_VALUE", new Object[0]);
	}

	public static final String NONLS_TXT_DEFAULT_VALUE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_DEFAULT_VALUE", new Object[0]);
	}

	public static final String TXT_IMPORTED_BY_IMPORTER() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_IMPORTED_BY_IMPORTER", new Object[0]);
	}

	public static final String NONLS_TXT_IMPORTED_BY_IMPORTER() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_IMPORTED_BY_IMPORTER", new Object[0]);
	}

	public static final String TXT_PRECONFIGURATION() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_PRECONFIGURATION", new Object[0]);
	}

	public static final String NONLS_TXT_PRECONFIGURATION() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_PRECONFIGURATION", new Object[0]);
	}

	public static final String TXT_RECOMMENDED() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_RECOMMENDED", new Object[0]);
	}

	public static final String NONLS_TXT_RECOMMENDED() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_RECOMMENDED", new Object[0]);
	}

	public static final String TXT_SOURCE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_SOURCE", new Object[0]);
	}

	public static final String NONLS_TXT_SOURCE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_SOURCE", new Object[0]);
	}

	public static final String TXT_MANUAL_EDIT() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MANUAL_EDIT", new Object[0]);
	}

	public static final String NONLS_TXT_MANUAL_EDIT() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_MANUAL_EDIT", new Object[0]);
	}

	public static final String TXT_WILL_BE_AUTO_CALCULATED() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_WILL_BE_AUTO_CALCULATED", new Object[0]);
	}

	public static final String NONLS_TXT_WILL_BE_AUTO_CALCULATED() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_WILL_BE_AUTO_CALCULATED", new Object[0]);
	}

	public static final String TXT_CHECKING_LICENCE_FEATURES() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_CHECKING_LICENCE_FEATURES", new Object[0]);
	}

	public static final String NONLS_TXT_CHECKING_LICENCE_FEATURES() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_CHECKING_LICENCE_FEATURES", new Object[0]);
	}

	public static final String TXT_VARIANT_CRITERION_REF() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_CRITERION_REF", new Object[0]);
	}

	public static final String NONLS_TXT_VARIANT_CRITERION_REF() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_CRITERION_REF", new Object[0]);
	}

	public static final String TXT_VARIANT_CRITERION_VALUE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_CRITERION_VALUE", new Object[0]);
	}

	public static final String NONLS_TXT_VARIANT_CRITERION_VALUE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_CRITERION_VALUE", new Object[0]);
	}

	public static final String TXT_VARIANT_FAST_ACCESS_TOOLTIP() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_FAST_ACCESS_TOOLTIP", new Object[0]);
	}

	public static final String NONLS_TXT_VARIANT_FAST_ACCESS_TOOLTIP() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class
				.getClassLoader(), "TXT_VARIANT_FAST_ACCESS_TOOLTIP", new Object[0]);
	}

	public static final String TXT_ATTRIBUTE() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_ATTRIBUTE", new Object[0]);
	}

	public static final String NONLS_TXT_ATTRIBUTE() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_ATTRIBUTE", new Object[0]);
	}

	public static final String TXT_VALUES() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_VALUES", new Object[0]);
	}

	public static final String NONLS_TXT_VALUES() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_VALUES", new Object[0]);
	}

	public static final String TXT_ATTRIBUTES() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_ATTRIBUTES", new Object[0]);
	}

	public static final String NONLS_TXT_ATTRIBUTES() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TXT_ATTRIBUTES", new Object[0]);
	}

	public static final String TITLE_VARIANT() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TITLE_VARIANT", new Object[0]);
	}

	public static final String NONLS_TITLE_VARIANT() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "TITLE_VARIANT", new Object[0]);
	}

	public static final String LABEL_VARIANT() {
		return getLocalizedMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "LABEL_VARIANT", new Object[0]);
	}

	public static final String NONLS_LABEL_VARIANT() {
		return getMessage(Launcher2NLS.class.getSimpleName(), Launcher2NLS.class.getClassLoader(), "LABEL_VARIANT", new Object[0]);
	}
	
	/**
	 * Returns the string form of the given value.
	 * @param dummy0 The value to convert
	 */
	public static final String DUMMY(Object dummy0) {
		// A null argument throws NullPointerException. Only arguments that are not statically
		// arrays reach this overload, and primitives are boxed first, so DUMMY(42) returns "42".
		return dummy0.toString();
	}
	
	/**
	 * Joins the string forms of the given values, separated by ", ".
	 */
	public static final String DUMMY(Object... dummyArray) {
		// Overload resolution sends any argument whose static type is a reference array here
		// rather than to the single-argument form, so DUMMY(new String[]{"a", "b"}) yields "a, b",
		// not the array's own toString. A bare null literal also binds here, because Object[] is
		// more specific than Object. It then fails at dummyArray.length with a
		// NullPointerException.
		StringBuffer result = new StringBuffer();
		// A call with no arguments, DUMMY(), binds to this overload with an empty array and skips
		// straight to the return.
		if(dummyArray.length > 0) {
			// The first element is written before the loop so that the separator appears only
			// between elements and never trails. For example, DUMMY("a", 1, 'c') gives "a, 1, c",
			// and a single element gives no separator at all.
			result.append(dummyArray[0].toString());
			// Starts at 1 because element 0 is already written. A null element anywhere throws
			// NullPointerException, and the partly built text is dropped.
			for(int i = 1; i < dummyArray.length; i++) {
				result.append(", ");
				result.append(dummyArray[i].toString());
			}
		} 
		// Never null. Empty input gives the empty string.
		return result.toString();
	}
	
}
