package provider

import inv.feature.infoservice.finindicators.api.domain.model.InstrumentIndicatorRecommendation
import java.util.Locale

/** Reads the analysts' recommendation that the indicators answer gives as text. */
class IndicatorSourceProvider {

    fun toRecommendation(value: String?): InstrumentIndicatorRecommendation =
        InstrumentIndicatorRecommendation.values().firstOrNull { it.name == value?.uppercase(Locale.ROOT) }
            ?: InstrumentIndicatorRecommendation.UNKNOWN
}
