/*
 * Turns one instrument subscription entry from the query response into a SubscriptionPropsModel. A
 * missing price becomes zero, a missing instrument id becomes an empty string, and the change type
 * is delegated to ChangeTypeMapper.
 */
package app.subscription.mapper;

import inv.feature.subscription.api.domain.model.ChangeTypeModel;
import inv.feature.subscription.impl.data.AllSubsInstrumentsListQuery;
import subscription.model.SubscriptionPropsModel;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

import converter.Converter;

/**
 * Конвертер ответа запроса подписки
 */
public final class ChangeItemConverter extends Converter<AllSubsInstrumentsListQuery.InstrumentSubsProp, SubscriptionPropsModel> {

    /**
     * Its toChangeTypeModel maps a null change type to UNKNOWN, so convert does not fail when the
     * entry has no type.
     */
    public final ChangeTypeMapper changeTypeMapper;

    public ChangeItemConverter(final ChangeTypeMapper changeTypeMapper) {
        this.changeTypeMapper = changeTypeMapper;
    }

    @Override
    public final SubscriptionPropsModel convert(@NotNull AllSubsInstrumentsListQuery.InstrumentSubsProp source) {
        BigDecimal price = source.getPriceBigDecimal();
        // Defaults keep the model's fields non-null: an entry with no price and no id yields price
        // 0 and id "".
        if (price == null) price = BigDecimal.ZERO;

        String instrumentId = source.getInstrumentIdString();
        if (instrumentId == null) instrumentId = "";

        final ChangeTypeModel changeType = changeTypeMapper.toChangeTypeModel(source.getChangeType());
        return new SubscriptionPropsModel(changeType, instrumentId, price);
    }
}
