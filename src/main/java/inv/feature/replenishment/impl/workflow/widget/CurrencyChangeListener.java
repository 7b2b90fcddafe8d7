/*
 * Dispatches a value-change callback to one of two widget bindings, chosen by the kind fixed at
 * construction. Kind 0 treats target as a MarketObservationStrategyApplier and re-sorts a bottom
 * sheet's currency list. Every other kind treats target as a ValueSelectWidgetView and rebinds its
 * icon from a ResourceSelectWidget. The casts succeed only if the caller pairs target, extra and
 * currencyProtocol with the types that the chosen kind expects.
 */
package inv.feature.replenishment.impl.workflow.widget;

import efs.workflow.listeners.MarketObservationStrategyApplier;
import efs.workflow.listeners.BaseCurrencyStrategyApplier;

import java.util.List;

import app.efs.binding.ResourceSelectWidget;
import workflow.widget.resource.ValueSelectWidgetView;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.RawCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol;

/**
 * Value change listener bound to a currency protocol; {@code kind} selects the binding.
 */
public final class CurrencyChangeListener implements OnValueChanged {
    /**
     * Zero selects the market observation branch. Any other value, negative ones included, falls
     * through to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    public final RawCurrencyProtocol currencyProtocol;

    public CurrencyChangeListener(Object target, Object extra, RawCurrencyProtocol currencyProtocol, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.currencyProtocol = currencyProtocol;
    }

    @Override
    public final void onChanged(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                MarketObservationStrategyApplier strategyApplier = (MarketObservationStrategyApplier) this.target;
                ValueProtocol valueProtocol = (ValueProtocol) this.extra;
                String str = (String) obj;
                String str2 = (String) obj2;
                // The currency list is keyed by the value the ValueProtocol holds now, not by
                // either callback argument. A missing key gives a null list, which is passed on
                // unchanged.
                List list = (List) strategyApplier.currenciesByKey.get(valueProtocol.retrieveValue());
                // currencyProtocol is also cast to BottomSheetProtocol and ReferencesProtocol, so
                // in kind 0 it must implement all three interfaces or the cast throws
                // ClassCastException.
                BottomSheetProtocol bottomSheetProtocol = (BottomSheetProtocol) this.currencyProtocol;
                String unavailableDescription = BaseCurrencyStrategyApplier.retrieveUnavailableDescription((ReferencesProtocol) this.currencyProtocol);
                // The second callback argument is used as the currency code for sorting, together
                // with the applier, the looked-up list and the unavailable description.
                bottomSheetProtocol.map(new SortCardResourcesLambda(strategyApplier, list, str2, unavailableDescription));
                return;
            // case default
            default:
                ValueSelectWidgetView valueSelectWidgetView = (ValueSelectWidgetView) this.target;
                EfsResource efsResource = (EfsResource) this.extra;
                // In this branch currencyProtocol must be a ResourceSelectWidget, or the cast throws
                // ClassCastException.
                ResourceSelectWidget selectWidget = (ResourceSelectWidget) this.currencyProtocol;
                String str4 = (String) obj;
                String str5 = (String) obj2;
                // getClass is called only for its side effect: it throws NullPointerException when
                // the view is null, before any binding starts.
                valueSelectWidgetView.getClass();
                valueSelectWidgetView.bindIcon(efsResource, selectWidget.iconPosition, selectWidget.resolveIcon());
                selectWidget.resourcesByValue.get(selectWidget.selectedValue.get());
                return;
        }
    }
}
