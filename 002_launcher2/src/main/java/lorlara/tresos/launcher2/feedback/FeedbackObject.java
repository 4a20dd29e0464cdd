package lorlara.tresos.launcher2.feedback;

import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.swt.graphics.Image;

/**
 * An instance of FeedbackObject contains all details about a single problem
 * occurring at a TresosProject.
 *
 * Each FeedbackObject contains
 * <ul>
 * <li> the object wich should be jump to (config or os node)
 * <li> a severity category
 * <li> the corrosponding TresosProject
 * <li> a short and a long description
 * <li> an optional ID (error core)
 * <li> a reference to the resource
 * <li> a xpath reference in the resource
 * <li> a logical location (e.g. in GUI)
 * <li> a stack trace (only if available)
 * </ul>
 *
 */
public class FeedbackObject {

  /** error category */
  public static final String CATEGORY_ERROR = "Error";
  /** warning category */
  public static final String CATEGORY_WARNING = "Warning";
  /** info category */
  public static final String CATEGORY_INFO = "Info";

  /**
   * Icons are shared by all instances, loaded on first use and then reused.
   */
  private static Image s_errorIcon = null;
  private static Image s_warningIcon = null;
  private static Image s_infoIcon = null;

  // data
  private OperationStatus m_status;
  private Object m_object;
  private String m_category;
  private TresosProject m_project;
  private String m_sDescription;
  private String m_lDescription;
  private String m_id;
  private String m_resource;
  private String m_path;
  private String m_location;
  private String m_stack;
  private HashMap<String, String> m_columns = new HashMap<String, String>();

  private IGoto m_goto; // used to go to e.g. OS/Config Editor

  private Image m_image = null;
  private FeedbackObject m_parent;
  private Vector<FeedbackObject> m_childs = null;

  /**
   * Instantiate a new FeedbackObject.
   *
   * @see FeedbackObject
   */
  public FeedbackObject(OperationStatus status, Object obj, IGoto gotoObj, String category, TresosProject project,
      String sDescription, String lDescription, String id, String resource, String path, String location,
      String stack) {
    if (status != null) {
      // Keeps a clone rather than the caller's instance; with a null status the lazy getters fall
      // back to the passed strings.
      m_status = status.clone(false);
    } else {
      m_status = null;
    }
    m_object = obj;
    m_goto = gotoObj;
    m_category = category;
    m_project = project;
    m_sDescription = sDescription;
    m_lDescription = lDescription;
    m_id = id;
    m_resource = resource;
    m_path = path;
    m_location = location;
    m_stack = stack;

    // Must run after m_category is assigned, because the icon is chosen by category.
    setIcon();
  }

  /**
   * Return the parent FeedbackObject
   */
  public FeedbackObject getParent() {
    return m_parent;
  }

  /**
   * A parent can be set once; clearing with null is always allowed, but a second non-null parent
   * throws, even if it is the same parent.
   */
  private void setParent(FeedbackObject parent) {
    if (parent != null && m_parent != null) {
      throw new IllegalArgumentException("object may not change its parent: " + this);
    }
    m_parent = parent;
  }

  /**
   * Return whether this FeedbackObject contains nested FeedbackObjects.
   */
  public boolean hasChildren() {
    // m_childs is null whenever there are no children, since removeChild drops an empty vector.
    return (m_childs != null) && (m_childs.size() > 0);
  }

  public boolean containsChild(FeedbackObject fb) {
    return m_childs != null && m_childs.contains(fb);
  }

  /**
   * Return the number of nested FeedbackObjects.
   */
  public int getChildNumber() {
    if (m_childs == null) {
      return 0;
    } else {
      return m_childs.size();
    }
  }

  /**
   * Return all nested FeedbackObjects.
   */
  public Vector<FeedbackObject> getChilds() {
    // May return null; this is the live vector, not a copy.
    return m_childs;
  }

  /**
   * Recursively collect all leaf elements under the children of the given list. If an element doesn't have children
   * it's a leaf element. Leaf element are the FeedbackObjects having a data node.
   */
  public static List<FeedbackObject> collectAllLeafChilds(List<FeedbackObject> children) {
    if (children == null) {
      return null;
    }
    List<FeedbackObject> leafs = new ArrayList<FeedbackObject>(children.size());
    for (FeedbackObject child : children) {
      if (!child.hasChildren()) {
        // an emptied grouping node has no children either, but no data node
        if (child.getObject() != null) {
          leafs.add(child);
        }
      } else {
        List<FeedbackObject> leafChildren = collectAllLeafChilds(child.getChilds());
        if (leafChildren != null) {
          leafs.addAll(leafChildren);
        }
      }
    }
    return leafs;
  }

  /**
   * Add a nested FeedbackObject.
   */
  public void addChild(FeedbackObject child) {
    if (m_childs == null) {
      m_childs = new Vector<FeedbackObject>();
    }
    // setParent throws if the child already has a parent.
    m_childs.add(child);
    child.setParent(this);
  }

  /**
   * Remove a nested FeedbackObject.
   */
  public void removeChild(FeedbackObject child) {
    if (m_childs == null) {
      return;
    }
    child.setParent(null);
    m_childs.remove(child);
    // An empty vector is reset to null, keeping the "null means no children" rule.
    if (m_childs.size() == 0) {
      m_childs = null;
    }
  }

  private void setIcon() {
    // In headless mode m_image stays null.
    if (Startup.INSTANCE.isHeadless()) {
      // no UI elements available
      return;
    }

    // A category other than the three constants leaves m_image null.
    if (CATEGORY_ERROR.equals(m_category)) {
      if (s_errorIcon == null) {
        s_errorIcon = Images.getIcon("file_error.gif");
      }
      m_image = s_errorIcon;
    } else if (CATEGORY_WARNING.equals(m_category)) {
      if (s_warningIcon == null) {
        s_warningIcon = Images.getIcon("file_warning.gif");
      }
      m_image = s_warningIcon;
    } else if (CATEGORY_INFO.equals(m_category)) {
      if (s_infoIcon == null) {
        s_infoIcon = Images.getIcon("file_info.gif");
      }
      m_image = s_infoIcon;
    }
  }

  /** get the node */
  public Object getObject() {
    return m_object;
  }

  /** get the operationstatus */
  public OperationStatus getStatus() {
    return m_status;
  }

  /** get category */
  public String getCategory() {
    return (m_category != null) ? m_category : "";
  }

  /** get TresosProject */
  public TresosProject getProject() {
    return m_project;
  }

  /** get short description */
  public String getShortDescription() {
    // Filled lazily from the status and cached; this also replaces m_id with the status code.
    if ((m_sDescription == null) && (m_status != null)) {
      m_sDescription = m_status.getMessage(true, false);
      m_id = m_status.getCode();
    }
    return (m_sDescription != null) ? m_sDescription : "";
  }

  /** get long description */
  public String getLongDescription(boolean nestedErrors) {
    // The first call caches the text, so the nestedErrors flag of later calls has no effect.
    if ((m_lDescription == null) && (m_status != null)) {
      if (nestedErrors) {
        m_lDescription = m_status.getEnrichedErrorMessage(true, false);
      } else {
        m_lDescription = m_status.getDetailedMessage(true, false, false);
      }
    }
    return (m_lDescription != null) ? m_lDescription : "";
  }

  /** get ID */
  public String getId() {
    if ((m_id == null) && (m_status != null)) {
      m_id = m_status.getCode();
    }
    return (m_id != null) ? m_id : "";
  }

  /** get resource */
  public String getResource() {
    return (m_resource != null) ? m_resource : "";
  }

  /** get path */
  public String getPath() {
    // The XPath is computed once; if it cannot be determined, "-" is cached.
    if ((m_path == null) && (m_object instanceof IDataNode)) {
      try {
        m_path = ((IDataNode) m_object).getPathOfNode("XPath");
      } catch (InvalidOperationException excp) {
        m_path = "-";
      }
    }
    return (m_path != null) ? m_path : "";
  }

  /** get location */
  public String getLocation() {
    return (m_location != null) ? m_location : "";
  }

  /** get stack trace */
  public String getStackTrace() {
    // Built once, one frame per line; empty if there is no error status or no stack trace.
    if (m_stack == null) {
      if ((m_status != null) && m_status.isError() && (m_status.getStackTrace() != null)) {
        m_stack = "";
        for (StackTraceElement ste : m_status.getStackTrace()) {
          m_stack += ste.toString() + "\n";
        }
      } else {
        m_stack = "";
      }
    }
    return m_stack;
  }

  /** add column */
  public void addColumn(String column, String value) {
    m_columns.put(column, value);
  }

  /** get column */
  public String getColumnValue(String column) {
    String value = m_columns.get(column);
    if (value == null) {
      return "";
    } else {
      return value;
    }
  }

  /** get column names */
  public Set<String> getColumnNames() {
    // Returns the map's live key set.
    return m_columns.keySet();
  }

  /** get image */
  public Image getImage() {
    return m_image;
  }

  /** set image */
  public void setImage(Image img) {
    m_image = img;
  }

  /** GoTo */
  public void goTo() {
    if (m_goto != null) {
      m_goto.goTo(m_object);
    }
  }

  /** String representation */
  @Override
  public String toString() {
    // Uses m_category directly, so a null category prints as "null".
    return getClass().getName() + "(" + m_category + ", " + getProjectName() + ", " + m_object + ")";
  }

  private String getProjectName() {
    return (m_project == null) ? "" : m_project.getName();
  }

  /**
   * Return an all-in-one string representation
   * @return string of all informations
   */
  public String getAllInformations() {
    // The getters called here may fill cached fields as a side effect.
    String text = "";
    text += "category   : " + getCategory() + "\n";
    text += "project    : " + getProjectName() + "\n";
    text += "description: " + getShortDescription() + "\n";
    text += "detailed   : " + getLongDescription(false) + "\n";
    text += "id         : " + getId() + "\n";
    text += "resource   : " + getResource() + "\n";
    text += "path       : " + getPath() + "\n";
    text += "location   : " + getLocation() + "\n";
    for (String column : getColumnNames()) {
      text += column + ": " + getColumnValue(column) + "\n";
    }
    text += "stack      : " + getStackTrace() + "\n\n";
    return text;
  }
}
