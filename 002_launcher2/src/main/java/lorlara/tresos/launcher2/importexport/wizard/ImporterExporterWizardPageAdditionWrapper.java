package lorlara.tresos.launcher2.importexport.wizard;

import lorlara.tresos.launcher2.gui.template.AbstractWizardPageAddition;
import lorlara.tresos.launcher2.importexport.ImporterExporterRegistry;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Wrapper that implements one wizard page addition using an
 * {@link AbstractImporterExporterTabAddition}
 * 
 */
public class ImporterExporterWizardPageAdditionWrapper extends
		AbstractWizardPageAddition implements AbstractImporterExporterTabAddition.IAdditionListener
		 {

	/** Control margins */
	public static final int MAIN_CONTROL_MARGIN_LEFT = 5,
			MAIN_CONTROL_MARGIN_RIGHT = 5, 
			MAIN_CONTROL_MARGIN_TOP = 5,
			MAIN_CONTROL_MARGIN_BOTTOM = 5;

	private ImporterExporterRegistry.ImpExpTabAdditionRegistry m_registry;
	private AbstractImporterExporterTabAddition m_addition;

	/**
	 * Constructor
	 * 
	 * @param reg
	 * @param dependsOn
	 *            optional id of another page addition that must be before this
	 *            page if added to the wizard or null
	 * @param template
	 * @throws InvalidOperationException
	 */
	public ImporterExporterWizardPageAdditionWrapper(
			ImporterExporterRegistry.ImpExpTabAdditionRegistry reg, String dependsOn,
			ImporterExporterTemplate template)
			throws InvalidOperationException {
		// One status object is shared by every step. Each step is checked right away, so the first
		// failure ends construction with an InvalidOperationException that carries that status.
		OperationStatus status = OperationStatus.getOkStatus();

		m_registry = reg;

		m_addition = reg.createTabAddition(status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}
		// init may run only after createTabAddition succeeded. It receives the registry entry's
		// id.
		m_addition.init(m_registry.getId(), template, status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}

		ConfigurationProjectTemplate projectTemplate = template
				.getProjectTemplate();

		// The page addition takes the addition's own id, which is only available after
		// m_addition.init.
		init(m_addition.getId(), "", dependsOn, projectTemplate, template,
				status);
		if (!status.isOk()) {
			throw new InvalidOperationException(status);
		}
		
		// Listen for changes of the addition
		m_addition.addAdditionListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * lorlara.tresos.launcher2.gui.template.AbstractWizardPageAddition#getTemplateAdditionId
	 * ()
	 */
	@Override
	protected String getTemplateAdditionId() {
		return m_addition.getTemplateAdditionId();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * lorlara.tresos.launcher2.gui.template.AbstractWizardPageAddition#checkPageContent
	 * ()
	 */
	public String checkPageContent() {
		ImporterExporterTemplate template = m_addition.getTemplate();

		// Uses the no-argument validate, unlike the wizard's finish check. Only the first error is
		// reported, and null means the page content is acceptable.
		String[] result = template.validate();
		if (result != null && result.length > 0) {
			return result[0];
		} else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * lorlara.tresos.launcher2.gui.template.AbstractWizardPageAddition#createControl
	 * (org.eclipse.swt.widgets.Composite)
	 */
	public Control createControl(final Composite parent,
			OperationStatus status) {

		// Scrolled composite wraps the whole page
		final ScrolledComposite scrollComp = new ScrolledComposite(
				parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.NO_BACKGROUND);
		// With both expand flags set, the content fills the viewport, and scrollbars appear only
		// once the viewport is smaller than the minimum size set below.
		scrollComp.setExpandHorizontal(true);
		scrollComp.setExpandVertical(true);

		// Parent composite that represents the page
		final Composite parentComposite = new Composite(scrollComp, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.marginLeft = MAIN_CONTROL_MARGIN_LEFT;
		layout.marginRight = MAIN_CONTROL_MARGIN_RIGHT;
		layout.marginTop = MAIN_CONTROL_MARGIN_TOP;
		layout.marginBottom = MAIN_CONTROL_MARGIN_BOTTOM;
		parentComposite.setLayout(layout);

		// Link all together
		scrollComp.setContent(parentComposite);

		// Update the scrollbar with size change
		scrollComp.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				scrollComp.getClientArea();
				// Recomputes the content's preferred size on every resize so the scroll range
				// matches the current content.
				scrollComp.setMinSize(parentComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			}
		});
		
		// Fill the parent composite
		m_addition.createControl(parentComposite, status);
		// On failure, null is returned instead of the scroller, and the status holds the reason.
		if (!status.isOk()) {
			return null;
		}
		
		return scrollComp;
	}

	/**
	 * Returns the icon of the registry entry, or null if there is none
	 */
	public ImageDescriptor getImageDescriptor() {
		if (m_registry.getIcon() == null) {
			return null;
		}
		// getIcon is called twice, so it must return the same image both times for the null check
		// to hold.
		return ImageDescriptor.createFromImage(m_registry.getIcon());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * lorlara.tresos.launcher2.gui.template.AbstractWizardPageAddition#getMessage
	 * ()
	 */
	@Override
	public String getMessage() {
		return m_registry.getTooltip();
	}

	/**
	 * Returns the title of the registry entry as page name
	 */
	public String getPageName() {
		return m_registry.getTitle();
	}

	/**
	 * @see lorlara.tresos.launcher2.gui.template.AbstractWizardPageAddition#getTitle()
	 */
	public String getTitle() {
		return m_registry.getTitle();
	}

	/**
	 * The addition is disposed on both cancel and finish, so it is released whichever way the
	 * wizard ends. The status argument is not used.
	 */
	public void performCancel(OperationStatus status) {
		m_addition.dispose();
	}

	public void performFinish(OperationStatus status) {
		m_addition.dispose();
	}

	@Override
	public void tabAdditionChanged(AbstractImporterExporterTabAddition addition) {
		notifyPageChange();
	}

	/**
	 * User selects this page in the wizard
	 */
	public void pageSelected() {
		// Forwards page activation so the addition can refresh its content when its page becomes
		// visible.
		m_addition.pageSelected();
	}
}
