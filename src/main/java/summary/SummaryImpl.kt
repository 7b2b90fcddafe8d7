package summary

import app.analytics11.Summary
import app.instrument.InstrumentFeatureToggles

/**
 * The instrument screen's sections as the feature's switches name them: the tags are the section
 * names, the title the first of them.
 */
class SummaryImpl(private val toggles: InstrumentFeatureToggles) : Summary {
    override fun getTitle(): String = toggles.getSectionList().firstOrNull().orEmpty()

    override fun getTags(): List<String> = toggles.getSectionList()
}
