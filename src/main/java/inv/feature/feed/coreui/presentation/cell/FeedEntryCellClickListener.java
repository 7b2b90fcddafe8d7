/*
 * Handles clicks on items inside a feed entry cell, acting only when the item is a market chip: it
 * first hands the chip's ISIN to the owning cell's onLinkClick callback, then builds an asset deep
 * link from the chip's ticker and class code and opens it through the router found from the
 * clicked view.
 */
package inv.feature.feed.coreui.presentation.cell;

import android.net.Uri;
import android.view.View;

import androidx.activity.t_2;

import app.cells.BindableItem;
import app.cells.ItemClickListener;

import deeplink2.DeepLinks;

import feed.EntryTag;

import unnamed.CommonUtils2;

public final class FeedEntryCellClickListener implements ItemClickListener {
    public final FeedEntryCell cell;

    public FeedEntryCellClickListener(FeedEntryCell feedEntryCell) {
        this.cell = feedEntryCell;
    }

    @Override
    public final void onItemClick(BindableItem<?> bindableItem, View view, Object obj) {
        openStockDetails(bindableItem, view);
    }

    public final void openStockDetails(BindableItem<?> bindableItem, View view) {
        if (bindableItem instanceof FeedMarketChipCell) {
            this.cell.onLinkClick.invoke(((FeedMarketChipCell) bindableItem).item.isin);
            EntryTag entryTag = ((FeedMarketChipCell) bindableItem).item;
            String ticker = entryTag.ticker;
            Uri.Builder createBaseBuilder = DeepLinks.createBaseBuilder();
            // The link gets authority asset and three query parameters, with main_type always
            // stock_and_dr.
            createBaseBuilder.authority("asset");
            createBaseBuilder.appendQueryParameter("main_type", "stock_and_dr");
            createBaseBuilder.appendQueryParameter("ticker", ticker.toString());
            createBaseBuilder.appendQueryParameter("classcode", entryTag.classcode.toString());
            Uri build = createBaseBuilder.build();
            t_2.openDeeplink(CommonUtils2.findConveyRouter(view), build);
        }
    }
}
