/*
 * Turns reference dictionaries into bottom-sheet resource lists and links an agreement value to a
 * bottom-sheet widget. onReferencesUpdate keeps only references whose key begins with prefix,
 * strips the prefix, and turns each item into a "market" resource cell stored in
 * referencesByPrefix. onApply records the look-up widget's current value under "agreement" in the
 * shared common values. It then registers a WidgetChangeHandler on the look-up widget, given this
 * applier and the bottom sheet.
 */
package efs.workflow.listeners;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.workflow.bottomsheet.EfsWidgetProvider;

import money.resource.ResourceItemBuilder;

import inv.feature.replenishment.impl.workflow.widget.WidgetChangeHandler;

import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.processor.StrategyApplier;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

/**
 * {@link StrategyApplier}, который отбирает справочники по префиксу
 * и превращает их элементы в ресурсы типа market
 */
public final class AccountStrategyApplier<LookingWidget extends BottomSheetProtocol & MutableValueProtocol, LookUpWidget extends ValueProtocol> extends StrategyApplier {

    public final EfsWidgetProvider widgetDependencies;
    public final String prefix;
    /**
     * Replaced as a whole on every references update. It stays empty when prefix is null;
     * otherwise it maps each stripped key to one ResourceItem.Cell per reference item, in item
     * order.
     */
    public Map<String, ? extends List<? extends ResourceItem>> referencesByPrefix;

    public AccountStrategyApplier(EfsWidgetProvider widgetDependencies, String prefix) {
        super(CollectionsKt.listOf(BottomSheetProtocol.class), CollectionsKt.listOf(ValueProtocol.class));
        this.widgetDependencies = widgetDependencies;
        this.prefix = prefix;
        referencesByPrefix = MapsKt.emptyMap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onApply(StrategyProtocol widget, StrategyProtocol lookUpWidget) {
        BottomSheetProtocol bottomSheetProtocol = (BottomSheetProtocol) widget;
        ValueProtocol valueProtocol = (ValueProtocol) lookUpWidget;

        // Stored before the listener is attached, so the common values hold the agreement current
        // at apply time even before any change arrives.
        getCommonValues().put("agreement", valueProtocol.retrieveValue());

        //подписываемся на изменение значения
        valueProtocol.onValueChanged(new WidgetChangeHandler(0, this, bottomSheetProtocol));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final void onReferencesUpdate(Map referencesMap) {
        // The base class sees the full, unfiltered map before this subclass builds its prefix
        // view.
        super.onReferencesUpdate(referencesMap);

        Map mapByPrefix;
        String prefix = this.prefix;
        if (prefix != null) {
            LinkedHashMap filtered = new LinkedHashMap<>();
            // An entry is kept only if its key starts with prefix, and kept keys then lose the
            // prefix. LinkedHashMap keeps the source order through every
            // step.
            for (Map.Entry entry : (Set<Map.Entry>) referencesMap.entrySet()) {
                // The match is case-sensitive (ignoreCase false): with prefix "acc-", "acc-main"
                // is kept while "ACC-main" and "other" are dropped.
                if (StringsKt.startsWith((String) entry.getKey(), prefix, false)) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            // Distinct keys that share the same prefix stay distinct once it is removed, so no
            // entry overwrites another here; "acc-main" becomes "main".
            LinkedHashMap withoutPrefix = new LinkedHashMap<>(MapsKt.mapCapacity(filtered.size()));
            for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
                withoutPrefix.put(StringsKt.removePrefix((String) entry.getKey(), (CharSequence) prefix), entry.getValue());
            }
            mapByPrefix = new LinkedHashMap<>(MapsKt.mapCapacity(withoutPrefix.size()));
            for (Map.Entry entry : (Set<Map.Entry>) withoutPrefix.entrySet()) {
                // Every kept value must be a Reference, otherwise this cast throws
                // ClassCastException and referencesByPrefix keeps its previous contents.
                List<ReferenceItem> references = ((Reference) entry.getValue()).getReferences();
                List<EfsResource> resources = new ArrayList<>(references.size());
                for (ReferenceItem item : references) {
                    // A fresh builder per item, so the title and value of one item never carry
                    // over into the next resource.
                    ResourceItemBuilder builder = widgetDependencies.createDefaultWidget();
                    builder.withType("market");
                    builder.title = item.getTitle();
                    builder.value = item.getValue();
                    resources.add(builder.build());
                }
                List<ResourceItem> items = new ArrayList<>(resources.size());
                for (EfsResource resource : resources) {
                    // Each resource is wrapped as a cell with the flag false, so a reference with
                    // n items yields n cells and an empty one yields an empty list under its key.
                    items.add(new ResourceItem.Cell(resource, false));
                }
                mapByPrefix.put(entry.getKey(), items);
            }
        } else
            mapByPrefix = null;

        // A null prefix ends here as an empty map, never as null.
        referencesByPrefix = mapByPrefix != null ? mapByPrefix : MapsKt.emptyMap();
    }
}
