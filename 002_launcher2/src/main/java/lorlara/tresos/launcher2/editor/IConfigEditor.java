/*
 * Contract for an editor factory: init reads its registration, createEditor builds the editor for
 * a module configuration, getDataNode finds the data node it edits, and initEditor prepares a
 * created editor; failures are added to the OperationStatus.
 */
package lorlara.tresos.launcher2.editor;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.lib2.util.OperationStatus;

public interface IConfigEditor<C, P> {
  public void init(ConfigEditorRegistry registration, OperationStatus status);
  public AbstractEditor<C, P> createEditor(String editorId, ModuleConfiguration configuration, OperationStatus status);
  public IDataNode getDataNode(ModuleConfiguration configuration, OperationStatus status);
  public void initEditor(
    final AbstractEditor<C, P> editor, final ModuleConfiguration configuration,
    final OperationStatus status);
}
