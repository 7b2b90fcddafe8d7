/*
 * Reacts to a value change in one of two ways, chosen by kind. Kind 0 rebuilds a currency bottom
 * sheet from the currencies listed for the current agreement. Every other kind rebinds a resource
 * selector to the item that matches the new value. The three fields are cast in onChanged to the
 * types that branch needs, so the constructor's arguments must match the kind they are given with.
 */
package inv.feature.replenishment.impl.workflow.widget;

import efs.workflow.listeners.BaseCurrencyStrategyApplier;
import efs.workflow.listeners.MarketObservationAgreementStrategyApplier;
import app.efs.binding.EventOrResourceMatcher;
import app.efs.binding.ResourceSelectWidget;
import helpers.CollectionUtils2;
import strings.StringUtils2;
import workflow.widget.resource.ValueSelectWidgetView;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;


import java.util.List;
import java.util.Map;



import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.RawCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol;

public final class CurrencyChangeHandler implements OnValueChanged {
    /**
     * receiver, argument and currencyProtocol change meaning with kind. For 0 they are a
     * MarketObservationAgreementStrategyApplier, a ValueProtocol, and a protocol that is also cast
     * to BottomSheetProtocol and ReferencesProtocol. For any other kind they are a
     * ValueSelectWidgetView, a List of items, and an object that must be both a
     * RawCurrencyProtocol and a ResourceSelectWidget.
     */
    public final Object receiver;
    public final Object argument;
    public final RawCurrencyProtocol currencyProtocol;
    public final int kind;

    public CurrencyChangeHandler(Object receiver, Object argument, RawCurrencyProtocol currencyProtocol, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.currencyProtocol = currencyProtocol;
    }

    @Override
    public final void onChanged(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                MarketObservationAgreementStrategyApplier marketApplier = (MarketObservationAgreementStrategyApplier) this.receiver;
                ValueProtocol agreementProtocol = (ValueProtocol) this.argument;
                RawCurrencyProtocol rawCurrencyProtocol = this.currencyProtocol;
                String str = (String) obj;
                String currencyISOCode = (String) obj2;
                String alias = (String) marketApplier.getCommonValues().get("agreement", String.class);
                Map map = (Map) marketApplier.currenciesByPrefix.get(alias);
                // The list is looked up two levels deep: first by agreement alias, then by the
                // agreement protocol's current value. It stays null when the alias has no map or
                // the value has no entry, and that null is still passed to
                // SortCardResourcesLambda.
                List list = map != null ? (List) map.get(agreementProtocol.retrieveValue()) : null;
                BottomSheetProtocol bottomSheetProtocol = (BottomSheetProtocol) rawCurrencyProtocol;
                String fallback = BaseCurrencyStrategyApplier.retrieveUnavailableDescription((ReferencesProtocol) rawCurrencyProtocol);
                // Here obj2 is the currency code to sort by. In ReferenceChangeHandler's kind 0,
                // obj2 is instead the lookup key, and the code is read from the protocol.
                bottomSheetProtocol.map(new SortCardResourcesLambda(marketApplier, list, currencyISOCode, fallback));
                return;
            // case default
            default:
                ValueSelectWidgetView valueSelectWidgetView = (ValueSelectWidgetView) this.receiver;
                List items = (List) this.argument;
                ResourceSelectWidget resourceSelectWidget = (ResourceSelectWidget) this.currencyProtocol;
                valueSelectWidgetView.getClass();
                String str2 = (String) obj;
                String str3 = (String) obj2;
                // Worked case: a new value "RUB" with a non-empty items list binds the first
                // EfsResource accepted by EventOrResourceMatcher. An empty value, empty items or
                // no match all reach resetFields.
                if (StringUtils2.isNotEmpty(str3) && !CollectionUtils2.isEmpty(items)) {
                    EfsResource efsResource = (EfsResource) CollectionUtils2.findFirst(items, new EventOrResourceMatcher(str3, 1));
                    if (efsResource != null) {
                        // Hint, icon, resource and balance text are all taken from the same
                        // efsResource and resourceSelectWidget.
                        valueSelectWidgetView.viewHolder.bindHint(resourceSelectWidget.titleValue.get());
                        valueSelectWidgetView.bindIcon(efsResource, resourceSelectWidget.iconPosition, resourceSelectWidget.resolveIcon());
                        valueSelectWidgetView.viewHolder.bindResource(efsResource);
                        valueSelectWidgetView.viewHolder.bindValueDescription(resourceSelectWidget.formatBalance(efsResource));
                        return;
                    }
                }
                // No matching resource: fall back to the widget's defaults
                valueSelectWidgetView.resetFields(resourceSelectWidget);
                return;
        }
    }
}
