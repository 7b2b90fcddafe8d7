/*
 * Runs one of several click actions: it raises a cell event, calls a cell or sheet callback, opens
 * a browser link, moves forward to a screen, shows a dialog, confirms a list bottom sheet, or
 * handles the menu of the test start screen. The constructor fixes the code, host and payload, and
 * onClick reads all three on every click without changing them. Most branches find a navigation
 * store from the host view or fragment through CommonUtils2 and give it a screen, dialog or action
 * batch. Code 18 instead branches on a string code, and any code with no case leaves the switch
 * with no effect.
 */
package app.listeners2;

import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;
import inv.convey.action.SelectStack;
import inv.convey.action.Batch;
import inv.convey.action.BackToRoot;
import app.navstate.NavAction;
import app.links.ExternalLinkOpener;
import app.currency3.UiHelpers;
import java.util.ArrayList;
import app.cms.CmsSelectionItem;
import inv.feature.market.main.composite.presentation.cell.cmsmarketselection.CmsMarketSelectionCell;
import kotlin.collections.CollectionsKt;
import android.view.View;

import app.ipo.state.IpoOfertaConditions;

import inv.design.components.banner.DesignPromoBanner;
import inv.feature.ipo.info.impl.presentation.navigation.IpoOfertaConditionsScreen;
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailOfertaBannerCell;

import navstate.NavStateStore;

import tracking.AnalyticsTracker;

import unnamed.CommonUtils2;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.profile.impl.presentation.fragment.ProfileAccountSettingsMainCompositeFragment;
import kotlin.reflect.KProperty;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import inv.convey.screen.FragmentDialog;
import inv.coreui.fragment.FragmentDelegate;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailButtonFragmentDelegate;
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsInfoScreen;
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField;
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton;
import inv.feature.tradeoperations.impl.presentation.screens.OrderBottomsheetDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import ru.pellalor.nova.components.activity.ListBottomSheetDialogFragment;
import inv.feature.market.search.impl.presentation.cell.RecentQueryCell;

/**
 * One click listener shared by many screens, chosen by the action code. For each code, host and
 * payload are cast to fixed types, so a listener built with a mismatched pair throws
 * ClassCastException only when clicked. Code 18 is the test start screen's way on after a pass. The codes other than 5, 8, 9, 11, 13, 14, 17, 18 and 19 and the default branch wait,
 * unchanged, in wip/src/main/java/app/listeners2/MultiActionClickListenerOutlines.java.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; only 5, 8, 9, 11, 13, 14, 17, 18 and 19 have cases, so any
     * other value makes a click do nothing.
     */
    public final int action;
    /**
     * The object the click acts on or through, such as a cell, field, fragment or delegate; for
     * code 18 it is instead the string menu code.
     */
    public final Object host;
    /**
     * The data for the action, such as a selected item, query, URL, button model or dialog; for
     * code 18 it is the start fragment.
     */
    public final Object payload;

    /**
     * The arguments map in order: i to action, obj to host and obj2 to payload.
     */
    public MultiActionClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.host = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker analyticsTracker;
        String c3;
        int i = this.action;
        // The local names run the other way from the constructor: here obj is the payload and obj2
        // is the host.
        Object obj = this.payload;
        Object obj2 = this.host;
        switch (i) {
            // Sends the cell a "CLICK" event whose argument list holds only the selected item.
            case 11:
                CmsMarketSelectionCell cmsMarketSelectionCell = (CmsMarketSelectionCell) obj2;
                CmsSelectionItem cmsSelectionItem = (CmsSelectionItem) obj;
                cmsMarketSelectionCell.dispatchEvent("CLICK", CollectionsKt.listOf(cmsSelectionItem));
                return;
            // Hands the payload string to the cell's onQuerySelected function.
            case 13:
                RecentQueryCell recentQueryCell = (RecentQueryCell) obj2;
                recentQueryCell.onQuerySelected.invoke((String) obj);
                return;
            // Opens the payload string as a URL, using the field's context to start the browser.
            case 14:
                DesignButtonsField designButtonsField2 = (DesignButtonsField) obj2;
                String str2 = (String) obj;
                KProperty<Object>[] kPropertyArr6 = ProfileAccountSettingsMainCompositeFragment.delegatedProperties;
                FragmentExtenstionsKt.openInBrowserSafely(designButtonsField2.getContext(), str2);
                return;
            // Leaves the meaning of the pressed order button to the bottom sheet's own handler.
            case 17:
                OrderBottomsheetDialogFragment orderBottomsheetDialogFragment = (OrderBottomsheetDialogFragment) obj2;
                OrderButton orderButton = (OrderButton) obj;
                KProperty<Object>[] kPropertyArr8 = OrderBottomsheetDialogFragment.delegatedProperties;
                orderBottomsheetDialogFragment.handleButtonAction(orderButton);
                return;
            // The host and payload roles are swapped here compared with the other cases: the host
            // is the string code and the payload is the fragment.
            case 18:
                String str3 = (String) obj2;
                WelsaRiaStartFragment welsaRiaStartFragment = (WelsaRiaStartFragment) obj;
                // Strings are matched by hashCode first and then by equals. One-character codes
                // hash to their char value, so "1" is 49 and "9" is 57. "10" hashes to 31*49+48 =
                // 1567 and "11" to 1568. Any code that is not matched ends at popBack below.
                switch (str3.hashCode()) {
                    case 49:
                        if (str3.equals("1")) {
                            // If the feature is available, the click is tracked and the app leaves
                            // this screen without any link.
                            if (welsaRiaStartFragment.getConfigFetchManager().isObbeBexAvailable()) {
                                welsaRiaStartFragment.getRouter().trackAutoTestMarketClick();
                                NavStateStore conveyRouter3 = CommonUtils2.findConveyRouterInParents(welsaRiaStartFragment);
                                conveyRouter3.getState();
                                ArrayList<NavAction> arrayList = new ArrayList<>();
                                arrayList.add(BackToRoot.INSTANCE);
                                arrayList.add(new SelectStack(101));
                                // Both actions go out in one Batch, so BackToRoot runs before
                                // SelectStack(101) switches to stack 101.
                                conveyRouter3.dispatch(new Batch(arrayList));
                                return;
                            }
                            // With the feature off, the click is tracked under a different event,
                            // and the app given by the package name is opened, or else the
                            // "si1Link" link.
                            welsaRiaStartFragment.getRouter().trackAutoTestInSi1Click();
                            ExternalLinkOpener.INSTANCE.openAppOrFallback(welsaRiaStartFragment, "com.example.investor", welsaRiaStartFragment.getViewModel().tracker.getLink("si1Link"));
                            return;
                        }
                        break;
                    case 50:
                        if (str3.equals("2")) {
                            welsaRiaStartFragment.getRouter().trackAutoTestAboutQuikClick();
                            String aboutLink = welsaRiaStartFragment.getViewModel().tracker.getLink("aboutQuikLink");
                            // A missing "aboutQuikLink" link becomes an empty string instead of
                            // being passed as null.
                            ExternalLinkOpener.INSTANCE.openLink(welsaRiaStartFragment, aboutLink != null ? aboutLink : "");
                            return;
                        }
                        break;
                    case 51:
                        if (str3.equals("3")) {
                            String contactsLink = welsaRiaStartFragment.getViewModel().tracker.getLink("contactsLink");
                            // Only the contacts link gets the empty-string default; the "sbolLink"
                            // value is passed unchanged as the fallback.
                            ExternalLinkOpener.INSTANCE.openLinkWithFallback(welsaRiaStartFragment, contactsLink != null ? contactsLink : "", welsaRiaStartFragment.getViewModel().tracker.getLink("sbolLink"));
                            return;
                        }
                        break;
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                    // These hashes belong to "4" to "9" (52 to 57) and "10", "11" (1567, 1568).
                    // Another string can share a hash, so the equals chain below must still
                    // confirm the code, and a string that fails it breaks out to popBack.
                    case 1567:
                    case 1568:
                        // Codes 4 to 11 open the market with difficult instruments
                        if (str3.equals("4") || str3.equals("5") || str3.equals("6") || str3.equals("7")
                                || str3.equals("8") || str3.equals("9") || str3.equals("10") || str3.equals("11")) {
                            welsaRiaStartFragment.getRouter().trackAutoTestChooseInstrumentClick();
                            // The chosen code string is passed on as the fifth argument together
                            // with the screen title, so all eight codes reach one market screen
                            // with their own code.
                            UiHelpers.openMarketScreen(welsaRiaStartFragment, "DIFFICULT_INSTRUMENTS", null, null, str3, welsaRiaStartFragment.getViewModel().getTitle(), null, null, null, null, null, 0L, false, 524187);
                            return;
                        }
                        break;
                }
                // Reached by the break after any failed equals check and by any hash with no case.
                UiHelpers.popBack(welsaRiaStartFragment);
                return;
            // Goes forward from the agreement button's navigation store to an info screen built
            // from the model's limitation of liability text.
            case 5:
                DesignAgreementButtonField designAgreementButtonField = (DesignAgreementButtonField) obj2;
                IboDetailsModel iboDetailsModel = (IboDetailsModel) obj;
                KProperty<Object>[] kPropertyArr10 = IboDetailsFragment.delegatedProperties;
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouter(designAgreementButtonField), new IboDetailsInfoScreen(iboDetailsModel.getLimitationOfLiability()));
                return;
            case 8:
                DesignPromoBanner designPromoBanner = (DesignPromoBanner) obj2;
                NavStateStore router = CommonUtils2.findConveyRouter(designPromoBanner);
                // The banner cell's action gives the name, description and periods that the
                // conditions screen is built from.
                IpoOfertaConditions ipoOfertaConditions = ((IpoDetailOfertaBannerCell) obj).getAction();
                CommonUtils2.navigateForward(router, new IpoOfertaConditionsScreen(ipoOfertaConditions.getName(), ipoOfertaConditions.getDescription(), ipoOfertaConditions.getPeriods()));
                return;
            case 9:
                FragmentDelegate ipoDetailButtonFragmentDelegate = (IpoDetailButtonFragmentDelegate) obj2;
                FragmentDialog fragmentDialog = (FragmentDialog) obj;
                // The store is searched for from the delegate's fragment through its parents, and
                // the payload dialog is shown on it.
                CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(ipoDetailButtonFragmentDelegate.fragment), fragmentDialog);
                return;
            // Confirms the item from the clicked row and then closes the sheet.
            case 19:
                ListBottomSheetDialogFragment listBottomSheetDialogFragment = (ListBottomSheetDialogFragment) obj2;
                ListBottomSheetDialogFragment.Callback callback = null;
                ListBottomSheetDialogFragment.Item item = ((ListBottomSheetDialogFragment.ItemViewHolder) obj).item;
                if (item == null) {
                    item = null;
                }
                int i2 = ListBottomSheetDialogFragment.DEFAULT_INDEX;
                Fragment targetFragment = listBottomSheetDialogFragment.getTargetFragment();
                // The target fragment wins if it implements Callback; only when it does not is the
                // hosting activity tried, and if neither does, callback stays null.
                ListBottomSheetDialogFragment.Callback callback2 = targetFragment instanceof ListBottomSheetDialogFragment.Callback ? (ListBottomSheetDialogFragment.Callback) targetFragment : null;
                if (callback2 == null) {
                    FragmentActivity activity = listBottomSheetDialogFragment.getActivity();
                    if (activity instanceof ListBottomSheetDialogFragment.Callback) {
                        callback = (ListBottomSheetDialogFragment.Callback) activity;
                    }
                } else {
                    callback = callback2;
                }
                // A dismissible callback gets onConfirm and then onDismiss.
                if (callback instanceof ListBottomSheetDialogFragment.DismissibleCallback) {
                    ListBottomSheetDialogFragment.DismissibleCallback dismissibleCallback = (ListBottomSheetDialogFragment.DismissibleCallback) callback;
                    int id = item.id;
                    callback.onConfirm();
                    dismissibleCallback.onDismiss();
                } else if (callback != null) {
                    int id = item.id;
                    callback.onConfirm();
                }
                // Runs on every path, so the sheet closes whether or not a callback was found.
                listBottomSheetDialogFragment.dismiss();
                return;
        }
    }
}
