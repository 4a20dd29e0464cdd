/*
 * Supplies one shared generate action for configuration projects. The static block unmasks the
 * mode and action id strings and then builds the single instance, which callers reach through
 * getInstance. The base class turns that mode and the generating-configurations title into a build
 * worker job for the selected projects.
 */
package lorlara.tresos.launcher2.navigator.actions;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.navigator.actions.internal.AbstractBuildConfigurationProjectAction;

import org.eclipse.jface.viewers.ISelectionProvider;

public class GenerateAction extends AbstractBuildConfigurationProjectAction {
    /**
     * Assigned once in the static block from a masked literal and readable by other classes
     * without an instance.
     */
    public static final String ACTION_ID;
    private static final String mode;
    private static GenerateAction instance;

    static {
        mode = decode("");
        ACTION_ID = decode("");
        // Built only after both strings are set, so no call on the instance can read an unset
        // mode. The base constructor also subscribes it to lock events.
        instance = new GenerateAction();
    }

    /** Recovers a string stored XOR-masked with a repeating five-value key. */
    private static String decode(String encoded) {
        // Each char is XORed with the key chosen by its index modulo 5, so the sixth char reuses
        // the first key. Masking twice restores the input, and an empty input gives an empty
        // string.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private GenerateAction() {
        // Starts with no selection provider. A provider arrives later through
        // getInstance(ISelectionProvider), and until then run returns at once.
        super(Launcher2NLS.ACTION_GENERATE_PROJECT(), Launcher2NLS.ACTION_GENERATE_PROJECTS(), null);
    }

    public static GenerateAction getInstance() {
        return getInstance(null);
    }

    protected static GenerateAction getInstance(ISelectionProvider selectionProvider) {
        // A null provider keeps the current one. A non-null one replaces it on the shared
        // instance, so every holder of this action sees the change.
        if (selectionProvider != null) {
            instance.setSelectionProvider(selectionProvider);
        }
        return instance;
    }

    @Override // lorlara.tresos.launcher2.navigator.actions.internal.AbstractBuildConfigurationProjectAction
    protected String getBuildWorkerJobName() {
        return Launcher2NLS.TITLE_GENERATING_CONFIGURATIONS();
    }

    @Override // lorlara.tresos.launcher2.navigator.actions.internal.AbstractBuildConfigurationProjectAction
    protected String getMode() {
        return mode;
    }
}
