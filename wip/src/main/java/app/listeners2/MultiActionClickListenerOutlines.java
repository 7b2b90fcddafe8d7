/*
 * Runs one of many click behaviours, picked by the integer action code, on the host and payload
 * stored by the constructor. onClick copies the three final fields into locals, so inside the
 * switch obj is the payload and obj2 is the host. Each branch casts both objects to its own types.
 * It then notifies a view model or callback, logs analytics, fills an input field, or navigates
 * through a router found from a view or from a fragment's parents.
 */
package app.listeners2;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.bindings.TextFieldBinding;
import app.cms.CmsSelectionItem;
import app.currency3.UiHelpers;
import app.analytics.bonds.BondsAnalytics;
import app.ipo.state.IpoOfertaConditions;
import app.links.ExternalLinkOpener;
import app.money2.Money;
import app.money2.MoneyKt;
import app.trade.order.InvestmentVolumeSumVo;
import app.ui.bindings.InputFieldPairBinding;
import app.ui.bindings3.FormFieldsBinding;
import app.ui.spans.RecyclerViewKt;
import app.viewbinding.SumFieldBinding;

import auth.callbacks.AuthListener;

import bundle.BundleBuilder;

import com.google.android.material.appbar.MaterialToolbar;

import meltenor.state.MelteNorVotesSelectorCellState;

import feed.binding.RecyclerBinding;

import inv.convey.action.BackToRoot;
import inv.convey.action.Batch;
import inv.convey.action.SelectStack;
import inv.convey.screen.FragmentDialog;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.coreui.fragment.FragmentDelegate;
import inv.design.components.banner.DesignPromoBanner;
import inv.feature.auth.main.presentation.fragment.SmsConfirmationFragment;
import inv.feature.corpactions.api.presentation.MelteNorInfoDialog;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.InfoDelegate;
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.MelteNorVotesSelectorCell;
import inv.feature.raldanex.presentation.CalendarScreen;
import inv.feature.corppayouts.presentation.RaldaNexDatePickerFragment;
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderConfirmFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsInfoScreen;
import inv.feature.feed.composite.impl.presentation.FavoritePublicationsFragment;
import inv.feature.inappupdate.impl.presentation.view.InAppUpdateInfoFragment;
import inv.feature.ipo.info.impl.presentation.navigation.IpoOfertaConditionsScreen;
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailOfertaBannerCell;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailButtonFragmentDelegate;
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaSumAmountCell;
import inv.feature.market.analytics.api.model.MarketTab;
import inv.feature.market.main.composite.presentation.cell.cmsmarketselection.CmsMarketSelectionCell;
import inv.feature.market.main.presentation.cell.InstrumentListCell;
import inv.feature.market.search.impl.presentation.cell.RecentQueryCell;
import inv.feature.profile.impl.presentation.fragment.ProfileAccountSettingsMainCompositeFragment;
import inv.feature.promotions.api.domain.model.ButtonAction;
import inv.feature.promotions.impl.presentation.fragment.SaleConditionsFragment;
import inv.feature.promotions.impl.presentation.viewmodel.SaleConditionsNavigation;
import inv.feature.promotions.impl.presentation.viewmodel.SaleConditionsViewModel;
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton;
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeSumCell;
import inv.feature.tradeoperations.impl.presentation.screens.OrderBottomsheetDialogFragment;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import inv.network.entity.enums.InstrumentType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import navigation.ConveyRouter;

import portfolio.view.PortfolioAssetsViewState;

import promotions.gift.sell.ButtonInfo;

import ru.pellalor.nova.components.activity.ListBottomSheetDialogFragment;
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField;
import ru.pellalor.nova.components.calendar.DesignVerticalCalendarField;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType;
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen;

import supplementary.SupplementaryViewHolder;

import tracking.AnalyticsTracker;

import unnamed.CommonUtils2;

/**
 * Moved unchanged out of MultiActionClickListener (app/listeners2/MultiActionClickListener.java): codes 0 to 19
 * but 8 and 11 (the market CMS wide card, back in), and the supplementary holder default, since no built, tab-root or goal file constructs
 * them; the IPO detail oferta banner's code 8 stays. Each goes back into MultiActionClickListener
 * when its constructing screen comes in.
 * Codes 9 (the IPO detail button's dialog), 14 (the account settings' link button) and 18 (the test start screen's way on after a pass) are back.
 * Code 19 (a list sheet row's confirm) is back too (session 22): the sheet's row holder item and the
 * row's id are fields now (@JvmField), as the case reads them.
 * Code 13 (a recent search query) is back too (session 23): the cell gives, under the name that the case reads, a field for its
 * onRecentQuerySelected callback (onQuerySelected) (@JvmField, added lines).
 */
/**
 * One click listener shared by many screens, chosen by the action code. For each code, host and
 * payload are cast to fixed types, so a listener built with a mismatched pair throws
 * ClassCastException only when clicked. Any code without its own case falls to the default branch
 * and is cast as a supplementary view holder.
 * Case 5 (the DCM details' liability button) is back in that switch (session 22): each target screen
 * gives, in its companion, the delegated-property array that the case reads (empty, as
 * BpiPromoFragment's).
 * Case 17 (the order sheet's button) is back too (session 22): OrderBottomsheetDialogFragment gives
 * the property array, and handleButtonAction is no longer private.
 */
public final class MultiActionClickListenerOutlines implements View.OnClickListener {

    /**
     * Selects the branch in onClick and stays fixed for the listener's lifetime.
     */
    public final int action;
    /**
     * This is the screen, delegate, cell or binding that a branch acts on, and each branch casts
     * it to its own type.
     */
    public final Object host;
    /**
     * This is the second object a branch needs. For action 15 it may be null, and the click then
     * does nothing.
     */
    public final Object payload;

    /**
     * Arguments are taken in the order code, host, payload and stored as given.
     */
    public MultiActionClickListenerOutlines(int i, Object obj, Object obj2) {
        this.action = i;
        this.host = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker analyticsTracker;
        String c3;
        int i = this.action;
        Object obj = this.payload;
        Object obj2 = this.host;
        // Codes with a branch here are 0 to 4, 6, 7, 10, 12, 15 and 16. Each of these branches
        // ends in return, so no case falls through into the next.
        switch (i) {
            case 0:
                // Tells the auth feature the SMS code was accepted before leaving the screen.
                SmsConfirmationFragment smsConfirmationFragment = (SmsConfirmationFragment) obj2;
                MaterialToolbar materialToolbar = (MaterialToolbar) obj;
                KProperty<Object>[] kPropertyArr = SmsConfirmationFragment.properties;
                ((AuthListener) smsConfirmationFragment.feature.getValue()).onCodeAccepted();
                // The router is looked up from the toolbar view here, while action 1 searches the
                // fragment's parents.
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(materialToolbar));
                return;
            case 1:
                InfoDelegate infoDelegate = (InfoDelegate) obj2;
                Fragment fragment2 = (Fragment) obj;
                infoDelegate.getClass();
                // The fragment's participate params are fetched once for each logged value. The
                // first value is turned into a string before the hint-opened event is logged.
                String strValueOf = String.valueOf(CommonUtils2.getParticipateParams(fragment2).a);
                String str = CommonUtils2.getParticipateParams(fragment2).b;
                infoDelegate.helper.logHintOpened(strValueOf, str);
                Resources resources = fragment2.getResources();
                ConveyRouter conveyRouterFindConveyRouterInParents = CommonUtils2.findConveyRouterInParents(fragment2);
                String string = resources.getString(R.string.corp_action_participate_hint_sheet_title);
                // Builds the sheet body: the first subtitle, three bulleted conditions, then the
                // second subtitle, with a newline between each part.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append((CharSequence) resources.getString(R.string.corp_action_participate_hint_sheet_first_subtitle));
                spannableStringBuilder.append((CharSequence) "\n");
                spannableStringBuilder.append(InfoDelegate.createBulletText(resources, resources.getString(R.string.corp_action_participate_hint_sheet_first_condition)));
                spannableStringBuilder.append((CharSequence) "\n");
                spannableStringBuilder.append(InfoDelegate.createBulletText(resources, resources.getString(R.string.corp_action_participate_hint_sheet_second_condition)));
                spannableStringBuilder.append((CharSequence) "\n");
                spannableStringBuilder.append(InfoDelegate.createBulletText(resources, resources.getString(R.string.corp_action_participate_hint_sheet_third_condition)));
                spannableStringBuilder.append((CharSequence) "\n");
                spannableStringBuilder.append((CharSequence) resources.getString(R.string.corp_action_participate_hint_sheet_second_subtitle));
                // Shows the hint as an info dialog holding the title, the built body and the
                // button label, through the router found among the fragment's parents.
                CommonUtils2.showDialog(conveyRouterFindConveyRouterInParents, new MelteNorInfoDialog(string, spannableStringBuilder, resources.getString(R.string.corp_action_participate_hint_sheet_button), ""));
                return;
            case 2:
                InputFieldPairBinding inputFieldPairBinding = (InputFieldPairBinding) obj2;
                MelteNorVotesSelectorCell melteNorVotesSelectorCell = (MelteNorVotesSelectorCell) obj;
                KProperty<Object>[] kPropertyArr2 = MelteNorVotesSelectorCell.countTextWatcherProperties;
                // Hides the keyboard of the second input before the count changes.
                inputFieldPairBinding.secondField.hideKeyboard();
                MelteNorVotesSelectorCellState melteNorVotesSelectorCellState = melteNorVotesSelectorCell.votesSelector;
                // Adds one vote to the current count and passes it through clampVotes with the
                // selector state. For example, 4 becomes 5 unless clampVotes limits it.
                long jClampVotes = MelteNorVotesSelectorCell.clampVotes(melteNorVotesSelectorCellState.answer.votes + 1, melteNorVotesSelectorCellState);
                Object[] objArr = {Long.valueOf(jClampVotes)};
                // The clamped count goes out as the one-element argument list of a "CLICK" event,
                // so the cell's listener receives the new total, not the increment.
                melteNorVotesSelectorCell.sendEvent("CLICK", CollectionsKt.listOf(objArr));
                return;
            case 3:
                DesignVerticalCalendarField designVerticalCalendarField = (DesignVerticalCalendarField) obj2;
                RaldaNexDatePickerFragment raldaNexDatePickerFragment = (RaldaNexDatePickerFragment) obj;
                KProperty<Object>[] kPropertyArr3 = RaldaNexDatePickerFragment.properties;
                // Keeps only the range ends that are not null, so the list holds zero, one or two
                // day values.
                List<Long> listListOfNotNull = CollectionsKt.listOfNotNull(new Long[]{designVerticalCalendarField.getFirstInRangeSelectedDay(), designVerticalCalendarField.getLastInRangeSelectedDay()});
                // Gives the parent fragment manager a bundle with the calendar screen's id and
                // content and a value built from the day list, under the calendar request key.
                raldaNexDatePickerFragment.getParentFragmentManager().N0(BundleBuilder.bundleOf(TuplesKt.to("inv.feature.raldanex.presentation.RaldaNexDatePickerFragmentKt.CALENDAR_FILTER_ID", ((CalendarScreen) raldaNexDatePickerFragment.dialog.getValue()).id), TuplesKt.to("inv.feature.raldanex.presentation.RaldaNexDatePickerFragmentKt.CALENDAR_FILTER_CONTENT", ((CalendarScreen) raldaNexDatePickerFragment.dialog.getValue()).content), TuplesKt.to("inv.feature.raldanex.presentation.RaldaNexDatePickerFragmentKt.CALENDAR_FILTER_VALUE", CollectionsKt.M(listListOfNotNull))), "inv.feature.raldanex.presentation.RaldaNexFragmentKt.CALENDAR_REQUEST_KEY");
                // The dialog is dismissed only after the bundle has been handed over, through the
                // router found among the picker's parents.
                CommonUtils2.dismissDialog(CommonUtils2.findConveyRouterInParents(raldaNexDatePickerFragment));
                return;
            case 4:
                IboCancelOrderConfirmFragment iboCancelOrderConfirmFragment = (IboCancelOrderConfirmFragment) obj2;
                DesignButtonsField designButtonsField = (DesignButtonsField) obj;
                KProperty<Object>[] kPropertyArr4 = IboCancelOrderConfirmFragment.bindingProperties;
                // Logs the rejected cancellation with the confirm screen's ISIN, then goes back
                // through the router found from the buttons field.
                CancelOrderViewModel cancelOrderViewModel = (CancelOrderViewModel) iboCancelOrderConfirmFragment.viewModelDelegate.getValue();
                String isin = iboCancelOrderConfirmFragment.getScreen().isin;
                BondsAnalytics bondsAnalytics = cancelOrderViewModel.analytics;
                bondsAnalytics.getClass();
                Pair[] pairArr = {TuplesKt.to("ISIN", isin)};
                AnalyticsLoggerKt.logEvent(bondsAnalytics.logger, "BondsPublicOffering  OrderDetailView RegectCancellation Button Click", pairArr);
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(designButtonsField));
                return;
            case 6:
                RecyclerBinding recyclerBinding = (RecyclerBinding) obj2;
                FavoritePublicationsFragment favoritePublicationsFragment = (FavoritePublicationsFragment) obj;
                KProperty<Object>[] kPropertyArr5 = FavoritePublicationsFragment.delegatedProperties2;
                // Scrolls the list to the top first, then asks the view model's feed loader to
                // reload.
                RecyclerViewKt.scrollToTop(recyclerBinding.recyclerView);
                favoritePublicationsFragment.getViewModel2().feedLoader.reload();
                return;
            case 7:
                // The whole click is delegated to the fragment's static handler, with the payload
                // cast to a List and the clicked view passed along.
                InAppUpdateInfoFragment.onStoreButtonClick((InAppUpdateInfoFragment) obj2, (List) obj, view);
                return;
            case 10:
                TextFieldBinding textFieldBinding = (TextFieldBinding) obj2;
                IpoTradeOfertaSumAmountCell ipoTradeOfertaSumAmountCell = (IpoTradeOfertaSumAmountCell) obj;
                DesignTextInputBaseField designTextInputBaseField = textFieldBinding.textField;
                // In sum mode the field gets the available sum, formatted as money in the cell's
                // currency. Otherwise it gets the available lot count as plain digits, so 12 lots
                // gives "12".
                if (ipoTradeOfertaSumAmountCell.sumMode) {
                    BigDecimal bigDecimal = ipoTradeOfertaSumAmountCell.availableSum;
                    Currency currency = ipoTradeOfertaSumAmountCell.currency;
                    c3 = MoneyKt.format(new Money(bigDecimal, currency), 0, 3);
                } else {
                    c3 = String.valueOf(ipoTradeOfertaSumAmountCell.availableLots);
                }
                designTextInputBaseField.setValueText(c3);
                return;
            case 12:
                FormFieldsBinding formFieldsBinding = (FormFieldsBinding) obj2;
                InstrumentListCell instrumentListCell = (InstrumentListCell) obj;
                ConveyRouter conveyRouter2 = CommonUtils2.findConveyRouter(formFieldsBinding.root);
                MarketDestinationType marketDestinationType = MarketDestinationType.DEFAULT;
                // Opens the market root screen with "ALL_BOND" as its third argument and every
                // other argument null, false or zero, through the router found from the binding's
                // root view.
                CommonUtils2.navigateForward(conveyRouter2, new MarketRootScreen(null, null, "ALL_BOND", false, null, null, null, null, null, null, null, null, null, null, 0L, 0.0F, null, null, null, false, false, 2097147, null));
                // The bond tab is reported as selected only after navigation has been requested.
                instrumentListCell.marketAnalytics.onTabSelected(MarketTab.BOND);
                return;
            case 15:
                SaleConditionsFragment saleConditionsFragment = (SaleConditionsFragment) obj2;
                ButtonInfo buttonInfo = (ButtonInfo) obj;
                KProperty<Object>[] kPropertyArr7 = SaleConditionsFragment.delegatedProperties;
                SaleConditionsViewModel viewModel = saleConditionsFragment.getViewModel();
                // A null button info and a button without an action both map to -1, which reaches
                // the default branch and does nothing.
                ButtonAction buttonAction = buttonInfo == null ? null : buttonInfo.getAction();
                // The mapping array turns the action's ordinal into a case number. Case 1 posts
                // BACK and case 2 posts OPEN_BA to the view model's error event; any other mapped
                // action is ignored.
                switch (buttonAction == null ? -1 : SaleConditionsViewModel.ButtonActionMapping.$SwitchMap$inv$feature$promotions$api$domain$model$ButtonAction[buttonAction.ordinal()]) {
                    case 1:
                        viewModel.getErrorEvent().setValue(SaleConditionsNavigation.BACK);
                        return;
                    case 2:
                        viewModel.getErrorEvent().setValue(SaleConditionsNavigation.OPEN_BA);
                        return;
                    default:
                        return;
                }
            case 16:
                InvestmentVolumeSumCell investmentVolumeSumCell = (InvestmentVolumeSumCell) obj2;
                SumFieldBinding sumFieldBinding = (SumFieldBinding) obj;
                // The clear callback runs first. Then the field is rebound to the model's
                // available sum, and the change callback gets that same sum with 0 as its last
                // step.
                investmentVolumeSumCell.onClearClick.invoke();
                InvestmentVolumeSumVo investmentVolumeSumVo = investmentVolumeSumCell.model;
                investmentVolumeSumCell.bindSumField(sumFieldBinding, investmentVolumeSumVo.getAvailableSum());
                investmentVolumeSumCell.onSumChanged.invoke(investmentVolumeSumVo.getAvailableSum(), 0);
                return;
            default:
                SupplementaryViewHolder supplementaryViewHolder = (SupplementaryViewHolder) obj2;
                // The payload must be a portfolio assets state, whose instrument type is what the
                // callback receives.
                PortfolioAssetsViewState portfolioAssetsViewState = (PortfolioAssetsViewState) obj;
                Function1<? super InstrumentType, Unit> function1 = supplementaryViewHolder.onInstrumentTypeClick;
                // With no instrument-type callback set, the click does nothing. Otherwise the
                // callback gets the state's instrument type.
                if (function1 != null) {
                    function1.invoke(portfolioAssetsViewState.getInstrumentType());
                    return;
                }
                return;
        }
    }
}
