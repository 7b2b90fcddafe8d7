/*
 * Dispatches a value change to one of seven branches selected by kind. The branches refresh an
 * agreement's currency bottom sheet, relabel a button, swap an icon, set a date picker's hint or
 * footer, or write an amount into a money field. receiver and argument are untyped and cast inside
 * each branch, so the pair given to the constructor must match what that kind expects. Every
 * branch acts on obj2, the second onChanged argument.
 */
package inv.feature.replenishment.impl.workflow.widget;

import app.efs.datewidget.DateFieldPresenter;
import app.efs.datewidget.DateWidgetView;


import efs.workflow.listeners.BaseCurrencyStrategyApplier;
import efs.workflow.listeners.MarketObservationAgreementStrategyApplier;


import java.util.List;
import java.util.Map;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.RawCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol;
import android.widget.Button;
import app.widget.buttons.AcceptInverseButtonWidgetView;
import app.widget.buttons.NegativeButtonWidget;
import app.amount.widget.DecimalFieldPresenter;
import style.field.IconProvider;
import app.workflow.presenter.ClosableWidgetPresenter;
import injector.DependencyProvider;
import style.field.IconConfig;
import app.widget.money.AmountWidgetPresenter;
import app.widget.money.MoneyFieldView;
import java.math.BigDecimal;

public final class ReferenceChangeHandler implements OnValueChanged {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ReferenceChangeHandler(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object obj, Object obj2) {
        // list starts as null and is filled only in kind 0, and only when the agreement has a
        // currency map.
        List list = null;
        switch (this.kind) {
            case 0:
                MarketObservationAgreementStrategyApplier marketApplier = (MarketObservationAgreementStrategyApplier) this.receiver;
                RawCurrencyProtocol rawCurrencyProtocol = (RawCurrencyProtocol) this.argument;
                String str = (String) obj;
                String newValue = (String) obj2;
                String agreement = (String) marketApplier.getCommonValues().get("agreement", String.class);
                // Currencies are grouped by agreement, then by the selected value
                Map map = (Map) marketApplier.currenciesByPrefix.get(agreement);
                if (map != null) {
                    // Here obj2 is the key into the agreement's map, so list stays null when the
                    // agreement is unknown and also when the new value has no entry.
                    list = (List) map.get(newValue);
                }
                BottomSheetProtocol bottomSheetProtocol = (BottomSheetProtocol) rawCurrencyProtocol;
                String retrieveCurrencyISOCode = rawCurrencyProtocol.retrieveCurrencyISOCode();
                String unavailableDescription = BaseCurrencyStrategyApplier.retrieveUnavailableDescription((ReferencesProtocol) rawCurrencyProtocol);
                // The bottom sheet is remapped before clearIfCurrencyNotAllowed runs, and both
                // receive the same list, which may be null.
                bottomSheetProtocol.map(new SortCardResourcesLambda(marketApplier, list, retrieveCurrencyISOCode, unavailableDescription));
                marketApplier.clearIfCurrencyNotAllowed(rawCurrencyProtocol, list);
                return;
            case 2:
                AcceptInverseButtonWidgetView acceptInverseButtonWidgetView = (AcceptInverseButtonWidgetView) this.receiver;
                Button button = (Button) this.argument;
                acceptInverseButtonWidgetView.getClass();
                // The new text becomes the button's label and content description, and also the
                // content description of the view holder's root.
                button.setText((CharSequence) obj2);
                button.setContentDescription((CharSequence) obj2);
                ((AcceptInverseButtonWidgetView.AcceptInverseButtonViewHolder) acceptInverseButtonWidgetView.getWidgetViewHolder()).root.setContentDescription((CharSequence) obj2);
                return;
            // case 3
            case 3:
                NegativeButtonWidget negativeButtonWidget = (NegativeButtonWidget) this.receiver;
                Button button2 = (Button) this.argument;
                negativeButtonWidget.getClass();
                button2.setText((CharSequence) obj2);
                button2.setContentDescription((CharSequence) obj2);
                ((NegativeButtonWidget.ButtonHolder) negativeButtonWidget.getWidgetViewHolder()).view.setContentDescription((CharSequence) obj2);
                return;
            case 4:
                ClosableWidgetPresenter closablePresenter = (ClosableWidgetPresenter) this.receiver;
                DependencyProvider dependencyProvider = (DependencyProvider) this.argument;
                String str3 = (String) obj2;
                // The literal "noicon" maps to IconConfig.GONE. Because "noicon".equals accepts
                // null, a null value does not throw here and goes on to
                // getSecondary().getIcon(null).
                closablePresenter.iconValue.update("noicon".equals(str3) ? IconConfig.GONE : dependencyProvider.getSecondary().getIcon(str3));
                return;
            // case 5
            case 5:
                DateWidgetView dateWidgetView = (DateWidgetView) this.receiver;
                DateFieldPresenter dateFieldPresenter = (DateFieldPresenter) this.argument;
                String str4 = (String) obj;
                String str5 = (String) obj2;
                dateWidgetView.getClass();
                String retrieveDescription = dateFieldPresenter.retrieveDescription();
                // A non-null value replaces the picker hint. A null value leaves the hint alone
                // and sets the footer to the presenter's description, which is read on every call
                // before this check.
                if (str5 != null) {
                    dateWidgetView.pickerView.setHint(str5);
                    return;
                }
                dateWidgetView.pickerView.setFooter(retrieveDescription);
                return;
            // case 6
            case 6:
                DecimalFieldPresenter decimalPresenter = (DecimalFieldPresenter) this.receiver;
                IconProvider iconProvider = (IconProvider) this.argument;
                // The icon name in obj2 is resolved through the IconProvider passed as argument,
                // and the result is pushed into the presenter's icon value.
                decimalPresenter.icon.update(iconProvider.getIcon((String) obj2));
                return;
            // case default
            default:
                // The default branch covers kind 1 and every kind not listed above.
                MoneyFieldView moneyFieldView = (MoneyFieldView) this.receiver;
                AmountWidgetPresenter amountWidgetPresenter = (AmountWidgetPresenter) this.argument;
                BigDecimal bigDecimal = (BigDecimal) obj;
                BigDecimal bigDecimal2 = (BigDecimal) obj2;
                moneyFieldView.getClass();
                // While a suggestion is selected (the suggest presenter's hasSelection), changes are
                // not written to the input.
                if (!amountWidgetPresenter.suggestPresenter.hasSelection) {
                    // A null amount is passed on as null. toPlainString avoids exponent form: a
                    // BigDecimal of 1E+3 is written as "1000", not "1E+3".
                    moneyFieldView.inputView.setValue(bigDecimal2 != null ? bigDecimal2.toPlainString() : null);
                    return;
                }
                return;
        }
    }
}
