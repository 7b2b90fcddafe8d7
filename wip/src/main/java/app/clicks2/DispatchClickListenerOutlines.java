package app.clicks2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.ui.binding7.ParticipationBinding;
import binding.MultiLayoutBinding;
import bond.chip.BondTypeChipHolder;

import unnamed.CommonUtils2;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.coreui.view.DesignHelpView;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.CountDelegate;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderConfirmFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.SumOrQuantityCell;
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SolleVelAdapter;
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment;
import inv.feature.ipo.info.impl.presentation.navigation.IpoAdditionalInfoScreen;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailButtonFragmentDelegate;
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaSumAmountCell;
import inv.feature.market.analytics.api.model.MarketTab;
import inv.feature.market.main.presentation.cell.InstrumentCarouselCell;
import inv.feature.profile.impl.presentation.cell.AlertCell;
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell;
import inv.feature.tutorials.impl.presentation.dialog.ZoomImageDialog;
import inv.feature.tutorials.impl.presentation.fragment.test.TestFragment;

import inv.network.entity.enums.BondType;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen;

import app.binding7.TextChangeEvent;
import app.ui.bindings3.CarouselBinding;
import app.selection.disclaimer.RegularSelectionStockViewState;
import app.welvelio.state.WelveLioListViewState;
import app.ipo.state.IpoDetailViewState;
import app.instrument4.InstrumentDetail;
import app.result.state.QuestionVo;
import app.snackbar.CustomSnackbar;
import app.efs.datewidget.DateWidgetView;
import app.efs.datewidget.DateFieldPresenter;
import app.trade.order.InvestmentVolumeLotsVo;
import app.analytics.bonds.BondsAnalytics;
import app.time.DateParser;
import ui.common.ThemeAttrs;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import accountstate.InactiveDescriptionViewHolder;
import accountstate.InactiveAccountViewState;
import publication.diff.WelveLioHolder;
import bundles.BundleBuilder;

/**
 * Moved unchanged out of DispatchClickListener (app/clicks2/DispatchClickListener.java): cases 1 to
 * 16 and the inactive account default, since no built or goal file constructs them; case 0 (the
 * help view's close) is back in DispatchClickListener. Each goes back into DispatchClickListener's
 * switch when its constructing screen comes in.
 * Cases 7, 8 and 16 are back.
 * Case 4 (the bond placement's enter-all line) is back (session 24): it reads the cell's range from
 * SumOrQuantityCell's bounds, the name it stands under (one edited line).
 * The date field's calendar button (case 15) went back in session 22.
 * Case 5 (a regular selection stock row) is back in that switch (session 22):
 * SolleVelAdapter.StockViewHolder and its onClick are public now (@JvmField), as the case reads them.
 * Case 11 (the profile alert's second button) is back too (session 23): ProfileAccountButton gives its link under the name that the case
 * reads, url (@JvmField, added lines), and AlertCell's secondButton is a field now (@JvmField; private dropped).
 * Case 3 (the bond details screen's participate caption link) is back too (session 23): IboDetailsModel
 * gives its limitationOfLiability under the name that the case reads, info (@JvmField, added lines).
 */
public final class DispatchClickListenerOutlines implements View.OnClickListener {
	/**
	 * Picks the switch branch. target and argument must have the types that branch casts to, or
	 * the click throws ClassCastException.
	 */
	public final int actionId;
	public final Object target;
	public final Object argument;

	public DispatchClickListenerOutlines(int actionId, Object target, Object argument) {
		this.actionId = actionId;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void onClick(View view) {
		// Any id without its own case, including negative ones, falls to the default branch.
		switch (actionId) {
			case 1: {
				CountDelegate delegate = (CountDelegate) target;
				MultiLayoutBinding cell = (MultiLayoutBinding) argument;
				// Set before the focus is cleared and the quantity updated, so both steps run with
				// the flag on.
				delegate.ignoreChanges = true;
				((DesignTextInputBaseField) cell.quaternaryView).clearInputFocus();
				BuybackParticipateViewModel vm = delegate.viewModel;
				long count = vm.quantity;
				// The quantity grows only while it is below the limit, so a click never takes it
				// past the limit.
				if (count < delegate.getLimit()) vm.updateQuantity(count + 1);
				break;
			}
			case 2: {
				IboCancelOrderConfirmFragment fragment = (IboCancelOrderConfirmFragment) target;
				DesignButtonsField buttonsField = (DesignButtonsField) argument;
				IboCancelOrderViewModel viewModel = (IboCancelOrderViewModel) fragment.viewModelLazy.getValue();
				String isin = fragment.getScreenArgs().isin;
				BondsAnalytics analytics = viewModel.getAnalytics();
				Pair[] pairs = {TuplesKt.to("ISIN", isin)};
				// The event is logged before navigating back, while the fragment and view model
				// are still in use.
				AnalyticsLoggerKt.logEvent(analytics.logger,
					"BondsPublicOffering  OrderDetailView RegectCancellation Button Click", pairs);
				CommonUtils2.navigateBack(CommonUtils2.findConveyRouter(buttonsField));
				break;
			}
			case 6: {
				WelveLioHolder holder = (WelveLioHolder) target;
				WelveLioListViewState model = (WelveLioListViewState) argument;
				holder.onItemClick.invoke(model);
				break;
			}
			case 9: {
				IpoTradeOfertaSumAmountCell cell = (IpoTradeOfertaSumAmountCell) target;
				TextChangeEvent e = (TextChangeEvent) argument;
				try {
					// Any Throwable from onTextChanged is discarded, so a failure here never
					// leaves the click handler.
					cell.onTextChanged(e, "0");
				} catch (Throwable t) {
				}
				break;
			}
			case 10: {
				CarouselBinding binding = (CarouselBinding) target;
				InstrumentCarouselCell cell = (InstrumentCarouselCell) argument;
				CommonUtils2.navigateForward(
					CommonUtils2.findConveyRouter(binding.root),
					new MarketRootScreen(null, null, "ALL_FUND", false, null, null, null, null, null, null, null, null, null, null, 0L, 0.0F, null, null, null, false, false, 2097147, null)
				);
				// The tab is switched after the forward navigation is requested.
				cell.tabRouter.openTab(MarketTab.FUNDS);
				break;
			}
			case 12: {
				InvestmentVolumeLotsCell cell = (InvestmentVolumeLotsCell) target;
				DesignTextInputBaseField valueText = (DesignTextInputBaseField) argument;
				// The counter callback runs on every click, even when the increment below is
				// refused.
				cell.onCounterPlus.invoke();
				long newLots = cell.model.lots;
				// Keeps the lot count within int range before adding one.
				if (newLots < Integer.MAX_VALUE) {
					newLots += 1;
					// The new count must fit the resource's digit limit. With a limit of 3, 999
					// stays 999, because 1000 has four digits.
					if (String.valueOf(newLots).length() <= cell.requireResources().getInteger(R.integer.lots_count_max_length)) {
						InvestmentVolumeLotsVo model = cell.model;
						cell.model = InvestmentVolumeLotsVo.withLots(model, newLots);
						// The field text changes only when the model is replaced.
						valueText.setValueText(String.valueOf(cell.model.lots));
					}
				}
				break;
			}
			case 13: {
				TestFragment testFragment = (TestFragment) target;
				QuestionVo question = (QuestionVo) argument;
				// The child fragment manager ties the dialog to this fragment rather than to the
				// activity.
				FragmentManager childFragmentManager = testFragment.getChildFragmentManager();
				ZoomImageDialog dialog = new ZoomImageDialog();
				dialog.setArguments(BundleBuilder.bundleOf(
					TuplesKt.to("PARAM_IMAGE_URL_LIGHT", question.imageLinkLight),
					TuplesKt.to("PARAM_IMAGE_URL_DARK", question.imageLinkDark)
				));
				dialog.show(childFragmentManager, "ZoomImageDialog");
				break;
			}
			case 14: {
				BaseTransientBottomBar bar = (CustomSnackbar) target;
				View.OnClickListener listener = (View.OnClickListener) argument;
				// The wrapped listener runs before the bar call.
				listener.onClick(view);
				bar.c(1);
				break;
			}
			default: {
				InactiveDescriptionViewHolder holder = (InactiveDescriptionViewHolder) target;
				InactiveAccountViewState model = (InactiveAccountViewState) argument;
				Function1 callback = holder.onTextClick;
				// With no callback set, the click does nothing.
				if (callback != null) callback.invoke(model.activeState.link);
				break;
			}
		}
	}
}
