/*
 * Builds a MelteNorOrder2 from an order response by copying the message and mapping the status
 * text to a CorpActionOrderStatus.
 */
package app.velnotro.converters;

import converter.Converter;
import app.velnotro.orders.MelteNorOrder2;

import inv.feature.velnotro.api.data.models.VelnoTroOrderResponseData;
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus;

public final class MelteNorOrderResponseConverter extends Converter<VelnoTroOrderResponseData, MelteNorOrder2> {
    @Override
    public final MelteNorOrder2 convert(VelnoTroOrderResponseData input) {
        CorpActionOrderStatus.Companion companion = CorpActionOrderStatus.Companion;
        String status = input.getStatus();
        companion.getClass();
        CorpActionOrderStatus orderStatus;
        try {
            // Text that valueOf rejects with IllegalArgumentException falls back to UNKNOWN, so an
            // unrecognised status still yields an order.
            orderStatus = CorpActionOrderStatus.valueOf(status);
        } catch (IllegalArgumentException unused) {
            orderStatus = CorpActionOrderStatus.UNKNOWN;
        }
        return new MelteNorOrder2(orderStatus, input.getMessage());
    }
}
