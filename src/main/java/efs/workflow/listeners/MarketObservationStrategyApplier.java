/*
 * Collects allowed-currency lists from reference dictionaries named "ref-currencies-" plus a fixed
 * key, and stores them in currenciesByKey under that key. onReferencesUpdate runs
 * collectCurrencies for five fixed keys after the base-class update. onApply attaches a
 * ReplenishmentChangeListener to the look-up widget's value and a CurrencyChangeListener to this
 * widget's currency, both given this applier so they can consult the collected lists.
 */
package efs.workflow.listeners;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.workflow.bottomsheet.EfsWidgetProvider;

import parsing.DecimalParser;

import inv.feature.replenishment.impl.workflow.widget.CurrencyChangeListener;
import inv.feature.replenishment.impl.workflow.widget.ReplenishmentChangeListener;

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
 * Стратегия, которая собирает списки разрешённых валют из справочников ref-currencies-*
 */
public final class MarketObservationStrategyApplier<LookingWidget extends RawCurrencyProtocol & BottomSheetProtocol & MutableValueProtocol & ReferencesProtocol, LookUpWidget extends ValueProtocol> extends BaseCurrencyStrategyApplier {


    /**
     * Filled only by collectCurrencies and never cleared, so a key whose dictionary is missing
     * from a later update keeps its earlier list.
     */
    public final LinkedHashMap<String, List<Currency>> currenciesByKey = new LinkedHashMap<>();

    public MarketObservationStrategyApplier(EfsWidgetProvider widgetDependencies, DecimalParser currencyDependencies) {
        super(widgetDependencies, currencyDependencies);
    }

    public final void collectCurrencies(String key, Map<String, Reference> referencesMap){
        Reference currencyReference;
        // For key "fx" the dictionary looked up is "ref-currencies-fx". An absent dictionary or a
        // null item list leaves that key's entry as it was.
        if ((currencyReference = referencesMap.get("ref-currencies-" + key)) != null) {
            Iterable references;
            if((references = currencyReference.getReferences())!=null){

                List<Currency> retrieveList = new ArrayList<>();
                for (Object element : references) {
                    Currency currency;
                    // Each item's value is read as an ISO code; unrecognised values are dropped,
                    // so a dictionary can yield an empty list.
                    if ((currency = currencyParser.findCurrency(((ReferenceItem) element).getValue())) != null)
                        retrieveList.add(currency);
                }

                // Replaces any earlier list for the key, keeping its original insertion position.
                currenciesByKey.put(key, retrieveList);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onApply(StrategyProtocol widget, StrategyProtocol lookUpWidget) {
        RawCurrencyProtocol widgetProtocol = (RawCurrencyProtocol) widget;
        ValueProtocol lookUpStrategyProtocol = (ValueProtocol) lookUpWidget;
        lookUpStrategyProtocol.onValueChanged(new ReplenishmentChangeListener(0, this, widgetProtocol));
        widgetProtocol.onCurrencyISOCodeChanged(new CurrencyChangeListener(this, lookUpStrategyProtocol, widgetProtocol, 0));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final void onReferencesUpdate(Map referencesMap) {
        super.onReferencesUpdate(referencesMap);
        // The five calls are independent; each one touches only its own key.
        collectCurrencies("fond", referencesMap);
        collectCurrencies("forts", referencesMap);
        collectCurrencies("fx", referencesMap);
        collectCurrencies("ot\u0441", referencesMap);
        collectCurrencies("scp", referencesMap);
    }
}
