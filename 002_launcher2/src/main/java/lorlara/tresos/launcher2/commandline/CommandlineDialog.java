/*
 * Shows a resizable help dialog where the user picks a command from a read-only list and, when the
 * command has them, a mode, and then reads the matching help text below. Commands and help come
 * from the registrations whose mode is "cmd", and each lookup asks a registration for a fresh
 * argument handler. Choosing a command runs updateSubCommands, which refills the Mode list and
 * selects its empty first entry, and that change in turn runs updateHelp. An empty command shows a
 * padded overview of every command instead, and the Help box uses Courier so that the space
 * padding lines up.
 */
package lorlara.tresos.launcher2.commandline;

import lorlara.tresos.application.core.commandline.CommandlineRegistry;
import lorlara.tresos.application.core.commandline.ICommandLineArgHandler;
import lorlara.tresos.lib2.platform.Fonts;

import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CommandlineDialog extends TitleAreaDialog
{
    /**
     * Read-only command list; its items come from fillCommands and always start with the empty
     * entry, which stands for the overview of all commands.
     */
    private Combo m_cmd;
    /**
     * Read-only mode list for the chosen command; it is disabled while no command is chosen or
     * while the command reports no modes.
     */
    private Combo m_sub;
    /**
     * Read-only, wrapping help box whose whole text is replaced by each update.
     */
    private Text m_desc;

    // line width used when wrapping the help texts
    private static final int MAX_TEXT_LENGTH = 80;

    /**
     * Create a new instance of this dialog.
     */
    public CommandlineDialog(Shell parentShell)
    {
        super(parentShell);
        // Adds resizing and maximizing to the default shell style, so long help texts can be given
        // more room.
        setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
    }

    @Override
    protected Control createContents(Composite parent)
    {
        // The message is set after super.createContents because the title area it appears in only
        // exists then; the shell size and title likewise need the built shell.
        Control contents = super.createContents(parent);
        setMessage("Choose a command and (if available) a mode");
        getShell().setSize(750, 500);
        getShell().setText("Commandline Help");

        return contents;
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite surrounding = (Composite)super.createDialogArea(parent);

        Composite container = new Composite(surrounding, SWT.NONE);
        container.setLayout(new GridLayout(2, false));
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        container.setLayoutData(gd);

        Label l;
        // main command
        l = new Label(container, SWT.NONE);
        l.setText("Command: ");
        m_cmd = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
        m_cmd.setLayoutData(gd);
        m_cmd.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e)
            {
                updateSubCommands();
            }
        });

        // sub-command
        l = new Label(container, SWT.NONE);
        l.setText("Mode: ");
        m_sub = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
        m_sub.setLayoutData(gd);
        m_sub.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e)
            {
                updateHelp();
            }
        });

        // description
        l = new Label(container, SWT.NONE);
        l.setText("Help: ");
        m_desc =
            new Text(container, SWT.MULTI | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY | SWT.BORDER);
        gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        m_desc.setLayoutData(gd);
        // Keeps the height of the default font but switches to Courier, a fixed-width face, so the
        // columns padded with spaces in the overviews line up.
        int height = m_desc.getFont().getFontData()[0].getHeight();
        Font font = Fonts.getFont("Courier", height);
        m_desc.setFont(font);

        // The items must be in place before the next line, since a read-only combo can only show
        // text that matches one of its items.
        fillCommands();

        // Selects the empty entry; when its modify listener runs, updateSubCommands shows the
        // overview of all commands and disables Mode.
        m_cmd.setText("");

        return container;
    }

    /**
     * Refills the Mode list for the chosen command from the first "cmd" registration that lists
     * it; if no registration lists it, both lists and the help stay as they were.
     */
    private void updateSubCommands()
    {
        String command = m_cmd.getText();
        if ("".equals(command))
        {
            setGeneralHelp();
            m_sub.setText("");
            m_sub.setEnabled(false);
            return;
        }
        // look for registration
        for (CommandlineRegistry reg : getRegistrations("cmd"))
        {
            if (!reg.getCommands().contains(command))
            {
                continue;
            }
            // An empty mode is inserted at the top of the handler's list so the user can get back
            // to the overview of the command's modes; a list that already holds one is left as it
            // is.
            List<String> subModes = reg.createArgumentHandler().getSubModes(command);
            if (subModes != null && !subModes.contains(""))
            {
                subModes.add(0, ""); // add it at top as the default mode
            }
            // The TreeSet sorts and drops repeats, and since "" sorts before any other text, index
            // 0 is the empty mode whenever the handler returned a list. Example: [make, generate]
            // becomes ["", generate, make]. A null list gives no items and a disabled Mode list.
            String[] subCommands =
                (subModes != null) ? new TreeSet<String>(subModes).toArray(new String[0])
                    : new String[0];
            m_sub.setItems(subCommands);
            if (subCommands.length > 0)
            {
                // Setting the text can fire the Mode listener, which runs updateHelp; the explicit
                // call below refreshes the help either way.
                m_sub.setText(subCommands[0]);
                m_sub.setEnabled(true);
            }
            else
            {
                m_sub.setText("");
                m_sub.setEnabled(false);
            }
            updateHelp();
            return;
        }
    }

    /**
     * Collects the registrations whose mode equals the given text into a new list on each call;
     * every caller here passes "cmd".
     */
    private List<CommandlineRegistry> getRegistrations(String mode)
    {
        Vector<CommandlineRegistry> regs = new Vector<CommandlineRegistry>();
        for (CommandlineRegistry reg : CommandlineRegistry.getRegistrations())
        {
            if (mode.equals(reg.getMode()))
            {
                regs.add(reg);
            }
        }

        return regs;
    }

    /**
     * Shows the help for the current command and mode. For an empty mode, the first registration
     * listing the command decides; for a named mode, registrations whose handler does not report
     * that mode are skipped and the next one listing the command is tried.
     */
    private void updateHelp()
    {
        String command = m_cmd.getText();
        String subMode = m_sub.getText();
        // look for registration
        for (CommandlineRegistry reg : getRegistrations("cmd"))
        {
            if (!reg.getCommands().contains(command))
            {
                continue;
            }
            ICommandLineArgHandler argHandler = reg.createArgumentHandler();
            List<String> subModes = argHandler.getSubModes(command);
            if (subMode == null || "".equals(subMode))
            {
                // With an empty mode, a command that has modes gets the list of its modes with
                // their short descriptions, while one without modes (null or empty list) gets its
                // detailed help, wrapped at MAX_TEXT_LENGTH with -1 as the third argument.
                if (subModes != null && subModes.size() > 0)
                {
                    setGeneralHelp(argHandler, command);
                }
                else
                {
                    String help = argHandler.getDetailedHelp(command, null);
                    help = lorlara.tresos.lib2.util.Text.wrap(help, MAX_TEXT_LENGTH, -1);
                    m_desc.setText(help);
                }

                return;
            }

            // if no such sub mode then continue
            if (subModes == null || subModes.contains(subMode) == false)
            {
                continue;
            }

            String help = argHandler.getDetailedHelpForSubMode(command, subMode);
            help = lorlara.tresos.lib2.util.Text.wrap(help, MAX_TEXT_LENGTH, -1);
            m_desc.setText(help);
            return;
        }
    }

    private void fillCommands()
    {
        // Sorted set, so commands offered by several registrations appear once and the empty entry
        // sorts first.
        TreeSet<String> commands = new TreeSet<String>();
        commands.add("");
        for (CommandlineRegistry reg : getRegistrations("cmd"))
        {
            commands.addAll(reg.getCommands());
        }

        m_cmd.setItems(commands.toArray(new String[commands.size()]));
    }

    /**
     * Builds the overview of all commands: one line per command, with its name and colon padded
     * with spaces to column 11, then its short description. Example: "gen: " is 5 characters, so 6
     * spaces follow. The lines go through a TreeSet, so they appear sorted and an identical line
     * is shown once.
     */
    private void setGeneralHelp()
    {
        TreeSet<String> descs = new TreeSet<String>();
        int tab = 11;
        for (CommandlineRegistry reg : getRegistrations("cmd"))
        {
            for (String command : reg.getCommands())
            {
                String desc = command + ": ";
                for (int i = desc.length(); i < tab; ++i)
                {
                    desc += " ";
                }
                desc += reg.createArgumentHandler().getShortDescription(command);
                descs.add(lorlara.tresos.lib2.util.Text.wrap(desc, MAX_TEXT_LENGTH, tab));
            }
        }
        String description = "";
        for (String desc : descs)
        {
            description += desc + "\n";
        }
        m_desc.setText(description);
    }

    /**
     * Lists each mode of the command as "command mode:" padded to column 19, followed by its short
     * description, sorted by mode name. Example: "gen make:" is 9 characters and gets 10 spaces; a
     * prefix already at or past the column gets no padding.
     */
    private void setGeneralHelp(ICommandLineArgHandler argHandler, String command)
    {
        String help = "";
        int tab = 19;
        TreeSet<String> subModes = new TreeSet<String>(argHandler.getSubModes(command));
        for (String subMode : subModes)
        {
            String cmdLine = command + " " + subMode + ":";
            for (int i = cmdLine.length(); i < tab; ++i)
            {
                cmdLine += " ";
            }
            cmdLine += argHandler.getShortDescriptionForSubMode(command, subMode);

            cmdLine = lorlara.tresos.lib2.util.Text.wrap(cmdLine, MAX_TEXT_LENGTH, tab) + '\n';
            help += cmdLine;
        }

        m_desc.setText(help);
    }

    /**
     * Returning false keeps the JFace dialog from showing its help button.
     */
    @Override
    public boolean isHelpAvailable()
    {
        return false;
    }
}
