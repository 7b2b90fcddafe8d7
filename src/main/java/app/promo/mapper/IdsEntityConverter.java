/*
 * Copies the campaign id, the creative id and the shared flag from an Ids domain model into its
 * IdsEntity network form.
 */
package app.promo.mapper;

import inv.feature.peldeza.api.domain.model.Ids;
import inv.network.entity.promo.IdsEntity;

import converter.Converter;

public final class IdsEntityConverter extends Converter<Ids, IdsEntity> {
    @Override
    public final IdsEntity convert(Ids ids) {
        return new IdsEntity(ids.getCampaignId(), ids.getCreativeId(), ids.isShared());
    }
}
