package inv.feature.history.impl.presentation.view;

import android.os.Bundle;
import android.view.View;

import androidx.activity.s_2;

import app.config.availability.AvailabilityProvider;

import app.cells.BindableItem;

import app.config.ConfigNode;

import app.events3.ErrorEvent;

import app.analytics.events.InstrumentAnalytics;
import app.analytics11.InstrumentAnalyticsCommonParams;

import inv.design.view.operation.OperationStatusLayout;
import inv.feature.history.impl.models.presentation.OperationDetailsFragmentViewState;
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationScreen;
import inv.feature.infoservice.sollevel.impl.presentation.cell.RegularSelectionCategoryAuthorsCell;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryDetailFragment;
import inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionInstrumentFragment;
import inv.feature.infoservice.common.presentation.dialog.DifficultInstrumentDialog;
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen;
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType;
import inv.feature.infoservice.elrano.instrument.presentation.cell.IndicatorAuthorsCell;
import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;
import inv.feature.instrument.coupons.presentation.InstrumentDetailCouponsFragment;
import inv.feature.instrument.main.presentation.dialog.QualificationRequiredDialog;
import inv.feature.instrument.news.presentation.cell.InstrumentNewsInternetErrorCell;
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment;
import inv.feature.instrument.overview.presentation.dialog.ObbeBexDialog;
import inv.feature.instrument.overview.presentation.navigation.InstrumentDetailOtcHintDialogScreen;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailErrorFragmentDelegate;
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel;
import inv.feature.margintrade.detail.impl.presentation.detail.ObbeBexDetailFragment;
import inv.feature.market.instrumentlist.impl.presentation.view.MarketCurrencyPagedFragment;
import inv.feature.market.main.composite.presentation.cell.InstrumentCarouselCell;
import inv.feature.market.main.composite.presentation.cell.cmsmarketselection.CmsMarketSelectionItemCell;
import inv.feature.market.search.impl.presentation.cell.SearchInstrumentErrorCell;
import inv.feature.briritia.api.presentation.model.BririTiaOperationType;
import inv.feature.briritia.impl.presentation.cell.TopInfoCell;
import inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialogRedesigned;
import inv.feature.nontrade.impl.presentation.dialog.portfoliooperationinfo.PortfolioOperationInfoDialog;
import inv.feature.nontrade.impl.presentation.fragment.newoperation.NewOperationFragment;
import inv.feature.nontrade.impl.presentation.fragment.newtransfer.TransferFragment;
import inv.feature.nontrade.impl.presentation.fragment.transferresult.TransferResultFragment;
import inv.feature.nontrade.impl.presentation.navigation.PortfolioOperationInfoDialogScreen;
import inv.feature.notification.feed.impl.presentation.fragment.NoInternetFragment;
import inv.feature.notification.feed.impl.presentation.fragment.NotificationsSettingsFragment;
import inv.feature.notification.feed.impl.presentation.viewmodel.NotificationsSettingsViewModel;
import inv.feature.tutorials.api.presentation.navigation.LessonScreen;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import cyvonia.CyvoNiaState;

import results.FragmentResultHandler;

import research.review.ui.OtherReviewsViewHolder;


import ru.melrano.investor.R;

import share.app.navigation.TutorialsScreen;

import app.currency3.UiHelpers;

import unnamed.CommonUtils2;

/**
 * Moved unchanged out of ClickActionHandler
 * (inv/feature/history/impl/presentation/view/ClickActionHandler.java): every case but the market
 * screen's 20, the IPO testing sheet's 15, the market CMS card 19 (back in) and the IPO cancel screen's retry 14, with the default, since no built or tab-root file constructs them. Each goes back
 * into ClickActionHandler's switch when its constructing screen comes in.
 *
 * One click listener shared by many screens and cells. action picks the branch, and target must be
 * the type that branch casts to, or the click throws ClassCastException. Any action outside 0 to
 * 28 falls to the default branch, which expects a NotificationsSettingsFragment.
 * Back in the switch, as they compile as written: cases 4 and 7.
 * Cases 5 (the authors' disclaimer), 10 (the news error's retry) and 22 (the top info's close) are
 * back in that switch (session 22): the cell members they read are fields now (@JvmField; private
 * dropped where the first commit had it).
 * Cases 6, 17 and 24 are back too (session 22): each target screen gives, in its companion, the
 * delegated-property array that the case reads (empty, as BpiPromoFragment's).
 * Case 26 (the transfer screen's error retry) is back too (session 22): ErrorEvent's onClick is a
 * field now (@JvmField), as the case reads it.
 * Case 18 (the carousel's stocks) is back too (session 23): BindableItem gives dispatchEventSimple, dispatchPlainEvent and
 * notifyEventFrom, the static names that it calls, for dispatchEvent and notifyEvent with no params.
 * Case 21 (the search error's button) is back too (session 23): the cell gives, under the name that the case reads, a field for its
 * errorButtonClickListener (onButtonClick) (@JvmField, added lines).
 * Case 27 (the transfer result's operation info) is back too (session 23): PortfolioOperationInfoDialogScreen gives itself under the name
 * that the case reads, instance, and TransferResultFragment gives the delegated-property array in its companion (empty,
 * as BpiPromoFragment's; @JvmField, added lines).
 */
public final class ClickActionHandlerOutlines implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Arguments come target first, then action, the reverse of the field order.
     */
    public ClickActionHandlerOutlines(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OperationHistoryDetailsFragment operationHistoryDetailsFragment = (OperationHistoryDetailsFragment) this.target;
                OperationDetailsFragmentViewState viewState = operationHistoryDetailsFragment.viewState;
                // Without a view state the click does nothing and no dialog appears.
                if (viewState != null) {
                    String title;
                    // A blank commission, empty or whitespace only, selects the free wording;
                    // otherwise the paid title embeds the commission text.
                    if (StringsKt.isBlank(viewState.cancellationCommission)) {
                        title = operationHistoryDetailsFragment.getString(R.string.history_dialog_cancel_order_title);
                    } else {
                        title = operationHistoryDetailsFragment.getString(R.string.history_dialog_cancel_order_paid_title, viewState.cancellationCommission);
                    }
                    OperationDetailsFragmentViewState currentViewState = operationHistoryDetailsFragment.viewState;
                    String description;
                    // Same blank test as for the title, so title and description agree on free
                    // versus paid. Only the title shows the amount.
                    if (StringsKt.isBlank(currentViewState.cancellationCommission)) {
                        description = operationHistoryDetailsFragment.getString(R.string.history_dialog_cancel_order_desc);
                    } else {
                        description = operationHistoryDetailsFragment.getString(R.string.history_dialog_cancel_order_paid_desc);
                    }
                    String cancelText = operationHistoryDetailsFragment.getString(R.string.history_dialog_cancel_order_cancel);
                    // Confirming runs a callback bound to this fragment.
                    OperationHistoryDetailsFragment$showCancellationConfirmation$1 onCancelConfirmed = new OperationHistoryDetailsFragment$showCancellationConfirmation$1(operationHistoryDetailsFragment);
                    String notCancelText = operationHistoryDetailsFragment.getString(R.string.history_dialog_cancel_order_not_cancel);
                    OperationHistoryDetailsFragment$showCancellationConfirmation$2 onCancelDeclined = OperationHistoryDetailsFragment$showCancellationConfirmation$2.a;
                    s_2.U(operationHistoryDetailsFragment, title, description, cancelText, onCancelConfirmed, notCancelText, onCancelDeclined, 448);
                }
                return;
            case 1:
                ((RegularSelectionCategoryAuthorsCell) this.target).onDisclaimerClick.invoke();
                return;
            case 2:
                KProperty<Object>[] categoryDetailProperties = RegularSelectionCategoryDetailFragment.bindingProperties;
                RegularSelectionCategoryDetailFragment regularSelectionCategoryDetailFragment = (RegularSelectionCategoryDetailFragment) this.target;
                // Uses replaceScreens, not navigateForward as other branches do, with the current
                // screen's id.
                CommonUtils2.replaceScreens(CommonUtils2.findConveyRouterInParents(regularSelectionCategoryDetailFragment), new RegularNavigationScreen(regularSelectionCategoryDetailFragment.getScreen().id, null, true, 2, null));
                return;
            case 3:
                KProperty<Object>[] selectionInstrumentProperties = RegularSelectionInstrumentFragment.delegatedProperties;
                ((RegularSelectionInstrumentFragment) this.target).onActionButtonClick();
                return;
            case 8:
                KProperty<Object>[] couponsProperties = InstrumentDetailCouponsFragment.delegatedProperties;
                InstrumentDetailCouponsFragment instrumentDetailCouponsFragment = (InstrumentDetailCouponsFragment) this.target;
                // The info button is made unclickable before the coupon info opens, so a quick
                // second tap cannot open it again. This branch never makes it clickable again.
                instrumentDetailCouponsFragment.getBinding().infoButton.setClickable(false);
                instrumentDetailCouponsFragment.openCouponsInfo();
                return;
            case 9:
                KProperty<Object>[] qualificationProperties = QualificationRequiredDialog.delegatedProperties;
                // Order: analytics, then back navigation, then an empty Bundle under the
                // QualificationRequiredDialogScreenCancel key. The Bundle holds no data, so the
                // key alone identifies the outcome.
                QualificationRequiredDialog qualificationRequiredDialog = (QualificationRequiredDialog) this.target;
                ((InstrumentAnalytics) qualificationRequiredDialog.viewModel.getValue()).trackQualificationClick((InstrumentAnalyticsCommonParams) qualificationRequiredDialog.analyticsParams.getValue());
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(qualificationRequiredDialog));
                Bundle bundle = Bundle.EMPTY;
                qualificationRequiredDialog.getParentFragmentManager().N0(bundle, "QualificationRequiredDialogScreenCancel");
                return;
            case 11:
                KProperty<Object>[] overviewProperties = InstrumentDetailOverviewFragment.delegatedProperties;
                InstrumentDetailOverviewFragment instrumentDetailOverviewFragment = (InstrumentDetailOverviewFragment) this.target;
                // The info click is tracked before any config lookup, so it is logged even when no
                // disclaimer exists.
                instrumentDetailOverviewFragment.getForecastAnalytics().trackInfoClick(instrumentDetailOverviewFragment.getAnalyticsParams());
                ConfigNode configNode = (ConfigNode) ((AvailabilityProvider) instrumentDetailOverviewFragment.availabilityProvider.getValue()).getContent().get("disclaimers");
                Object disclaimer = null;
                // A missing disclaimers node and a missing Eurobonds value lead to the same
                // result.
                if (configNode != null) {
                    disclaimer = configNode.findValue("Eurobonds");
                }
                // an absent disclaimer is passed on as an empty string
                Object disclaimerOrEmpty = disclaimer == null ? "" : disclaimer;
                // The disclaimer is read once, at click time, and held by the
                // FragmentResultHandler; later config changes do not reach it. This is set up
                // before the dialog screen is shown.
                instrumentDetailOverviewFragment.requireActivity().z().O0("instrument_detail_otc_hint_dialog_show_disclaimer", instrumentDetailOverviewFragment, new FragmentResultHandler(6, instrumentDetailOverviewFragment, disclaimerOrEmpty));
                // The hint dialog takes ticker, class code value and instrument name from this
                // fragment's screen.
                CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(instrumentDetailOverviewFragment), new InstrumentDetailOtcHintDialogScreen(instrumentDetailOverviewFragment.getScreen().ticker, instrumentDetailOverviewFragment.getScreen().classCode.value, instrumentDetailOverviewFragment.getScreen().instrumentName));
                return;
            case 12:
                KProperty<Object>[] obbeBexProperties = ObbeBexDialog.properties;
                ObbeBexDialog obbeBexDialog = (ObbeBexDialog) this.target;
                // The lesson is opened before the edit-button event is tracked with the margin
                // tag.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(obbeBexDialog), new LessonScreen(null, "marginoperations", "ObbeBex", 1, null));
                ((InstrumentAnalytics) obbeBexDialog.viewModel.getValue()).trackEditButtonClick((InstrumentAnalyticsCommonParams) obbeBexDialog.analyticsCommonParams.getValue(), (String) obbeBexDialog.marginTag.getValue());
                return;
            case 13:
                ((IpoDetailViewModel) ((IpoDetailErrorFragmentDelegate) this.target).viewModel.getValue()).loadIpoDetails(true);
                return;
            case 16:
                KProperty<Object>[] obbeBexDetailProperties = ObbeBexDetailFragment.BINDING_PROPERTIES;
                ((ObbeBexDetailFragment) this.target).getViewModel().onActionClick();
                return;
            case 23:
                KProperty<Object>[] accountsOperationsProperties = AccountsOperationsDialogRedesigned.delegatedProperties;
                AccountsOperationsDialogRedesigned accountsOperationsDialogRedesigned = (AccountsOperationsDialogRedesigned) this.target;
                // The withdraw click is tracked first; only then is WITHDRAW selected for the
                // dialog's account.
                accountsOperationsDialogRedesigned.getTracker().trackWithdrawClick();
                accountsOperationsDialogRedesigned.getViewModel().onOperationTypeSelected(BririTiaOperationType.WITHDRAW, accountsOperationsDialogRedesigned.getDialogData().accountId);
                return;
            case 25:
                NewOperationFragment.handleClick((NewOperationFragment) this.target);
                return;
            case 28:
                NoInternetFragment noInternetFragment = (NoInternetFragment) this.target;
                ((CyvoNiaState) noInternetFragment.feedState.getValue()).setEnabled(true);
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(noInternetFragment));
                return;
            default:
                // Counterpart of action 28: disables the feed state through the settings view
                // model, then goes back.
                NotificationsSettingsFragment notificationsSettingsFragment = (NotificationsSettingsFragment) this.target;
                KProperty<Object>[] notificationsSettingsProperties = NotificationsSettingsFragment.delegatedProperties;
                ((NotificationsSettingsViewModel) notificationsSettingsFragment.viewModel.getValue()).feedState.setEnabled(false);
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(notificationsSettingsFragment));
                return;
        }
    }
}
