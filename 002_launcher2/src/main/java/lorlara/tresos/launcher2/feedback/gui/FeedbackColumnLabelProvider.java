/*
 * Supplies images, text and tooltips for feedback objects in a tree or table, with one instance
 * per column index. For grouping nodes without a data object, column 0 shows a leaf count that
 * applies the bundled content provider's child limit, so the count matches what the tree shows.
 */
package lorlara.tresos.launcher2.feedback.gui;

import lorlara.tresos.launcher2.feedback.FeedbackObject;
import lorlara.tresos.lib2.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * Basic class to show feedback objects.
 * It implements the main functionality for a tree/table viewer.
 */
public class FeedbackColumnLabelProvider extends ColumnLabelProvider {

	/**
	 * Selects the field that getText returns: 0 gives the description or count, 1 the id, 2 the
	 * resource, 3 the path and 4 the location; any other index gives "?".
	 */
	private int columnIndex;
	private FeedbackContentProvider feedbackContentProvider;

	/**
	 * Create a new FeedbackLabelProvider.<br>
	 * @param contentProvider Bundled content provider class
	 * @param colIndex Index of the table/tree column
	 */
	public FeedbackColumnLabelProvider(FeedbackContentProvider contentProvider, int colIndex) {
		super();
		this.columnIndex = colIndex;
		this.feedbackContentProvider = contentProvider;
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
		// null method
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
		// null method
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	@Override
	public Image getImage(Object element) {
		if (!(element instanceof FeedbackObject)) {
			return null;
		}

		if (columnIndex == 0) {
			return ((FeedbackObject) element).getImage();
		}

		return null;
	}

	@Override
	public String getText(Object element) {

		if (!(element instanceof FeedbackObject)) {
			return "-";
		}

		FeedbackObject fb = (FeedbackObject) element;

		if (columnIndex == 0) {

			if (fb.getObject() != null) {
				return fb.getShortDescription();
			} else {

				// get the total number of leaf children
				int[] children = getNoOfLeafChilds(element, new int[] { 0, 0 });
				// counter[0] is the number of leaves shown and counter[1] the total, so 100 shown
				// of 250 gives "(100 of 250)", and if all 250 are shown it gives just "(250)".
				String childString = "(";
				if (children[0] == children[1]) {
					childString += Integer.toString(children[0]) + ")"; // only
					// show
					// 1 number
				} else {
					childString += Integer.toString(children[0]) + " of " + Integer.toString(children[1]) + ")";
				}

				if (fb.getProject() != null) {
					return fb.getProject().getName() + childString;
				} else {
					return fb.getCategory() + "s" + childString;
				}
			}

		} else if (columnIndex == 1) {

			// Category and project nodes are created with id "0", so this hides that placeholder.
			if (!"0".equals(fb.getId())) {
				return fb.getId();
			}
			return "";

		} else if (columnIndex == 2) {

			return fb.getResource();

		} else if (columnIndex == 3) {

			return fb.getPath();

		} else if (columnIndex == 4) {

			return fb.getLocation();

		} else {

			return "?";

		}
	}

	/**
	 * counter[0] collects displayed leaves and counter[1] all leaves. A project node adds its
	 * child count to both, capped at the content provider's limit for counter[0]. Other nodes
	 * count their children, then subtract one for each nested group and recurse into it. Example:
	 * a category holding projects with 150 and 30 children, limit 100: the total becomes
	 * 2-1+150-1+30=180 and the shown count 100+30=130.
	 */
	private int[] getNoOfLeafChilds(Object element, int[] counter) {
		if (!(element instanceof FeedbackObject)) {
			return counter;
		}

		FeedbackObject feedback = (FeedbackObject) element;

		int childNumber = feedback.getChildNumber();
		counter[1] += childNumber;

		if (feedback.getProject() != null) {
			if (childNumber > feedbackContentProvider.getMaxChilds()) {
				childNumber = feedbackContentProvider.getMaxChilds();
			}
			counter[0] += childNumber;
			return counter;
		} else {

			if (feedback.getChilds() == null) {
				return counter;
			}

			List<FeedbackObject> childs = new ArrayList<FeedbackObject>(feedback.getChilds());
			if (childs != null) {
				for (FeedbackObject child : childs) {
					if ((!child.hasChildren()) && (child.getObject() != null)) {
						counter[0] += 1;
					} else {
						counter[1] -= 1;
						counter = getNoOfLeafChilds(child, counter);
					}
				}
			}
		}
		return counter;
	}

	/**
	 * The ToolTip text of the displayed feedback object depends on the shown column.
	 * @param element Feedback object
	 * @return Column dependent tool tip text
	 */
	@Override
	public String getToolTipText(Object element) {
		// Assumes the element is a FeedbackObject; only leaf rows in column 0 get a tooltip, the
		// full description formatted across multiple rows.
		FeedbackObject feedback = (FeedbackObject) element;
		if ((columnIndex == 0) && (!feedback.hasChildren())) {
			return StringUtils.formatMultipleRows(getText(element).trim(), true);
		}
		return null;
	}

	@Override
	public Point getToolTipShift(Object object) {
		return new Point(5, 5);
	}

	@Override
	public int getToolTipDisplayDelayTime(Object object) {
		// Tooltip delay and display time are in milliseconds, as the JFace contract defines them.
		return 10;
	}

	@Override
	public int getToolTipTimeDisplayed(Object object) {
		return 15000;
	}

}
