package lorlara.tresos.launcher2.feedback.gui;

import lorlara.tresos.launcher2.feedback.FeedbackObject;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.form.swt.SWTHelper;
import lorlara.tresos.lib2.platform.Images;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * Basic class to show content provider.
 * It implements the main functionality for a tree/table viewer.
 *
 */
public class FeedbackContentProvider implements ITreeContentProvider {

  /**
   * Images are created when the class is initialised and are shared by all instances.
   */
  private static final Image s_closedProjectImage = Images.getPluginIcon("lorlara.tresos.launcher2.plugin",
      "closedProject.gif");
  private static final Image s_openLoadedTresosProjectImage = Images.getPluginIcon("lorlara.tresos.launcher2.plugin",
      "openProjectLoaded.gif");
  private static final Image s_openLoadedErrorTresosProjectImage = SWTHelper.getOverlayImage(
      s_openLoadedTresosProjectImage, null, null, null, "marker_error.gif");
  private static final Image s_openUnLoadedTresosProjectImage = Images.getPluginIcon("lorlara.tresos.launcher2.plugin",
      "openProjectUnLoaded.gif");
  private static final Image s_openNonTresosProjectImage = Images.getPluginIcon("lorlara.tresos.launcher2.plugin",
      "purple.gif");

  /**
   * Default cap on the children shown under a project node.
   */
  private int m_maxChilds = 100;
  private Vector<String> m_suppressedCategories = new Vector<String>();

  /**
   * Set the maximum number of elements to show in the feedback table.<br>
   * Note: this doesn't correlate with the detected feedback objects!
   * @param maxChilds Number of elements to display
   */
  public void setMaxChilds(int maxChilds) {
    m_maxChilds = maxChilds;
  }

  public int getMaxChilds() {
    return m_maxChilds;
  }

  @Override
  public Object[] getChildren(Object parentElement) {
    if (!(parentElement instanceof FeedbackObject)) {
      return new Object[0];
    }

    FeedbackObject parent = (FeedbackObject) parentElement;

    Vector<FeedbackObject> children = parent.getChilds();

    if (children == null) {
      return new Object[0];
    }

    // Only project nodes are truncated, to their first m_maxChilds children. Example: 250 children
    // and a cap of 100 shows the first 100. The label count applies the same cap.
    if ((parent.getProject() != null) && (children.size() > m_maxChilds)) {
      Object[] ret = new Object[m_maxChilds];
      for (int i = 0; i < m_maxChilds; i++) {
        ret[i] = children.get(i);
      }
      return ret;
    } else {
      // Returns a new array, so the viewer never holds the live vector.
      return children.toArray(new Object[children.size()]);
    }

  }

  @Override
  public Object getParent(Object element) {

    if (!(element instanceof FeedbackObject)) {
      return null;
    }

    FeedbackObject elem = (FeedbackObject) element;

    return elem.getParent();

  }

  /**
   * Create a new tree node category node to keep all error/warnings associated with a tresos project together.
   *
   * @param category category of a so called category node
   * @return the generated category node
   */
  public static FeedbackObject createCategoryNode(String category) {
    // No object marks this as a grouping node; id "0" is hidden by the label provider.
    FeedbackObject obj = new FeedbackObject(null, null, null, category, null, null, null, "0", null, null, null, null);

    // set icon for category

    obj.setImage(FeedbackView.getCategoryImage(category));

    return obj;
  }

  /**
   * Set the list of suppressed categories.
   * @param suppressedCategories Categories to be ignored in the tree
   */
  public void setSuppressedCategories(Vector<String> suppressedCategories) {
    // Stored by reference, so later changes to the vector affect getElements.
    m_suppressedCategories = suppressedCategories;
  }

  /**
   * Create a new tree node project node to keep all errors/warnings associated to one tresos project together.
   *
   * @param category the required and selected category
   * @param project the matching tresos project
   * @return the generated project node
   */
  public static FeedbackObject createProjectNode(String category, TresosProject project) {

    FeedbackObject obj = new FeedbackObject(null, null, null, category, project, null, null, "0", null, null, null,
        null);

    // The image depends on the project's IProject; project must not be null.
    Image img = getImage(project.getProject());

    obj.setImage(img);

    return obj;
  }

  @Override
  public boolean hasChildren(Object parentElement) {

    if (!(parentElement instanceof FeedbackObject)) {
      return false;
    }

    FeedbackObject parent = (FeedbackObject) parentElement;

    return parent.hasChildren();
  }

  @Override
  public Object[] getElements(Object inputElement) {

    if (inputElement == null) {
      return new Object[] {};
    }

    ArrayList<FeedbackObject> elements = new ArrayList<FeedbackObject>();

    // List elements are filtered by suppressed category and by having leaves; a single
    // FeedbackObject input is shown unfiltered.
    if (inputElement instanceof List<?>) {
      for (Object obj : (List<?>) inputElement) {
        if (!(obj instanceof FeedbackObject)) {
          continue;
        }
        FeedbackObject fb = (FeedbackObject) obj;
        // ignore all errors contained in the suppressed categories array
        if (m_suppressedCategories.contains(fb.getCategory())) {
          continue;
        }
        if (hasLeafElements(fb)) {
          elements.add(fb);
        }
      }
    } else if (inputElement instanceof FeedbackObject) {
      elements.add((FeedbackObject) inputElement);
    }

    return elements.toArray(new FeedbackObject[elements.size()]);
  }

  /**
   * Check whether the tree element has leaves (children with childs...).
   * @param topLevel Tree element
   * @return True if at least one possible path to a leaf is possible
   */
  private boolean hasLeafElements(FeedbackObject topLevel) {
    // True only if some child has children of its own. Example: a category whose project nodes are
    // all empty is hidden.
    Vector<FeedbackObject> topLevelChilds = topLevel.getChilds();
    if (topLevelChilds == null) {
      return false;
    }
    for (FeedbackObject midLevel : topLevelChilds) {
      if (midLevel.getChildNumber() == 0) {
        continue;
      } else {
        return true;
      }
    }
    return false;
  }

  @Override
  public void dispose() {
    // null method
  }

  @Override
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    // null method
  }

  /**
   * Return the matching image for tresos projects.
   * @param element Element of the tree
   * @return Image depending on its content and type
   */
  private static Image getImage(Object element) {
    // Checks run in order: closed, open but not a configuration project, unloaded, loaded with
    // errors (error overlay), loaded. A non-IProject gets the question icon.
    if (element instanceof IProject) {
      IProject p = (IProject) element;
      if (p.isOpen()) {
        ConfigurationProject cp = ProjectManager.getConfigurationProject(p);
        if (cp != null) {
          if (!cp.isLoaded()) {
            return s_openUnLoadedTresosProjectImage;
          }

          Image img = s_openLoadedTresosProjectImage;
          if (cp.hasErrors()) {
            img = s_openLoadedErrorTresosProjectImage;
          }
          return img;
        }
        return s_openNonTresosProjectImage;
      }

      return s_closedProjectImage;
    }

    return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "question.gif");
  }
}
