package inv.feature.instrument.overview.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.instrument.overview.presentation.AboutCompanyFragment
import inv.network.entity.enums.InstrumentType
import kotlinx.parcelize.Parcelize

/**
 * The about-company page of an instrument: its board and ticker, the company's name as the title,
 * its country and sector as tags, and the type and ISIN that analytics carries.
 */
@Parcelize
data class AboutCompanyScreen(
    val classCode: String,
    val ticker: String,
    val country: String,
    val sector: String,
    val title: String,
    val instrumentType: InstrumentType,
    val isin: String,
) : FragmentScreen(AboutCompanyFragment::class)
