/*
 * Migrates a saved Eclipse workbench layout XML file so that older view, perspective and action
 * set ids point at their current ones. patch parses the file into the shared m_document field and
 * runs the project explorer pass, then the id-renaming pass. It writes the tree back only when
 * some pass reported a change. Both passes share one OperationStatus, and a non-ok status after a
 * pass is logged and ends the run before anything is saved. Every pass method reads m_document, so
 * getDocument must have filled it first.
 */
package lorlara.tresos.launcher2.application.internal;

import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Not thread-safe across calls: each patch call overwrites m_document, which every helper method
 * reads.
 */
public class WorkbenchPatcher {

	private static final String DEFAULT_WORKBENCH_STATE_FILENAME = "workbench.xml";
	private static final String TAG_PATH = "path";
	private static final String TAG_TYPE = "type";
	private static final String ATTR_ID = "id";
	private static final String ATTR_PART_NAME = "partName";
	private static final String ATTR_ACTIVE_PART = "activePart";
	private static final String ATTR_ACTIVE_PAGE_ID = "activePageID";
	private static final String ATTR_ACTIVE_PERSPECTIVE = "activePerspective";
	private static final String ATTR_CONTENT = "content";
	private static final String ATTR_LABEL = "label";
	private static final String ATTR_FOLDER = "folder";
	private static final String ATTR_COMMON_NAVIGATOR = "CommonNavigator.LINKING_ENABLED";
	private static final String ID_OLD_PROJECT_BROWSER = "tresosProjectBrowser";
	private static final String ID_PROJECT_EXPLORER = "org.eclipse.ui.navigator.ProjectExplorer";
	private static final String NAME_PROJECT_EXPLORER = "Project Explorer";
	private static final String RESOURCE_FACTORY = "org.eclipse.ui.internal.model.ResourceFactory";

	private static final String PATH_WORKBENCH_WINDOW_PAGE = "/workbench/window/page";
	private static final String PATH_VIEWS_VIEW = "views/view";
	private static final String PATH_LAYOUT_WINDOW_INFO_FOLDER = "layout/mainWindow/info/folder";
	private static final String PATH_CHECK_FOR_PROJECT_EXPLORER = "/workbench/window/page/views/view[@id='org.eclipse.ui.navigator.ProjectExplorer']";
	private static final String PATH_WORKBENCH_WINDOW_COOLBARLAYOUT_COOLITEM = "/workbench/window/coolbarLayout/coolItem";
	private static final String PATH_WORKBENCH_WINDOW_PAGE_PERSPECTIVES = "/workbench/window/page/perspectives";
	private static final String PATH_WB_WIN_PAGE_PERSPECTIVES_PERSPECTIVE = "/workbench/window/page/perspectives/perspective";
	private static final String PATH_WB_WIN_PAGE_PERSPECTIVES_PERSPECTIVE_DESCRIPTOR = "/workbench/window/page/perspectives/perspective/descriptor";
	private static final String PATH_WORKBENCH_WINDOW_PAGE_VIEWS_VIEW = "/workbench/window/page/views/view";
	private static final String PATH_WB_WIN_PAGE_PERSPECTIVES_PERSPECTIVE_SHOW_VIEW_ACTION = "/workbench/window/page/perspectives/perspective/show_view_action";
	private static final String PATH_WB_WIN_PAGE_PERSPECTIVES_PERSPECTIVE_VIEW = "/workbench/window/page/perspectives/perspective/view";
	private static final String PATH_WB_WIN_PAGE_PERSP_LAYOUT_MAINWINDOW_INFO_FOLDER = "/workbench/window/page/perspectives/perspective/layout/mainWindow/info/folder";
	private static final String PATH_WB_WIN_PAGE_PERSP_LAYOUT_MAINWINDOW_INFO_FOLDER_PAGE = "/workbench/window/page/perspectives/perspective/layout/mainWindow/info/folder/page";
	private static final String PATH_WB_WIN_PAGE_PERSPECTIVES_PERSPECTIVE_ALWAYSONACTIONSETS = "/workbench/window/page/perspectives/perspective/alwaysOnActionSet";
	
	/**
	 * Holds the tree parsed by the latest patch call and stays null until then; helpers
	 * dereference it without checks.
	 */
	private Document m_document = null;
	
	/**
	 * Maps old action set ids to new ones, used for coolbar items and always-on action sets. Keys
	 * and values never overlap, so one pass is enough.
	 */
	private static final Map<String,String> IDMAPPER_ACTIONSETS = new HashMap<String,String>()
					{{
						put("LicenseDialogId", "lorlara.tresos.launcher2.api.actionSet.Licenses");
						put("BuildProjectId", "lorlara.tresos.launcher2.api.actionSet.Build");
						put("AboutDialogId", "lorlara.tresos.launcher2.api.actionSet.About");
						put("plugin.launcher2.actionSetSearch","lorlara.tresos.launcher2.api.actionSet.Search");
						put("plugin.launcher2.commandlineGui","lorlara.tresos.launcher2.api.actionSet.Commandline");
						put("lorlara.tresos.guidedconfig", "lorlara.tresos.guidedconfig.api.actionSet.Wizards");
					}};
					
	/**
	 * Maps old view ids to new ones, used wherever a view is named: views, show-view actions,
	 * perspective views and folder pages.
	 */
	private static final Map<String,String> IDMAPPER_VIEWS = new HashMap<String,String>()
			{{
				put("ErrorLog", "lorlara.tresos.launcher2.api.views.ErrorLog");
				put("feedbackView", "lorlara.tresos.launcher2.api.views.Problems");
				put("lorlara.tresos.guidedconfig.api.gui.internal.sidebar.SidebarView", "lorlara.tresos.guidedconfig.api.views.Sidebar");
				put("lorlara.tresos.guidedconfig.api.gui.internal.resultdialog.ResultView", "lorlara.tresos.guidedconfig.api.views.Results");
				put("lorlara.tresos.workflow.api.gui.internal.WorkflowView", "lorlara.tresos.workflow.api.views.Workflow");
			}};

	private static final Map<String,String> IDMAPPER_PERSPECTIVE = new HashMap<String,String>()
			{{
				put("frameWork.TresosPerspectiveFactory","lorlara.tresos.perspective.studio");
			}};
			
	/**
	 * Reads and writes the same workbench.xml in the workbench data location. If that location is
	 * null, the null file makes inputFile.exists() throw, and the general catch in the other
	 * overload logs it.
	 */
	public void patch() {
		File inputFile = getWorkbenchStateFile();
		File outputFile = getWorkbenchStateFile();
		patch(inputFile, outputFile);
	}

	public void patch(File inputFile, File outputFile) {
		try 
		{
			// With no saved layout there is nothing to migrate, so the method returns without
			// logging.
			if (!inputFile.exists()) {
				return;
			}
			
			OperationStatus status = OperationStatus.getOkStatus();
			
			// On any parse failure getDocument returns null after adding an entry to status, so
			// the entry is logged and the null check below ends the run.
			m_document = getDocument(inputFile, status);
			if (!status.isOk()) {
				ErrorLog.INSTANCE.log(status);
			}
			if (m_document == null) {
				return;
			}
			
			boolean changed = false;
			
			// The |= operator never short-circuits, so the id pass below still runs when this pass
			// already reported a change.
			changed |= patchForProjectExplorer(status);
			// A failed pass returns before saving, so a partly changed tree is thrown away and the
			// file on disk is left as it was.
			if (!status.isOk()) { 
				ErrorLog.INSTANCE.log(status);
				return;
			}
			
			changed |= patchForChangedContributionIds(status);
			if (!status.isOk()) {  
				ErrorLog.INSTANCE.log(status);
				return;
			}
			// Because && short-circuits, the file is written only when some pass changed the tree;
			// an unchanged layout is never rewritten.
			if (changed && !saveDocumentFile(outputFile)) {
				status.addStatus(FrameworkOperationStatus.FAILED_WRITING_WORKBENCH_SETTINGS(getWorkbenchStateFile()));
				ErrorLog.INSTANCE.log(status);
			}
		} 
		catch (Exception e) {
			ErrorLog.INSTANCE.log(e);
		}
	}

	/**
	 * Runs patchInput before patchProjectBrowser and returns false as soon as status turns non-ok,
	 * ignoring any earlier change.
	 */
	private boolean patchForProjectExplorer(OperationStatus status) {
		boolean changed = false;
		
		changed |= patchInput(status);
		if (!status.isOk()) {
			return false;
		}
		
		changed |= patchProjectBrowser(status);
		if (!status.isOk()) {
			return false;
		}
		return changed;
	}
	
	/**
	 * Walks window, then page children of the root. The first page without an input child gets
	 * one, and the method returns at once. Example: with two pages both lacking input, only the
	 * first is patched in one call.
	 */
	private boolean patchInput(OperationStatus status) {
		
		Element element = m_document.getDocumentElement();

		Element[] windowArray = WorkbenchPatcherUtils.getChildren(element, "window");

		for (Element windowElt : windowArray) {
			Element[] pageArray = WorkbenchPatcherUtils.getChildren(windowElt, "page");
			for (Element pageElt : pageArray) {
				if (!hasInputElement(pageElt)) {
					patchPage(pageElt);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * If a Project Explorer view is already recorded, old project browser entries are deleted
	 * instead of renamed. This keeps the layout from holding two views under the same id.
	 */
	private boolean patchProjectBrowser(OperationStatus status) {
		boolean containsProjectExplorer = containsProjectExplorer(status);
		if (containsProjectExplorer) {
			return processProjectBrowserElements(false, status);
		}
		else {
			return processProjectBrowserElements(true, status);
		}
	}

	private boolean containsProjectExplorer(OperationStatus status) {
		Element element = m_document.getDocumentElement();

		// True when the path lookup, whose last step filters on the Project Explorer id, matches
		// at least one view element.
		return WorkbenchPatcherUtils.getPath(element, PATH_CHECK_FOR_PROJECT_EXPLORER ).length > 0;
	}

	/**
	 * Handles each page in three places: its views/view list, its perspectives and their view
	 * lists, and each perspective's layout folders. In rename mode the old id is replaced; in
	 * removal mode those elements are detached.
	 */
	private boolean processProjectBrowserElements(boolean replaceWithExplorer, OperationStatus status) {
		Element element = m_document.getDocumentElement();

		boolean changed = false;

		Element[] pageArray = WorkbenchPatcherUtils.getPath(element, PATH_WORKBENCH_WINDOW_PAGE);
		for (Element pageElt : pageArray) { 

			Element[] viewArray = WorkbenchPatcherUtils.getPath(pageElt, PATH_VIEWS_VIEW); 
			for (Element viewElt : viewArray) { 
				String viewId = viewElt.getAttribute(ATTR_ID);
				if (ID_OLD_PROJECT_BROWSER.equals(viewId)) {
					if (replaceWithExplorer) {
						viewElt.setAttribute(ATTR_ID, ID_PROJECT_EXPLORER);
						viewElt.setAttribute(ATTR_PART_NAME, NAME_PROJECT_EXPLORER);

						// The renamed view drops all its old children and gets a fresh viewState
						// carrying the navigator linking flag set to "0".
						Element viewStateElt = m_document.createElement("viewState");
						viewStateElt.setAttribute(ATTR_COMMON_NAVIGATOR, "0");
						WorkbenchPatcherUtils.removeAllChildren(viewElt);
						viewElt.appendChild(viewStateElt);
						changed = true;
					}
					else
					{
						viewElt.getParentNode().removeChild(viewElt);
						changed = true;
					}
				}
			}


			Element[] perspectivesArray = WorkbenchPatcherUtils.getChildren(pageElt, "perspectives"); 
			for (Element perspectivesElt : perspectivesArray) { 
				// The perspectives activePart is redirected in both modes, because Project
				// Explorer exists either way once this pass ends.
				String activePart = perspectivesElt.getAttribute(ATTR_ACTIVE_PART); 
				if (ID_OLD_PROJECT_BROWSER.equals(activePart)) {
					perspectivesElt.setAttribute(ATTR_ACTIVE_PART, ID_PROJECT_EXPLORER);
					changed = true;
				}

				Element[] perspectiveArray = WorkbenchPatcherUtils.getChildren(perspectivesElt, "perspective");
				for (Element perspectiveElt : perspectiveArray) {
					
					Element[] pViewArray = WorkbenchPatcherUtils.getChildren(perspectiveElt, "view"); 
					for (Element viewElt : pViewArray) {
						String viewId = viewElt.getAttribute(ATTR_ID);
						if (ID_OLD_PROJECT_BROWSER.equals(viewId)) {
							if (replaceWithExplorer) {
								viewElt.setAttribute(ATTR_ID, ID_PROJECT_EXPLORER);
								changed = true;
							}
							else
							{
								viewElt.getParentNode().removeChild(viewElt);
								changed = true;
							}
						}
					}

					
					Element[] folderArray = WorkbenchPatcherUtils.getPath(perspectiveElt, PATH_LAYOUT_WINDOW_INFO_FOLDER);
					for (Element folderElt : folderArray) {
						// The old active page id is read before the folder's pages are renamed or
						// removed, so the decision below still holds after they change.
						String activePageId = folderElt.getAttribute(ATTR_ACTIVE_PAGE_ID);
						boolean activePageNeedsReplace = false;
						if (ID_OLD_PROJECT_BROWSER.equals(activePageId)) {
							activePageNeedsReplace = true;
						}
						Element[] folderPageArray = WorkbenchPatcherUtils.getChildren(folderElt, "page");
						for (Element folderPageElt : folderPageArray) {
							String contentId = folderPageElt.getAttribute(ATTR_CONTENT);
							if (ID_OLD_PROJECT_BROWSER.equals(contentId)) {
								if (replaceWithExplorer) {
									folderPageElt.setAttribute(ATTR_CONTENT, ID_PROJECT_EXPLORER);
									folderPageElt.setAttribute(ATTR_LABEL, NAME_PROJECT_EXPLORER);
									changed = true;	
								}
								else
								{
									folderPageElt.getParentNode().removeChild(folderPageElt);
									changed = true;
								}
							}
						}
						if (activePageNeedsReplace) {
							if (replaceWithExplorer) {
								folderElt.setAttribute(ATTR_ACTIVE_PAGE_ID, ID_PROJECT_EXPLORER);
								changed = true;	
							}
							else
							{
								// Re-reads the pages after the removals above. Example: pages
								// [tresosProjectBrowser, ErrorLog] with the first active leave
								// only ErrorLog, so activePageID becomes "ErrorLog".
								Element[] elements = WorkbenchPatcherUtils.getChildren(folderElt, "page");
								if (elements.length > 0) {
									String newActivePageId = elements[0].getAttribute(ATTR_CONTENT);
									folderElt.setAttribute(ATTR_ACTIVE_PAGE_ID, newActivePageId);
									changed = true;
								}
								else
								{
									// With no pages left, the folder's parent info element loses
									// its folder attribute and all children, including this
									// folder. The cast relies on the folder sitting under an info
									// element, as the lookup path requires.
									Element infoElt = (Element)folderElt.getParentNode();
									infoElt.removeAttribute(ATTR_FOLDER);
									WorkbenchPatcherUtils.removeAllChildren(infoElt);
									changed = true;
								}
							}
						}
					}
				}
			}
		}
		return changed;
	}
	
	private boolean hasInputElement(Element pageElt){
		return WorkbenchPatcherUtils.getChildren(pageElt, "input").length > 0;
	}
	
	/**
	 * Appends an input element naming the resource factory, root path "/" and type "8" as the
	 * page's last child.
	 */
	private void patchPage(Element pageElt){
		 Element inputElt = m_document.createElement("input");
		 inputElt.setAttribute("factoryID", RESOURCE_FACTORY);
		 inputElt.setAttribute("path","/");
		 inputElt.setAttribute(TAG_TYPE, Integer.toString(8));
		 pageElt.appendChild(inputElt);
	 }

	/**
	 * Every failure adds an entry to status and returns null, so the caller only has to check for
	 * null.
	 */
	private Document getDocument(File inputFile, OperationStatus status) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			status.addStatus(FrameworkOperationStatus.ERROR_WRITING_WORKBENCH_SETTINGS(inputFile, e.getLocalizedMessage()), e);
			return null;
		}
		if (builder == null) return null;
		// external entities are never resolved
		builder.setEntityResolver(new EntityResolver() {
			// Each entity lookup gets an empty reader, so parsing goes on with empty content
			// instead of failing or reading elsewhere.
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		Document document = null;
		try {
			document = builder.parse(inputFile);
		} catch (SAXException e) {
			status.addStatus(FrameworkOperationStatus.ERROR_WRITING_WORKBENCH_SETTINGS(inputFile, e.getLocalizedMessage()), e);
			return null;
		} catch (IOException e) {
			status.addStatus(FrameworkOperationStatus.ERROR_WRITING_WORKBENCH_SETTINGS(inputFile, e.getLocalizedMessage()), e);
			return null;
		}
		return document;
	}

	/**
	 * Returns workbench.xml inside the workbench plugin's data location, or null when that
	 * location is not available.
	 */
	private File getWorkbenchStateFile(){
		IPath path = WorkbenchPlugin.getDefault().getDataLocation();
		if (path == null) {
			return null;  
		}
		path = path.append(DEFAULT_WORKBENCH_STATE_FILENAME);
		return path.toFile();
	}

	/**
	 * Serialises the tree with a default Transformer. Either exception returns false, and the
	 * caller then logs a failed-writing status.
	 */
	private boolean saveDocumentFile(File outputFile) {
		FileOutputStream os = null;
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			m_document.setXmlStandalone(true);
			DOMSource docSrc = new DOMSource(m_document);
			os = new FileOutputStream(outputFile);
			StreamResult result = new StreamResult(os);
			transformer.transform(docSrc, result);
		} catch (IOException e) {
			return false;
		} catch (TransformerException e) {
			return false;
		} finally {
			// Runs on success and failure alike; os is still null here if the Transformer could
			// not be created.
			Files.close(os);
		}
		return true;
	}

	/**
	 * Runs all nine migrations unconditionally, each pairing one attribute, one element location
	 * and one id map. Example: a views/view with id "ErrorLog" becomes
	 * "lorlara.tresos.launcher2.api.views.ErrorLog".
	 */
	private boolean patchForChangedContributionIds(OperationStatus status){
		boolean changed = false;

		changed |= migrateAttr(ATTR_ACTIVE_PERSPECTIVE, PATH_WORKBENCH_WINDOW_PAGE_PERSPECTIVES, IDMAPPER_PERSPECTIVE);
		changed |= migrateAttr(ATTR_ID, PATH_WB_WIN_PAGE_PERSPECTIVES_PERSPECTIVE_DESCRIPTOR, IDMAPPER_PERSPECTIVE);
		changed |= migrateAttr(ATTR_ID, PATH_WORKBENCH_WINDOW_PAGE_VIEWS_VIEW, IDMAPPER_VIEWS);
		changed |= migrateAttr(ATTR_ID, PATH_WB_WIN_PAGE_PERSPECTIVES_PERSPECTIVE_SHOW_VIEW_ACTION, IDMAPPER_VIEWS);
		changed |= migrateAttr(ATTR_ID, PATH_WB_WIN_PAGE_PERSPECTIVES_PERSPECTIVE_VIEW, IDMAPPER_VIEWS);
		changed |= migrateAttr(ATTR_ACTIVE_PAGE_ID, PATH_WB_WIN_PAGE_PERSP_LAYOUT_MAINWINDOW_INFO_FOLDER, IDMAPPER_VIEWS);
		changed |= migrateAttr(ATTR_CONTENT, PATH_WB_WIN_PAGE_PERSP_LAYOUT_MAINWINDOW_INFO_FOLDER_PAGE, IDMAPPER_VIEWS);
		changed |= migrateAttr(ATTR_ID, PATH_WORKBENCH_WINDOW_COOLBARLAYOUT_COOLITEM, IDMAPPER_ACTIONSETS);
		changed |= migrateAttr(ATTR_ID, PATH_WB_WIN_PAGE_PERSPECTIVES_PERSPECTIVE_ALWAYSONACTIONSETS, IDMAPPER_ACTIONSETS);
		
		return changed;
	}

	/**
	 * For each element under path whose attr equals a map key, the attr is set to that key's
	 * value. Example: activePerspective "frameWork.TresosPerspectiveFactory" becomes
	 * "lorlara.tresos.perspective.studio". A missing attribute reads as "" and never matches,
	 * since no key is empty. No new id is also an old one, so a rewritten value cannot match a
	 * later entry.
	 */
	private boolean migrateAttr(String attr, String path, Map<String,String> idFromTo){
		Element element = m_document.getDocumentElement();
		// The elements are looked up once, and every map entry is then checked against every
		// element, so the work is entries times elements.
		Element[] itemArray = WorkbenchPatcherUtils.getPath(element, path);
		boolean changed = false;
		for (Map.Entry<String, String> idMapEntry : idFromTo.entrySet()) {
			for (Element pageElt : itemArray) {
				String id = pageElt.getAttribute(attr);
				if ( id.equals(idMapEntry.getKey()) )  {		
					pageElt.setAttribute(attr, idMapEntry.getValue());
					changed = true;	
				}
			}
		}
		return changed;
	}

}
