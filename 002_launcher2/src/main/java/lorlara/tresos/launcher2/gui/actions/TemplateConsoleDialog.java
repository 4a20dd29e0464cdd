/*
 * Modeless console dialog where the user types template code, runs it against a chosen data model
 * node and reads either the generated text or the error in a result pane. createDialogArea builds
 * a link to the node, two option checkboxes whose states are read from a per-plugin memento, and a
 * vertical sash holding the input field and a read-only result field. Pressing Run calls
 * evaluateTemplateCode, which wraps the input in the selected tags, builds an XPath context over
 * the node, fills it through addVariables and evaluates it with a DefaultGenerator. The last input
 * lives in a static field, so a reopened console starts with it, and close writes the checkbox
 * states back to the memento.
 */
package lorlara.tresos.launcher2.gui.actions;

import lorlara.tresos.application.core.plugin.PlugInApplicationCore;
import lorlara.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration;
import lorlara.tresos.datamodel2.asc.utility.ModuleDefinition;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.node.IDataNode;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.data.node.types.ContainerSchemaNode;
import lorlara.tresos.datamodel2.data.node.xpath.XPathContext;
import lorlara.tresos.datamodel2.data.node.xpath.XPathPointer;
import lorlara.tresos.datamodel2.generator.DefaultGenerator;
import lorlara.tresos.datamodel2.generator.IGeneratorConstants;
import lorlara.tresos.datamodel2.plugin.PlugInDataModel2;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generator.AbstractCodeGenerator;
import lorlara.tresos.launcher2.module.DataRegistry;
import lorlara.tresos.launcher2.module.ModuleHandle;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.platform.Fonts;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.platform.StateManager;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.SystemProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;

public class TemplateConsoleDialog extends AbstractMementoDialog {

    /**
     * Static, so one value is shared by every instance of this dialog and outlives closing it; it
     * is written on each Run and read when the input field is built.
     */
    public static String s_lastValue = "";
    private Text         m_text;
    private Text         m_result;
    private Button       m_addCode;
    /**
     * Memento keys for the two checkboxes; each state is stored as the integer 1 or 0.
     */
    private static final String MEMENTO_ADD_CODE = "addCode";
    private Button       m_addAutoSpacing;
    private static final String MEMENTO_ADD_AUTOSPACING = "addAutospacing";
    /**
     * Node the template is evaluated against; the link's selection listener can replace it with
     * its enclosing module configuration.
     */
    private INode        m_node;
    private ModConfLink  m_link;

    public TemplateConsoleDialog(Shell parentShell, INode node) {
        // createMemento is static because it has to run inside the super constructor call, before
        // any instance field exists.
        super( parentShell, TemplateConsoleDialog.createMemento() );
        // MODELESS lets the user keep working in the workbench while the console stays open.
        setShellStyle( SWT.DIALOG_TRIM | getDefaultOrientation() | SWT.MODELESS | SWT.RESIZE
                | SWT.MAX );
        m_node = node;
    }

    /**
     * The state is keyed by this class name under the data model plugin, so all instances read and
     * write the same saved options.
     */
    private static IMemento createMemento() {
        return StateManager.INSTANCE.getPlugInState( PlugInDataModel2.getDefault(),
                                                     TemplateConsoleDialog.class.getName() );
    }

    @Override
    protected Control createContents( Composite parent ) {
        // m_text is created in createDialogArea, and the setFocus call below relies on that having
        // run during super.createContents.
        Control contents = super.createContents( parent );
        setTitle( Launcher2NLS.TITLE_TEMPLATE_CONSOLE() );
        getShell().setText( Launcher2NLS.TITLE_TEMPLATE_CONSOLE() );
        setMessage( Launcher2NLS.LABEL_ENTER_TEMPLATE() );
        // Fixed 600x600 size, set after the base class has built the contents.
        getShell().setSize( 600, 600 );
        m_text.setFocus();
        return contents;
    }

    @Override
    protected Control createDialogArea( Composite parent ) {
        Composite container = (Composite) super.createDialogArea( parent );
        GridData gd = new GridData( GridData.HORIZONTAL_ALIGN_FILL | GridData.FILL_BOTH );
        container.setLayoutData( gd );

        // Selecting the link narrows both the link and m_node to the enclosing module
        // configuration, so later runs evaluate against that container rather than the originally
        // chosen node.
        m_link = new ModConfLink( container, SWT.NONE, m_node );
        m_link.addSelectionListener( new SelectionListener() {

            public void widgetSelected( SelectionEvent e ) {
                m_link.reduceToModuleConfig();
                m_node = ModuleConfiguration.get( (IDataNode) m_node );
            }

            public void widgetDefaultSelected( SelectionEvent e ) {
                // Default selection, such as Enter on the link, is handled the same way as a
                // click.
                widgetSelected( e );
            }
        } );

        Group group = new Group( container, SWT.NONE );
        group.setLayout( new GridLayout( 2, false ) );
        group.setLayoutData( new GridData( SWT.LEFT, SWT.CENTER, true, false ) );

        Label label;

        label = new Label( group, SWT.NONE );
        label.setText( "Automatically add CODE and ENDCODE tag" );
        m_addCode = new Button( group, SWT.CHECK );
        // The default is checked when nothing is stored; a stored 0 unchecks the box and any other
        // value checks it.
        boolean selection = true;
        Integer stored = getMemento().getInteger( TemplateConsoleDialog.MEMENTO_ADD_CODE );
        if( stored != null ) {
            selection = stored.intValue() != 0;
        }
        m_addCode.setSelection( selection );
        m_addCode.setToolTipText( "surrounds the code with \"[!CODE\"!]\" and \"[!ENDCODE\"!]\"" );

        label = new Label( group, SWT.NONE );
        label.setText( "Automatically enable AUTOSPACING" );
        m_addAutoSpacing = new Button( group, SWT.CHECK );
        selection = true;
        stored = getMemento().getInteger( TemplateConsoleDialog.MEMENTO_ADD_AUTOSPACING );
        if( stored != null ) {
            selection = stored.intValue() != 0;
        }
        m_addAutoSpacing.setSelection( selection );
        m_addAutoSpacing.setToolTipText( "adds \"[!AUTOSPACING \"ON\"!]\" to beginning of the code" );

        // Vertical sash stacks the input above the result, and the user can drag the divider
        // between them.
        m_sash = new SashForm( container, SWT.SMOOTH );
        m_sash.setOrientation( SWT.VERTICAL );
        m_sash.setLayoutData( gd );
        m_sash.setFont( container.getFont() );
        m_sash.setVisible( true );

        // The same 8-point Courier font is used for input and result, so the indentation in
        // template code lines up.
        Font font = Fonts.getFont( "Courier", 8 );

        m_text = new Text( m_sash, SWT.V_SCROLL | SWT.MULTI | SWT.RESIZE | SWT.BORDER
                | SWT.WRAP );
        gd = new GridData( GridData.FILL_HORIZONTAL );
        m_text.setFont( font );
        m_text.setLayoutData( gd );
        // Prefills the last run's input and selects all of it, so typing replaces it while Run
        // simply repeats it.
        m_text.setText( TemplateConsoleDialog.s_lastValue );
        m_text.setSelection( 0, m_text.getText().length() );

        m_result = new Text( m_sash, SWT.V_SCROLL | SWT.MULTI | SWT.RESIZE | SWT.BORDER
                | SWT.WRAP );
        gd = new GridData( GridData.FILL_HORIZONTAL );
        m_result.setFont( font );
        m_result.setLayoutData( gd );
        m_result.setEditable( false );

        return container;
    }

    /**
     * Returns true when the generator produced output and false when the node is detached or any
     * exception occurs; in every case the result pane ends up holding either the output or an
     * error text. The pane is cleared first so that stale output from a previous run never remains
     * on screen.
     */
    private boolean evaluateTemplateCode() {
        m_result.setText( "" );
        try {
            // The raw input is stored before wrapping, so a reopened console shows the user's text
            // without the added tags.
            TemplateConsoleDialog.s_lastValue = m_text.getText();
            String evalText = TemplateConsoleDialog.s_lastValue;
            // AUTOSPACING is prepended first and CODE then wraps everything, so input "x" with
            // both boxes checked becomes "[!CODE!]\n[!AUTOSPACING \"ON\"!]\nx\n[!ENDCODE!]".
            if( m_addAutoSpacing.getSelection() ) {
                evalText = "[!AUTOSPACING \"ON\"!]\n" + evalText;
            }
            if( m_addCode.getSelection() ) {
                evalText = "[!CODE!]\n" + evalText;
                evalText += "\n[!ENDCODE!]";
            }

            DataModel dataModel = m_node.getDataModel();
            // A null data model means the node has been removed from its model since the dialog
            // opened, so evaluation stops with a hint instead.
            if( dataModel == null ) {
                m_result.setText( "The selected node is not part of the datamodel anymore. "
                                          + "Please use existing node!" );
                return false;
            }

            // The pointer starts at the model's root node and takes m_node as the node that
            // template paths are evaluated from.
            XPathPointer xPathPointer = new XPathPointer( dataModel.getRootNode(), m_node, 1, null );
            XPathContext context = new XPathContext( xPathPointer );
            // Variables are set on the same context that the generator is then initialized with,
            // so the template can refer to them.
            addVariables( context );

            DefaultGenerator generator = new DefaultGenerator();
            generator.initContext( context );
            String result = generator.evalTextWithCode( evalText );
            m_result.setText( result );
        } catch( InvalidOperationException ex ) {
            m_result.setText( ex.getStatus().getErrorMessage( true ) );
            return false;
        } catch( Exception ex ) {
            String msg = ex.getClass().getName() + ":\n";
            msg += ex.getLocalizedMessage() + "\n\n";
            if( ex.getStackTrace() != null ) {
                for( StackTraceElement ste : ex.getStackTrace() ) {
                    msg += ste.toString() + "\n";
                }
            }
            m_result.setText( msg );
            return false;
        }
        return true;
    }

    /**
     * Fills the context with generation paths, install, project, module and post-build values for
     * the template to use. A failed generation path lookup for one of the configs to generate
     * throws InvalidOperationException, and evaluateTemplateCode then shows that status as the
     * result.
     */
    private void addVariables( XPathContext context ) throws InvalidOperationException {
        // The module configuration is always derived from m_node, whether or not the link has
        // already narrowed the node.
        ContainerDataNode moduleConfiguration = ModuleConfiguration.get( (IDataNode) m_node );
        ContainerSchemaNode moduleDefinition = ModuleDefinition.get( moduleConfiguration );
        DataModel dataModel = moduleConfiguration.getDataModel();
        ConfigurationProject project = (ConfigurationProject) ProjectManager.getProjectForModel( dataModel );

        // useful variables configs

        String generateConfigs = AbstractCodeGenerator.getGenerateConfigs( project,
                                                                           OperationStatus.getOkStatus() );
        // The generate configs come as one space-separated string, and each name maps to the
        // absolute generation path of its module config. For configs "A B C" whose paths are p1,
        // p2, p1, generationPaths is [p1, p2, p1] and generationPathsDistinct is [p1, p2], since
        // the LinkedHashSet drops duplicates but keeps first-seen order.
        if( !generateConfigs.isEmpty() ) {
            List<String> generationPaths = new ArrayList<String>();
            for( String configName : generateConfigs.split( " " ) ) {
                lorlara.tresos.launcher2.module.ModuleConfiguration moduleConfig = project.getModuleConfig( configName );
                // A fresh OK status for each config ties a failure to that config, and that
                // failure aborts the whole variable setup.
                OperationStatus status = OperationStatus.getOkStatus();
                File generationPath = moduleConfig.getGenerationPath( status );
                if( !status.isOk() ) {
                    throw new InvalidOperationException( status );
                }
                String moduleGenPath = generationPath.getAbsolutePath();
                if( moduleGenPath != null ) {
                    generationPaths.add( moduleGenPath );
                }
            }
            context.setVariable( "generationPaths", generationPaths );
            context.setVariable( "generationPathsDistinct", new LinkedHashSet<String>( generationPaths ) );
        }

        // TODO evtl. mit Pfadunterstüzung? e.g. %TRESOSHOME%\bin
        Location installLocation = Platform.getInstallLocation();
        if( installLocation != null ) {
            context.setVariable( "tresosBase", new File( installLocation.getURL().getFile() )
                    .getAbsolutePath() );
        }

        // outputDir and generationDir get the same value, which is null when the path lookup
        // reports a non-OK status.
        String genPath = getGenerationPath( project, project.getModuleConfig( m_node,
                                                                              OperationStatus.getOkStatus() ) );
        context.setVariable( "outputDir", genPath );
        context.setVariable( "generationDir", genPath );

        // project variables

        PlugInApplicationCore plugInApplicationCore = PlugInApplicationCore.getDefault();
        // The variant, buildnr and relversion variables are left out when no application core
        // plugin instance is available.
        if( plugInApplicationCore != null ) {
            context.setVariable( "variant", plugInApplicationCore.getVariant() );
            context.setVariable( "buildnr", plugInApplicationCore.getBuildNr() );
            context.setVariable( "relversion", plugInApplicationCore.getReleaseVersion() );
        }

        if( project != null ) {
            context.setVariable( "project", project.getName() );
            context.setVariable( "projectDir", project.getProjectPath().getAbsolutePath() );
            context.setVariable( "target", project.getTarget() );
            context.setVariable( "derivate", project.getDerivate() );
            context.setVariable( "ecuid", project.getEcuId() );
            context.setVariable( "generateConfigs", AbstractCodeGenerator.getGenerateConfigs( project,
                                                                                              OperationStatus.getOkStatus() ) );
            context.setVariable( "enabledConfigs", AbstractCodeGenerator.getEnabledConfigs( project,
                                                                                            OperationStatus.getOkStatus() ) );

            List<ModuleHandle> modules = project.getModules();

            // The project's module ids are collected so that DataRegistry can match the module
            // definition's XPath path against exactly these modules.
            List<String> moduleIds = new ArrayList<String>();
            for( ModuleHandle moduleHandle : modules ) {
                moduleIds.add( moduleHandle.getId() );
            }

            String moduleId = DataRegistry.getModuleIdForDefinitionPath( moduleDefinition.getPathOfNode( "XPath" ),
                                                                         moduleIds.toArray( new String[moduleIds.size()] ) );

            ModuleHandle module = project.getModule( moduleId );
            // Module-specific variables are set only when a project module matches; pluginPath
            // becomes an empty string when the plugin directory cannot be resolved to a file.
            if( module != null ) {
                context.setVariable( "module", moduleId );
                context.setVariable( "moduleSpecVer", module.getSpecVersion().toString() );
                context.setVariable( "moduleSoftwareVer", module.getSoftwareVersion().toString() );
                context.setVariable( "moduleReleaseVer", module.getReleaseVersion().toString() );
                context.setVariable( "moduleType", module.getType() );
                context.setVariable( "moduleLayer", module.getLayer() );
                context.setVariable( "moduleCategory", module.getCategory() );
                File pluginPath = ResourceUtils.pluginPathToFile( module.getModule().getPlugInId(),
                                                                  null,
                                                                  false );
                context.setVariable( "pluginPath", pluginPath != null ? pluginPath.getAbsolutePath()
                                                                     : "" );
            }
            context.setVariable( "modules", AbstractCodeGenerator.getModules( project ) );
            context.setVariable( "generateModules", AbstractCodeGenerator.getGenerateModules( project,
                                                                                              OperationStatus.getOkStatus() ) );
            context.setVariable( "enabledModules", AbstractCodeGenerator.getEnabledModules( project,
                                                                                            OperationStatus.getOkStatus() ) );

            // Name of the project module configuration that contains m_node.
            context.setVariable( "config",
                                 project.getModuleConfig( m_node, OperationStatus.getOkStatus() )
                                         .getName() );

            lorlara.tresos.launcher2.module.ModuleConfiguration[] moduleConfigs = AbstractCodeGenerator.getModuleConfigs( project,
                                                                                                                           module );
            // When the module has configurations, configs holds their combined string and
            // defaultconfig the name of the first one.
            if( moduleConfigs != null ) {
                context.setVariable( "configs",
                                     AbstractCodeGenerator.getModuleCfgString( moduleConfigs ) );
                context.setVariable( "defaultconfig", moduleConfigs[0].getName() );
            }
        }

        // post build configuration

        String postBuildVariant = AbstractCodeGenerator.getPostBuildVariant( project.getDataModel(),
                                                                             OperationStatus.getOkStatus() );
        // postBuildVariant is defined only when the data model yields one.
        if( postBuildVariant != null ) {
            context.setVariable( "postBuildVariant", postBuildVariant );
        }

        // Fixed values that describe a console run: session "1", template name
        // "CodeConsoleDialog", the default step, generate mode and the PostBuild config class.
        context.setVariable( "session", "1" );
        context.setVariable( "template", "CodeConsoleDialog" );
        context.setVariable( "step", IGeneratorConstants.Step.DEFAULT );
        context.setVariable( "mode", "generate" );
        context.setVariable( "configClass",
                             ImplConfigClassAttribute.ConfigClass.PostBuild.toString() );
    }

    @Override
    public boolean isHelpAvailable() {
        return false;
    }

    @Override
    protected void createButtonsForButtonBar( Composite parent ) {
        // OK is relabelled Run and is the default button, while Cancel serves as Close.
        createButton( parent, IDialogConstants.OK_ID, "&Run", true );
        createButton( parent, IDialogConstants.CANCEL_ID, IDialogConstants.CLOSE_LABEL, false );
    }

    @Override
    protected void okPressed() {
        // super.okPressed is not called, so Run evaluates and leaves the dialog open with focus
        // back in the input, ready for the next edit.
        TemplateConsoleDialog.s_lastValue = m_text.getText();
        evaluateTemplateCode();
        m_text.setFocus();
    }

    @Override
    public boolean close() {
        // Options are saved on every path that closes the dialog through close, including the
        // Close button.
        saveOptions();
        return super.close();
    }

    /**
     * Stores each checkbox as 1 or 0, the format that createDialogArea reads back.
     */
    private void saveOptions() {
        getMemento().putInteger( TemplateConsoleDialog.MEMENTO_ADD_AUTOSPACING,
                                 m_addAutoSpacing.getSelection() ? 1 : 0 );
        getMemento().putInteger( TemplateConsoleDialog.MEMENTO_ADD_CODE, m_addCode.getSelection() ? 1
                                                                                                  : 0 );
    }

    /**
     * Uses the module config's generation path when one is given, and the project's otherwise. It
     * returns null on a non-OK status, and falls back to the absolute path of the user.dir system
     * property when the lookup returns no file.
     */
    private static String getGenerationPath( ConfigurationProject project,
                                             lorlara.tresos.launcher2.module.ModuleConfiguration moduleConfig ) {
        File f;

        OperationStatus status = OperationStatus.getOkStatus();
        if( moduleConfig != null ) {
            f = moduleConfig.getGenerationPath( status );
        } else {
            f = project.getGenerationPath( status );
        }

        if( !status.isOk() ) {
            return null;
        }

        return (f != null) ? f.getAbsolutePath() : new File( SystemProperties.getString( "user.dir",
                                                                                         null ) ).getAbsolutePath();
    }
}
