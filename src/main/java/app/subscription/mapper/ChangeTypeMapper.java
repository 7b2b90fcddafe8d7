/*
 * Maps change types between the network enum and the domain enum in both directions, each constant
 * to its namesake, with the network's UNKNOWN__ paired with the domain's UNKNOWN. convert simply
 * delegates to toChangeTypeModel.
 */
package app.subscription.mapper;

import androidx.annotation.Nullable;

import inv.feature.subscription.api.domain.model.ChangeTypeModel;
import inv.network.apollo.type.ChangeType;

import kotlin.NoWhenBranchMatchedException;

import converter.Converter;

/**
 * Конвертер для типа изменения
 */
public final class ChangeTypeMapper extends Converter<ChangeType, ChangeTypeModel> {

    @Override
    public final ChangeTypeModel convert(ChangeType source) {
        return toChangeTypeModel(source);
    }

    public ChangeTypeModel toChangeTypeModel(@Nullable ChangeType source) {
        // A null network value maps to UNKNOWN instead of failing.
        if (source == null) return ChangeTypeModel.UNKNOWN;

        switch (source) {
            case INCREASE: return ChangeTypeModel.INCREASE;
            case DECREASE: return ChangeTypeModel.DECREASE;
            case EQUAL: return ChangeTypeModel.EQUAL;
            case UNKNOWN__: return ChangeTypeModel.UNKNOWN;
        }
        // Reached only for a network constant not listed in the switch.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Unlike toChangeTypeModel, null is not handled: switching on a null model throws
     * NullPointerException.
     */
    public ChangeType toChangeType(ChangeTypeModel model) {
        switch (model) {
            case INCREASE: return ChangeType.INCREASE;
            case DECREASE: return ChangeType.DECREASE;
            case EQUAL: return ChangeType.EQUAL;
            case UNKNOWN: return ChangeType.UNKNOWN__;
        }
        throw new NoWhenBranchMatchedException();
    }

}
