/*
 * Remembers a dialog's position, size and two sash weights in an IMemento, so that the dialog
 * reopens the way it was left. create() builds the widgets and then calls restoreState(), which
 * applies the stored values or falls back to defaults. close() calls saveState() to write the
 * current shell bounds and sash weights back. A subclass that wants its sash weights kept must
 * assign m_sash while the dialog contents are built, before restoreState() runs.
 */
package lorlara.tresos.launcher2.gui.actions;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;

public abstract class AbstractMementoDialog extends TitleAreaDialog {
	final public static String MEMENTO_X = "pos_x"; //$NON-NLS-1$
	final public static String MEMENTO_Y = "pos_y"; //$NON-NLS-1$
	final public static String MEMENTO_WIDTH = "width"; //$NON-NLS-1$
	final public static String MEMENTO_HEIGHT = "height";//$NON-NLS-1$
	final public static String MEMENTO_SASH_WEIGHT1 = "sash_weight1"; //$NON-NLS-1$
	final public static String MEMENTO_SASH_WEIGHT2 = "sash_weight2"; //$NON-NLS-1$

	/**
	 * Parent bounds are captured in the constructor; restoreState uses them to centre the dialog
	 * when no position is stored.
	 */
	private Point m_parentLocation;
	private Point m_parentSize;

	private IMemento m_memento;

	/**
	 * Stays null unless a subclass assigns it; when null, sash weights are neither restored nor
	 * saved.
	 */
	protected SashForm m_sash = null;

	public AbstractMementoDialog(Shell parentShell, IMemento memento) {
		super(parentShell);
		m_parentLocation = parentShell.getLocation();
		m_parentSize = parentShell.getSize();
		m_memento = memento;
	}

	protected IMemento getMemento() {
		return m_memento;
	}

	@Override
	public void create() {

		super.create();

		restoreState();
		applyDialogFont(buttonBar);

	}

	/**
	 * Any value missing from the memento, or every value when the memento is null, falls back to a
	 * 500x500 dialog centred on the parent. For example, a parent at (100,100) with size 800x600
	 * has its centre at (500,400), so the dialog is placed at (250,150).
	 */
	protected void restoreState() {

		Integer x = null;
		Integer y = null;
		Integer width = null;
		Integer height = null;
		Integer weight1 = null;
		Integer weight2 = null;

		if (m_memento != null) {

			x = m_memento.getInteger(MEMENTO_X);
			y = m_memento.getInteger(MEMENTO_Y);
			// Width and height go through overridable getters so a subclass can supply its own
			// stored size; both getters dereference the memento, so they are only called when it
			// is non-null.
			width = getWidth();
			height = getHeight();
			if (m_sash != null) {
				weight1 = m_memento.getInteger(MEMENTO_SASH_WEIGHT1);
				weight2 = m_memento.getInteger(MEMENTO_SASH_WEIGHT2);
			}
		}

		Point center = new Point(
				m_parentLocation.x + m_parentSize.x / 2, 
				m_parentLocation.y + m_parentSize.y / 2);

		getShell().setSize(
				width != null ? width : 500, 
				height != null ? height : 500);
		getShell().setLocation(
				x != null ? x : center.x - 250, 
				y != null ? y : center.y - 250);

		// If no weights are stored, the two sash panes default to a 60:30 split.
		if (m_sash != null) {
			m_sash.setWeights(new int[] { 
					(weight1 != null ? weight1 : 60),
					(weight2 != null ? weight2 : 30) });
		}

	}

	protected Integer getWidth() {
		return m_memento.getInteger(MEMENTO_WIDTH);
	}

	protected Integer getHeight() {
		return m_memento.getInteger(MEMENTO_HEIGHT);
	}

	protected void saveState() {

		if (m_memento == null) {
			return;
		}

		m_memento.putInteger(MEMENTO_X, getShell().getLocation().x);
		m_memento.putInteger(MEMENTO_Y, getShell().getLocation().y);
		m_memento.putInteger(MEMENTO_WIDTH, getShell().getSize().x);
		m_memento.putInteger(MEMENTO_HEIGHT, getShell().getSize().y);

		if (m_sash != null) {
			int[] weights = m_sash.getWeights();
			m_memento.putInteger(MEMENTO_SASH_WEIGHT1, weights[0]);
			m_memento.putInteger(MEMENTO_SASH_WEIGHT2, weights[1]);
		}

	}

	/**
	 * State is saved before super.close() because the shell is disposed by the close and could no
	 * longer be queried.
	 */
	@Override
	public boolean close() {
		saveState();
		return super.close();
	}
}
