package app.instrument

import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * Reads the instrument data feature's switches from the feature flags on every call; each is off
 * unless the flags turn it on.
 */
class InstrumentFeatureTogglesImpl(private val flags: TextResolver) : InstrumentFeatureToggles {

    override fun isEnabled(): Boolean =
        flags.accept(FeatureFlag("instrumentDynamicMarketData", false, "future", GROUP, null), true)

    override fun isKicpEnabled(): Boolean =
        flags.accept(FeatureFlag("kicp", false, "future", GROUP, null), true)

    override fun isSectionListEnabled(): Boolean =
        flags.accept(FeatureFlag("instrumentSectionList", false, "future", GROUP, null), true)

    override fun getSectionList(): List<String> =
        flags.combine(GROUP, "instrumentSections")
            ?.split(',')
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            .orEmpty()

    private companion object {
        const val GROUP = "Instrument"
    }
}
