/*
 * Maps the network subscription code to the domain limit state. The instrument-limit and
 * all-limits codes map to their domain counterparts, while null, UNKNOWN__ and the no-limit code
 * all mean LIMIT_NOT_REACHED. The static method lets callers map without an instance; convert just
 * delegates to it.
 */
package app.subscription.mapper;

import static inv.feature.subscription.api.domain.model.SubscriptionCodeModel.ALL_LIMITS_REACHED;
import static inv.feature.subscription.api.domain.model.SubscriptionCodeModel.INSTRUMENT_LIMIT_REACHED;
import static inv.feature.subscription.api.domain.model.SubscriptionCodeModel.LIMIT_NOT_REACHED;

import androidx.annotation.Nullable;

import inv.feature.subscription.api.domain.model.SubscriptionCodeModel;
import inv.network.apollo.type.InstrumentSubscriptionCode;

import kotlin.NoWhenBranchMatchedException;

import converter.Converter;

/**
 * Конвертер для типа достижения лимита по подпискам
 */
public final class SubscriptionCodeMapper extends Converter<InstrumentSubscriptionCode, SubscriptionCodeModel> {

    @Override
    public final SubscriptionCodeModel convert(@Nullable InstrumentSubscriptionCode source) {
        return toSubscriptionCodeModel(source);
    }

    public static SubscriptionCodeModel toSubscriptionCodeModel(@Nullable InstrumentSubscriptionCode source) {
        if (source == null) return LIMIT_NOT_REACHED;

        switch (source) {
            case SUBSCRIPTION_INSTRUMENT_LIMIT_REACHED: return INSTRUMENT_LIMIT_REACHED;
            case SUBSCRIPTION_ALL_LIMIT_REACHED: return ALL_LIMITS_REACHED;
            // UNKNOWN__ falls through to the no-limit case, so an unrecognized server value is
            // treated as "no limit reached" rather than as an error.
            case UNKNOWN__:
            case SUBSCRIPTION_LIMIT_NO_REACHED: return LIMIT_NOT_REACHED;
        }
        // Reached only for a network constant not listed in the switch.
        throw new NoWhenBranchMatchedException();
    }
}
