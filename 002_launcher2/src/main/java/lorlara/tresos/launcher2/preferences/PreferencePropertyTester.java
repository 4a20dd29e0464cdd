/*
 * Answers Eclipse expression property tests by comparing one named preference in the launcher
 * plug-in's preference store with the test's expected value. The single String argument names the
 * preference, and the type of the expected value picks which store getter is used.
 */
package lorlara.tresos.launcher2.preferences;

import lorlara.tresos.launcher2.generated.operationstatus.PreferencesOperationStatus;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * <code>PreferencePropertyTester</code> tests if persistent tresos preferences are set to
 * specific values.
 *
 */
public class PreferencePropertyTester extends PropertyTester {


    @Override
    public boolean test(Object receiver, String property, Object[] args,
            Object expectedValue) {

        // only properties starting with "isSet" are handled
        if (property == null || !property.startsWith("isSet")){
            return false;
        }

        // The argument must be exactly one String. An empty array or an Integer argument is logged
        // and rejected.
        if (args == null || args.length != 1 || !(args[0] instanceof String)){
            ErrorLog.INSTANCE.log(PreferencesOperationStatus.PROPERTYTESTER_REQUIRES_ARGUMENT());
            return false;
        }

        String preferenceName = (String) args[0];
        IPreferenceStore preferenceStore = PlugInLauncher2.getDefault().getPreferenceStore();
        boolean ret = false;
        // A null expected value tests the stored boolean itself, so the test passes when that
        // preference is true.
        if (expectedValue == null || expectedValue instanceof Boolean){
            // boolean or no test value
            boolean pref = preferenceStore.getBoolean(preferenceName);
            if (expectedValue != null){
                ret = ((Boolean) expectedValue).booleanValue() == pref;
            }
            else{
                ret = pref;
            }
        }
        else if (expectedValue instanceof Integer){
            int expected = ((Integer) expectedValue).intValue();
            ret = (preferenceStore.getInt(preferenceName) == expected);
        }
        else if (expectedValue instanceof Float){
            float expected = ((Float) expectedValue).floatValue();
            // Floats are compared with exact equality, with no tolerance.
            ret = (preferenceStore.getFloat(preferenceName) == expected);
        }
        else if (expectedValue instanceof String){
            String expected = (String) expectedValue;
            ret = expected.equals(preferenceStore.getString(preferenceName));
        }
        // Expected values of any other type, such as Long or Double, reach this line with ret
        // still false.
        return ret;
    }
}
