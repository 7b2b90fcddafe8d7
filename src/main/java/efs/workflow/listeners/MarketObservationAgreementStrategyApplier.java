/*
 * Builds a table of allowed currencies per reference item value for the dictionaries whose key
 * begins with prefix. It also links an agreement look-up widget to a currency widget.
 * onReferencesUpdate filters and strips keys as AccountStrategyApplier does, and
 * retrieveCurrenciesMap turns each reference's items into value-to-currency-list entries stored in
 * currenciesByPrefix. onApply attaches a ReferenceChangeHandler to the look-up widget's value and
 * a CurrencyChangeHandler to the widget's currency. Both are given this applier, so they can read
 * that table and use the base-class helpers.
 */
package efs.workflow.listeners;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;


import app.workflow.bottomsheet.EfsWidgetProvider;

import parsing.DecimalParser;

import inv.feature.replenishment.impl.workflow.widget.CurrencyChangeHandler;
import inv.feature.replenishment.impl.workflow.widget.ReferenceChangeHandler;

import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.RawCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol;
import ru.melrano.mobile.core.models.data.base.money.Currency;

/**
 * Стратегия, которая собирает разрешённые валюты для значений справочников с заданным префиксом
 */
public final class MarketObservationAgreementStrategyApplier<LookingWidget extends RawCurrencyProtocol & BottomSheetProtocol & MutableValueProtocol & ReferencesProtocol, LookUpWidget extends ValueProtocol> extends BaseCurrencyStrategyApplier {

    public final String prefix;
    /**
     * Three levels: stripped reference key, then item value, then the currencies parsed from that
     * item's "currencies" property. The innermost list is null when the item has no such property.
     */
    public Map<String, ? extends Map<String, ? extends List<? extends Currency>>> currenciesByPrefix;

    public MarketObservationAgreementStrategyApplier(EfsWidgetProvider widgetDependencies,
                                                     DecimalParser currencyDependencies,
                                                     String prefix) {
        super(widgetDependencies, currencyDependencies);
        this.prefix = prefix;
        currenciesByPrefix = MapsKt.emptyMap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onApply(StrategyProtocol widget, StrategyProtocol lookUpWidget) {
        RawCurrencyProtocol widgetProtocol = (RawCurrencyProtocol) widget;
        ValueProtocol lookUpStrategyProtocol = (ValueProtocol) lookUpWidget;
        // The value listener goes on the look-up widget and the currency listener on this widget,
        // so a change on either side reaches this applier.
        lookUpStrategyProtocol.onValueChanged(new ReferenceChangeHandler(0, this, widgetProtocol));
        widgetProtocol.onCurrencyISOCodeChanged(new CurrencyChangeHandler(this, lookUpStrategyProtocol, widgetProtocol, 0));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final void onReferencesUpdate(Map referencesMap) {
        // Base handling runs on the full map before the prefix view is rebuilt.
        super.onReferencesUpdate(referencesMap);

        Map map = null;

        String prefix;

        if ((prefix = this.prefix) != null) {
            LinkedHashMap filtered = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) referencesMap.entrySet()) {
                // Key selection is the same as in AccountStrategyApplier: only keys starting with
                // prefix are kept, they lose the prefix, and source order is
                // kept.
                if (StringsKt.startsWith((String) entry.getKey(), prefix, false)) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            LinkedHashMap withoutPrefix = new LinkedHashMap<>(MapsKt.mapCapacity(filtered.size()));
            for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
                withoutPrefix.put(StringsKt.removePrefix((String) entry.getKey(), (CharSequence) prefix), entry.getValue());
            }
            map = new LinkedHashMap<>(MapsKt.mapCapacity(withoutPrefix.size()));
            for (Map.Entry entry : (Set<Map.Entry>) withoutPrefix.entrySet()) {
                // Each kept value must be a Reference; any other type throws ClassCastException
                // before currenciesByPrefix is reassigned, so the old table stays in place.
                map.put(entry.getKey(), retrieveCurrenciesMap((Reference) entry.getValue()));
            }
        }

        // A null prefix leaves map null, so the table becomes an empty map rather than null.
        currenciesByPrefix = map != null ? map : MapsKt.emptyMap();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private Map<String, List<Currency>> retrieveCurrenciesMap(Reference reference) {
        List<ReferenceItem> references = reference.getReferences();
        // Capacity is never below 16, even for a short item list.
        Map<String, List<Currency>> currenciesByValue = new LinkedHashMap<>(Math.max(MapsKt.mapCapacity(references.size()), 16));
        for (ReferenceItem item : references) {
            String value = item.getValue();
            Property property = (Property) item.getProperties().get("currencies");
            Iterable isoCodes;
            List<Currency> currencies;
            // A null list (property or its list absent) stays distinct from an empty list (codes
            // present but none recognised).
            if (property != null && (isoCodes = property.getListStrValues()) != null) {
                currencies = new ArrayList<>();
                for (String iso : (Iterable<String>) isoCodes) {
                    // Codes the parser does not recognise are skipped, keeping the rest in order;
                    // two codes with the second unknown give a one-element list.
                    Currency currency = currencyParser.findCurrency(iso);
                    if (currency != null) {
                        currencies.add(currency);
                    }
                }
            } else {
                currencies = null;
            }
            // Items sharing a value overwrite each other: the last item's list wins, at the map
            // position of the first.
            currenciesByValue.put(value, currencies);
        }
        return currenciesByValue;
    }
}
