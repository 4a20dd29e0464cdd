/*
 * Shows a ModuleConfigurationComposite for one ConfigurationProjectTemplate and keeps OK enabled
 * only while the composite reports valid input, with its error message in the title area. The
 * dialog listens for template changes from construction on. Every change refreshes OK and the
 * message, but only once the contents exist. The listener is removed when a close succeeds or when
 * the parent shell is disposed, and createContents adds it again so a reopened dialog works. A
 * MementoHandler stores the shell and sash state under keys built from the runtime class name and
 * saves them on every close attempt.
 */
package lorlara.tresos.launcher2.gui.dialogs;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.controls.ModuleConfigurationComposite;
import lorlara.tresos.launcher2.importexport.template.MandatoryImporterCreator;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.launcher2.project.ITemplateChangeListener;
import lorlara.tresos.lib2.util.swt.MementoHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ModuleConfigurationDialog extends TitleAreaDialog implements ITemplateChangeListener
{
	/**
	 * Set by createButtonsForButtonBar and read by updateErrorState.
	 */
	private Button m_okButton = null;
	private ModuleConfigurationComposite m_moduleConfigurationComposite = null;
	
	private ConfigurationProjectTemplate m_projectTemplate = null;
	
	/**
	 * Keyed by getClass().getName(), so a subclass keeps its own saved state apart from this
	 * class.
	 */
	private MementoHandler m_memento;

	/**
	 * Held in a field so that the same instance can be removed in close and removed again before
	 * being re-added in createContents.
	 */
	private DisposeListener m_parentDisposeListener;

	/**
	 * Constructor.
	 * @param parentShell Parent shell
	 */
	public ModuleConfigurationDialog(final Shell parentShell, ConfigurationProjectTemplate projectTemplate)
	{
		super(parentShell);
		// Add resizable + maximizable style
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
		m_memento = new MementoHandler(PlugInLauncher2.getDefault(), this.getClass().getName());

		m_projectTemplate = projectTemplate;
		// No reference to the created object is kept.
		new MandatoryImporterCreator(m_projectTemplate);
		// This listener is removed when the dialog closes or the parent shell is disposed, and is
		// registered before the dialog opens, so templateChanged must tolerate a dialog that is not open.
		m_projectTemplate.addTemplateChangeListener(this);

		// Removes the template listener when the parent shell goes away, which covers the case
		// where close is never reached.
		m_parentDisposeListener = new DisposeListener()
		{
			@Override
			public void widgetDisposed(DisposeEvent e)
			{
				if(m_projectTemplate != null)
				{
					m_projectTemplate.removeTemplateChangeListener(ModuleConfigurationDialog.this);
				}
			}
		};
		parentShell.addDisposeListener(m_parentDisposeListener);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent)
	{
		// JFace builds the dialog area and the button bar inside this call, so both
		// m_moduleConfigurationComposite and m_okButton exist from here on.
		final Control contents = super.createContents(parent);

		// register shell in MementoHandler
		m_memento.addControl( this.getClass().getName() + "_Shell", 
				new MementoHandler.ShellWrapper( getShell(), 1000, 500 ) );
		// Needs the composite created by createDialogArea during the super call above.
		m_memento.addControl( this.getClass().getName() + "_SashForm", 
				new MementoHandler.SashFormWrapper( m_moduleConfigurationComposite, 
					ModuleConfigurationComposite.DEFAULT_SASH_WEIGHTS ) );
		
		getShell().setText(Launcher2NLS.TITLE_MODULE_CONFIGURATIONS());
		setTitle(Launcher2NLS.TITLE_MODULE_CONFIGURATIONS());
		setMessage(Launcher2NLS.MSG_MODULE_CONFIGURATION_TABLE_DESCRIPTION());

		// Register again in case the dialog is reopened after a close removed the listener.
		m_projectTemplate.removeTemplateChangeListener(this);
		m_projectTemplate.addTemplateChangeListener(this);
		// Removing before adding leaves one registration of each listener whether or not the
		// earlier ones are still in place.
		getParentShell().removeDisposeListener(m_parentDisposeListener);
		getParentShell().addDisposeListener(m_parentDisposeListener);

		// Sets the initial OK state and message; it needs both the composite and the OK button.
		updateErrorState();

		return contents;
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(final Composite parent)
	{
		final Composite container = (Composite) super.createDialogArea(parent);
				
		m_moduleConfigurationComposite = new ModuleConfigurationComposite(container, m_projectTemplate, SWT.NONE);
		m_moduleConfigurationComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Dialog.applyDialogFont(container);
		return container;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createButtonsForButtonBar(final Composite parent)
	{
		// Default button; kept so that updateErrorState can enable or disable it.
		m_okButton = createButton(parent, IDialogConstants.OK_ID, Launcher2NLS.ACTION_OK(), true);
		createButton( parent, IDialogConstants.CANCEL_ID, Launcher2NLS.ACTION_CANCEL(), false);
	}
	
	@Override
	public boolean close()
	{
		// Save dialog state before closing
		m_memento.save();
		// State is saved before super.close, so it is stored even when the close is vetoed; a
		// vetoed close (false) keeps both listeners.
		final boolean closed = super.close();
		if (closed && (m_projectTemplate != null))
		{
			m_projectTemplate.removeTemplateChangeListener(this);
		}
		// The dispose listener can only be removed while the parent shell is alive, since SWT
		// rejects calls on a disposed widget.
		if (closed && !getParentShell().isDisposed())
		{
			getParentShell().removeDisposeListener(m_parentDisposeListener);
		}
		return closed;
	}	

	/**
	 * Updates if 'OK' can be pressed.
	 */
	private void updateErrorState()
	{
		// The button state and the error message both come from the composite, so they change
		// together.
		final boolean validInput = m_moduleConfigurationComposite.checkInputValid();
		m_okButton.setEnabled(validInput);
		setErrorMessage(m_moduleConfigurationComposite.getErrorMessage());
	}

	/* (non-Javadoc)
	 * @see lorlara.tresos.launcher2.project.ITemplateChangeListener#templateChanged()
	 */
	@Override
	public void templateChanged()
	{
		// Events can arrive before the contents exist, because the listener is registered in the
		// constructor.
		if ((getContents() != null) && !getContents().isDisposed())
		{
			updateErrorState();
		}
	}
}
