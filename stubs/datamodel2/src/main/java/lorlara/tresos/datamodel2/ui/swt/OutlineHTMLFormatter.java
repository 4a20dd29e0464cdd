/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.ui.swt;

import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;

/**
 * Collects HTML fragments (descriptions, meta data tables) and wraps them into a page whose background is
 * the colour registered under the key; a change of that colour is reported to the style handler.
 */
public class OutlineHTMLFormatter {

    /** Is told when the page style (the background colour) changed, so the page can be shown again. */
    public interface IChangeStyleHandler {
        void styleChanged(OutlineHTMLFormatter formatter);
    }

    private final String m_colorKey;
    private final IChangeStyleHandler m_handler;
    private final StringBuilder m_text = new StringBuilder();
    private ColorRegistry m_registry;
    private final IPropertyChangeListener m_listener = new IPropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            if (m_colorKey != null && m_colorKey.equals(event.getProperty()) && m_handler != null) {
                UI.runAsync(() -> m_handler.styleChanged(OutlineHTMLFormatter.this));
            }
        }
    };

    public OutlineHTMLFormatter(String colorKey, IChangeStyleHandler handler) {
        m_colorKey = colorKey;
        m_handler = handler;
        m_registry = getRegistry();
        if (handler != null) {
            m_registry.addListener(m_listener);
        }
    }

    private static ColorRegistry getRegistry() {
        if (PlatformUI.isWorkbenchRunning()) {
            return PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getColorRegistry();
        }
        return JFaceResources.getColorRegistry();
    }

    /** Replaces the collected HTML by the plain text (escaped). */
    public synchronized void setText(String text) {
        m_text.setLength(0);
        m_text.append(escape(text));
    }

    public synchronized void appendHTML(String html) {
        if (html != null) {
            m_text.append("<div>").append(html).append("</div>\n");
        }
    }

    /** Drops everything collected. */
    public synchronized void flush() {
        m_text.setLength(0);
    }

    public synchronized void appendMetaDataTableStart() {
        m_text.append("<table class=\"meta\">\n");
    }

    public synchronized void appendMetaDataTableCategory(String label) {
        m_text.append("<tr><th colspan=\"2\">").append(escape(label)).append("</th></tr>\n");
    }

    public synchronized void appendMetaDataTableEntry(String label, String[] values) {
        m_text.append("<tr><td class=\"label\">").append(escape(label)).append("</td><td>");
        if (values != null) {
            m_text.append(String.join("<br/>", values));
        }
        m_text.append("</td></tr>\n");
    }

    public synchronized void appendMetaDataTableEnd() {
        m_text.append("</table>\n");
    }

    /** The whole HTML page. */
    public synchronized String format() {
        RGB rgb = m_colorKey == null ? null : m_registry.getRGB(m_colorKey);
        String bg = rgb == null ? "#ffffff" : String.format("#%02x%02x%02x", rgb.red, rgb.green, rgb.blue);
        return "<html><head><meta charset=\"UTF-8\"/><style>"
                + "body{background-color:" + bg + ";font-family:sans-serif;font-size:9pt;margin:4px}"
                + "table.meta{border-collapse:collapse;width:100%}"
                + "th{text-align:left;background-color:#e0e0e0;padding:2px}"
                + "td{vertical-align:top;padding:2px}td.label{font-weight:bold;white-space:nowrap}"
                + "</style></head><body>" + m_text + "</body></html>";
    }

    public void dispose() {
        m_registry.removeListener(m_listener);
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
