package app.click2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.funds.analytics.OperationPanelEvents;
import auth.flags.AuthSettings;
import cells.CellEvents;
import unnamed.CommonUtils2;
import app.state5.AvailabilityState;
import app.currency3.UiHelpers;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.auth.navigation.ProxyLoginScreen;
import inv.feature.infoservice.investidea.impl.presentation.fragment.WelveLioSectionFragment;
import inv.feature.instrument.dividend.presentation.InstrumentDetailDividendFragment;
import inv.feature.instrument.dividend.presentation.model.LotOfList;
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment;
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaResultFragment;
import inv.feature.margintrade.detail.impl.presentation.detail.ObbeBexDetailFragment;
import inv.feature.market.main.composite.presentation.cell.MarketInstrumentListCell;
import inv.feature.market.promo.presentation.cell.MarketPromoBannerCell;
import inv.feature.briritia.api.presentation.model.BririTiaOperationType;
import inv.feature.nontrade.api.presentation.navigation.AccountsOperationsDialogScreen;
import inv.feature.nontrade.impl.presentation.cell.InputFieldCell;
import inv.feature.briritia.impl.presentation.delegate.amount.AmountDelegate;
import inv.feature.briritia.impl.presentation.delegate.amount.AmountViewDelegate;
import inv.feature.nontrade.impl.presentation.dialog.accountoperation.AccountsOperationsDialog;
import inv.feature.nontrade.impl.presentation.dialog.portfolioinstallsbol.PortfolioInstallSbolDialog;
import inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw.AccountsWithdrawFragment;
import inv.feature.nontrade.impl.presentation.fragment.newtransfer.TransferFragment;
import inv.feature.nontrade.impl.presentation.fragment.operation.OperationFragment;
import inv.feature.notification.feed.impl.presentation.cell.error.NoConnectionCell;
import inv.feature.notification.feed.impl.presentation.fragment.CalendarDataPickerFragment;
import inv.feature.notification.feed.impl.presentation.viewmodel.CalendarDataPickerViewModel;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.AssetsSortingDialogFragment;
import inv.feature.portfolio.pref.impl.presentation.SettingsFragment;
import inv.feature.portfolio.settings.api.domain.assetsSection.SortingScreenType;
import inv.feature.portfolio.settings.api.navigation.AssetsSortingScreen;
import inv.feature.profile.api.presentation.navigation.ProfileProxyNavigationScreen;
import inv.feature.profile.impl.presentation.cell.LogoSimpleCell;
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileTariffInfoFragment;
import inv.feature.profile.impl.presentation.model.ThemeState;
import inv.feature.promotions.impl.presentation.fragment.SellGiftFragment;
import inv.feature.recommendations.presentation.cell.ThematicSelectionCell;
import inv.feature.sbercmsservice.api.presentation.stories.StoryItem2021Cell;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.techcollection.impl.presentation.fragment.QualeNoFragment;
import inv.feature.melmero.impl.presentation.cells.OrderTypeSelectorCell;
import inv.util.format.Money;

import java.math.BigDecimal;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Moved unchanged out of ClickDispatcher3 (app/click2/ClickDispatcher3.java): every case but the
 * portfolio toolbar subtitle's 18, with the default, since no built or tab-root file constructs
 * them. Each goes back into ClickDispatcher3's switch when its constructing screen comes in.
 *
 * One click listener shared by many screens and cells, chosen by kind. The kind picks which cast
 * is applied to target, so the two must match. A target of the wrong type for its kind fails with
 * a ClassCastException on the click, not when the listener is built.
 * Case 27 (the expert cell's fourth item) is back in that switch (session 22): ExpertBuyCell's items
 * and onItemClick are fields now (@JvmField), as the case reads them.
 * Cases 8 (the input field's subtitle), 15 (no connection's retry) and 25 (a thematic selection card)
 * are back too (session 22): the cell members they read are fields now (@JvmField; private dropped
 * where the first commit had it).
 * Cases 3, 11, 13, 19, 22, 23 and 24 are back too (session 22): each target screen gives, in its
 * companion, the delegated-property array that the case reads (empty, as BpiPromoFragment's).
 * Cases 14 (the operation screen's back) and 28 (the QualeNo screen's back) are back too (session 22):
 * their screens give the property arrays, and popBack and goBack are no longer private, as the cases
 * call them.
 * The default (the order type selector's market depth) is back too (session 23): the cell's
 * onMarketDepthClick is a field now (@JvmField, no longer private), as the default reads it.
 * Case 6 (the market list cell's currencies) is back too (session 23): its cells.CellEvents call (no such class exists) goes to
 * BindableItem's notifyEventFrom, the same name on the class that holds the cell events (one edited line).
 */
public final class ClickDispatcher3Outlines implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * Both fields are final, so a listener's behaviour is fixed when it is created.
     */
    public ClickDispatcher3Outlines(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                WelveLioSectionFragment self = (WelveLioSectionFragment) target;
                KProperty<Object>[] kPropertyArr = WelveLioSectionFragment.bindingProperties;
                self.getViewModel().analytics.onCloseClick();
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(self));
                break;
            }
            case 1: {
                InstrumentDetailDividendFragment self = (InstrumentDetailDividendFragment) target;
                InstrumentDetailDividendFragment.Companion companion = InstrumentDetailDividendFragment.companion;
                // 8 is View.GONE, so the info panel is removed from layout rather than just
                // hidden. It hides before the lot list switches to PREFIX.
                self.getBinding77().infoPanel.setVisibility(8);
                self.getViewModel().selectLotOfList(LotOfList.PREFIX);
                break;
            }
            case 2: {
                InstrumentDetailMainFragment self = (InstrumentDetailMainFragment) target;
                KProperty<Object>[] kPropertyArr2 = InstrumentDetailMainFragment.delegatedProperties;
                // Authorized users open the instrument's url straight away. Everyone else is sent
                // to log in first.
                if (self.getViewModel().isAuthorized()) {
                    FragmentExtenstionsKt.openUrl(self, self.getViewModel().stateHolder.getState().info.url);
                } else {
                    AuthSettings authSettings = (AuthSettings) self.resourceProvider.getValue();
                    // The login screen is only reachable through the legacy auth path. When that
                    // flag is off, this click throws instead of doing nothing, so this branch
                    // assumes the button is never shown to unauthorized users in that setup.
                    if (authSettings.isLegacyAuthEnabled()) {
                        CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(self), new ProxyLoginScreen(0));
                    } else {
                        throw new UnsupportedOperationException("Эта функция вызывается только при включенной старой авторизации, не поддерживающей convey");
                    }
                }
                break;
            }
            case 4: {
                ObbeBexDetailFragment self = (ObbeBexDetailFragment) target;
                KProperty<Object>[] kPropertyArr4 = ObbeBexDetailFragment.BINDING_PROPERTIES;
                self.getAnalyticsPlugin().onQualificationSurveyClick();
                // The survey is opened through the app's own URI scheme. The query tells it which
                // survey to show and that it came from the margin trade detail screen.
                UiHelpers.openUri(self, Uri.parse("brokerapp://qualificationSurvey?surveyCode=1&from=obbeBexDetail"));
                break;
            }
            case 7: {
                MarketPromoBannerCell self = (MarketPromoBannerCell) target;
                self.onBannerClick.invoke();
                break;
            }
            case 9: {
                AmountViewDelegate amountViewDelegate = (AmountViewDelegate) target;
                AmountDelegate amountDelegate = amountViewDelegate.amountDelegate;
                // In compact mode, pending messages are cleared before the hint is refreshed, so
                // old messages do not stay next to the new hint.
                if (amountDelegate.compact) {
                    amountDelegate.messages.clear();
                }
                Money money = amountDelegate.getMoney();
                // When no amount is entered yet, a zero Money is used, so the hint always gets a
                // formatted value and never null.
                if (money == null) {
                    money = new Money(BigDecimal.ZERO, null, 0, 14);
                }
                amountDelegate.hintLiveData.update(money.format());
                break;
            }
            case 10: {
                AccountsOperationsDialog self = (AccountsOperationsDialog) target;
                KProperty<Object>[] kPropertyArr5 = AccountsOperationsDialog.bindingProperties;
                ((OperationPanelEvents) self.dependency.getValue()).trackTransferClick();
                self.getViewModel().onOperationClick(BririTiaOperationType.TRANSFER, ((AccountsOperationsDialogScreen) self.dialogData.getValue()).agreementNumber);
                break;
            }
            case 12: {
                AccountsWithdrawFragment self = (AccountsWithdrawFragment) target;
                KProperty<Object>[] kPropertyArr7 = AccountsWithdrawFragment.bindingProperties;
                // The click event is tracked before navigation. The "opened" event is tracked only
                // after navigateForward has returned.
                self.getViewModel().analytics.onTaxHelpClick();
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(self), new ProfileProxyNavigationScreen("tax_help", null, 2, null));
                self.getViewModel().analytics.onTaxHelpOpened();
                break;
            }
            case 16: {
                CalendarDataPickerFragment self = (CalendarDataPickerFragment) target;
                KProperty<Object>[] kPropertyArr10 = CalendarDataPickerFragment.properties;
                CalendarDataPickerViewModel viewModel = (CalendarDataPickerViewModel) self.viewModelDelegate.getValue();
                viewModel.confirm();
                break;
            }
            case 17: {
                AssetsSortingDialogFragment self = (AssetsSortingDialogFragment) target;
                KProperty<Object>[] kPropertyArr11 = AssetsSortingDialogFragment.delegatedProperties;
                AvailabilityState value = (AvailabilityState) self.viewModel.getValue();
                // The sorting click is reported with the current availability flag before the
                // sorting screen opens. Both read the same state value.
                value.events.onSortingClick(value.available);
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(self), new AssetsSortingScreen(SortingScreenType.ASSETS_GROUP_SORTING));
                break;
            }
            case 20: {
                inv.feature.portfolio.settings.impl.presentation.SettingsFragment self = (inv.feature.portfolio.settings.impl.presentation.SettingsFragment) target;
                KProperty<Object>[] kPropertyArr14 = inv.feature.portfolio.settings.impl.presentation.SettingsFragment.delegatedProperties;
                self.getViewModel().onApplyClick();
                break;
            }
            case 21: {
                LogoSimpleCell self = (LogoSimpleCell) target;
                // The link is opened through the host fragment of the cell, not the cell itself.
                FragmentExtenstionsKt.openInBrowserSafely(self.getHostFragment(), self.link);
                break;
            }
            case 26: {
                StoryItem2021Cell self = (StoryItem2021Cell) target;
                // The event payload is the item followed by its index, in that order.
                self.sendEvent("CLICK", CollectionsKt.listOf(self.item, self.index));
                break;
            }
        }
    }
}
