/*
 * Captures a fragment, an order button and a boolean when built. On each click it calls the
 * fragment's onOrderButtonClick with exactly those values, ignoring which view was clicked.
 */
package orderstatus;

import android.view.View;

import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton;
import inv.feature.tradeoperations.impl.presentation.screens.OrderStatusFragment;

public final class OrderButtonClickListener implements View.OnClickListener {
    public final OrderStatusFragment fragment;
    public final OrderButton button;
    public final boolean flag;

    public OrderButtonClickListener(OrderStatusFragment orderStatusFragment, OrderButton orderButton, boolean z) {
        this.fragment = orderStatusFragment;
        this.button = orderButton;
        this.flag = z;
    }

    @Override
    public final void onClick(View view) {
        fragment.onOrderButtonClick(button, flag);
    }
}
