package lorlara.tresos.launcher2.generator.actions;

import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.ECUCGeneratorProject;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.job.AbstractResourceWorkerJob;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.ui.statusresultwidget.OperationStatusDialog;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Runs the code generators of one mode (e.g. "generate" or "verify") on a set of configuration
 * projects, one after the other, each with its own generator variables, and shows the outcome to
 * the user. The returned status holds the messages of all projects.
 */
public class BuildWorkerJob extends AbstractResourceWorkerJob {

    private final String m_mode;
    private final Map<ConfigurationProject, Map<String, String>> m_projectVariables;

    /**
     * All projects get the same variables.
     */
    public BuildWorkerJob(String mode, String name, ConfigurationProject[] projects, Map<String, String> variables) {
        super(name, true);
        m_mode = mode;
        m_projectVariables = new LinkedHashMap<ConfigurationProject, Map<String, String>>();
        for (ConfigurationProject project : projects) {
            m_projectVariables.put(project, variables);
        }
    }

    /**
     * Each project gets its own variables, e.g. "generateConfigs" naming the configurations to
     * build.
     */
    public BuildWorkerJob(String mode, String name, Map<ConfigurationProject, Map<String, String>> projectVariables) {
        super(name, true);
        m_mode = mode;
        m_projectVariables = new LinkedHashMap<ConfigurationProject, Map<String, String>>(projectVariables);
    }

    @Override
    public OperationStatus doRun() {
        OperationStatus status = OperationStatus.getOkStatus();
        SubMonitor monitor = SubMonitor.convert(getMonitor(), Launcher2NLS.MSG_GENERATING_PROJECTS(), m_projectVariables.size());
        boolean canceled = false;
        try {
            for (Map.Entry<ConfigurationProject, Map<String, String>> entry : m_projectVariables.entrySet()) {
                ConfigurationProject project = entry.getKey();
                monitor.subTask(Launcher2NLS.MSG_GENERATING_PROJECT(project.getName()));
                SubMonitor child = monitor.split(1);
                // A closed project cannot be built; an open one that is not loaded yet is loaded
                // first.
                if (!project.isLoaded()) {
                    if (!project.isOpen() || ProjectManager.loadProject(project, child, status) == null) {
                        continue;
                    }
                }
                // The generator run writes its session id into the variables, so each run gets a copy.
                Map<String, String> variables = entry.getValue() == null ? new HashMap<String, String>()
                        : new HashMap<String, String>(entry.getValue());
                ECUCGeneratorProject.runGenerators(m_mode, project, variables, child, true, status);
            }
        } catch (OperationCanceledException e) {
            canceled = true;
        } finally {
            getMonitor().done();
        }
        if (!Startup.INSTANCE.isHeadless()) {
            showResult(canceled || isCanceled(), status);
        }
        return status;
    }

    /**
     * A dialog with the outcome: canceled, errors (naming the first one), warnings or success.
     */
    private void showResult(final boolean canceled, final OperationStatus status) {
        UI.run(new IR() {
            @Override
            public void r() throws Exception {
                if (canceled) {
                    MessageDialog.openInformation(UI.getShell(), Launcher2NLS.TITLE_GENERATOR_RUN_CANCELED(),
                            GeneratorOperationStatus.GENERATION_CANCELED(m_mode).getErrorMessage(true));
                    return;
                }
                if (status.isAbsolutelyOk()) {
                    MessageDialog.openInformation(UI.getShell(), Launcher2NLS.TITLE_GENERATOR_RUN_SUCCESSFUL(),
                            Launcher2NLS.MSG_GENERATOR_RUN_SUCCESSFUL());
                    return;
                }
                int severity = status.getMaxSeverity();
                int style;
                String title;
                String message;
                if ((severity & 4) != 0) {
                    style = MessageDialog.ERROR;
                    title = Launcher2NLS.TITLE_GENERATOR_RUN_ERRORS();
                    message = Launcher2NLS.MSG_GENERATOR_RUN_ERRORS(
                            ((OperationStatus) status.getErrors().get(0)).getErrorMessage(true, false));
                } else if ((severity & 2) != 0) {
                    style = MessageDialog.WARNING;
                    title = Launcher2NLS.TITLE_GENERATOR_RUN_WARNINGS();
                    message = Launcher2NLS.MSG_GENERATOR_RUN_WARNINGS();
                } else {
                    style = MessageDialog.INFORMATION;
                    title = Launcher2NLS.TITLE_GENERATOR_RUN_SUCCESSFUL();
                    message = Launcher2NLS.MSG_GENERATOR_RUN_SUCCESSFUL();
                }
                OperationStatusDialog.openMode(UI.getShell(), title, message, Launcher2NLS.TITLE_GENERATOR_RUN_ERRORS(),
                        status, style);
            }
        });
    }
}
