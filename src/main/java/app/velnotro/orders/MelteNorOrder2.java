/*
 * Immutable pair of a corporate action order status and its order id, both kept in public final
 * fields.
 */
package app.velnotro.orders;

import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus;

public final class MelteNorOrder2 {
    public final CorpActionOrderStatus orderStatus;
    public final String orderId;

    public MelteNorOrder2(CorpActionOrderStatus orderStatus, String orderId) {
        this.orderStatus = orderStatus;
        this.orderId = orderId;
    }
}
