/*
 * Shows the tree content for a search result view by combining two delegate providers: one for
 * data-model nodes and operation elements, and one for the workspace project browser. inputChanged
 * fills a cache of hit objects and a map from nodes to operation tree elements. It then walks the
 * project browser so that the editor nodes leading to a hit, and their ancestors, are cached as
 * well. getChildren and hasChildren ask the matching delegate for children and keep only the
 * cached or mapped ones, so the tree shows just the paths to hits. inputChanged must run first,
 * because every other query reads only that state.
 */
package lorlara.tresos.launcher2.search;

import lorlara.tresos.datamodel2.asc.attribute.IAutosarConstants;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ListDataNode;
import lorlara.tresos.datamodel2.data.operations.AbstractNodeOperation;
import lorlara.tresos.datamodel2.data.operations.TransactionLog;
import lorlara.tresos.datamodel2.data.operations.TransactionLog.TYPE;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.navigator.CategorizableModuleConfigElement;
import lorlara.tresos.launcher2.navigator.EditorNode;
import lorlara.tresos.launcher2.navigator.content.TresosCommonProvider;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.WeakLinkedSet;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TresosSearchResultContentProvider implements ITreeContentProvider{
	private ITreeContentProvider m_nodeOutline;
	private ITreeContentProvider m_projectBrowser;

	/**
	 * Holds the objects on a path to a hit: result strings, data nodes up to their module
	 * configuration, and browser elements from cacheParents. It is emptied on every new input.
	 */
	private WeakLinkedSet<Object> m_cache;

	/**
	 * Maps each changed node, each added or removed child and each dummy ancestor to the tree
	 * element shown in its place. filter uses it to swap a node for its element.
	 */
	private Map<INode, OperationsTreeElement> m_elements;

	public TresosSearchResultContentProvider() {
		super();

		m_nodeOutline = new OperationsContentProvider();
		m_projectBrowser = new TresosCommonProvider();

		m_cache = new WeakLinkedSet<>();
		m_elements = new HashMap<>();
	}


	@Override
	public void dispose() {
		m_nodeOutline.dispose();
		m_projectBrowser.dispose();
	}

	/*
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Both structures are rebuilt from nothing, so hits from an earlier search never show
		// under a new one.
		m_cache.clear();
		m_elements.clear();

		// Text results are only cached, and the project walk is skipped; getElements returns the
		// string array directly and getChildren gives strings no children.
		if (newInput instanceof String[]) {
			for (String string : (String[])newInput) {
				m_cache.add(string);
			}
			return;
		}

		if (newInput instanceof INode[]) {
			for (INode node : (INode[])newInput) {
				// Caches the hit and each ancestor, up to and including the first module
				// configuration node, and stops early at a null parent or a node without a data
				// model. For a parameter inside a container inside a module configuration, all
				// three nodes are cached.
				while((node != null) &&
						(node.getDataModel() != null)) {
					m_cache.add(node);
					String type = node.getNodeType();
					if (IAutosarConstants.TYPE_DATA_MODULE_CONFIGURATION.equals(type)) {
						break;
					}
					node = node.getParent();
				}
			}
		}
		if (newInput instanceof AbstractNodeOperation[]) {
			for (AbstractNodeOperation operation :(AbstractNodeOperation[])newInput) {
				INode node  = operation.getNode();

				if (node != null) {
					OperationsTreeElement element = new OperationsTreeElement(operation);

					// For add and remove operations, each log entry after the first becomes a
					// child element labelled "deleted" or "added" with type DELETE or CREATE. Each
					// one is also registered in m_elements under its changed node.
					if ((operation.getChangeType() == TYPE.REMOVE_CHILD)||(operation.getChangeType() == TYPE.ADD_CHILD)) {
						// add the removed or added nodes as children of the operation
						TransactionLog[] log = operation.getTransactionLogs().toArray(new TransactionLog[0]);
						// the first log entry is skipped
						for(int i = 1; i < log.length; i++) {
							TransactionLog deleted = log[i];
							OperationsTreeElement elm = new OperationsTreeElement(
									new DummyOperation(deleted.getChangedNode(), (operation.getChangeType() == TYPE.REMOVE_CHILD)?"deleted":"added",(operation.getChangeType() == TYPE.REMOVE_CHILD)?TYPE.DELETE:TYPE.CREATE));
							elm.setParent(element);
							element.addChild(elm);
							m_elements.put(deleted.getChangedNode(), elm);
						}
					}

					// The element is registered before linking, so later operations on descendants
					// can find it as their parent.
					m_elements.put(node, element);
					findExistingParentElement(node, element, operation.getChangeType());
					INode ancestor = node.getParent();

					// build the parent hirarchy on which the current element is
					while((element.getParent() == null)&&(ancestor != null) && (ancestor.getDataModel() != null)) {
						// create a dummy operation to show the hirarchy to the changed node
						OperationsTreeElement parent = new OperationsTreeElement(new DummyOperation(ancestor,"dummy",null));
						// link the parent and empty child
						element.setParent(parent);
						parent.addChild(element);
						m_elements.put(ancestor, parent);
						// If the ancestor's parent already has an element, the dummy is attached
						// there, gets a parent and ends the loop; otherwise the climb continues
						// one level up.
						findExistingParentElement(ancestor, parent, operation.getChangeType());
						String type = ancestor.getNodeType();
						if (IAutosarConstants.TYPE_DATA_MODULE_CONFIGURATION.equals(type)) {
							m_cache.add(ancestor); // add the most upper node to the cache.
							break;
						}
						ancestor = ancestor.getParent();
						// Moves up so that the next dummy becomes the parent of this one.
						element = parent;
					}
				}
			}
		}
		//iterate the project browser to make the cache consistent...get the nodes in the tree
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		// Walks every workspace project so that browser elements above the cached nodes enter the
		// cache too, which getElements and filter depend on.
		for (IProject project :ws.getRoot().getProjects()) {
			ConfigurationProject cPrj = ProjectManager.getConfigurationProject(project);
			// iterate all the childs and compare the nodes with the cached result
			iterateChilds(cPrj);
		}
	}

	/**
	 * If the node's parent already has an element, the old child element for the same node, such
	 * as a dummy built by an earlier operation, is replaced. Its children move to the new element
	 * and it is removed, so the node does not show twice. When the parent has no element, nothing
	 * is linked.
	 */
	private void findExistingParentElement(INode node, OperationsTreeElement element, TYPE type) {
		if (!m_elements.containsKey(node.getParent())) return;

		OperationsTreeElement parent = m_elements.get(node.getParent());
		for(OperationsTreeElement existElement : parent.getChildren()) {
			if(existElement.getOperation().getNode().equals(node)) {
				element.addChildren(existElement.getChildren());
				parent.removeChild(existElement);
				break;
			}
		}
		element.setParent(parent);
		parent.addChild(element);
		m_elements.put(node.getParent(), parent);
	}

	/**
	 * Descends the browser tree depth first. At each EditorNode whose configuration nodes include
	 * a cached node, the editor node and all of its browser ancestors are cached.
	 */
	private void iterateChilds(Object obj) {
		Object[] objs = m_projectBrowser.getChildren(obj);
		for(Object child : objs) {
			if (child instanceof EditorNode) {
				// look for the node
				EditorNode eNode = (EditorNode)child;
				INode[] nodes =  (INode[])eNode.getModuleConfig().getConfigurationNodes(OperationStatus.getOkStatus());
				// null when the configuration cannot give its nodes; it then holds no hit.
				if (nodes == null) continue;
				for (INode node :nodes) {
					if (m_cache.contains(node)) {
						cacheParents(child);
					}
				}
			}else {
				iterateChilds(child);
			}
		}
	}

	/**
	 * Climbs through getParent until it returns null; getParent picks the delegate by type at each
	 * step.
	 */
	private void cacheParents(Object obj) {
		while(obj != null) {
			m_cache.add(obj);
			obj = getParent(obj);
		}
	}

	/*
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	@Override
	public Object[] getChildren(Object obj) {
		// Result strings are always leaves.
		if (obj instanceof String) return null;
		if (isFromNodeOutline(obj)) {
			// Children of a ListDataNode are sorted by name; other children come back in no set
			// order.
			return filter(m_nodeOutline.getChildren(obj), obj instanceof ListDataNode);
		}
		return filter(m_projectBrowser.getChildren(obj), obj instanceof ListDataNode);
	}

	/**
	 * Keeps only children that lead to hits. EditorNode and CategorizableModuleConfigElement are
	 * replaced by their cached configuration nodes, so the tree passes from browser elements into
	 * the data model. Any other object becomes its mapped element, or is kept if it already is an
	 * element or is cached. The set drops duplicates.
	 */
	private Object[] filter(Object[] objs, boolean sort) {
		Set<Object> ret;
		if (sort) {
			Comparator<Object> comp = new Comparator<Object>() {
				@Override
				public int compare(Object e1, Object e2) {
					// Nulls sort first. Otherwise nodes compare by name, and other objects compare
					// by toString; for example, "Alpha" sorts before "Beta".
					if (e1 == null && e2 == null) return 0;
					if (e1 == null) return -1;
					if (e2 == null) return 1;
					String s1 = null;
					String s2 = null;
					if (e1 instanceof INode) {
						s1 = ((INode)e1).getName();
					}
					if (e2 instanceof INode) {
						s2 = ((INode)e2).getName();
					}
					if (s1 == null) {
						s1 = e1.toString();
					}
					if (s2 == null) {
						s2 = e2.toString();
					}
					return s1.compareTo(s2);
				}
			};
			ret = new TreeSet<>(comp);
		}else {
			ret = new HashSet<>();
		}
		for(Object obj : objs) {
			if (obj instanceof EditorNode) {
				ModuleConfiguration config = ((EditorNode)obj).getModuleConfig();
				if (config != null) {
					INode[] nodes =  (INode[])config.getConfigurationNodes(OperationStatus.getOkStatus());
					if (nodes == null) continue;
					for (INode node :nodes) {
						if (m_cache.contains(node) && node.getDataModel() != null) {
							ret.add(node);
						}
					}
				}
			} else if (obj instanceof CategorizableModuleConfigElement) {
				ModuleConfiguration config = ((CategorizableModuleConfigElement)obj).getModuleConfig();
				if (config != null) {
					INode[] nodes =  (INode[])config.getConfigurationNodes(OperationStatus.getOkStatus());
					if (nodes == null) continue;
					for (INode node :nodes) {
						if (m_cache.contains(node) && node.getDataModel() != null) {
							ret.add(node);
						}
					}
				}
			} else {
				// A node that has an operation element is shown as that element, so the operation
				// tree replaces the plain node.
				if(m_elements.containsKey(obj)) {
					ret.add(m_elements.get(obj));
				} else if (m_elements.containsValue(obj)) {
					ret.add(obj);
				} else if(m_cache.contains(obj)) {
					ret.add(obj);
				}
			}
		}
		return ret.toArray(new Object[ret.size()]);
	}

	/*
	 * @see ITreeContentProvider#getParent(Object)
	 */
	@Override
	public Object getParent(Object obj) {
		// Strings have no parent; other objects go to the same delegate that getChildren uses.
		if (obj instanceof String) return null;
		if (isFromNodeOutline(obj)) {
			return m_nodeOutline.getParent(obj);
		}
		return m_projectBrowser.getParent(obj);
	}

	/*
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	@Override
	public boolean hasChildren(Object obj) {
		if (obj instanceof String) return false;
		if (isFromNodeOutline(obj)) {
			// Only the count matters here, so sorting is skipped.
			return filter(m_nodeOutline.getChildren(obj), false).length > 0; // do not sort here
		}
		return filter(m_projectBrowser.getChildren(obj), false).length > 0; // do not sort here
	}

	/*
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	@Override
	public Object[] getElements(Object input) {
		// Text results are their own roots. Otherwise the roots are the open IProject objects
		// found in the cache.
		if (input instanceof String[]) return (String[])input;
		HashSet<IProject> set = new HashSet<>();
		for(Object obj : m_cache.get()) {
			if (obj instanceof IProject) {
				if (((IProject)obj).isOpen()) {
					set.add((IProject)obj);
				}
			}
		}
		return set.toArray(new IProject[set.size()]);
	}


	/**
	 * Sets the rule for choosing a delegate, which the label provider shares: INode and
	 * OperationsTreeElement go to the outline providers, and everything else goes to the project
	 * browser.
	 */
	public static boolean isFromNodeOutline(Object obj) {
		if (obj instanceof INode) return true;
		if (obj instanceof OperationsTreeElement) return true;
		return false;
	}

}
