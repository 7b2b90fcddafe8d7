/*
 * Builds a SubscriptionsModel from the subscription list response. Each non-null entry is
 * converted by ChangeItemConverter, and the results are kept in response order as the changes
 * list. The subscription code goes through SubscriptionCodeMapper to give the limit state. A null
 * response yields an empty list and LIMIT_NOT_REACHED.
 */
package app.subscription.mapper;

import androidx.annotation.Nullable;

import inv.feature.subscription.api.domain.model.SubscriptionCodeModel;
import inv.feature.subscription.impl.data.AllSubsInstrumentsListQuery;
import subscription.model.SubscriptionPropsModel;
import subscription.model.SubscriptionsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import kotlin.collections.CollectionsKt;

import converter.Converter;

/**
 * Конвертер списка подписок на инструменты; пустые элементы пропускаются
 */
public final class ListResponseConverter extends Converter<AllSubsInstrumentsListQuery.AllSubsInstrumentsList, SubscriptionsModel> {

    public final SubscriptionCodeMapper subscriptionCodeMapper;
    public final ChangeItemConverter changeItemConverter;

    public ListResponseConverter(SubscriptionCodeMapper subscriptionCodeMapper, ChangeItemConverter changeItemConverter) {
        this.subscriptionCodeMapper = subscriptionCodeMapper;
        this.changeItemConverter = changeItemConverter;
    }

    @Override
    public final SubscriptionsModel convert(@Nullable AllSubsInstrumentsListQuery.AllSubsInstrumentsList source) {

        // A null source or a null entry list gives an empty list; null entries inside the list are
        // skipped, so entries [a, null, b] produce two models.
        final List<SubscriptionPropsModel> changes = Optional.ofNullable(source)
                .map(it -> it.getInstrumentSubsProps())
                .map(instrumentSubsProps -> {
                    List<SubscriptionPropsModel> result = new ArrayList<>();
                    for (AllSubsInstrumentsListQuery.InstrumentSubsProp instrumentSubsProp : instrumentSubsProps) {
                        // The null check drops null entries and would also drop any null result
                        // from the converter.
                        final SubscriptionPropsModel item = Optional.ofNullable(instrumentSubsProp).map(changeItemConverter::convert).orElse(null);
                        if (item != null) {
                            result.add(item);
                        }
                    }
                    return result;
                })
                .orElseGet(CollectionsKt::emptyList);

        // A null source or a null code falls back to LIMIT_NOT_REACHED, the same result the mapper
        // gives for a null code.
        final SubscriptionCodeModel typeLimitReach = Optional.ofNullable(source)
                .map(it -> it.getInstrumentSubscriptionCode())
                .map(subscriptionCodeMapper::convert)
                .orElse(SubscriptionCodeModel.LIMIT_NOT_REACHED);

        return new SubscriptionsModel(changes, typeLimitReach);
    }
}
