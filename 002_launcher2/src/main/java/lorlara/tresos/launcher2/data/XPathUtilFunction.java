package lorlara.tresos.launcher2.data;

import com.google.common.base.Strings;

import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.xpath.CacheableXPathFunction;
import lorlara.tresos.datamodel2.data.node.xpath.XPathFunctionHelpers;
import lorlara.tresos.datamodel2.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.launcher2.module.ModuleConfiguration;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.jxpath.studio.ri.EvalContext;
import org.apache.commons.jxpath.studio.ri.model.beans.CollectionPointer;

/**
 * XPath utility functions for generation paths, relative paths, distinct
 * values, boolean checks and node set unions.
 */
public class XPathUtilFunction extends XPathFunctionHelpers implements CacheableXPathFunction {
    /**
     * Determines the current generation directory of the data model.
     * 
     * @param evalCtxt
     *            the set of nodes this node set is relative to
     * @param nodeOrConfigName a String with a configuration name, or an
     * INode for which the containing module configuration will be looked up
     * and the module configuration's generation path is returned. The
     * node(s) will be converted to one node which will be looked up in the
     * module configurations. So this node must be in exactly one module
     * configuration of the project
     * @return the current generation directory of the data model as String, or
     *         the legacy generationDir variable (or the empty string) if the
     *         data model is not associated to a project
     * @throws InvalidOperationException
     *             when project or module configuration cannot be found.
     */
    public static String generationDir(EvalContext evalCtxt,
            Object nodeOrConfigName) throws InvalidOperationException {
        // A model that belongs to no project falls back to the legacy generationDir variable of
        // the XPath context.
        INode contextNode = getContextNode(evalCtxt);
        ConfigurationProject project = (ConfigurationProject) ProjectManager
                .getProjectForModel(contextNode.getDataModel());

        if (project == null) {
            return getGenerationDirLegacy(evalCtxt);
        }
        return getGenerationDirProject(evalCtxt, nodeOrConfigName, project);

    }

    /**
     * returns the relative path starting from the generation path
     * to the given path to a source code file.
     * @param baseDir first argument
     * @param targetPath second argument
     * @return relative path from base dir to target path
     * @throws InvalidOperationException, if arguments cannot be converted to strings
     */
    public static Object relativePath(Object baseDir, Object targetPath) throws InvalidOperationException {
        // With the empty prefix, the result is just the relative path.
        return relativePath(baseDir, targetPath, "");
    }
    
    /**
     * returns the relative path starting from the generation path
     * to the given path to a source code file.
     * @param baseDir first argument
     * @param targetPath second argument
     * @param relativePrefix third argument
     * @return relative path from base dir to target path
     * @throws InvalidOperationException, if arguments cannot be converted to strings
     */
    public static Object relativePath(Object baseDir, Object targetPath, Object relativePrefix) throws InvalidOperationException {
        // Each argument may be a node set; only its first element is used.
        final String relativePrefixString = stringifyFirstElement(relativePrefix);
        final String baseDirString = stringifyFirstElement(baseDir);
        final String targetPathString = stringifyFirstElement(targetPath);

        // If the base or target is null or empty, the target argument is returned as passed, not
        // as a string.
        if(!Strings.isNullOrEmpty(baseDirString) && !Strings.isNullOrEmpty(targetPathString)) {
            try {
                // Normalizing removes "." and ".." segments, so both paths are compared in their
                // plain form.
                Path base = new File(baseDirString).toPath().normalize();
                Path target = new File(targetPathString).toPath().normalize();
                // For example, base "/gen/out" and target "/gen/src/a.c" give "../src/a.c", and
                // prefix "./" makes it "./../src/a.c". Backslashes become forward slashes, so
                // Windows paths give the same form.
                Path rel = base.relativize(target);
                return relativePrefixString + rel.toString().replaceAll("\\\\", "/");

            } catch (IllegalArgumentException ex) {
                // paths cannot be relativized against each other
                return targetPathString.replaceAll("\\\\", "/");
            }

        } else {
            return targetPath;
        }
    }

    /**
     * returns distinct pointers/values from node set
     * @param evalCtxt        first argument - the context object for the evaluation
     * @param arg        second argument - the node-set to work on
     * @return the distinct pointers or values.
     */
    public static Object distinct(EvalContext evalCtxt, Object arg) {
        // Pointers are compared only in plain node sets without collection pointers. Any other
        // input is deduplicated by value.
        if ((arg instanceof EvalContext.SimpleNodeSet)
                && !containsCollectionPointer(arg)) {
            return returnDistinctPointers(evalCtxt, arg);
        }
        return returnDistinctValues(evalCtxt, arg);
    }

    /**
     * True if any pointer in the set is a CollectionPointer.
     */
    private static boolean containsCollectionPointer(Object input) {
        List<?> pointerList = toList(input, NodeSetType.POINTERS);
        List<?> collectionPointers = pointerList.stream()
                                    .filter(CollectionPointer.class::isInstance)
                              .collect(Collectors.toList());
        return !collectionPointers.isEmpty();
    }

    private static Object returnDistinctPointers(EvalContext context, Object arg) {
        List<?> pointers = toList(arg, NodeSetType.POINTERS);
        // An empty set returns the argument's own context, reset, instead of converting an empty
        // list.
        if (pointers.isEmpty()) {
            return getEmptyNodeSet(arg);
        }
        // stream distinct compares with equals and keeps the first occurrence, so the original
        // order is kept.
        List<?> distinctPointers = pointers.stream()
                                           .distinct()
                                           .collect(Collectors.toList());
        return toReturnType(context, distinctPointers);
    }

    private static Object getEmptyNodeSet(Object arg) {
        EvalContext evalContext = ((EvalContext.SimpleNodeSet) arg).getEvalContext();
        // The reset makes iteration over the returned context start from its beginning.
        evalContext.reset();
        return evalContext;
    }

    private static Object returnDistinctValues(EvalContext evalCtxt, Object arg) {
        List<?> values = toList(arg, NodeSetType.VALUES);
        // For example, values [1, 2, 1, 3] give [1, 2, 3].
        List<?> distinctValues = values.stream().distinct().collect(Collectors.toList());
        return toReturnType(evalCtxt, distinctValues);
    }
    
    /**
     * returns true if the first argument node represents a true value
     * 
     * @param arg        first argument
     * @return true if the first argument node represents a true value
     * @throws InvalidOperationException
     *             if first argument cannot be converted to boolean value
     */
    public static Boolean isTrue(Object arg) throws InvalidOperationException {

        // Null is rejected before any conversion. The error message is built from the stringified
        // null.
        if (null == arg) {
            throw new InvalidOperationException(
                    GeneratorOperationStatus.CANNOT_PARSE_BOOLEAN(stringifyFirstElement(arg)));
        }
        List<?> list = toList(arg, NodeSetType.POINTERS);
        // Any non-null argument is read as a list of pointers, and toBool decides its value.
        return Boolean.valueOf(toBool(list));
    }

    /**
     * returns true if the first argument node represents a false value
     * 
     * @param arg        first argument
     * @return true if the first argument node represents a false value
     * @throws InvalidOperationException
     *             if first argument cannot be converted to boolean value
     */
    @SuppressWarnings("boxing")
    public static Boolean isFalse(Object arg) throws InvalidOperationException {

        if (null == arg) {
            throw new InvalidOperationException(GeneratorOperationStatus.CANNOT_PARSE_BOOLEAN(stringifyFirstElement(arg)));
        }
        List<?> list = toList(arg, NodeSetType.POINTERS);
        // This negates the same conversion isTrue uses, so for any non-null argument exactly one
        // of the two holds.
        return Boolean.valueOf(!toBool(list));
    }

    private static String getGenerationDirProject(EvalContext evalCtxt,
            Object nodeOrConfigName, ConfigurationProject project)
            throws InvalidOperationException {
        // One status is reused for every lookup. Each non-OK result is thrown at once, so a later
        // step never sees an earlier error.
        OperationStatus status = OperationStatus.getOkStatus();
        ModuleConfiguration moduleConfiguration = null;
        // A string is taken as a module configuration name. Anything else is converted to a node
        // whose module configuration is looked up.
        if (nodeOrConfigName instanceof String) {
            String configName = (String) nodeOrConfigName;
            moduleConfiguration = project.getModuleConfig(configName);
        } else {
            INode iNode = toINode(evalCtxt, nodeOrConfigName);
            moduleConfiguration = project.getModuleConfig(iNode, status);
            if (!status.isOk()) {
                throw new InvalidOperationException(status);
            }
        }
        // A found module configuration's generation path wins. If no configuration is found, the
        // project-wide generation path is used.
        if (moduleConfiguration != null) {
            File generationPath = moduleConfiguration
                    .getGenerationPath(status);
            if (!status.isOk()) {
                throw new InvalidOperationException(status);
            }
            String moduleGenPath = generationPath.getAbsolutePath();
            if (moduleGenPath != null) {
                return moduleGenPath;
            }
        }
        File generationPath = project.getGenerationPath(status);
        if (!status.isOk()) {
            throw new InvalidOperationException(status);
        }
        return generationPath.getAbsolutePath();
    }

    private static String getGenerationDirLegacy(
            EvalContext evalCtxt) {
        // The empty string is returned when the variable is unset. Any other value is converted
        // with toString.
        Object generationDir = evalCtxt.getJXPathContext().getVariables()
                .getVariable("generationDir");
        if (generationDir == null) {
            return "";
        }
        else {
            return generationDir.toString();
        }
    }


    /**
     * Calculates the union of two sets of nodes.
     * @param context
     * evaluation context
     * @param nodesOrPathToNodes1
     * first nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes2
     * second nodes, collection, or context depending XPath
     * @return the set of all distinct nodes
     * @throws InvalidOperationException
     * in case a context depending xpath returned not exactly one node.
     */
    public static Object union(EvalContext context,
            Object nodesOrPathToNodes1, Object nodesOrPathToNodes2)
            throws InvalidOperationException {
        // The overloads for two to six arguments all delegate to doUnion.
        return doUnion(context, nodesOrPathToNodes1, nodesOrPathToNodes2);
    }


    /**
     * Calculates the union of three sets of nodes.
     * @param context
     * evaluation context
     * @param nodesOrPathToNodes1
     * first nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes2
     * second nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes3
     * third nodes, collection, or context depending XPath
     * @return the set of all distinct nodes
     * @throws InvalidOperationException
     * in case a context depending xpath returned not exactly one node.
     */
    public static Object union(EvalContext context,
            Object nodesOrPathToNodes1, Object nodesOrPathToNodes2,
            Object nodesOrPathToNodes3)
            throws InvalidOperationException {
        return doUnion(context, nodesOrPathToNodes1, nodesOrPathToNodes2,
                nodesOrPathToNodes3);
    }


    /**
     * Calculates the union of four sets of nodes.
     * @param context
     * evaluation context
     * @param nodesOrPathToNodes1
     * first nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes2
     * second nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes3
     * third nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes4
     * fourth nodes, collection, or context depending XPath
     * @return the set of all distinct nodes
     * @throws InvalidOperationException
     * in case a context depending xpath returned not exactly one node.
     */
    public static Object union(EvalContext context,
            Object nodesOrPathToNodes1, Object nodesOrPathToNodes2,
            Object nodesOrPathToNodes3, Object nodesOrPathToNodes4)
            throws InvalidOperationException {
        return doUnion(context, nodesOrPathToNodes1, nodesOrPathToNodes2,
                nodesOrPathToNodes3, nodesOrPathToNodes4);
    }


    /**
     * Calculates the union of five sets of nodes.
     * @param context
     * evaluation context
     * @param nodesOrPathToNodes1
     * first nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes2
     * second nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes3
     * third nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes4
     * fourth nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes5
     * fifth nodes, collection, or context depending XPath
     * @return the set of all distinct nodes
     * @throws InvalidOperationException
     * in case a context depending xpath returned not exactly one node.
     */
    public static Object union(EvalContext context,
            Object nodesOrPathToNodes1, Object nodesOrPathToNodes2,
            Object nodesOrPathToNodes3, Object nodesOrPathToNodes4,
            Object nodesOrPathToNodes5)
            throws InvalidOperationException {
        return doUnion(context, nodesOrPathToNodes1, nodesOrPathToNodes2,
                nodesOrPathToNodes3, nodesOrPathToNodes4, nodesOrPathToNodes5);
    }


    /**
     * Calculates the union of six sets of nodes.
     * @param context
     * evaluation context
     * @param nodesOrPathToNodes1
     * first nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes2
     * second nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes3
     * third nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes4
     * fourth nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes5
     * fifth nodes, collection, or context depending XPath
     * @param nodesOrPathToNodes6
     * sixth nodes, collection, or context depending XPath
     * @return the set of all distinct nodes
     * @throws InvalidOperationException
     * in case a context depending xpath returned not exactly one node.
     */
    public static Object union(EvalContext context,
            Object nodesOrPathToNodes1, Object nodesOrPathToNodes2,
            Object nodesOrPathToNodes3, Object nodesOrPathToNodes4,
            Object nodesOrPathToNodes5, Object nodesOrPathToNodes6)
            throws InvalidOperationException {
        return doUnion(context, nodesOrPathToNodes1, nodesOrPathToNodes2,
                nodesOrPathToNodes3, nodesOrPathToNodes4, nodesOrPathToNodes5,
                nodesOrPathToNodes6);
    }


    /**
     * Nodes are appended in argument order. Pointers that give no node are skipped.
     */
    private static Object doUnion(EvalContext context,
            Object ... nodesOrPathToNodes)
            throws InvalidOperationException {
        List<INode> allnodes = new ArrayList<>();
        for (Object obj : nodesOrPathToNodes) {
            for (Object pointer : toList(obj, NodeSetType.POINTERS)) {
                INode node = toINode(context, pointer);
                if (node != null && !allnodes.contains(node)) {
                    allnodes.add(node);
                }
            }
        }
        return toReturnType(context, allnodes);
    }

}
