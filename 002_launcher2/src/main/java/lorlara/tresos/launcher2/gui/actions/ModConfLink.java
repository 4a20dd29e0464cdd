/*
 * Composite that shows the XPath of a data node. When the node lies inside a module configuration
 * other than itself, the path is split: a link shows the module configuration's path and a plain
 * label shows the remaining suffix. Selection listeners attach only to that link and are also kept
 * in a list, so reduceToModuleConfig can detach them and leave the link as plain text. Without a
 * module configuration there is one column and only the label.
 */
package lorlara.tresos.launcher2.gui.actions;

import lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.lib2.util.InvalidOperationException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;

public class ModConfLink extends Composite {

	private Link m_modConfLink;
	private Label m_pathLabel;

	private INode m_node;
	private ContainerDataNode m_modConf;

	private String m_modConfPath;

	/**
	 * Kept so that reduceToModuleConfig can remove every listener that addSelectionListener put on
	 * the link.
	 */
	private List<SelectionListener> m_listeners = new ArrayList<SelectionListener>();

	public ModConfLink(Composite parent, int style, INode node) {
		super(parent, style);
		m_node = node;


		String path;
		try {
			path = m_node.getPathOfNode("XPath"); //$NON-NLS-1$
		} catch (InvalidOperationException ex) {
			// If the node cannot report its path, the label shows "-".
			path = "-"; //$NON-NLS-1$
		}


		if (m_node instanceof IDataNode) {
			m_modConf = ModuleConfiguration.get((IDataNode) m_node);
		}
		// One column is used when the node is not inside a module configuration or is the
		// configuration itself, so no link is created.
		if (m_modConf == null || m_node == m_modConf) {
			setLayout(new GridLayout());
			setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false));
		} else {
			try {
				setLayout(new GridLayout(2, false));
				setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false));
				m_modConfPath = m_modConf.getPathOfNode("XPath"); //$NON-NLS-1$

				// show only the part below the module configuration as plain text
				path = path.substring(m_modConfPath.length());

				m_modConfLink = new Link(this, SWT.NONE);
				m_modConfLink.setFont(getFont());
				// The anchor tags make the whole text one clickable link.
				m_modConfLink.setText("<A>" + m_modConfPath + "</A>");//$NON-NLS-1$//$NON-NLS-2$
			} catch (InvalidOperationException e) {
			}
		}

		m_pathLabel = new Label(this, SWT.NONE);
		m_pathLabel.setText(path);

	}

	public void reduceToModuleConfig() {
		if (m_modConfLink == null) {
			return;
		}
		for (SelectionListener listener : m_listeners) {
			removeSelectionListener(listener);
		}
		m_pathLabel.setText(""); //$NON-NLS-1$
		// The text is set without anchor tags, so the link no longer shows a clickable region.
		m_modConfLink.setText(m_modConfPath);
	}

	public void addSelectionListener(SelectionListener listener) {
		// Does nothing when there is no link or the listener is null, so such listeners are not
		// recorded.
		if (m_modConfLink == null || listener == null) {
			return;
		}
		m_modConfLink.addSelectionListener(listener);
		m_listeners.add(listener);
	}

	private void removeSelectionListener(SelectionListener listener) {
		m_modConfLink.removeSelectionListener(listener);
	}

	@Override
	public void dispose() {
		super.dispose();
		// The isDisposed checks avoid disposing children that super.dispose() has already
		// destroyed.
		if (m_modConfLink != null && !m_modConfLink.isDisposed()) {
			m_modConfLink.dispose();
		}
		if (!m_pathLabel.isDisposed()) {
			m_pathLabel.dispose();
		}
		m_listeners.clear();
		m_modConf = null;
		m_modConfPath = null;
		m_node = null;
	}

}
