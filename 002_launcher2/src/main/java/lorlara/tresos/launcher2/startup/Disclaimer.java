package lorlara.tresos.launcher2.startup;

import lorlara.tresos.application.core.plugin.PlugInApplicationCore;
import lorlara.tresos.application.core.variant.ProductVariants;
import lorlara.tresos.lib2.console.ConsoleService;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Disclaimer.
 */

public final class Disclaimer {
    /**
     * Singleton instance.
     */
    private static Disclaimer instance;

    /**
     * Output stream.
     */
    private PrintStream m_outStream;

    /**
     * Private constructor.
     */
    private Disclaimer() {
        m_outStream = System.out;
        // A null result means no such console is available, and the System.out default stays.
        OutputStream outputStream = ConsoleService.INSTANCE
                .getOutputStream("Console");
        if (outputStream != null) {
            // Wrapping a plain stream provides println; an existing PrintStream is reused as is.
            m_outStream = outputStream instanceof PrintStream ? 
                    (PrintStream) outputStream : new PrintStream(outputStream);
        }
    }

    /**
     * Returns the singleton instance.
     *
     * @return Singleton instance.
     */
    public static Disclaimer getInstance() {
        if (Disclaimer.instance == null) {
            Disclaimer.instance = new Disclaimer();
        }
        return Disclaimer.instance;
    }

    /**
     * Prints the disclaimer into the output stream.
     */
    public void printDisclaimer() {

        final String name = ProductVariants.getInstance().getNameAndVersion();
        final String buildnr = PlugInApplicationCore.getDefault().getBuildNr();
        final String copyright = PlugInApplicationCore.getDefault().
                getCopyright();

        m_outStream.println(name + " " + buildnr);
        m_outStream.println(copyright);

        // Flushing pushes the banner out at once, since println on a PrintStream built without
        // autoflush may leave it buffered.
        m_outStream.flush();
    }
}
