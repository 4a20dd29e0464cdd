package lorlara.tresos.launcher2.editor;

import lorlara.tresos.launcher2.module.ModuleConfiguration;

/**
 * Lifecycle callbacks for config editors, identified by module configuration and editor id.
 * editorAboutToClose can veto closing by returning false.
 */
public interface IConfigEditorListener {  
  /**
   * Is called when the given editor is opened or activated.
   */
  public void editorActivated(ModuleConfiguration configuration, String editorId);
  
  /**
   * Is called when the given editor is deactivated.
   */
  public void editorDeactivated(ModuleConfiguration configuration, String editorId);
  
  /**
   * Is called when the given editor closes.
   */
  public void editorClosed(ModuleConfiguration configuration, String editorId);
  
  /**
   * Is called when the given editor is about to close.
   * @return Return true if the editor is allowed to close, or false to cancel the closing process.
   */
  public boolean editorAboutToClose(ModuleConfiguration configuration, String editorId);    
}
