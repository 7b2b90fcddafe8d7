package inv.feature.instrument.overview.presentation.view

import androidx.annotation.StringRes
import inv.feature.instrument.overview.presentation.model.InstrumentRequirement
import ru.melrano.investor.R

/**
 * The text the details' "peculiar" row shows for a requirement. NOTHING hides the row, but its
 * text is read all the same, so it points at a real string too.
 */
@get:StringRes
internal val InstrumentRequirement.textId: Int
    get() = when (this) {
        InstrumentRequirement.QUALIFICATION,
        InstrumentRequirement.QUALIFICATION_IN_PORTFOLIO -> R.string.instrument_main_qualification_dialog_title
        InstrumentRequirement.TESTING,
        InstrumentRequirement.NOTHING -> R.string.instrument_main_testing_dialog_description
    }
