/*
 * Handles clicks on items in the all-payments list. For a product cell, it reports the payout kind
 * to the fragment's analytics tracker. When the cell also carries an instrument id, it opens the
 * instrument details through the router found in the fragment's parents. Clicks on any other item
 * type do nothing.
 */
package portfolio.payments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cells.BindableItem;
import app.cells.ItemClickListener;
import app.display.DesignInstrumentId;
import app.portfolio.analytics.UpcomingPayoutListener;
import unnamed.CommonUtils2;
import inv.coreui.cell.RequklerProductCell;
import inv.network.entity.enums.InstrumentType;
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen;
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType;
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.AllPaymentsFragment;

import kotlin.reflect.KProperty;

public final class PaymentCellClickHandler implements ItemClickListener {
    public final AllPaymentsFragment fragment;

    public PaymentCellClickHandler(AllPaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(@NonNull BindableItem<?> item, @NonNull View view, @Nullable Object payload) {
        // The payload is ignored.
        this.openProductDetails(item, view);
    }

    public final void openProductDetails(BindableItem<?> item, View view) {
        if (item instanceof RequklerProductCell) {
            RequklerProductCell cell = (RequklerProductCell) item;
            InstrumentType instrType = cell.getCellData().getInstrumentType();
            // Maps the instrument type to the payout kind reported to analytics.
            int ordinal = instrType.ordinal();
            UpcomingPayoutAnalyticsType type = ordinal != 0
                    ? ordinal != 1 ? UpcomingPayoutAnalyticsType.EMPTY : UpcomingPayoutAnalyticsType.COUPON
                    : UpcomingPayoutAnalyticsType.DIVIDEND;
            // Analytics fires before the id check, so it is reported even when no navigation
            // follows.
            this.fragment.getAnalyticsTracker().onPayoutSelected(type);
            DesignInstrumentId instrId = cell.getCellData().getInstrumentId();
            // Without an instrument id there is nothing to open, so the click ends after the
            // analytics call.
            if (instrId != null) {
                // Only the ticker and class code come from the cell; the other arguments are
                // fixed.
                CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(this.fragment),
                        new InstrumentDetailMainScreen(
                                null, instrId.getTicker(), instrId.getClasscode(), null, true
                        )
                );
            }
        }
    }
}
