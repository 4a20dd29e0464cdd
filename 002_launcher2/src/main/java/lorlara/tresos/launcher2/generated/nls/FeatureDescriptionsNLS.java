/*
 * Gives named access to the text entries of one resource bundle that holds feature descriptions. A
 * static initializer registers the bundle with ResourceHandler when the class is first
 * initialized, so each accessor below can look entries up by the short bundle key. Each of the 23
 * entries gets three members: a method calling getLocalizedMessage, a NONLS_ method calling
 * getMessage, and an ID_ constant holding the entry key, which equals the method name. The two
 * DUMMY overloads are independent helpers that turn arguments into strings without touching the
 * bundle.
 */
package lorlara.tresos.launcher2.generated.nls;

import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

/**
 * All lookup members are static and the class keeps no instance state; getLocalizedMessage and
 * getMessage come from NLS and receive the bundle key, this class's loader and an entry key.
 */
public class FeatureDescriptionsNLS extends NLS {

    /**
     * Key under which the bundle is registered and later looked up. It has to match on both sides,
     * which holds because the register call and every accessor pass this same constant.
     */
    private static final String RESOURCE_BUNDLE =
        "FeatureDescriptionsNLS"; //$NON-NLS-1$

    static {
        // Runs once on class initialization, before any static method here can return, so a lookup
        // never precedes registration. The second argument is the fully qualified bundle base
        // name, distinct from the short key. The class loader passed here is the same one each
        // accessor passes, so registration and lookup resolve against one loader.
        ResourceHandler.registerResourceBundle(RESOURCE_BUNDLE,
            "lorlara.tresos.launcher2.generated.resources.FeatureDescriptionsNLS", //$NON-NLS-1$
                FeatureDescriptionsNLS.class.getClassLoader());
    }



    /**
     * Looks up the BASE entry through getLocalizedMessage. The same pattern repeats for every key
     * below, with only the ID_ constant changing, so adding an entry means adding all three
     * members plus a matching entry in the bundle.
     */
    public static final String BASE() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_BASE);
    }
    /**
     * Uses the same bundle, loader and key as BASE(), but routes through getMessage instead of
     * getLocalizedMessage; callers pick between the two per use.
     */
    public static final String NONLS_BASE() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_BASE);
    }
    /**
     * Read by the methods above although declared after them. This works because the value is a
     * compile-time constant string, inlined at each use, so the declaration order cannot leave it
     * null during class initialization.
     */
    public static final String ID_BASE =
        "BASE"; //$NON-NLS-1$
    
    public static final String CRYPTO() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_CRYPTO);
    }
    public static final String NONLS_CRYPTO() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_CRYPTO);
    }
    public static final String ID_CRYPTO =
        "CRYPTO"; //$NON-NLS-1$
    
    public static final String EXPORTER_ASR_SYSD() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_EXPORTER_ASR_SYSD);
    }
    public static final String NONLS_EXPORTER_ASR_SYSD() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_EXPORTER_ASR_SYSD);
    }
    public static final String ID_EXPORTER_ASR_SYSD =
        "EXPORTER_ASR_SYSD"; //$NON-NLS-1$
    
    public static final String GENERATOR_NG() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_GENERATOR_NG);
    }
    public static final String NONLS_GENERATOR_NG() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_GENERATOR_NG);
    }
    public static final String ID_GENERATOR_NG =
        "GENERATOR_NG"; //$NON-NLS-1$
    
    public static final String GENERATOR_PARALLEL() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_GENERATOR_PARALLEL);
    }
    public static final String NONLS_GENERATOR_PARALLEL() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_GENERATOR_PARALLEL);
    }
    public static final String ID_GENERATOR_PARALLEL =
        "GENERATOR_PARALLEL"; //$NON-NLS-1$
    
    public static final String GENERATOR_TEMPL() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_GENERATOR_TEMPL);
    }
    public static final String NONLS_GENERATOR_TEMPL() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_GENERATOR_TEMPL);
    }
    public static final String ID_GENERATOR_TEMPL =
        "GENERATOR_TEMPL"; //$NON-NLS-1$
    
    public static final String GUI() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_GUI);
    }
    public static final String NONLS_GUI() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_GUI);
    }
    public static final String ID_GUI =
        "GUI"; //$NON-NLS-1$
    
    public static final String GUIDED_CONFIG() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_GUIDED_CONFIG);
    }
    public static final String NONLS_GUIDED_CONFIG() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_GUIDED_CONFIG);
    }
    public static final String ID_GUIDED_CONFIG =
        "GUIDED_CONFIG"; //$NON-NLS-1$
    
    public static final String IMPORTER_ASR_ECU() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_ASR_ECU);
    }
    public static final String NONLS_IMPORTER_ASR_ECU() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_ASR_ECU);
    }
    public static final String ID_IMPORTER_ASR_ECU =
        "IMPORTER_ASR_ECU"; //$NON-NLS-1$
    
    public static final String IMPORTER_ASR_SYSD() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_ASR_SYSD);
    }
    public static final String NONLS_IMPORTER_ASR_SYSD() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_ASR_SYSD);
    }
    public static final String ID_IMPORTER_ASR_SYSD =
        "IMPORTER_ASR_SYSD"; //$NON-NLS-1$
    
    public static final String IMPORTER_DBC() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_DBC);
    }
    public static final String NONLS_IMPORTER_DBC() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_DBC);
    }
    public static final String ID_IMPORTER_DBC =
        "IMPORTER_DBC"; //$NON-NLS-1$
    
    public static final String IMPORTER_FIBEX() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_FIBEX);
    }
    public static final String NONLS_IMPORTER_FIBEX() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_FIBEX);
    }
    public static final String ID_IMPORTER_FIBEX =
        "IMPORTER_FIBEX"; //$NON-NLS-1$
    
    public static final String IMPORTER_LDF() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_LDF);
    }
    public static final String NONLS_IMPORTER_LDF() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_LDF);
    }
    public static final String ID_IMPORTER_LDF =
        "IMPORTER_LDF"; //$NON-NLS-1$
    
    /**
     * A separate key from IMPORTER_LDF, so the two accessors read independent bundle entries even
     * though their names share a prefix.
     */
    public static final String IMPORTER_LDF21() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_LDF21);
    }
    public static final String NONLS_IMPORTER_LDF21() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_LDF21);
    }
    public static final String ID_IMPORTER_LDF21 =
        "IMPORTER_LDF21"; //$NON-NLS-1$
    
    public static final String IMPORTER_OIL() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_OIL);
    }
    public static final String NONLS_IMPORTER_OIL() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_OIL);
    }
    public static final String ID_IMPORTER_OIL =
        "IMPORTER_OIL"; //$NON-NLS-1$
    
    public static final String IMPORTER_TDB() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_TDB);
    }
    public static final String NONLS_IMPORTER_TDB() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_IMPORTER_TDB);
    }
    public static final String ID_IMPORTER_TDB =
        "IMPORTER_TDB"; //$NON-NLS-1$
    
    public static final String VARIANT_HANDLING() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_VARIANT_HANDLING);
    }
    public static final String NONLS_VARIANT_HANDLING() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_VARIANT_HANDLING);
    }
    public static final String ID_VARIANT_HANDLING =
        "VARIANT_HANDLING"; //$NON-NLS-1$
    
    /**
     * MOD and the four MOD_ entries after it are unrelated keys as far as this class is concerned;
     * the shared prefix implies no grouping or fallback in the lookup.
     */
    public static final String MOD() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_MOD);
    }
    public static final String NONLS_MOD() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_MOD);
    }
    public static final String ID_MOD =
        "MOD"; //$NON-NLS-1$
    
    public static final String MOD_US() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_MOD_US);
    }
    public static final String NONLS_MOD_US() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_MOD_US);
    }
    public static final String ID_MOD_US =
        "MOD_US"; //$NON-NLS-1$
    
    public static final String MOD_SGN() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_MOD_SGN);
    }
    public static final String NONLS_MOD_SGN() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_MOD_SGN);
    }
    public static final String ID_MOD_SGN =
        "MOD_SGN"; //$NON-NLS-1$
    
    public static final String MOD_UC() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_MOD_UC);
    }
    public static final String NONLS_MOD_UC() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_MOD_UC);
    }
    public static final String ID_MOD_UC =
        "MOD_UC"; //$NON-NLS-1$
    
    public static final String MOD_CRP() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_MOD_CRP);
    }
    public static final String NONLS_MOD_CRP() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_MOD_CRP);
    }
    public static final String ID_MOD_CRP =
        "MOD_CRP"; //$NON-NLS-1$
    
    public static final String ARCH() {
        return getLocalizedMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_ARCH);
    }
    public static final String NONLS_ARCH() {
        return getMessage(RESOURCE_BUNDLE, FeatureDescriptionsNLS.class.getClassLoader(), ID_ARCH);
    }
    public static final String ID_ARCH =
        "ARCH"; //$NON-NLS-1$
    


    /**
     * Returns the given element as a string.
     * @param arg the element to consume
     * @return the element as a string
     */
    public static final String DUMMY(Object arg) {
        // A call with one argument whose static type is not an array resolves here, because
        // fixed-arity methods are tried before varargs ones. No conversion beyond toString
        // happens, so DUMMY(7) boxes to Integer and yields "7". A null arg throws
        // NullPointerException.
        return arg.toString();
    }
    /**
     * Joins the string forms of the given elements, separated by ", ".
     * @param args the elements to consume
     * @return a representation of the array as string
     */
    public static final String DUMMY(Object... args) {
        // The buffer never leaves this method, so its synchronization has no effect on the result.
        StringBuffer sb = new StringBuffer();
        // An empty array, as from a call with no arguments, skips this block and returns the empty
        // string. A null array itself, as from passing a null Object[] variable, throws
        // NullPointerException at args.length.
        if (args.length>0) {
            // The first element goes in without a separator so that ", " appears only between
            // elements: for ("a", 2, 'c') the buffer grows to "a", then "a, 2", then "a, 2, c".
            sb.append(args[0].toString());
            // Starts at index 1 because index 0 was appended above; each pass adds the separator
            // first, then the element.
            for (int i=1; i<args.length; i++) {
                sb.append(", ");
                // A null element throws NullPointerException on toString, discarding the partial
                // result built so far.
                sb.append(args[i].toString());
            }
        }
        // A single-element array yields just that element's string, so new Object[]{"x"} gives "x"
        // with no separator.
        return sb.toString();
    }

}
