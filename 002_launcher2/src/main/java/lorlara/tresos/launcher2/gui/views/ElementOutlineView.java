/*
 * Shows, for the active editor, a page obtained by adapting that editor to a class named in the
 * view's extension configuration, and falls back to a message page when there is none.
 * setInitializationData must run first: it resolves the configured class, defaulting to
 * DescriptionPage, and throws Error if the class cannot be loaded or is not an IPage. doCreatePage
 * then asks each important part, which means only EclipseEditorPart instances, for an adapter of
 * that class, initialises it and builds its control in the page book. Editor activation is
 * deferred to the UI thread and only passed on while the editor is visible.
 */
package lorlara.tresos.launcher2.gui.views;

import lorlara.tresos.datamodel2.ui.AbstractViewer;
import lorlara.tresos.datamodel2.ui.swt.EclipseEditorPart;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.views.description.DescriptionPage;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;

public class ElementOutlineView extends PageBookView {
	/**
	 * Used when the extension configuration has no id attribute.
	 */
	private final static Class<?> DEFAULT_ID = DescriptionPage.class;
	public static final String ADAPTER_TYPE_ATTRIBUTE = "id";

	/**
	 * Holds the configured class name and stays null until setInitializationData runs, as does
	 * m_adapterClass, which doCreatePage dereferences.
	 */
	private String m_id = null;
	private Class<?> m_adapterClass = null;
	
	public String getId() {
		return m_id;
	}
	
	@Override
	protected IPage createDefaultPage(PageBook _book) {
		MessagePage page = new MessagePage();
		initPage(page);
		page.createControl(_book);
		page.setMessage(Launcher2NLS.ELEMENT_OUTLINE_NO_DATA());
		return page;
	}

	@Override
	protected PageRec doCreatePage(IWorkbenchPart _part) {
		IPage page = null;
		Object pageObject = _part.getAdapter(m_adapterClass);
		// A null or wrongly typed adapter result means this part contributes no page, so null is
		// returned and the message page stays.
		if (m_adapterClass.isInstance(pageObject)) {
			if (!(pageObject instanceof IPage)) return null;
			page = (IPage)pageObject;
		} else return null;
		
		if (pageObject instanceof IPageBookViewPage) {
			initPage((IPageBookViewPage)pageObject);
		}
		if (pageObject instanceof AbstractViewer<?, ?>) {
			// Viewer pages are initialised with a fresh status, and a failed status drops the page
			// before any control is created.
			OperationStatus status = OperationStatus.getOkStatus();
			((AbstractViewer<?,?>)pageObject).init(status);
			if (!status.isOk()) return null;
		}
			
		page.createControl(getPageBook());
		return new PageRec(_part, page);
	}

	@Override
	protected void doDestroyPage(IWorkbenchPart _part, PageRec _pageRec) {
		IPage page = _pageRec.page;
		page.dispose();
		_pageRec.dispose();
	}

	@Override
	public <T> T getAdapter(Class<T> key) {
		if (key == IContributedContentsView.class) {
			return (T) new IContributedContentsView() {
				
				@Override
				public IWorkbenchPart getContributingPart() {
					return getContributingEditor();
				}
			};
		}
		return super.getAdapter(key);
	}
	
	@Override
	protected IWorkbenchPart getBootstrapPart() {
		IWorkbenchPage page = getSite().getPage();
		if (page != null) {
			return page.getActiveEditor();
		} else {
			return null;
		}
	}

	private IWorkbenchPart getContributingEditor() {
		return getCurrentContributingPart();
	}

	@Override
	protected boolean isImportant(IWorkbenchPart _part) {
		return (_part instanceof EclipseEditorPart);
	}
	
	@Override
	public void partActivated(final IWorkbenchPart part) {
		if (part instanceof EditorPart) {
			// Handling is deferred, and by the time it runs the editor may be hidden or the page
			// book disposed, hence the checks before delegating. Parts that are not editors are
			// ignored here.
			UI.runAsync(new IR() {
				
				@Override
				public void r() throws Exception {
					if (isVisible(part) && getPageBook() != null && !getPageBook().isDisposed()) {
						ElementOutlineView.super.partActivated(part);
					}
				}
			});
		}
	}

	private boolean isVisible(IWorkbenchPart _part) {
		return PlatformUI.getWorkbench() != null &&
				PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null &&
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage() != null &&
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().isPartVisible(_part);
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void setInitializationData(
			IConfigurationElement _cfg,
			String _propertyName, 
			Object _data) 
	{
		super.setInitializationData(_cfg, _propertyName, _data);
		m_id = _cfg.getAttribute(ADAPTER_TYPE_ATTRIBUTE);
		// Example: a configuration without an id attribute resolves DescriptionPage's fully
		// qualified name, which is then loaded by name below.
		if (m_id == null) m_id = DEFAULT_ID.getName();
		try {
			m_adapterClass = Class.forName(m_id);
			// Throwing Error makes a misconfigured extension fail at view creation rather than
			// later in doCreatePage.
			if (!IPage.class.isAssignableFrom(m_adapterClass)) throw new Error(
					"Adpater class must implement the interface IPage");
		} catch (ClassNotFoundException e) {
			throw new Error("Cannot resolve class "+m_id,e);
		}
	}

	

}
