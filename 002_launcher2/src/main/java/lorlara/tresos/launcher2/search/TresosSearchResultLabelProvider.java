/*
 * Labels search result rows by sending each element either to the node outline label provider or
 * to the project browser provider. The choice follows the same rule as
 * TresosSearchResultContentProvider.isFromNodeOutline. Listener registration and dispose go to
 * both delegates. update fills a cell from getText, getImage and the colour methods, so cell
 * rendering and plain label calls always agree.
 */
package lorlara.tresos.launcher2.search;

import lorlara.tresos.datamodel2.ui.swt.nodeoutline.NodeOutlineLabelProvider;
import lorlara.tresos.launcher2.navigator.content.TresosCommonProvider;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.StringUtils;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the search result tree, delegating to the node outline
 * or the project browser label provider.
 */
public class TresosSearchResultLabelProvider extends CellLabelProvider implements ILabelProvider, IColorProvider {

	protected NodeOutlineLabelProvider m_nodeOutline; 
	protected TresosCommonProvider m_projectBrowser;



	/**
	 * Creates a new label provider
	 */
	public TresosSearchResultLabelProvider(){
		// Creates its own delegates, and dispose releases them.
		m_nodeOutline = new NodeOutlineLabelProvider();
		m_projectBrowser = new TresosCommonProvider();
	}
	/**
	 * Creates a new label provider
	 * @param outlineProvider
	 * @param commonProvider
	 */
	public TresosSearchResultLabelProvider(NodeOutlineLabelProvider outlineProvider, TresosCommonProvider commonProvider) {
		// Stores the given delegates without copying them; dispose disposes them as well.
		m_nodeOutline = outlineProvider;
		m_projectBrowser = commonProvider;
	}
	/**
	 * @param listener
	 */
	@Override
	public void addListener(ILabelProviderListener listener) {
		// Both delegates receive the listener, so label changes from either one reach the viewer.
		m_nodeOutline.addListener(listener);
		m_projectBrowser.addListener(listener);
	}


	@Override
	public void dispose() {
		m_nodeOutline.dispose();
		m_projectBrowser.dispose();
	}

	/**
	 * @param element
	 * @param property
	 * @return
	 */
	@Override
	public boolean isLabelProperty(Object element, String property) {
		if(TresosSearchResultContentProvider.isFromNodeOutline(element)) {
			return m_nodeOutline.isLabelProperty(element, property);
		}
		return m_projectBrowser.isLabelProperty(element, property);
	}
	/**
	 * @param listener
	 */
	@Override
	public void removeListener(ILabelProviderListener listener) {
		m_nodeOutline.removeListener(listener);
		m_projectBrowser.removeListener(listener);
	}
	/**
	 * @param obj
	 * @return
	 */
	@Override
	public Color getBackground(Object obj) {
		if(TresosSearchResultContentProvider.isFromNodeOutline(obj)) {
			return m_nodeOutline.getBackground(obj);
		}
		return m_projectBrowser.getBackground(obj);
	}
	/**
	 * @param obj
	 * @return
	 */
	@Override
	public Color getForeground(Object obj) {
		if(TresosSearchResultContentProvider.isFromNodeOutline(obj)) {
			return m_nodeOutline.getForeground(obj);
		}
		return m_projectBrowser.getForeground(obj);
	}
	/**
	 * @param obj
	 * @return
	 */
	@Override
	public Image getImage(Object obj) {
		// Result strings get the plugin's empty icon, while their text still comes from the
		// project browser provider.
		if (obj instanceof String) {
			return Images.getPluginIcon("lorlara.tresos.launcher2.plugin", "empty.gif");
		}
		if(TresosSearchResultContentProvider.isFromNodeOutline(obj)) {
			return m_nodeOutline.getImage(obj);
		}
		return m_projectBrowser.getImage(obj);
	}
	/**
	 * @param obj
	 * @return
	 */
	@Override
	public String getText(Object obj) {
		if(TresosSearchResultContentProvider.isFromNodeOutline(obj)) {
			return m_nodeOutline.getText(obj);
		}
		return m_projectBrowser.getText(obj);
	}
	/**
	 * @param cell
	 */
	@Override
	public void update(ViewerCell cell) {
		// A missing cell or element leaves the cell unchanged.
		if (cell == null) return;
		Object obj = cell.getElement();
		if (obj == null) return;
		cell.setText(getText(obj));
		cell.setImage(getImage(obj));
		cell.setForeground(getForeground(obj));
		cell.setBackground(getBackground(obj));
	}
	@Override
	public String getToolTipText(Object object) {
		// The tooltip is the label text formatted over several rows.
		return StringUtils.formatMultipleRows(this.getText(object), true);
	}
}
