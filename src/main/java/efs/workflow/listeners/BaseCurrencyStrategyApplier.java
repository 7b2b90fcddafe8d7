/*
 * Shared base for currency-aware appliers whose widget exposes a raw currency ISO code, a bottom
 * sheet, a mutable value and a reference. It holds the widget provider, the decimal parser and its
 * own CurrencyParser. Subclasses get two helpers: one clears a value whose currency falls outside
 * an allowed list, the other reads a reference's "unavailableDescription" text.
 */
package efs.workflow.listeners;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.workflow.bottomsheet.EfsWidgetProvider;

import parsing.DecimalParser;

import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;
import ru.melrano.mobile.core.efs.workflow2.processor.StrategyApplier;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.RawCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol;
import ru.melrano.mobile.core.models.data.base.money.Currency;
import ru.melrano.mobile.core.models.data.base.money.CurrencyParser;

/**
 * Базовый {@link StrategyApplier} для работы с поведением виджета при смене валюты
 */
public abstract class BaseCurrencyStrategyApplier<LookingWidget extends RawCurrencyProtocol & BottomSheetProtocol & MutableValueProtocol & ReferencesProtocol, LookUpWidget extends ValueProtocol>
        extends StrategyApplier<LookingWidget, LookUpWidget> {

    public final EfsWidgetProvider widgetDependencies;
    public final DecimalParser currencyDependencies;
    /**
     * One parser per applier instance; subclasses turn ISO strings into Currency objects through
     * it.
     */
    public final CurrencyParser currencyParser = new CurrencyParser();

    public BaseCurrencyStrategyApplier(EfsWidgetProvider widgetDependencies,
                                       DecimalParser currencyDependencies) {
        super(CollectionsKt.listOf(RawCurrencyProtocol.class), CollectionsKt.listOf(ValueProtocol.class));
        this.widgetDependencies = widgetDependencies;
        this.currencyDependencies = currencyDependencies;
    }

    /**
     * Сброс значения виджета, если его валюта не входит в список разрешённых
     */
    public final void clearIfCurrencyNotAllowed(LookingWidget widget, List<? extends Currency> allowedCurrencies) {
        String currencyIso = widget.retrieveCurrencyISOCode();
        // A code the parser does not recognise gives null, and then the value is left untouched.
        Currency currentCurrency = currencyParser.findCurrency(currencyIso);
        // A null allowed list counts as allowing everything. For example, a widget in EUR is
        // cleared when the allowed list is [USD, RUB], and kept when it is null or [EUR].
        if (currentCurrency != null && !(allowedCurrencies != null ? allowedCurrencies.contains(currentCurrency) : true)) {
            widget.updateValue(null);
        }
    }

    /**
     * Returns null when there is no reference, the reference has no property map, or the map has
     * no "unavailableDescription" entry; otherwise it returns that entry's string value.
     */
    public static String retrieveUnavailableDescription(ReferencesProtocol referencesProtocol) {
        String msg;
        Reference reference = referencesProtocol.retrieveReference();
        Map<String, Property> props;
        if (reference != null && (props = reference.getProperty()) != null) {
            Property unavailableDescriptionProperty;
            msg = (unavailableDescriptionProperty = props.get("unavailableDescription")) != null ? unavailableDescriptionProperty.getStrValue() : null;
        } else {
            msg = null;
        }
        return msg;
    }
}
