package lorlara.tresos.launcher2.gui.views.properties;

import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A property source whose values can only be read: subclasses give the descriptors and values,
 * nothing can be reset or set.
 */
public abstract class AbstractReadOnlyPropertySource implements IPropertySource {

    @Override
    public Object getEditableValue() {
        return this;
    }

    @Override
    public boolean isPropertySet(Object id) {
        return false;
    }

    @Override
    public void resetPropertyValue(Object id) {
        // read only
    }

    @Override
    public void setPropertyValue(Object id, Object value) {
        // read only
    }
}
