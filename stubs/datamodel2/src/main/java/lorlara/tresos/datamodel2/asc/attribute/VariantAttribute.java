/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.attribute;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.data.attribute.IAttribute;
import lorlara.tresos.datamodel2.data.node.INode;

/**
 * Post-build variant conditions of a node (attribute VARIANTS). As strings each condition is
 * "criterionRef=formula".
 */
public class VariantAttribute implements IAttribute {
    /** Name under which nodes keep this attribute. */
    public static final String NAME = "VARIANTS";

    /** A condition formula. */
    public static class Formula {
        private final String m_formula;

        public Formula(String formula) {
            m_formula = formula;
        }

        public String getFormula() {
            return m_formula;
        }
    }

    /** One condition: the criterion it reads and the formula on that criterion's value. */
    public static class PostBuildVariantCondition implements Cloneable {
        private final String m_criterionRef;
        private final Formula m_condition;

        public PostBuildVariantCondition(String criterionRef, String formula) {
            m_criterionRef = criterionRef == null ? "" : criterionRef;
            m_condition = new Formula(formula == null ? "" : formula);
        }

        public String getMatchingCriterionRef() {
            return m_criterionRef;
        }

        public Formula getCondition() {
            return m_condition;
        }

        @Override
        public PostBuildVariantCondition clone() {
            return new PostBuildVariantCondition(m_criterionRef, m_condition.getFormula());
        }
    }

    private final List<PostBuildVariantCondition> m_conditions = new ArrayList<>();

    public VariantAttribute(String[] values) {
        if (values != null) {
            for (String s : values) {
                int eq = s.indexOf('=');
                m_conditions.add(eq < 0 ? new PostBuildVariantCondition(s, "")
                        : new PostBuildVariantCondition(s.substring(0, eq), s.substring(eq + 1)));
            }
        }
    }

    public List<PostBuildVariantCondition> getPbvConditions() {
        return m_conditions;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String[] getValues(INode node) {
        List<String> out = new ArrayList<>();
        for (PostBuildVariantCondition c : m_conditions) {
            out.add(c.getMatchingCriterionRef() + "=" + c.getCondition().getFormula());
        }
        return out.toArray(new String[0]);
    }

    @Override
    public VariantAttribute clone() {
        return new VariantAttribute(getValues(null));
    }

    /**
     * True when variant conditions can apply to the node: it carries conditions itself (checkSelf),
     * one of its ancestors does (checkParents), or one of its descendants does (checkChildren).
     */
    public static boolean mayHaveVariants(INode node, boolean checkParents, boolean checkChildren, boolean checkSelf) {
        if (node == null) {
            return false;
        }
        if (checkSelf && hasConditions(node)) {
            return true;
        }
        if (checkParents) {
            for (INode p = node.getParent(); p != null; p = p.getParent()) {
                if (hasConditions(p)) {
                    return true;
                }
            }
        }
        if (checkChildren) {
            List<INode> childs = node.getChilds();
            if (childs != null) {
                for (INode c : childs) {
                    if (mayHaveVariants(c, false, true, true)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean hasConditions(INode node) {
        try {
            IAttribute a = node.getAttribute(NAME);
            return a instanceof VariantAttribute && !((VariantAttribute) a).m_conditions.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
