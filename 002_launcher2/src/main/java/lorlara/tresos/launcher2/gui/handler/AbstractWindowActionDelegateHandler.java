/*
 * Lets one IAction serve both as a window action delegate and as a command handler. The
 * workbench-supplied action (the proxy) is remembered whenever selectionChanged or run hands it
 * over; the working action (the delegate) is installed by a subclass, normally from init. The
 * handler listens to the delegate and copies its enabled state onto the proxy, so the contributed
 * item greys out with it. Both the delegate route and the command route end in the delegate's run.
 */
package lorlara.tresos.launcher2.gui.handler;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class AbstractWindowActionDelegateHandler extends AbstractHandler
        implements IWorkbenchWindowActionDelegate, IPropertyChangeListener
{
    public static int dummyCount = 0;
    private IAction m_actionProxy;
    private IAction m_actionDelegate;

    protected IAction getActionProxy()
    {
        return m_actionProxy;
    }

    /**
     * Moves the listener to the new action so only the current delegate drives proxy enablement;
     * handing in the same action again changes nothing.
     */
    protected final void setActionDelegate(IAction action)
    {
        if(m_actionDelegate != action)
        {
            if(m_actionDelegate != null)
            {
                m_actionDelegate.removePropertyChangeListener(this);
            }
            action.addPropertyChangeListener(this);
            m_actionDelegate = action;
        }
    }

    protected final IAction getActionDelegate()
    {
        return m_actionDelegate;
    }

    @Override
    public void init(IWorkbenchWindow window)
    {
    }

    /**
     * Unhooks from the delegate before dropping both references, so the delegate stops calling
     * back into a disposed handler.
     */
    @Override
    public void dispose()
    {
        if(m_actionDelegate != null)
        {
            m_actionDelegate.removePropertyChangeListener(this);
            m_actionDelegate = null;
        }
        m_actionProxy = null;
        super.dispose();
    }

    @Override
    public void selectionChanged(IAction action, ISelection selection)
    {
        setProxyAction(action);
    }

    @Override
    public void run(IAction action)
    {
        setProxyAction(action);
        if(getActionDelegate() != null)
        {
            getActionDelegate().run();
        }
    }

    /**
     * Reuses the last proxy seen, which is null until selectionChanged or run has supplied one;
     * the delegate runs either way.
     */
    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException
    {
        run(getActionProxy());
        return null;
    }

    private void setProxyAction(IAction action)
    {
        if(m_actionProxy != action)
        {
            m_actionProxy = action;

            syncProxyEnablement();
        }
    }
    
    /**
     * With no delegate installed the proxy is always disabled.
     */
    private void syncProxyEnablement()
    {
        if(m_actionProxy != null)
        {
            m_actionProxy.setEnabled(m_actionDelegate != null
                    ? m_actionDelegate.isEnabled()
                    : false);
        }
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        if(event.getProperty().equals(IAction.ENABLED))
        {
            syncProxyEnablement();
        }
    }
}
