/*
 * Holds the error log view's six column widths in a memento, keyed by column id. A null memento is
 * replaced by a new write root, and construction gives every width that is absent or zero a
 * default, so each getter finds a stored value. saveState copies the whole memento into the one
 * the caller supplies.
 */
package lorlara.tresos.launcher2.errorlog.internal;

import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

public class ErrorLogUISettings {
    private static final String ID_COL_MESSAGE = "COL_MESSAGE";
    private static final String ID_COL_ERROR_CODE = "COL_ERROR_CODE";
    private static final String ID_COL_ENTRY_TYPE = "COL_ENTRY_TYPE";
    private static final String ID_COL_ORIGIN = "COL_ORIGIN";
    private static final String ID_COL_TIMESTAMP = "COL_TIMESTAMP";
    private static final String ID_COL_VARIANT = "COL_VARIANT";
    
    public static final int ORDER_DESCENDING = -1;
    public static final int ORDER_ASCENDING = 1; 
    
    private IMemento m_memento = null;

    /**
     * Passing null starts from an empty memento, so every width gets its default.
     */
    public ErrorLogUISettings(IMemento memento) {
        if (memento == null) {
            m_memento = XMLMemento.createWriteRoot("lorlara.tresos.launcher2.api.views.ErrorLog");
        } else {
            m_memento = memento;
        }
        init();
    }
    
    /**
     * Example: a stored message width of 0 becomes 400, while 250 is kept. Negative widths are not
     * replaced.
     */
    private void init() {
        // Provide default column widths where no valid width is stored
        Integer value = m_memento.getInteger(ID_COL_MESSAGE);
        if (value == null || value == 0) {
            m_memento.putInteger(ID_COL_MESSAGE, 400);
        }
        value = m_memento.getInteger(ID_COL_ERROR_CODE);
        if (value == null || value == 0) {
            m_memento.putInteger(ID_COL_ERROR_CODE, 100);
        }
        value = m_memento.getInteger(ID_COL_ENTRY_TYPE);
        if (value == null || value == 0) {
            m_memento.putInteger(ID_COL_ENTRY_TYPE, 100);
        }
        value = m_memento.getInteger(ID_COL_ORIGIN);
        if (value == null || value == 0) {
            m_memento.putInteger(ID_COL_ORIGIN, 200);
        }
        value = m_memento.getInteger(ID_COL_TIMESTAMP);
        if (value == null || value == 0) {
            m_memento.putInteger(ID_COL_TIMESTAMP, 100);
        }
        value = m_memento.getInteger(ID_COL_VARIANT);
        if (value == null || value == 0) {
            m_memento.putInteger(ID_COL_VARIANT, 100);
        }
    }
    
    /**
     * Does nothing when the caller's memento is null. Otherwise putMemento copies m_memento's
     * attributes and children into it.
     */
    public void saveState(IMemento memento) {
        if (m_memento == null || memento == null) {
            return;
        }
        memento.putMemento(m_memento);
    }

    public IMemento getMemento() {
        return m_memento;
    }
    
    /**
     * Setters store the value unchecked; a 0 written here is replaced by a default only on the
     * next construction.
     */
    public void setMessageColumnWidth(int value) {
        m_memento.putInteger(ID_COL_MESSAGE, value);
    }
    
    public void setErrorCodeColumnWidth(int value) {
        m_memento.putInteger(ID_COL_ERROR_CODE, value);
    }
    
    public void setTimestampColumnWidth(int value) {
        m_memento.putInteger(ID_COL_TIMESTAMP, value);
    }
    
    public void setEntryTypeColumnWidth(int value) {
        m_memento.putInteger(ID_COL_ENTRY_TYPE, value);
    }
    
    public void setOriginColumnWidth(int value) {
        m_memento.putInteger(ID_COL_ORIGIN, value);
    }
    
    public void setVariantColumnWidth(int value) {
        m_memento.putInteger(ID_COL_VARIANT, value);
    }
    
    /**
     * The getters unbox the stored Integer; init puts a value under each key.
     */
    public int getMessageColumnWidth() {
        return m_memento.getInteger(ID_COL_MESSAGE);
    }
    
    public int getErrorCodeColumnWidth() {
        return m_memento.getInteger(ID_COL_ERROR_CODE);
    }
    
    public int getTimestampColumnWidth() {
        return m_memento.getInteger(ID_COL_TIMESTAMP);
    }
    
    public int getEntryTypeColumnWidth() {
        return m_memento.getInteger(ID_COL_ENTRY_TYPE);
    }
    
    public int getOriginColumnWidth() {
        return m_memento.getInteger(ID_COL_ORIGIN);
    }
    
    public int getVariantColumnWidth() {
        return m_memento.getInteger(ID_COL_VARIANT);
    }
}
