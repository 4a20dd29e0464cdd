package lorlara.tresos.launcher2.gui.controls;

import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.variants.IVariantChangeListener;
import lorlara.tresos.datamodel2.data.variants.Selectable;
import lorlara.tresos.datamodel2.data.variants.VariantChangeEvent;
import lorlara.tresos.datamodel2.data.variants.VariantStructure;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.EnumSet;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.menus.WorkbenchWindowControlContribution;

/**
 * Toolbar combo listing the variant selectables of the project selected in the navigator.
 * Selecting an entry makes that selectable active, and project and variant events keep the list in
 * sync.
 */
public class FastAccessComboToolbarContribution extends WorkbenchWindowControlContribution implements
        IProjectChangeListener, IVariantChangeListener
{

    //-------------------------------------------------------------------------
    // Fields
    //-------------------------------------------------------------------------
    private Combo variantFastAccess;

    /**
     * Null means no project is tracked. The variant listener is registered only while this is set,
     * and unregisterVariantListener resets it to null.
     */
    private ConfigurationProject currentProject=null;
    private ProjectSelectionChangeListener projectSelectionChangeListener;

    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------
    public FastAccessComboToolbarContribution( )
    {
        super( );
        projectSelectionChangeListener=new ProjectSelectionChangeListener( );
    }

    /**
     * Method: creates the Combo for the fast access to Variants
     * The selection listener sets the active selectable in the variant structure
     * 
     * @param parent
     *            The parent of the Combo to be drawn
     * @return The container holding the Combo
     */
    protected Control createControl( Composite parent )
    {
        TresosContentRegistry.INSTANCE.addSelectionChangedListener(projectSelectionChangeListener);

        ProjectManager.addProjectChangedListener(this);

        Composite container = new Composite( parent, SWT.NONE );
        GridLayout glContainer = new GridLayout( 1, false );
        glContainer.marginHeight = -1;
        glContainer.marginWidth = 2;
        container.setLayout( glContainer );

        GridData glReader = new GridData( SWT.FILL, SWT.FILL, false, false, 1, 1 );
        glReader.widthHint = 150;
        variantFastAccess = new Combo( container, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN );
        variantFastAccess.setLayoutData( glReader );
        variantFastAccess.setToolTipText( Launcher2NLS.TXT_VARIANT_FAST_ACCESS_TOOLTIP( ) );
        variantFastAccess.setData( "name", "variantFastAccess" ); //$NON-NLS-1$ //$NON-NLS-2$

        variantFastAccess.addSelectionListener( new SelectionListener( )
        {
            public void widgetSelected( SelectionEvent e )
            {
                // Combo items are selectable names, so the item text is the lookup key into the
                // variant structure.
                String selectedVariant = variantFastAccess.getItem( variantFastAccess.getSelectionIndex( ) );
                if (currentProject==null)
                	return;
                DataModel dataModel = currentProject.getDataModel( );
                VariantStructure variantStructure = dataModel.getVariantStructure( );
                Selectable selectable = null;
				try
				{
					selectable = variantStructure.getSelectable(selectedVariant);
					// If the name no longer resolves, nothing is changed.
					if(selectable == null) return;
					// The call reports failure through this status rather than by throwing, so a
					// non-OK status is turned into an exception to reach the error log.
					OperationStatus status = OperationStatus.getOkStatus();
	                variantStructure.setActiveSelectable(selectable,status);
	                if (!status.isOk())
	                	throw new InvalidOperationException(status);

				}
				catch (InvalidOperationException ex)
				{
					ErrorLog.INSTANCE.log(ex.getStatus());
				}
            }

            public void widgetDefaultSelected( SelectionEvent e )
            {
            }
        } );

        // Listeners only fire on later changes, so the combo is synced once with the current
        // navigator selection here. While the window is first built it has no selection yet, and
        // asking the workbench for its active window then would set the half-built window up.
        if (getWorkbenchWindow( ) != null)
            setProject( NavigatorUtils.getSelectedProject( ) );

        return container;
    }

    /**
     * Removes both listeners and the variant listener, which also resets currentProject to null.
     */
    public void dispose( )
    {
        ProjectManager.removeProjectChangedListener(this);
        TresosContentRegistry.INSTANCE.removeSelectionChangedListener(projectSelectionChangeListener);
        unregisterVariantListener();
    }

    /**
     * this method is used to update the {@link Combo} in case of changes to an existing project
     */
    private void updateCombo( )
    {

        // Clears before the check so that a missing or unloaded project leaves an empty combo.
        clearCombo( );
        if (currentProject == null|| !currentProject.isLoaded())
		{
        	return;
		}
        UI.run(new IR(){

			@Override
			public void r() throws Exception
			{
				// The toolbar control may have been disposed before this runnable executes.
				if (variantFastAccess.isDisposed())
					return;
				VariantStructure variantStructure = currentProject.getDataModel( ).getVariantStructure( );
		        OperationStatus status= OperationStatus.getOkStatus();
				List<Selectable> selectables = variantStructure.getSelectables(status);
				
				// On an error status or no selectables, the combo stays empty.
				if (!status.isOk() || selectables.isEmpty()) 
				    return;
		
				// fills the combo in the toolbar
		        for (Selectable selectable : selectables) 
		        {
		        	variantFastAccess.add( selectable.getName( ) );
		        }
		
		        // The same status object is reused; it was OK when this call is reached.
		        Selectable selectedSelectable = variantStructure.getActiveSelectableVariant(status);
		        if (!status.isOk()) 
		        	throw new InvalidOperationException(status);
				
		        // With no active selectable, the combo shows no selection.
		        if (selectedSelectable != null) 
		        	selectItem( selectedSelectable.getName( ) );
					
				
			}});
    }

    /**
     * Selects the index whose text equals the name. With duplicate names, the last match ends up
     * selected. With no match, the selection is left unchanged.
     */
    private void selectItem( String selectedVariant )
    {
        for( int i = 0; i < variantFastAccess.getItemCount( ); i++ )
        {
            if( selectedVariant.equals( variantFastAccess.getItems( )[ i ] ) )
                variantFastAccess.select( i );

        }

    }

	@Override
	public void variantChanged(EnumSet<VariantChangeEvent.EVENT_TYPE> flags)
	{
		// All other variant event types are ignored.
		if (flags.contains(VariantChangeEvent.EVENT_TYPE.SELECTABLES_CHANGED)
				|| flags.contains(VariantChangeEvent.EVENT_TYPE.ACTIVE_SELECTABLE_CHANGED))
				updateCombo();
			
	}

	private void clearCombo( )
	{
		UI.run(new IR(){
			@Override
			public void r() throws Exception
			{
				if (!variantFastAccess.isDisposed())
					variantFastAccess.removeAll();
				
			}});
        
    }
    /**
     * The project change event types this listener is interested in.
     */

    @Override
    public int getMask( )
    {
        // The project event types handled in noteProjectChange.
        return ProjectChangeEvent.POST_CLOSE | ProjectChangeEvent.PRE_LOAD
                | ProjectChangeEvent.POST_UNLOAD | ProjectChangeEvent.POST_DELETE;
    }
    
    @Override
    public int getPriority()
    {
    	return 128;
    }

    /**
     * Reacts to project changes by (un)registering the variant listener and updating the content of the Combo.
     */
    @Override
    public void noteProjectChange(ProjectChangeEvent e)
    {
    	// Events for other project kinds and for projects other than the tracked one are ignored.
    	if (!(e.getProject() instanceof ConfigurationProject) || !e.getProject().equals(currentProject))
    		return;
    	
		switch (e.getType()) {
		// Drops the variant listener and the tracked project, then empties the combo.
		case ProjectChangeEvent.POST_CLOSE:
		case ProjectChangeEvent.POST_UNLOAD:
			unregisterVariantListener();
			clearCombo();
			break;
		// Has no effect when no project is tracked, and does not refill the combo itself.
		case ProjectChangeEvent.PRE_LOAD:
			registerVariantListener();
			break;
		case ProjectChangeEvent.POST_DELETE:
			setProject(null);
			break;
		default:
			break;
		}
		
	}
    /**
     * The same project only refreshes the combo. A different project moves the variant listener to
     * it. Null stops tracking and empties the combo.
     */
    private void setProject(ConfigurationProject project)
    {
    	if ((currentProject==null && project ==null))
    		return;
    	
    	if (currentProject==null)
    	{
    		currentProject = project;
    		registerVariantListener();
    		updateCombo();
    		return;
    	}
    	if (project ==null)
    	{
    		unregisterVariantListener();
    		clearCombo();
    		return;
    	}
    	if (!project.equals(currentProject))
    	{
    		// Must run before the assignment so the old project's variant structure loses this
    		// listener.
    		unregisterVariantListener();
    		currentProject = project;
    		registerVariantListener();
    	}
		updateCombo();
    	
    }
    /**
	 * unregisters the Variant listener and sets the active project to null
	 */
	private void unregisterVariantListener() 
	{
		// Can be called repeatedly; it does nothing once no project is tracked.
		if (currentProject!=null)
		{
			VariantStructure vs = currentProject.getDataModel().getVariantStructure();
			vs.unregisterVariantChangeListener(this);
			currentProject = null;
		}

	}

	/**
	 * registers the Variant listener for the active project
	 */
	private void registerVariantListener() 
	{
		if (currentProject!=null)
		{
			DataModel dataModel=currentProject.getDataModel();
			VariantStructure variantStructure = dataModel.getVariantStructure();
			// The listener is called at POST_NODE_EVENTS time.
			variantStructure.registerVariantChangeListener(this, VariantChangeEvent.EVENT_TIME.POST_NODE_EVENTS );
		}
	}
	
	/**
	 * This class provides a listener for navigator selection changes which just
	 * sets the project from the navigator.
	 * 
	 */
	public class ProjectSelectionChangeListener implements ISelectionChangedListener
	{
		@Override
		public void selectionChanged( SelectionChangedEvent event )
		{
			setProject(NavigatorUtils.getSelectedProject());
		}
	}

	@Override
	public boolean isSyncWriter()
	{
		return false;
	}
}
