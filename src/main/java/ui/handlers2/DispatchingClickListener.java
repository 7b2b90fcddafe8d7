/*
 * A single click listener class that serves several screens. The kind given at construction picks
 * the action, and target is cast to the type that action expects, so a mismatched pair fails with
 * ClassCastException on click.
 */
package ui.handlers2;

import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;
import app.links.ExternalLinkOpener;
import android.view.View;

import market.FilteringItemState;
import market.filters.ui.FilterToggleViewHolder;

import ru.melrano.sberinvestor.market.models.domain.FilteringType;
import inv.library.push.impl.presentation.fragment.UniversalPushBottomSheetDialogFragment;
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment;

public final class DispatchingClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        // kinds 2, 4 and 7 have their own branches, and any other value is treated as a filter
        // toggle click.
        switch (this.kind) {
            case 2:
                WelsaRiaStartFragment startFragment = (WelsaRiaStartFragment) this.target;
                // The click is reported through the router before the app or link is opened. The
                // link comes from the view model's tracker under the key "quikLink".
                startFragment.getRouter().trackAutoTestInQuikClick();
                ExternalLinkOpener.INSTANCE.openAppOrFallback(startFragment, "com.arqa.quikandroidx", startFragment.getViewModel().tracker.getLink("quikLink"));
                break;
            case 4:
                // The click and the clicked view are handed to a static handler on the dialog
                // fragment.
                UniversalPushBottomSheetDialogFragment.onHigherButtonClick((UniversalPushBottomSheetDialogFragment) this.target, view);
                break;
            case 7:
                DesignRichAlertDialogFragment alertDialog = (DesignRichAlertDialogFragment) this.target;
                int alertStable = DesignRichAlertDialogFragment.$stable;
                // This kind closes the alert dialog and does nothing else.
                alertDialog.dismiss();
                break;
            default:
                this.onFilterToggleClick((FilterToggleViewHolder) this.target, view);
                break;
        }
    }

    /**
     * Calls holder.onFilterChanged with the item's filteringType. A null item or a null
     * filteringType makes the click do nothing.
     */
    private final void onFilterToggleClick(FilterToggleViewHolder holder, View view) {
        int viewType = FilterToggleViewHolder.DEFAULT_VIEW_TYPE;
        FilteringItemState filteringItemState = (FilteringItemState) holder.getItem();
        if (filteringItemState != null) {
            FilteringType filteringType = filteringItemState.filteringType;

            if (filteringType != null) {
                holder.onFilterChanged.invoke(filteringType);
            }
        }
    }
}
