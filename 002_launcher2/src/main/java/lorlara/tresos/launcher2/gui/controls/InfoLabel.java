/*
 * Builds a composite with an info icon beside a wrapping text label, then lays it out; setText
 * fills the label afterwards. The static isShowInfoLabels reads a boolean preference so callers
 * can decide whether to show such labels at all.
 */
package lorlara.tresos.launcher2.gui.controls;

import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.platform.Colors;
import lorlara.tresos.lib2.platform.Images;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Is an info label, which is used to show additional help text in a plugin view or other dialog.
 */
public class InfoLabel extends Composite
{
	private Label m_icon = null;

	private Label m_label = null;

	public static boolean isShowInfoLabels()
	{
		return PlugInLauncher2.getDefault().getPreferenceStore().getBoolean(
				"pref_show_info_labels");
	}
	public InfoLabel(Composite parent, int style)
	{
		super(parent, style);
		createControls();
		layout();
	}

	private void createControls()
	{
		setLayout(new GridLayout(2, false));
		m_icon = new Label(this, SWT.NONE);
		m_icon.setImage(Images.getIcon("info.gif"));
		m_icon.setLayoutData(new GridData(GridData.CENTER, GridData.BEGINNING, false, false));
		// The SWT.WRAP style plus horizontal fill lets long help text wrap within the available
		// width instead of widening the composite.
		m_label = new Label(this, SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		m_label.setLayoutData(gd);

		// The same system color is applied to the composite and both labels so the icon and text
		// blend into one panel.
		Color background = getDisplay().getSystemColor(19);
		setBackground(background);
		m_icon.setBackground(background);
		m_label.setBackground(background);
		m_label.setForeground(Colors.getColor(getDisplay(), "inact", Colors.COLOR_INACTIVE));
	}

	public void setText(String text)
	{
		if (m_label != null)
		{
			m_label.setText(text);
		}
	}

}
