/*
 * Maps a requested view type to a new view bound to the given editor and data model. Types are
 * tested with isAssignableFrom, so subclasses of each known page type also match; the first
 * matching branch wins, and any unrecognised type yields null.
 */
package lorlara.tresos.launcher2.gui.views;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.ui.AbstractEditor;
import lorlara.tresos.datamodel2.ui.AbstractView;
import lorlara.tresos.datamodel2.ui.swt.nodeoutline.AbstractContentOutline;
import lorlara.tresos.datamodel2.ui.swt.nodeoutline.NodeOutline;
import lorlara.tresos.launcher2.gui.views.description.DescriptionPage;
import lorlara.tresos.launcher2.gui.views.errors.ErrorPage;
import lorlara.tresos.launcher2.gui.views.info.MetaOutlinePage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DefaultSWTMultiPageEditorViewFactory implements AbstractEditor.IViewFactory<Control,Composite> {

	public AbstractView<Control,Composite> createView(Class<? extends AbstractView<Control,Composite>> viewType,
			AbstractEditor<Control,Composite> _editor,
			DataModel _model) {
		// Any content-outline type gets a NodeOutline, not an instance of the requested subclass.
		// The raw cast bridges NodeOutline's type to the generic return type.
		if (AbstractContentOutline.class.isAssignableFrom(viewType)) return (AbstractView) new NodeOutline(_editor,_model);
		else if(DescriptionPage.class.isAssignableFrom(viewType)) {
			return new DescriptionPage(_editor,_model);
		} else if(MetaOutlinePage.class.isAssignableFrom(viewType)) {
				return new MetaOutlinePage(_editor,_model);
		} else if(ErrorPage.class.isAssignableFrom(viewType)) {
				return new ErrorPage(_editor,_model);
		} 
			
		// Callers must handle null for every type not matched above.
		return null;
	}	

}
