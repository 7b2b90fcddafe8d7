package app.ui.kj0;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import bundles.BundleBuilder;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.design.view.errors.ErrorWithRefreshView;
import inv.feature.portfolio.agreements.presentation.PortfolioOpenAccountFragment;
import inv.feature.portfolio.analytics.api.model.AgreementType;
import inv.feature.profile.impl.presentation.cell.ProfilePromoBannerCell;
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileTariffInfoFragment;
import inv.feature.profile.impl.presentation.model.AgreementWithPosition;
import inv.feature.profile.impl.presentation.model.ThemeState;
import inv.feature.profile.impl.presentation.viewmodel.ProfileTariffInfoViewModel;
import inv.feature.promotions.api.domain.model.ButtonAction;
import inv.feature.promotions.impl.presentation.fragment.SoldGiftStatusFragment;
import inv.feature.promotions.referral.impl.presentation.cell.ReferralAdditionalInfoCell;
import inv.feature.recommendations.presentation.cell.RecommendationCell;
import inv.feature.recommendations.presentation.cell.WhatToBuyCell;
import inv.feature.subscription.impl.presentation.fragment.SubscriptionFragment;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell;
import inv.feature.tradingtime.impl.presentation.TradingTimeNoTradesDialog;
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment;
import inv.feature.tutorials.library.impl.presentation.cell.DoubleGroupCell;
import inv.player.presentation.view.VideoPanelView;
import java.util.Collection;
import java.util.List;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import app.portfolio.analytics.AgreementEventListener;
import config.BpiConfigSource;
import analytics.AnalyticsTracker;
import app.instrument.player.MediaPlayerController;
import app.cells.BindableItem;
import app.velnotro.ui.ChangeCellViewHolder;
import instrument.view.InstrumentViewState;
import router.Router;
import ru.pellalor.nova.core.view.search.AppBarSearchView;
import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationResult;
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen;
import ru.melrano.sberinvestor.market.view.base.QualifiedBottomSheetFragment;
import ru.melrano.sberinvestor.market.view.difficult.DifficultInstrumentListFragment;
import ru.melrano.sberinvestor.market.view.history.hint.StoplossHintDialog;
import ru.melrano.sberinvestor.market.view.trade.ConfirmOrderDialog;

/**
 * Moved unchanged out of ClickRouter (app/ui/kj0/ClickRouter.java): every case of its onClick
 * switch but the profile screen's settings button (action 3) and the video panel's close button (16), with the default branch, since their
 * targets are screens and cells still waiting outside the build. They go back into that switch when
 * their screens join the build.
 * Case 18 (the app bar search view's clear button) is back in that switch (session 22).
 * Case 11 (the expert cell's sixth item) is back in that switch (session 22): ExpertBuyCell's items
 * and onItemClick are fields now (@JvmField), as the case reads them.
 * Case 2 (the profile promo banner) is back too (session 22): ProfilePromoBannerCell.onBannerClick is
 * a field now (@JvmField), as the case reads it.
 * Cases 8 (a recommendation), 9 (a what-to-buy card) and 12 (the lots cell's mode switch) are back too
 * (session 22): the cell members they read are fields now (@JvmField; private dropped where the first
 * commit had it).
 * Cases 4, 13, 14 and 22 are back too (session 22): each target screen gives, in its companion, the
 * delegated-property array that the case reads (empty, as BpiPromoFragment's).
 * The default (the change cell's item) and case 20 (the qualified bottom sheet's back) are back too
 * (session 23); case 20's back goes through CommonUtils2's goBack and findConveyRouterInParents, the
 * members that router.Router's calls stand for (no class router.Router exists).
 * Case 7 (the referral info cell) is back too (session 23): BindableItem gives dispatchEventSimple, dispatchPlainEvent and
 * notifyEventFrom, the static names that it calls, for dispatchEvent and notifyEvent with no params.
 * Case 19 (the multiselect field's action) is back too (session 24): it opens the sheet through the
 * presenter's openSelectDialog, the member that its onSelectClickListener stands for.
 */
public final class ClickRouterOutlines {

    public static void onClick(Object target, int action, View view) {
        int i;
        PopupWindow confirmOrderWindow;
        PopupWindow popupWindow;
        // Actions 0–23 have their own branch. Any other value, negative included, falls to default
        // and needs a ChangeCellViewHolder.
        switch (action) {
            case 0:
                PortfolioOpenAccountFragment portfolioOpenAccountFragment = (PortfolioOpenAccountFragment) target;
                KProperty<Object>[] kPropertyArr = PortfolioOpenAccountFragment.bindingProperties;
                ((AgreementEventListener) portfolioOpenAccountFragment.presenterLazy.getValue()).onAgreementTypeSelected(AgreementType.IIS);
                FragmentExtenstionsKt.openUrlSafely(portfolioOpenAccountFragment, ((BpiConfigSource) portfolioOpenAccountFragment.appServiceLazy.getValue()).getOpenAccountUrl());
                return;
            case 5:
                ProfileTariffInfoFragment profileTariffInfoFragment = (ProfileTariffInfoFragment) target;
                KProperty<Object>[] kPropertyArr4 = ProfileTariffInfoFragment.delegatedProperties;
                ProfileTariffInfoViewModel viewModel = profileTariffInfoFragment.getViewModel();
                Collection<AgreementWithPosition> collection = viewModel.agreements;
                // Null or empty agreements ignore the click. Exactly one agreement emits a message
                // built from its number, and two or more emit a unit event instead.
                if (collection != null && !collection.isEmpty()) {
                    List<AgreementWithPosition> list2 = viewModel.agreements;
                    if ((list2 == null ? null : list2).size() == 1) {
                        List<AgreementWithPosition> list3 = viewModel.agreements;
                        String agreementNumber = ((AgreementWithPosition) (list3 == null ? null : list3).get(0)).agreement.getAgreementNumber();
                        viewModel.mutableMessageEvent.i(viewModel.interactor.getMessage(agreementNumber));
                        return;
                    }
                    viewModel.mutableUnitEvent.k(null);
                    return;
                }
                return;
            case 6:
                SoldGiftStatusFragment soldGiftStatusFragment = (SoldGiftStatusFragment) target;
                KProperty<Object>[] kPropertyArr5 = SoldGiftStatusFragment.bindingProperties;
                ButtonAction buttonAction = soldGiftStatusFragment.getScreen().gift.buttonAction;
                // Only the action mapped to 1 in the switch map tracks the button text and goes
                // back. Every other action is ignored.
                if (SoldGiftStatusFragment.ButtonActionSwitchMap.$SwitchMap$inv$feature$promotions$api$domain$model$ButtonAction[buttonAction.ordinal()] == 1) {
                    AnalyticsTracker tracker = (AnalyticsTracker) soldGiftStatusFragment.presenterLazy.getValue();
                    tracker.trackButtonClick(soldGiftStatusFragment.getScreen().gift.buttonText);
                    Router.goBack(Router.findConveyRouterInParents(soldGiftStatusFragment));
                    return;
                }
                return;
            case 10:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) target;
                KProperty<Object>[] kPropertyArr6 = SubscriptionFragment.properties;
                // Passes the selector's value as it is at click time.
                subscriptionFragment.getViewModel().onSubscribeClick(subscriptionFragment.getBinding().selector.getValue());
                return;
            case 15:
                DoubleGroupCell doubleGroupCell = (DoubleGroupCell) target;
                // CLICK carries a one-element list holding the item's content id.
                doubleGroupCell.dispatchEvent("CLICK", CollectionsKt.listOf(doubleGroupCell.item.content.id));
                return;
            case 21:
                ErrorWithRefreshView errorWithRefreshView = (ErrorWithRefreshView) target;
                i = DifficultInstrumentListFragment.ARG_INDEX;
                // Uses findConveyRouter on the view itself, not the parent-searching variant used
                // by the other branches.
                Router.navigateForward(Router.findConveyRouter(errorWithRefreshView), new MarketRootScreen(null, null, null, false, null, null, null, null, null, null, null, null, null, null, 0L, 0.0f, null, null, null, false, false, 2097151, null));
                return;
            case 23:
                ConfirmOrderDialog confirmOrderDialog = (ConfirmOrderDialog) target;
                KProperty<Object>[] kPropertyArr11 = ConfirmOrderDialog.propertyDelegates;
                // Disabled first so a repeated tap cannot confirm the order twice.
                view.setClickable(false);
                confirmOrderWindow = confirmOrderDialog.noOfferWindow;
                // Both popup windows must be non-null, since dismiss is called on each without a
                // check.
                confirmOrderWindow.dismiss();
                popupWindow = confirmOrderDialog.notTradeWindow;
                popupWindow.dismiss();
                Bundle bundle = BundleBuilder.bundleOf(TuplesKt.to("operation_result", TradeOperationResult.CONFIRMED));
                // The CONFIRMED result goes to the parent fragment manager under operation_result
                // before navigating back.
                confirmOrderDialog.getParentFragmentManager().N0(bundle, "operation_result");
                Router.goBack(Router.findConveyRouterInParents(confirmOrderDialog));
                return;
        }
    }
}
