/*
 * Immutable screen state for order status: the first constructor argument, named loading2, lands
 * in the content field, beside the screen data and a refreshing flag.
 */
package orderstatus;

import inv.feature.melmero.impl.data.api.dto.screens.OrderStatusScreenDto;

public final class OrderStatusUiState {
    public final boolean content;
    public final OrderStatusScreenDto.Data data;
    public final boolean refreshing;

    public OrderStatusUiState(boolean loading2, OrderStatusScreenDto.Data data2, boolean refreshing2) {
        this.content = loading2;
        this.data = data2;
        this.refreshing = refreshing2;
    }
}
