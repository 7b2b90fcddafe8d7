/*
 * Dispatches a click to one of four actions picked by variant, casting the captured objects to
 * what that action needs. Variant 0 applies a date range to a reports period dialog. Variant 1
 * handles the error button on the withdrawal screen according to the error's ordinal. Variant 2
 * logs a gift-sale disclaimer click and opens the promotion disclaimer screen, and any other value
 * hands a button component's action to an action handler. Navigation goes through the nav state
 * store looked up from the clicked component's view. Mismatched arguments fail with
 * ClassCastException only when clicked.
 */
package app.ui.clicks;

import android.view.View;

import app.currency3.UiHelpers;
import cms.campaign.action.ActionHandler;
import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.corpactionsreports.impl.presentation.common.dialogs.BaseReportsChoosePeriodDialog;
import inv.feature.history.api.presentation.navigation.ProxyHistoryScreen;
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO;
import inv.feature.nontrade.impl.presentation.fragment.newoperation.NewOperationFragment;
import inv.feature.nontrade.impl.presentation.fragment.newoperation.NewWithdrawOperationViewModel;
import inv.feature.promotions.impl.presentation.fragment.SellGiftFragment;
import inv.feature.promotions.impl.presentation.navigation.PromotionDisclaimerScreen;
import inv.feature.promotions.impl.presentation.viewmodel.SellGiftViewModel;
import inv.feature.sbercmsservice.api.domain.models.component.Component;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import navstate.NavStateStore;
import operationstate.OperationState;
import promotions.gift.sell.BannerLimitModel;
import promotions.gift.sell.DisclaimerModel;
import unnamed.NavigationHelper;

import java.time.LocalDate;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

/**
 * Shared click listener; {@code variant} selects how the three captured arguments are used.
 */
public final class ErrorActionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ErrorActionClickListener(int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        // Stays null unless case 2 finds a disclaimer while the disclaimer toggle is on.
        String disclaimerId = null;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                {
                    BaseReportsChoosePeriodDialog dialog = (BaseReportsChoosePeriodDialog) first;
                    LocalDate dateFrom = (LocalDate) second;
                    LocalDate dateTo = (LocalDate) third;
                    dialog.selectPeriod(dateFrom, dateTo);
                    return;
                }
            case 1:
                {
                    ErrorVO errorVO = (ErrorVO) first;
                    NewOperationFragment fragment = (NewOperationFragment) second;
                    DesignErrorWithButtonView errorWithButtonView = (DesignErrorWithButtonView) third;
                    // Branching is on enum position, so reordering the ErrorVO constants changes
                    // which action each error gets.
                    int ordinal = errorVO.ordinal();
                    // Ordinal 0 skips all of the checks below and goes straight to the retry path.
                    if (ordinal != 0) {
                        if (ordinal == 1 || ordinal == 2) {
                            AnalyticsLoggerKt.logEvent(fragment.getViewModel().analytics.logger,
                                    "WithdrawalFunds Error LinkHistory Click", null);
                            // Going back first means history is opened from the previous screen,
                            // not on top of the withdrawal screen.
                            NavigationHelper.back(NavigationHelper.navStateStore(errorWithButtonView));
                            NavigationHelper.navigateTo(NavigationHelper.navStateStore(errorWithButtonView),
                                    new ProxyHistoryScreen(null, null, 1, 15));
                            return;
                        }
                        // Ordinals 3 and 4 fall through to retry, 5 and 7 only go back, and 6 or
                        // anything above 7 does nothing.
                        if (ordinal != 3 && ordinal != 4) {
                            if (ordinal != 5) {
                                if (ordinal != 7) {
                                    return;
                                }
                                NavigationHelper.back(NavigationHelper.navStateStore(errorWithButtonView));
                                return;
                            }
                            NavigationHelper.back(NavigationHelper.navStateStore(errorWithButtonView));
                            return;
                        }
                    }
                    // remaining errors retry the operation
                    NewWithdrawOperationViewModel viewModel = fragment.getViewModel();
                    // The connection-error event is logged only when the current screen state is
                    // an Error holding INTERNET_CONNECTION_ERROR; the reload below runs either
                    // way, for ordinals 0, 3 and 4.
                    OperationState state = viewModel.screenState.getValue();
                    if (state instanceof OperationState.Error
                            && ((OperationState.Error) state).error == ErrorVO.INTERNET_CONNECTION_ERROR) {
                        AnalyticsLoggerKt.logEvent(viewModel.analytics.logger,
                                "WithdrawalFunds ConnectError ResultRefresh Click", null);
                    }
                    fragment.getViewModel().reload(false);
                    return;
                }
            case 2:
                {
                    SellGiftFragment fragment = (SellGiftFragment) first;
                    DesignHintBannerField designHintBannerField = (DesignHintBannerField) second;
                    BannerLimitModel limit = (BannerLimitModel) third;
                    SellGiftViewModel viewModel = fragment.getViewModel();
                    String promotionName = viewModel.promotionName;
                    String promotionId = viewModel.promotionId;
                    String giftType = viewModel.giftType;
                    viewModel.analytics.logDisclaimerClick(promotionId, promotionName, giftType);
                    NavStateStore navStateStore = NavigationHelper.navStateStore(designHintBannerField);
                    // The promotion id sent to the disclaimer screen comes from the fragment's
                    // screen value, not from the view model's id that was just logged.
                    String screenPromotionId = fragment.screen.getValue().promotionId;
                    // With the toggle off, or with no disclaimer on the limit, the disclaimer
                    // screen receives a null disclaimer id.
                    if (fragment.getViewModel().featureToggles.isGiftDisclaimerEnabled()) {
                        DisclaimerModel disclaimer = limit.disclaimer;
                        if (disclaimer != null) {
                            disclaimerId = disclaimer.id;
                        }
                    }
                    NavigationHelper.navigateTo(navStateStore,
                            new PromotionDisclaimerScreen(screenPromotionId, "GIFT_SALE", disclaimerId));
                    return;
                }
            default:
                ((ActionHandler) first).handleAction((UiHelpers) second, ((Component.Button) third).action);
                return;
        }
    }
}
