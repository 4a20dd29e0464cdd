/*
 * Supplies one shared verify action for configuration projects, built like the generate action
 * with its own key table. The static block unmasks the mode and action id and then creates the
 * instance. The base class runs a worker job titled for verifying configurations, and its
 * enablement test checks that a project's code generator supports this mode.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractBuildConfigurationProjectAction;

import org.eclipse.jface.viewers.ISelectionProvider;

public class VerifyAction extends AbstractBuildConfigurationProjectAction {
    private static VerifyAction instance;
    public static final String ACTION_ID;
    private static final String mode;

    static {
        // Both strings are unmasked before the instance exists, because getMode returns this field
        // to the base class's run and doCanHandle.
        mode = decode("");
        ACTION_ID = decode("");
        instance = new VerifyAction();
    }

    /** Recovers a string stored XOR-masked with a repeating five-value key. */
    private static String decode(String encoded) {
        // Same scheme as the generate action, but with different key values. Position i is XORed
        // with the value picked by i modulo 5, and the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private VerifyAction() {
        // Passes a null viewer. Until a provider is set through getInstance, run exits without
        // doing anything.
        super(Launcher2NLS.ACTION_VERIFY_PROJECT(), Launcher2NLS.ACTION_VERIFY_PROJECTS(), null);
    }

    /**
     * Declared as the abstract base type. Callers therefore get only the base API unless they
     * cast.
     */
    public static AbstractBuildConfigurationProjectAction getInstance() {
        return getInstance(null);
    }

    protected static AbstractBuildConfigurationProjectAction getInstance(ISelectionProvider selectionProvider) {
        // Only a non-null provider is stored. It is shared by every user of the single instance,
        // so the last caller's provider wins.
        if (selectionProvider != null) {
            instance.setSelectionProvider(selectionProvider);
        }
        return instance;
    }

    @Override // lorlara.tresos.launcher2.navigator.actions.internal.AbstractBuildConfigurationProjectAction
    protected String getBuildWorkerJobName() {
        return Launcher2NLS.TITLE_VERIFYING_CONFIGURATIONS();
    }

    @Override // lorlara.tresos.launcher2.navigator.actions.internal.AbstractBuildConfigurationProjectAction
    protected String getMode() {
        return mode;
    }
}
