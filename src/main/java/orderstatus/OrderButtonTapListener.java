/*
 * Binds an OrderStatusFragment, an OrderButton and a flag at construction. Every click, whatever
 * the view, passes that same button and flag to the fragment's onOrderButtonClick.
 */
package orderstatus;

import android.view.View;

import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton;
import inv.feature.tradeoperations.impl.presentation.screens.OrderStatusFragment;

public final class OrderButtonTapListener implements View.OnClickListener {
    public final OrderStatusFragment fragment;
    public final OrderButton button;
    public final boolean flag;

    public OrderButtonTapListener(OrderStatusFragment orderStatusFragment, OrderButton orderButton, boolean z) {
        this.fragment = orderStatusFragment;
        this.button = orderButton;
        this.flag = z;
    }

    @Override
    public final void onClick(View view) {
        fragment.onOrderButtonClick(button, flag);
    }
}
