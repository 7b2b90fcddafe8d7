/*
 * Routes a value-change callback to one of eight widget bindings chosen by kind, casting target
 * and extra to the pair of types that binding expects. A branch that uses a callback argument uses
 * only the second one, pushing it, or something derived from it, into a view, presenter or bottom
 * sheet. A kind outside 0 to 7 matches no case, so the call does nothing. A target or extra of the
 * wrong type fails with ClassCastException at the cast.
 */
package inv.feature.replenishment.impl.workflow.widget;

import efs.workflow.listeners.MarketObservationStrategyApplier;
import efs.workflow.listeners.BaseCurrencyStrategyApplier;

import app.inn.MaskedTextPresenter;
import app.inn.TextFieldWidgetView;
import app.widget.presenter2.SelectPresenter;
import app.widget.presenter2.TitleWidgetView;
import app.workflow.presentation.SelectBottomSheetPresenter;
import ui.replenishment.ReplenishmentWidgetView;

import app.cell.view.CellWidgetView;
import app.cell.view.TextFieldCellPresenter;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.RawCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol;
import style.field.IconProvider;
import widget.input.InputWidgetPresenter;
import widget.input.TextInputWidgetView;
import field.widget.EditableFieldViewHolder;
import app.amount.widget.AmountWidgetView;
import app.amount.widget.DecimalFieldPresenter;
import amount.AmountFormatter;
import java.math.BigDecimal;

/**
 * Shared value change listener; {@code kind} selects which widget binding is run.
 */
public final class ReplenishmentChangeListener implements OnValueChanged {
    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ReplenishmentChangeListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                MarketObservationStrategyApplier strategyApplier = (MarketObservationStrategyApplier) this.target;
                RawCurrencyProtocol rawCurrencyProtocol = (RawCurrencyProtocol) this.extra;
                String str = (String) obj;
                String str2 = (String) obj2;
                // Here the currency list is keyed by the second callback argument. A missing key
                // yields null, which is passed to both the sort lambda and
                // clearIfCurrencyNotAllowed.
                List list = (List) strategyApplier.currenciesByKey.get(str2);
                // extra is cast to RawCurrencyProtocol, BottomSheetProtocol and
                // ReferencesProtocol, so it must implement all three.
                BottomSheetProtocol bottomSheetProtocol = (BottomSheetProtocol) rawCurrencyProtocol;
                String retrieveCurrencyISOCode = rawCurrencyProtocol.retrieveCurrencyISOCode();
                String unavailableDescription = BaseCurrencyStrategyApplier.retrieveUnavailableDescription((ReferencesProtocol) rawCurrencyProtocol);
                // Sorting uses the protocol's current ISO code and is applied before
                // clearIfCurrencyNotAllowed checks the protocol against the same list.
                bottomSheetProtocol.map(new SortCardResourcesLambda(strategyApplier, list, retrieveCurrencyISOCode, unavailableDescription));
                strategyApplier.clearIfCurrencyNotAllowed(rawCurrencyProtocol, list);
                return;
            // case 1
            case 1:
                CellWidgetView cellWidgetView = (CellWidgetView) this.target;
                TextFieldCellPresenter textFieldCellPresenter = (TextFieldCellPresenter) this.extra;
                String str4 = (String) obj;
                String str5 = (String) obj2;
                cellWidgetView.getClass();
                // The description is read from the presenter at call time, not taken from the
                // callback, so title and description are set together on every change.
                String str6 = textFieldCellPresenter.description.get();
                cellWidgetView.cell.setTitle(str5);
                cellWidgetView.cell.setDescription(str6);
                return;
            // case 2
            case 2:
                AmountWidgetView amountWidgetView = (AmountWidgetView) this.target;
                DecimalFieldPresenter decimalFieldPresenter = (DecimalFieldPresenter) this.extra;
                BigDecimal bigDecimal = (BigDecimal) obj;
                BigDecimal bigDecimal2 = (BigDecimal) obj2;
                amountWidgetView.getClass();
                // While the user is editing, the formatted amount is not written back to the
                // field. Otherwise a null amount sets a null value on the form view.
                if (!decimalFieldPresenter.suggestPresenter.isUserEditing) {
                    amountWidgetView.formView.setValue(bigDecimal2 != null ? AmountFormatter.format(bigDecimal2) : null);
                    return;
                }
                return;
            // case 3
            case 3:
                ReplenishmentWidgetView replenishmentWidgetView = (ReplenishmentWidgetView) this.target;
                SelectBottomSheetPresenter selectBottomSheetPresenter = (SelectBottomSheetPresenter) this.extra;
                String str7 = (String) obj;
                String str8 = (String) obj2;
                // Both callback arguments are ignored; the title is rebuilt from the presenter's
                // current state.
                replenishmentWidgetView.applyPrimaryTitle(selectBottomSheetPresenter);
                return;
            // case 4
            case 4:
                TitleWidgetView titleWidgetView = (TitleWidgetView) this.target;
                SelectPresenter selectPresenter = (SelectPresenter) this.extra;
                String str9 = (String) obj;
                String str10 = (String) obj2;
                // A non-null value becomes the hint. A null value instead shows the field's
                // description as an error.
                if (str10 != null) {
                    titleWidgetView.holder.setHint(str10);
                    return;
                } else {
                    titleWidgetView.holder.setError(selectPresenter.field.getDescription());
                    return;
                }
            // case 7
            // case 5
            case 5:
                TextFieldWidgetView textFieldWidgetView = (TextFieldWidgetView) this.target;
                MaskedTextPresenter maskedTextPresenter = (MaskedTextPresenter) this.extra;
                String str11 = (String) obj;
                String str12 = (String) obj2;
                // The second argument goes through the presenter's mask, so the view receives the
                // masked form, not the raw string.
                textFieldWidgetView.viewHolder.setValue(maskedTextPresenter.formatMasked(str12));
                return;
            // case 6
            case 6:
                InputWidgetPresenter inputWidgetPresenter = (InputWidgetPresenter) this.target;
                TextInputWidgetView textInputWidgetView = (TextInputWidgetView) this.extra;
                String str13 = (String) obj;
                String str14 = (String) obj2;
                // As in kind 2, the value is written only when the suggest controller reports that
                // the user is not editing.
                if (!inputWidgetPresenter.suggestController.isUserEditing) {
                    ((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).setValue(str14);
                }
                // The content description is refreshed on every change, whether or not the value
                // was written above.
                textInputWidgetView.updateContentDescription(((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).getView());
                if (((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).isEditable()) {
                    ((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).setInputType(((EditableFieldViewHolder) textInputWidgetView.getWidgetViewHolder()).length());
                    return;
                }
                return;
            case 7:
                InputWidgetPresenter inputWidgetPresenter2 = (InputWidgetPresenter) this.target;
                IconProvider iconProvider = (IconProvider) this.extra;
                String str15 = (String) obj;
                String str16 = (String) obj2;
                // The icon follows the second argument through the IconProvider; a null argument
                // is passed to getIcon as it is.
                inputWidgetPresenter2.icon.update(iconProvider.getIcon(str16));
                return;
        }
    }
}
