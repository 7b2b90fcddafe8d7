/*
 * Lets one View.OnClickListener class serve many screens: each instance pairs a target with a type
 * number, and onClick casts the target to that type's class and runs one action. Most actions go
 * back through a router or the activity, close or open a dialog, open a tutorial, or hand the
 * click to a callback the cell or view holder holds. Case 14 first saves the assets sorting
 * choice, then goes back. The listener keeps no state beyond its two final fields.
 */
package app.observer;

import app.cells.BindableItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.currency3.UiHelpers;

import app.cells.Cell;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByIndustriesSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByTypeSortingOptions;
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsSortingItem;
import inv.feature.portfolio.settings.api.domain.assetsSection.SortItemId;
import inv.feature.portfolio.settings.impl.presentation.AssetsSortingFragment;
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingDraggableCell;
import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.AssetsSortingItemCell;
import inv.feature.portfolio.settings.impl.presentation.cell.factory.AssetsSortingCellFactory;
import inv.feature.portfolio.settings.impl.presentation.delegate.DalbeTixSortingDelegate;
import inv.feature.portfolio.settings.impl.presentation.delegate.AssetsSortingDelegate;
import inv.feature.portfolio.settings.impl.presentation.viewmodel.AssetsSettingViewModel;
import java.util.ArrayList;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import assets.sorting.AssetsSortingItemState;
import assets.sorting2.SortItemSelection;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaConditionsFragment;
import inv.feature.market.filters.impl.presentation.view.MarketFiltersFragment;

import account.model.DocInfo;

import profile.accounts.MelteNorViewHolder;

import share.app.navigation.TutorialsScreen;

import unnamed.CommonUtils2;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderFragment;
import inv.feature.profile.impl.presentation.dialog.AuthChangeDialog;
import inv.feature.profile.impl.presentation.fragment.ProfileFaqInfoFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;
import inv.feature.profile.impl.presentation.fragment.ProfileTariffFragment;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.melmero.impl.presentation.cells.OrderTypeSelectorCell;
import inv.feature.market.main.composite.presentation.cell.MarketInstrumentListCell;

/**
 * One listener class for many views. type chooses the action and the class target is cast to, so a
 * mismatched target throws ClassCastException on click. Cases 1, 2, 4, 5, 14 (the assets sorting screen's apply button), 15, 16,
 * 19, 20, 21, 22, 27 and 28 are here; the other cases and the
 * default branch (an OrderAccountDescriptionFragment) wait, unchanged, in
 * wip/src/main/java/app/observer/DispatchingClickListenerOutlines.java for their screens.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Object the action runs on; its runtime class must match what the case for type casts it to.
     */
    public final Object target;
    /**
     * Selects the case; a number with no case makes the click do nothing, since the switch has no
     * default.
     */
    public final int type;

    public DispatchingClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        // Case 12's result flag in the first commit (the case waits in wip). In case 14 it is still
        // false, so the manual flag there depends only on the option.
        boolean newState = false;
        switch (type) {
            case 1: {
                // The back press goes through the hosting activity, so the activity's own back
                // handling decides what closes.
                Fragment fragment = (IpoCancelOrderFragment) target;
                ComponentActivity activity = fragment.getActivity();
                // getActivity is null while the fragment is detached, so the click then does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                IpoOfertaConditionsFragment fragment = (IpoOfertaConditionsFragment) target;
                // Goes back on the router found by searching the fragment's parents, unlike case
                // 19, which looks the router up from the toolbar view itself.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment));
                break;
            }
            case 4: {
                MarketFiltersFragment fragment = (MarketFiltersFragment) target;
                UiHelpers.openTutorial(fragment, new TutorialsScreen.ProductScreen(9));
                break;
            }
            case 5: {
                MarketInstrumentListCell cell = (MarketInstrumentListCell) target;
                // Sends the BONDS_CLICK action, passing the cell in both leading arguments.
                BindableItem.sendAction(cell, cell, "BONDS_CLICK");
                break;
            }
            case 16: {
                BottomSheetDialogFragment fragment = (AuthChangeDialog) target;
                fragment.dismiss();
                break;
            }
            case 19: {
                Toolbar toolbar = (Toolbar) target;
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                break;
            }
            case 14: {
                AssetsSortingFragment fragment = (AssetsSortingFragment) target;
                // Screen ordinal 0 saves one assets sorting item and ordinal 1 saves group
                // sorting. Any other value throws NoWhenBranchMatchedException, so the screen does
                // not go back.
                int ordinal = fragment.getScreenType().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    DalbeTixSortingDelegate groupDelegate = fragment.groupSortingDelegate;
                    // Grouping ordinal 0 saves the by-type item and 1 saves the by-industries
                    // item; other values throw.
                    int groupingOrdinal = groupDelegate.getViewModel().groupingType.getValue().ordinal();
                    if (groupingOrdinal != 0) {
                        if (groupingOrdinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        AssetsByIndustriesSortingItem industriesItem = groupDelegate.getSelectedItems().industrySorting;
                        // With no industries item selected nothing is saved, yet the screen still
                        // goes back.
                        if (industriesItem != null) {
                            groupDelegate.getViewModel().saveIndustriesSorting(industriesItem);
                        }
                    } else {
                        AssetsByTypeSortingItem typeItem = groupDelegate.getSelectedItems().typeSorting;
                        // The same rule holds for the type item: nothing is saved when it is null.
                        if (typeItem != null) {
                            // Collects groups in adapter order so the saved order matches what is
                            // on screen. Every cell must be an DalbeTixSortingDraggableCell.
                            Iterable iterable = groupDelegate.adapter.getCells();
                            // Presized to the cell count when getCells returns a collection,
                            // otherwise to 10.
                            ArrayList groupList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                            List groups = groupList;
                            for (Cell sortingCell : (Iterable<Cell>) iterable) {
                                groupList.add(((DalbeTixSortingDraggableCell) sortingCell).group);
                            }
                            // An empty adapter keeps the item's existing manualSortOrder rather
                            // than saving an empty list; otherwise the on-screen order replaces
                            // it, so three group cells give a three-element order.
                            AssetsByTypeSortingItem item = AssetsByTypeSortingItem.copyWithDefaults(typeItem, null, false,
                                    groupList.isEmpty() ? typeItem.manualSortOrder : groups, 3);
                            groupDelegate.getViewModel().saveTypeSorting(item);
                            AssetsSettingViewModel model = groupDelegate.getViewModel();
                            AssetsByTypeSortingOptions options = AssetsByTypeSortingOptions.MANUAL;
                            boolean manual = item.currentType == options ? true : newState;
                            // The list listener then gets true for MANUAL and false for any other
                            // option.
                            model.getListListener().onTotalsToggled(manual);
                        }
                    }
                } else {
                    AssetsSortingDelegate sortingDelegate = fragment.sortingDelegate;
                    // selectedId comes from one read of the state, and the cell comes from a
                    // second read keyed by that read's selectedId.
                    SortItemId selectedId = ((SortItemSelection) sortingDelegate.state.getValue()).selectedId;
                    SortItemSelection value = (SortItemSelection) sortingDelegate.state.getValue();
                    AssetsSortingItemCell cell = (AssetsSortingItemCell) value.items.get(value.selectedId);
                    // Saves only when an item is selected and its cell is in items. The direction
                    // is the cell's current isAscending, and the cell factory builds the subtitle
                    // for that id and direction.
                    if (selectedId != null && cell != null) {
                        AssetsSortingItemState itemModel;
                        AssetsSortingItem item = new AssetsSortingItem(selectedId, (itemModel = cell.getItem()).isAscending, true,
                                ((AssetsSortingCellFactory) sortingDelegate.cellFactory.getValue())
                                .getSubtitle(selectedId, itemModel.isAscending));
                        ((AssetsSettingViewModel) sortingDelegate.settingsViewModel.getValue()).saveAssetsSortingItem(item);
                    }
                }
                // Runs after every path that does not throw, including when nothing was saved.
                CommonUtils2.back(CommonUtils2.getRouter(fragment));
                break;
            }
            case 15: {
                MelteNorViewHolder holder = (MelteNorViewHolder) target;
                DocInfo item = holder.getItem();
                // The holder's onClick gets the document link only when both the bound item and
                // its link are non-null.
                if (item != null) {
                    String link = item.getLink();
                    if (link != null) {
                        holder.onClick.invoke(link);
                    }
                }
                break;
            }
            case 20: {
                ProfileFaqInfoFragment fragment = (ProfileFaqInfoFragment) target;
                // Goes back on the fragment's router, as cases 14 and 22 do.
                CommonUtils2.back(CommonUtils2.getRouter(fragment));
                break;
            }
            case 21: {
                Fragment fragment = (ProfileSettingsFragment) target;
                // showNow adds the dialog to this fragment's child fragment manager at once, with
                // no tag.
                new AuthChangeDialog().showNow(fragment.getChildFragmentManager(), null);
                break;
            }
            case 22: {
                ProfileTariffFragment fragment = (ProfileTariffFragment) target;
                CommonUtils2.back(CommonUtils2.getRouter(fragment));
                break;
            }
            case 27: {
                ExpertBuyCell cell = (ExpertBuyCell) target;
                // Hands the element at position 1 of items to the cell's click callback, whichever
                // view was clicked.
                cell.onItemClick.invoke(cell.items.get(1));
                break;
            }
            case 28:
                ((OrderTypeSelectorCell) target).onSelectorClick.invoke();
                break;
        }
    }
}
