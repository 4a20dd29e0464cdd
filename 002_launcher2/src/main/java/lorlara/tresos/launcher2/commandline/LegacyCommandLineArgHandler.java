/*
 * Runs the legacy generator for a command-line command and supplies its help texts. process first
 * checks the license for the generator feature, then hands the command and its arguments to a new
 * ECUCGeneratorLegacy and maps the resulting status to an exit code. The help methods answer by
 * sub-mode name: getSubModes lists the names, and getShortDescriptionForSubMode and
 * getDetailedHelpForSubMode return localized texts for each. The detailed texts are assembled from
 * shared blocks plus the generator's own option descriptions and supported file types. Option
 * parsing is left to the generator's getCommandLineOptions.
 */
package lorlara.tresos.launcher2.commandline;

import lorlara.tresos.application.core.commandline.AbstractCommandLineArgHandler;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.launcher2.generator.ECUCGeneratorLegacy;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicProtUtils;
import lorlara.tresos.lib2.platform.IExitCode;
import lorlara.tresos.lib2.util.Arrays;
import lorlara.tresos.lib2.util.CommandLineOptions;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Provides legacy command line tools
 */
public class LegacyCommandLineArgHandler extends AbstractCommandLineArgHandler
{
    /**
     * Execute legacy command with the specified mode.
     *
     * @see lorlara.tresos.application.core.commandline.ICommandLineArgHandler#process(java.lang.String, java.util.List,
     *      lorlara.tresos.lib2.util.OperationStatus)
     */
    @Override
    public int process(String command, List<String> args, OperationStatus status)
    {
        // Without a license for the generator feature nothing runs: a no-license status is added
        // and 1 is returned, the same code a failed run gives.
        if (!LicProtUtils.isLicensed(
            Feature.GENERATOR_TEMPL,
            status))
        {
            status.addStatus(LicenseOperationStatus.NO_LICENSE());
            return 1;
        }

        // The generator receives the command name as its first argument, followed by the caller's
        // arguments. Example: command "c" with ["generate", "x"] becomes ["c", "generate", "x"].
        String[] newArgs =
            Arrays.insertAt(args.toArray(new String[args.size()]), 0, command);

        // A new generator is made for each call, so nothing carries over between runs.
        ECUCGeneratorLegacy gen = new ECUCGeneratorLegacy();

        // The generator reports problems through the given status, which is read right after the
        // run to choose the exit code.
        gen.run(newArgs, status);

        // IExitCode.OK is returned only when the status is OK after the run; otherwise the result
        // is 1.
        if (status.isOk())
        {
            return IExitCode.OK;
        }
        return 1;
    }

    /**
     * Provide additional help text for the legacy command
     *
     * @see lorlara.tresos.application.core.commandline.ICommandLineArgHandler#getDetailedHelp(java.lang.String,
     *      java.lang.String[])
     */
    @Override
    public String getDetailedHelp(String command, String[] args)
    {
        // The same text is returned for every command and argument list; neither parameter is
        // read.
        return Launcher2NLS.CMD_LEGACY_HELP();
    }

    /**
     * Get the command help message for the legacy command.
     *
     * @see lorlara.tresos.application.core.commandline.ICommandLineArgHandler#getShortDescription(java.lang.String)
     */
    @Override
    public String getShortDescription(String command)
    {
        // Likewise the same text for every command name.
        return Launcher2NLS.CMD_LEGACY();
    }

    /**
     * Get the list of sub-modes for the specified command. Each sub-mode has its own help.
     *
     * @see lorlara.tresos.application.core.commandline.ICommandLineArgHandler#getSubModes(java.lang.String)
     */
    @Override
    public List<String> getSubModes(String command)
    {
        // A new list is built on each call, so a caller that changes it, as the help dialog does
        // by inserting an empty mode, changes only its own copy. Each name here has a branch in
        // getShortDescriptionForSubMode and getDetailedHelpForSubMode, so adding a mode means
        // adding it in all three places.
        List<String> subModes = new ArrayList<String>();
        subModes.add("generate");
        subModes.add("verify");
        subModes.add("make");
        subModes.add("listmodes");
        subModes.add("tree");
        subModes.add("list");
        subModes.add("convert");
        subModes.add("vsmd");
        subModes.add("vsmdcheck");
        subModes.add("listrules");
        subModes.add("xdmconvert");
        subModes.add("listrules");
        return subModes;
    }

    /**
     * Get a short description for a specified sub-mode.
     *
     * @see lorlara.tresos.application.core.commandline.ICommandLineArgHandler#getShortDescriptionForSubMode(java.lang.String,
     *      java.lang.String)
     */
    @Override
    public String getShortDescriptionForSubMode(String command, String subMode)
    {
        // Matching is exact and case-sensitive. Calling equals on the literal means a null mode
        // falls through to the unknown-mode text instead of throwing.
        if ("generate".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_GENERATE();
        }
        if ("verify".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_VERIFY();
        }
        if ("make".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_MAKE();
        }
        if ("listmodes".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_LISTMODES();
        }
        if ("tree".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_TREE();
        }
        if ("list".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_LIST();
        }
        if ("convert".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_CONVERT();
        }
        if ("vsmd".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_VSMD();
        }
        if ("vsmdcheck".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_VSMD_CHECK();
        }
        if ("listrules".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_LIST_RULES();
        }
        if ("xdmconvert".equals(subMode))
        {
            return Launcher2NLS.CMD_LEGACY_XDMCONVERT();
        }

        // Reached for null, empty or unlisted names.
        return Launcher2NLS.CMD_UNKNOWN_SUBMODE();
    }

    /**
     * Provide a detailed description for the specified command line.
     *
     * @see lorlara.tresos.application.core.commandline.ICommandLineArgHandler#getDetailedHelpForSubMode(java.lang.String,
     *      java.lang.String)
     */
    @Override
    public String getDetailedHelpForSubMode(String command, String subMode)
    {
        // Both type lists are built once here and shared by the branches that print file types.
        String help = "";
        String inputFileTypes = buildTypeString(ECUCGeneratorLegacy.getSupportedInputFileTypes());
        String outputFileTypes = buildTypeString(ECUCGeneratorLegacy.getSupportedOutputFileTypes());
        // Each detailed text starts with the usage block and a blank line. The full form adds the
        // options header, a property block, the generator's parser options, the common properties
        // and the input and output file types. Generate, make and verify share the generate
        // property block, while convert and tree have their own.
        if ("convert".equals(subMode))
        {
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_CONVERT()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OPTIONS()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_CONVERT_PROPERTIES()
                    + "\n"
                    + ECUCGeneratorLegacy.getParserOptionDescriptions()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_INPUT_FILE_TYPES(inputFileTypes)
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OUTPUT_FILE_TYPES(outputFileTypes);
        }
        else if ("generate".equals(subMode))
        {
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_GENERATE()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OPTIONS()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_GENERATE_PROPERTIES()
                    + "\n"
                    + ECUCGeneratorLegacy.getParserOptionDescriptions()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_INPUT_FILE_TYPES(inputFileTypes)
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OUTPUT_FILE_TYPES(outputFileTypes);
        }
        else if ("list".equals(subMode))
        {
            // List, listmodes and listrules show only their usage and the common properties,
            // ending with a newline.
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_LIST()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n";
        }
        else if ("listmodes".equals(subMode))
        {
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_LISTMODES()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n";
        }
        else if ("make".equals(subMode))
        {
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_MAKE()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OPTIONS()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_GENERATE_PROPERTIES()
                    + "\n"
                    + ECUCGeneratorLegacy.getParserOptionDescriptions()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_INPUT_FILE_TYPES(inputFileTypes)
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OUTPUT_FILE_TYPES(outputFileTypes);
        }
        else if ("tree".equals(subMode))
        {
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_TREE()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OPTIONS()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_TREE_PROPERTIES()
                    + "\n"
                    + ECUCGeneratorLegacy.getParserOptionDescriptions()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_INPUT_FILE_TYPES(inputFileTypes)
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OUTPUT_FILE_TYPES(outputFileTypes);
        }
        else if ("verify".equals(subMode))
        {
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_VERIFY()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OPTIONS()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_GENERATE_PROPERTIES()
                    + "\n"
                    + ECUCGeneratorLegacy.getParserOptionDescriptions()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_INPUT_FILE_TYPES(inputFileTypes)
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OUTPUT_FILE_TYPES(outputFileTypes);
        }
        else if ("vsmd".equals(subMode))
        {
            // vsmd has its own property block but leaves out the parser options.
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_VSMD()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OPTIONS()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_VSMD_PROPERTIES()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_INPUT_FILE_TYPES(inputFileTypes)
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OUTPUT_FILE_TYPES(outputFileTypes);
        }
        else if ("vsmdcheck".equals(subMode))
        {
            // vsmdcheck has neither the options header nor the parser options.
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_VSMDCHECK()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_VSMDCHECK_PROPERTIES()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_INPUT_FILE_TYPES(inputFileTypes)
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OUTPUT_FILE_TYPES(outputFileTypes);
        }
        else if ("xdmconvert".equals(subMode))
        {
            // xdmconvert keeps only the common properties and the file types.
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_XDMCONVERT()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_INPUT_FILE_TYPES(inputFileTypes)
                    + "\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_OUTPUT_FILE_TYPES(outputFileTypes);
        }
        else if ("listrules".equals(subMode))
        {
            help =
                Launcher2NLS.CMD_USAGE_LEGACY_LISTRULES()
                    + "\n\n"
                    + Launcher2NLS.CMD_USAGE_LEGACY_PROPERTIES()
                    + "\n";
        }
        else
        {
            // Unlike the other texts, this fallback is a fixed English string and is not taken
            // from Launcher2NLS; it is returned for null or unknown modes.
            help = "unknown command and/or mode";
        }

        return help;
    }

    /**
     * Turns the content types into one comma-separated line sorted by their toString text.
     * Example: types printing as "b" and "a" give "a, b"; an empty array gives an empty string.
     */
    private String buildTypeString(ContentType[] contentTypes)
    {
        StringBuilder sb = new StringBuilder();

        // Compares by toString, so two distinct types with the same text count as equal and keep
        // their relative order, because Arrays.sort on objects is stable.
        Comparator<ContentType> contentTypeComparator = new Comparator<ContentType>()
        {

            @Override
            public int compare(ContentType ct1, ContentType ct2)
            {
                return ct1.toString().compareTo(ct2.toString());
            }

        };

        // Sorts the given array itself rather than a copy, so its caller sees the new order.
        java.util.Arrays.sort(contentTypes, contentTypeComparator);
        for (ContentType contentType : contentTypes)
        {
            // A separator goes before every entry except the first, so the line has no leading or
            // trailing comma.
            if (sb.length() != 0)
            {
                sb.append(", ");
            }
            sb.append(contentType.toString());
        }

        return sb.toString();
    }

    /**
     * Get the instance of the {@link CommandLineOptions} for the legacy command.
     *
     * @see lorlara.tresos.application.core.commandline.AbstractCommandLineArgHandler#getCommandLineOptions(java.lang.String,
     *      java.lang.String[])
     */
    @Override
    public CommandLineOptions getCommandLineOptions(String command, String[] args)
    {
        // Option parsing is handed over entirely to the generator, with the same command and
        // arguments.
        return ECUCGeneratorLegacy.getCommandLineOptions(command, args);
    }
}
