/*
 * Reads outline categories from "elementCategory" elements of the element outline provider
 * extension point and keeps them in a static map built on first use. getCategories and getCategory
 * both trigger the synchronized one-time load, and after it the map is only read. Loading checks
 * each element with createCategory, sorts the valid ones by position together with the built-in
 * default category, and keeps the first category of each id while logging the others as
 * duplicates. MetaOutlinePage uses getCategories for the section order of its table.
 */
package lorlara.tresos.launcher2.gui.views.info;

import lorlara.tresos.datamodel2.generated.operationstatus.UIOperationStatus;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.generated.operationstatus.PlatformOperationStatus;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.IntegerValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.swt.graphics.Image;

public class OutlineCategoryRegistry {
    public static final String ELEMENT_OUTLINE_PROVIDER_POINT = "lorlara.tresos.datamodel2.plugin.elementOutlineProvider";
    /**
     * Always takes part in loading with position 0, so it sorts first among positions of zero or
     * more, and its id is in the map even when no plugin declares it.
     */
    public static final OutlineCategory DEFAULT_CATEGORY = new OutlineCategory(0, IElementOutlineProvider.CATEGORY_DEFAULT, Launcher2NLS.EO_DEFAULT_CATEGORY(),null);

    public static final String TAG_ELEMENT_CATEGORY = "elementCategory";
    public static final String ATTR_ID = "id";
    public static final String ATTR_POSITION = "position";
    public static final String ATTR_LABEL = "label";
    public static final String ATTR_ICON = "icon";

    /**
     * Insertion-ordered, so values come out in sorted position order; null until loadRegistrations
     * runs.
     */
    private static LinkedHashMap<String, OutlineCategory> s_categories = null;

    /**
     * Get an array of all categories, sorted by their position
     * 
     * @return array of OutlineCategory
     */
    public static OutlineCategory[] getCategories() {
        loadRegistrations();
        // Returns a new array on each call, in the map's insertion order.
        return s_categories.values().toArray(new OutlineCategory[0]);
    }

    /**
     * get a category by its id.
     * 
     * Note: If you call getCategory(IElementOutlineProvider.CATEGORY_DEFAULT) you always
     * get the default category - this even works if the default category extension is not
     * defined in any plugin!
     * 
     * @param id the category id
     * @return an OutlineCategory or null
     */
    public static OutlineCategory getCategory(String id) {
        loadRegistrations();
        return s_categories.get(id);
    }

    private static synchronized void loadRegistrations() {
        // Because the null check sits inside the synchronized method, the load runs only once even
        // when several callers arrive first at the same time.
        if (s_categories != null) {
            return;
        }

        s_categories = new LinkedHashMap<String, OutlineCategory>();

        IConfigurationElement[] elements = ExtensionManager
                .getConfigurationElementsForPoint(ELEMENT_OUTLINE_PROVIDER_POINT);

        List<OutlineCategory> categories = new ArrayList<OutlineCategory>();
        Map<OutlineCategory, IContributor> regToContributor = new HashMap<OutlineCategory, IContributor>();

        // add the default category to the list of all categories, so its position will be
        // used for sorting
        categories.add(DEFAULT_CATEGORY);

        // Elements with other tag names under the same point, such as "outlineProvider", are read
        // by OutlineProviderRegistry.
        for (IConfigurationElement element : elements) {
            if (!TAG_ELEMENT_CATEGORY.equals(element.getName())) {
                continue;
            }

            OperationStatus status = OperationStatus.getOkStatus();
            OutlineCategory category = createCategory(element, status);
            // An invalid element is logged and left out; createCategory returned null for it.
            if (!status.isOk()) {
                ErrorLog.INSTANCE.log(status);
            } else {
                categories.add(category);
                // Contributors are remembered per category object so a duplicate report can name
                // both plugins; the default category has no entry, so the lookup yields null for
                // it.
                regToContributor.put(category, element.getContributor());
            }
        }

        // Collections.sort is stable, so categories with equal positions keep their extension
        // order, and the default comes first among those at position 0.
        Collections.sort(categories, new Comparator<OutlineCategory>() {
            @Override
            public int compare(OutlineCategory ocr1, OutlineCategory ocr2) {
                return ocr1.getPosition() - ocr2.getPosition();
            }
        });

        for (OutlineCategory reg : categories) {
            String id = reg.getId();
            // The first category of each id in sorted order wins; for example, with id x at
            // positions 500 and 200, the one at 200 is kept and the other is logged.
            if (s_categories.containsKey(id)) {
                ErrorLog.INSTANCE.log(PlatformOperationStatus.DUPLICATE_ID(
                        regToContributor.get(s_categories.get(id)),
                        regToContributor.get(reg), "Outline Category", id,
                        ELEMENT_OUTLINE_PROVIDER_POINT + '.'
                                + TAG_ELEMENT_CATEGORY));
            } else {
                s_categories.put(id, reg);
            }
        }
    }

    private static OutlineCategory createCategory(
            IConfigurationElement configurationElement, OperationStatus status) {
        String id = configurationElement.getAttribute(ATTR_ID);
        // A missing id or label makes the element invalid, and the status added says which one.
        if (id == null) {
            status.addStatus(UIOperationStatus
                    .EO_MISSING_ID(ELEMENT_OUTLINE_PROVIDER_POINT));
            return null;
        }
        // the label is mandatory
        String label = configurationElement.getAttribute(ATTR_LABEL);
        if (label == null) {
            status.addStatus(UIOperationStatus
                    .EO_MISSING_LABEL(ELEMENT_OUTLINE_PROVIDER_POINT));
            return null;
        }

        // the icon is optional
        String icon = configurationElement.getAttribute(ATTR_ICON);
        Image iconImage = null;
        if (icon != null) {
            // The icon path is resolved in the plugin that declares the extension.
            iconImage = Images.getPluginIcon(configurationElement.getDeclaringExtension()
                    .getContributor().getName(), icon);
        }

        // the position is optional and defaults to 1000
        String pos = configurationElement.getAttribute(ATTR_POSITION);
        int position = 1000;
        // A missing or non-integer position gives 1000, which sorts after the default category's
        // 0; the catch also falls back to 1000 when the conversion throws.
        if (pos != null && IntegerValues.isInteger(pos)) {
            try {
                position = (int) IntegerValues.toInteger(pos);
            } catch (NumberFormatException e) {
                position = 1000;
            }
        }

        return new OutlineCategory(position, id, label, iconImage);
    }
}
