/*
 * Looks up an editor among the descriptors held by EclipseEditorManager.INSTANCE and returns the
 * first descriptor's editor whose id matches, or null when none does; getEditorById compares a
 * short id extracted by ConfigEditorManager, while getEditorByName compares the full descriptor
 * id.
 */
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractEditorManager;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorManager;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ConfigEditorHelper
{  
  @SuppressWarnings("unchecked")
  public static AbstractEditor<Control, Composite> getEditorById(String editorId)
  {
    AbstractEditorManager.EditorDescriptor<Control, Composite>[] editorDescriptors = EclipseEditorManager.INSTANCE.getEditorDescriptions();
    
    // Each descriptor id goes through ConfigEditorManager.extractEditorId before comparing, so
    // callers pass the short editor id rather than the full descriptor id.
    for (AbstractEditorManager.EditorDescriptor<Control, Composite> thisDescriptor : editorDescriptors)
      if (ConfigEditorManager.INSTANCE.extractEditorId(thisDescriptor.getId()).equals(editorId))
        return thisDescriptor.getEditor();
      
    return null;
  }
  
  @SuppressWarnings("unchecked")
  public static AbstractEditor<Control, Composite> getEditorByName(String editorName)
  {
    AbstractEditorManager.EditorDescriptor<Control, Composite>[] editorDescriptors = EclipseEditorManager.INSTANCE.getEditorDescriptions();
    
    // The descriptor id is compared unchanged here, so the name must equal the full descriptor id.
    for (AbstractEditorManager.EditorDescriptor<Control, Composite> thisDescriptor : editorDescriptors)
      if (thisDescriptor.getId().equals(editorName))
        return thisDescriptor.getEditor();
      
    return null;
  }
}
