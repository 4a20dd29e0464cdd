package lorlara.tresos.launcher2.gui.template;

import lorlara.tresos.launcher2.generated.operationstatus.FrameworkOperationStatus;
import lorlara.tresos.launcher2.project.ConfigurationProjectTemplate;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.wizard.dynamic.DynamicWizard;
import lorlara.tresos.lib2.util.swt.wizard.dynamic.DynamicWizardPageContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Container for all Dynamic Wizard Pages (templatewizard) and associated additions
 * (extensionpoint).
 * 
 */
public abstract class AbstractWizardPageAdditionRegistry {

	
	
	private static final String ATTR_ID = "id";
	
	/**
	 * Public so other classes can read the module id attribute of the same extension elements.
	 */
	public static final String ATTR_MODULE_ID = "moduleid";
	
	private static final String ATTR_DEPENDS_ON = "depends";
	
	private static final String ATTR_WIZARD_PAGE_CLASS = "class";

	/** The dynamic wizard used by the plug-in extensions */
	private DynamicWizard m_dynamicWizard;

	
	/**
	 * Create a plug-in wizard manager
	 * 
	 */
	public AbstractWizardPageAdditionRegistry(IWizardPage generalPage) {
		
		// Each registry owns one DynamicWizard built around the given page. getDynamicWizard
		// exposes it.
		m_dynamicWizard = new DynamicWizard(generalPage);
	}


	/**
	 * query multiple plugins
	 */
	protected abstract List<AbstractWizardPageAddition> getWizardPageAdditions();


	/**
	 * Adds pages to the dynamic wizard without clearing existing ones first. Call clearWizardPages
	 * to reset.
	 */
	protected void updateWizardPages() {
		
		// Without a page list, nothing is added and getWizardPageAdditions is not queried.
		if( m_dynamicWizard.getPages() == null) return;
		
		/** Synchronize the access to the wizard pages while they are added */
		synchronized(m_dynamicWizard.getPages()) {
			/** get all loaded additions from some extensionpoints and sub-extensionpoints */
			List<AbstractWizardPageAddition> 
				unsortedAdditions = getWizardPageAdditions();
			
			List<AbstractWizardPageAddition>
				sortedAdditions = sortWizardPageAdditions(unsortedAdditions);

			addWizardPages(sortedAdditions);
		}
	}



	/**
	 * ensure 
	 * <ul>
	 * 	<li> that base elements (without parent) are placed first</li> 
	 * 	<li> followed by associated sub-pages (with parents) </li>
	 * </ul>
	 * Additions whose parent is never reached are not part of the result.
	 * 
	 */
	protected List<AbstractWizardPageAddition> sortWizardPageAdditions(
			List<AbstractWizardPageAddition> unsortedAdditions) {

		if(unsortedAdditions == null) {
			return new ArrayList<AbstractWizardPageAddition>();
		}
		
		// Zero or one addition is returned as is, even if its parent is never reached. With two or
		// more, such additions are dropped.
		if(unsortedAdditions.size() <= 1) {
			return unsortedAdditions;
		}

		List<AbstractWizardPageAddition> sortedAdditions 
			= new ArrayList<AbstractWizardPageAddition>(unsortedAdditions.size());

		/** 
		 * 	used to lookup the parent-elements for the associated children ...
		 */
		Stack<String>   parentsToLookUp = new Stack<String>();
		ArrayList<String> parentsLookedUp = new ArrayList<String>();
		
		/* lookup base-elements (without parent) */
		parentsToLookUp.push("");
		
		// Depth-first walk over parent ids, starting from "". For A(""), B(A), C(B), D(""), the
		// result is A, D, B, C. An addition whose dependsOn is null or unknown never matches and
		// is left out.
		while(parentsToLookUp.size() > 0) {
			String parentId = parentsToLookUp.pop();
			for( AbstractWizardPageAddition addition : unsortedAdditions ) {
				/* move elements with the current parent id to the result list */  
				if( parentId.equals( addition.getDependsOn() ) ) {
					sortedAdditions.add(addition);
					
					/* a lookup of already looked-up elements then are 
					 * not double-reflected ... */
					if( !parentsLookedUp.contains( addition.getDependsOn() )) {
						// Queues this child's id as a parent to search for next. Skipped when its
						// parent id was already processed, which happens when two additions share
						// an id. Their children are then listed once per occurrence but searched
						// only once.
						parentsToLookUp.push( addition.getId() );
					}
				}
			}
			// Recorded only after all children of this parent have been collected.
			parentsLookedUp.add(parentId);
		}
		
		return sortedAdditions;
	}


	private void addWizardPages(List<AbstractWizardPageAddition> additions) {
		 
		// Pages are added in sorted order, so every parent page precedes its sub-pages.
		for( AbstractWizardPageAddition addition : additions) {
			
			OperationStatus status = OperationStatus.getOkStatus();
			
			DynamicWizardPageContainer page =
				new DynamicWizardPageContainer(addition);
			
			if( !status.isOk() ) {
				ErrorLog.INSTANCE.log( status );
			} else {
				m_dynamicWizard.addPage(page);
			}
		}
	}

	
	public void clearWizardPages(OperationStatus status) {
		m_dynamicWizard.clearWizardPages(status);
	}
	
	
	/**
	 * Checks whether the wizard page class of the given element requires
	 * an optional plugin that is missing.
	 * 
	 * @param element Configuration Element for the actual plugin
	 * @return <code>true</code> if an optional plugin-dependency is missing
	 */
	protected boolean hasUnresolvedOptionalDependency(IConfigurationElement element) {
		
		// True means the class named by the "class" attribute needs an optional plugin that is not
		// installed.
		return ExtensionManager.executableExtensionRequiresMissingOptionalPlugin(
				element, ATTR_WIZARD_PAGE_CLASS);
	}
	
	
	
	
	/**
	 * <ul>
	 *  <li> creates the wizard page addition for the given element </li> 
	 *  <li> initializing the given addition
	 * </ul>
	 *   
	 * 
	 * @param element Configuration Element for the actual plugin
	 * @param template
	 * @param projectTemplate
	 * @param status
	 * @return <code>AbstractWizardPageAddition</code>, or <code>null</code> on error
	 * @throws CoreException
	 */
	protected AbstractWizardPageAddition createWizardPageAddition(IConfigurationElement element
			, final AbstractTemplate template
			, final ConfigurationProjectTemplate projectTemplate
			, final OperationStatus status) 
			throws CoreException {
		
		AbstractWizardPageAddition wizardPageAddition;

		// A CoreException from creating the class propagates to the caller.
		Object	o = element.createExecutableExtension(ATTR_WIZARD_PAGE_CLASS);
		
		// A class of the wrong type is reported through status and yields null.
		if( !(o instanceof AbstractWizardPageAddition) ) {
			status.addStatus(
					FrameworkOperationStatus.WIZARD_ADDITION_WRONG_CLASS(
							element.getAttribute(ATTR_ID),
							o.getClass().getName(),
							AbstractWizardPageAddition.class.getName()));
			return null;
		}
		
		wizardPageAddition = (AbstractWizardPageAddition) o;

		/**
		 * init the wizardPageAddition
		 */
		String depends = element.getAttribute(ATTR_DEPENDS_ON) != null 
				? element.getAttribute(ATTR_DEPENDS_ON) : "";
		// A missing "depends" attribute is passed as "", which makes the addition top-level when
		// sorting. An IllegalStateException from init for a missing template addition is not
		// caught here.
		wizardPageAddition.init(
				element.getAttribute(ATTR_ID), element.getAttribute(ATTR_MODULE_ID) 
				, depends, projectTemplate, template, status);
		
		// Null when init added an error, and also when the status already carried one on entry.
		if( !status.isOk() ) {
			return null;
		}
		
		return wizardPageAddition;
	}


	public DynamicWizard getDynamicWizard() {
		return m_dynamicWizard;
	}
	
}
