package app.forecast.mapper;

import inv.feature.infoservice.forecast.api.domain.model.Recommendation;
import inv.feature.infoservice.forecast.impl.data.model.ValueDto;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import app.hash.ModelMapper;

public final class ForecastParsingUtils {
    /**
     * Maps 5 to BUY, 3 to HOLD and 1 to SELL. Any other id is logged with logTag and throws
     * IllegalArgumentException, which has no message.
     */
    public static final Recommendation recommendationFromId(int i, String logTag) throws IllegalArgumentException {
        Recommendation recommendation = Recommendation.BUY;
        if (i != 5) {
            recommendation = Recommendation.HOLD;
            if (i != 3) {
                recommendation = Recommendation.SELL;
                if (i != 1) {
                    Logger2.root.debug(logTag + ": unknown \"recommendationId\":" + i);
                    throw new IllegalArgumentException();
                }
            }
        }
        return recommendation;
    }

    /**
     * Returns false for null, empty or whitespace-only values and logs message. It does not throw.
     */
    public static final boolean requireNotBlank(String value, String message) {
        boolean notBlank = value != null && !StringsKt.isBlank(value);
        if (!notBlank) {
            Logger2.root.debug(message);
        }
        return notBlank;
    }

    /**
     * Returns the same object when both title and value are non-blank, otherwise null. The value
     * is checked only when the title passes, so at most one line is logged.
     */
    public static final ValueDto requireValidValue(ValueDto valueDto, String logTag) {
        boolean requireNotBlank = requireNotBlank(valueDto.getTitle(), logTag + ": title is empty for object with systemName=\"" + valueDto.getSystemName() + '\"');
        if (requireNotBlank) {
            requireNotBlank = requireNotBlank(valueDto.getValue(), logTag + ": value is empty for object with systemName=\"" + valueDto.getSystemName() + '\"');
        }
        if (requireNotBlank) {
            return valueDto;
        }
        return null;
    }

    /**
     * Returns the first entry with a matching systemName. Later duplicates are ignored.
     */
    public static final ValueDto findValueBySystemName(String systemName, List list) {
        ValueDto valueDto = null;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ValueDto candidate = (ValueDto) iterator.next();
            if (Intrinsics.areEqual(candidate.getSystemName(), systemName)) {
                valueDto = candidate;
                break;
            }
        }
        if (valueDto != null) {
            return valueDto;
        }
        // The log prefix is always "ConsensusForecast", whichever caller asked.
        Logger2.root.debug(ModelMapper.concatThree("ConsensusForecast: object with systemName \"", systemName, "\" not found"));
        return null;
    }
}
