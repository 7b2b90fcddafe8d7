/*
 * Routes a view click to one of several screen actions, chosen by an integer id fixed at
 * construction. Each case casts the stored target and argument to the types it expects. It then
 * navigates to a screen, fills an input, forwards values to a callback, opens a link or shows a
 * date picker. One instance can serve any view, as long as its id is paired with matching object
 * types.
 */
package app.clicks2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;
import java.util.Date;

import app.efs.datewidget.DateFieldPresenter;
import app.efs.datewidget.DateWidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ui.common.ThemeAttrs;

import inv.network.entity.enums.BondType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import bond.chip.BondTypeChipHolder;

import inv.coreui.view.DesignHelpView;
import unnamed.CommonUtils2;
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment;
import inv.feature.ipo.info.impl.presentation.navigation.IpoAdditionalInfoScreen;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailButtonFragmentDelegate;
import app.ipo.state.IpoDetailViewState;
import app.instrument4.InstrumentDetail;
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SolleVelAdapter;
import app.selection.disclaimer.RegularSelectionStockViewState;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.profile.impl.presentation.cell.AlertCell;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField;
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.screens.IboDetailsInfoScreen;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.SumOrQuantityCell;
import app.ui.binding7.ParticipationBinding;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import java.math.BigDecimal;

/*** Общий обработчик кликов: действие выбирается по actionId. ***/
public final class DispatchClickListener implements View.OnClickListener {
	/**
	 * Set once at construction; it decides which case runs and so how target and argument are
	 * cast.
	 */
	public final int actionId;
	/**
	 * Target and argument are untyped: the creator must pass the types its case casts to, or
	 * onClick throws ClassCastException.
	 */
	public final Object target;
	public final Object argument;

	public DispatchClickListener(int actionId, Object target, Object argument) {
		this.actionId = actionId;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void onClick(View view) {
		// Any id without its own case, including negative ones, falls to the default branch. The
		// other cases and the default wait, unchanged, in
		// wip/src/main/java/app/clicks2/DispatchClickListenerOutlines.java.
		switch (actionId) {
			// The help view's event target is notified only when one is set, but the supplied
			// callback runs either way.
			case 0: {
				DesignHelpView helpView = (DesignHelpView) target;
				Function0 callback = (Function0) argument;
				if(helpView.eventTarget != null) helpView.eventTarget.onHint();
				callback.invoke();
				break;
			}
			case 3: {
				DesignAgreementButtonField agreementField = (DesignAgreementButtonField) target;
				IboDetailsModel model = (IboDetailsModel) argument;
				// The router is looked up from the agreement field itself, and the pushed screen
				// is built from the model's info.
				CommonUtils2.navigateForward(
					CommonUtils2.findConveyRouter(agreementField),
					new IboDetailsInfoScreen(model.info)
				);
				break;
			}
			case 4: {
				ParticipationBinding binding = (ParticipationBinding) target;
				SumOrQuantityCell cell = (SumOrQuantityCell) argument;
				DesignTextInputBaseField valueText = binding.inputField;
				// Writes the inclusive upper end of the cell's range into the field, e.g. a range
				// 1..250 puts "250".
				valueText.setValueText(((BigDecimal) cell.bounds.getRange().getEndInclusive()).toString());
				// The cursor moves to the end of the new text, so further typing appends.
				valueText.setTextSelection(valueText.getValueLength());
				break;
			}
			case 5: {
				SolleVelAdapter.StockViewHolder holder = (SolleVelAdapter.StockViewHolder) target;
				RegularSelectionStockViewState vs = (RegularSelectionStockViewState) argument;
				// Passes the stock's ISIN, ticker and class code to the holder's callback.
				holder.onClick.invoke(vs.getIsin(), vs.getTicker(), vs.getClassCode());
				break;
			}
			case 7:
				InstrumentDetailMainFragment.handleBuyClick((InstrumentDetailMainFragment) target, (InstrumentDetail) argument);
				break;
			case 8: {
				IpoDetailButtonFragmentDelegate delegate = (IpoDetailButtonFragmentDelegate) target;
				IpoDetailViewState state = (IpoDetailViewState) argument;
				// The router is found by searching up from the delegate's fragment, and the screen
				// shows the disclaimer title and text.
				CommonUtils2.navigateForward(
					CommonUtils2.findConveyRouterInParents(delegate.fragment),
					new IpoAdditionalInfoScreen(state.getDisclaimerTitle(), state.getDisclaimerText())
				);
				break;
			}
			case 11: {
				View buttonsView = (DesignButtonsField) target;
				AlertCell cell = (AlertCell) argument;
				// Opens the alert's second button URL with the buttons view's context.
				FragmentExtenstionsKt.openInBrowserSafely(buttonsView.getContext(), cell.secondButton.url);
				break;
			}
			case 15: {
				DateWidgetView dateWidget = (DateWidgetView) target;
				DateFieldPresenter field = (DateFieldPresenter) argument;
				((InputMethodManager) view.getContext().getSystemService("input_method"))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// The keyboard is hidden before the picker opens. The calendar starts at today and
				// moves to the field's date only when the text is present and parses as dd.MM.yyyy
				// after normalizing.
				Calendar calendar = Calendar.getInstance();
				String text = field.value.get();
				Date date;
				if (text != null) {
					date = CommonUtils2.parseDate(CommonUtils2.normalizeDate(text), "dd.MM.yyyy");
				} else {
					date = null;
				}
				if (date != null) calendar.setTime(date);
				Context context = dateWidget.pickerView.getView().getContext();
				int theme = ThemeAttrs.resolveThemeResId(android.R.attr.datePickerDialogTheme, context);
				// Calendar.MONTH is zero-based, like the month DatePickerDialog takes, so 5 March
				// passes 2 with no adjustment. The picked date goes to the widget's dateListener.
				DatePickerDialog dialog = new DatePickerDialog(context, theme, dateWidget.dateListener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				ObservableValue<Date> minDate = field.minDate;
				// Each limit is applied only when the field holds one, so an unset bound leaves
				// that side of the picker open.
				if (minDate.get() != null) dialog.getDatePicker().setMinDate(minDate.get().getTime());
				ObservableValue<Date> maxDate = field.maxDate;
				if (maxDate.get() != null) dialog.getDatePicker().setMaxDate(maxDate.get().getTime());
				dialog.requestWindowFeature(1);
				dialog.show();
				break;
			}
			case 16: {
				BondTypeChipHolder holder = (BondTypeChipHolder) target;
				Function1 callback = holder.onTypeClick;
				// The argument is passed, as a bond type, to the holder's chip click callback.
				callback.invoke((BondType) argument);
				break;
			}
		}
	}
}
