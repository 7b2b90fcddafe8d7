package texts

import android.content.res.Resources
import app.instrument3.SectionLabels
import inv.feature.instrument.core.domain.model.InstrumentScreenSection

/**
 * The title shown for a section of the instrument screen: the section's label, as the screen's
 * tabs and its analytics name it.
 */
object SectionNames {
    @JvmStatic
    fun sectionName(section: InstrumentScreenSection, @Suppress("UNUSED_PARAMETER") resources: Resources): String =
        SectionLabels.sectionTitle(section)
}
