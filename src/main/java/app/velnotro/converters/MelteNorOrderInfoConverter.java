/*
 * Turns an order response into a MelteNorParticipateEntity, copying the message and mapping the
 * status text to a CorpActionOrderStatus.
 */
package app.velnotro.converters;

import converter.Converter;
import app.meltenor.participate.MelteNorParticipateEntity;

import inv.feature.velnotro.api.data.models.VelnoTroOrderResponseData;
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus;

public final class MelteNorOrderInfoConverter extends Converter<VelnoTroOrderResponseData, MelteNorParticipateEntity> {
    @Override
    public final MelteNorParticipateEntity convert(VelnoTroOrderResponseData input) {
        CorpActionOrderStatus.Companion companion = CorpActionOrderStatus.Companion;
        String status = input.getStatus();
        companion.getClass();
        CorpActionOrderStatus orderStatus;
        try {
            // valueOf needs an exact constant name; any text it rejects with
            // IllegalArgumentException becomes UNKNOWN instead of failing the conversion.
            orderStatus = CorpActionOrderStatus.valueOf(status);
        } catch (IllegalArgumentException unused) {
            orderStatus = CorpActionOrderStatus.UNKNOWN;
        }
        return new MelteNorParticipateEntity(orderStatus, input.getMessage());
    }
}
