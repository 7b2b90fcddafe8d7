package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import app.portfolio.analytics.FilterAnalyticsListener
import androidx.lifecycle.ViewModel
import app.portfolio.events.PortfolioEventBus
import inv.feature.raldanex.api.data.TextColorDto
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioVelnoTroSection
import inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro.VelnoTroInfoBannerCell
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import app.resources.ResourceText
import ru.melrano.investor.R
import settings.PortfolioSettingsInteractor
import analytics.meta.SectionState

internal class VelnoTroViewModel(
    private val sectionData: PortfolioVelnoTroSection.Data,
    private val cellRouter: FilterAnalyticsListener,
    private val resourceProvider: ResourceText,
    private val actions: PortfolioEventBus,
    private val analytics: PortfolioSettingsInteractor,
    itemsFlow: MutableSharedFlow<PortfolioItem>,
) : ViewModel() {

    /**
     * This is a read-only view of the same flow passed in, so callers cannot emit into it.
     */
    val itemsFlow: SharedFlow<PortfolioItem> = itemsFlow
    /**
     * The initial state is built here, so the banner shows before any load runs. It reads only
     * constructor parameters, which are already set at this point.
     */
    private val stateFlow: MutableStateFlow<SectionState> = MutableStateFlow(buildInfoBanner())
    private var loadJob: Job? = null
    val state: MutableStateFlow<SectionState> = stateFlow
    val clickHandler: (String) -> Unit = ClickHandler(this)

    private fun buildInfoBanner(): SectionState {
        // Uses the first banner whose id is "wait". If there is none, the default loading title
        // resource is shown instead.
        val bannerState = sectionData.infoBanners.find { it.id == "wait" }
        val state =
            VelnoTroInfoBannerCell(
                bannerState?.text
                    ?: ResourceText.textDefault(resourceProvider, R.string.corp_actions_loading_banner_title)
            )
        return SectionState(state)
    }

    companion object {
        /**
         * Maps a text colour to a theme attribute. The `when` is used as a value, so it must cover
         * every case, and adding a case to TextColorDto breaks the build until it is mapped here.
         */
        fun textColorAttr(color: TextColorDto): Int {
            return when(color) {
                TextColorDto.Default -> R.attr.ds_textColorSecondary
                TextColorDto.STRONG -> R.attr.ds_textColorPrimary
                TextColorDto.BRAND -> R.attr.ds_colorBrand
                TextColorDto.NEGATIVE -> R.attr.ds_colorWarning
                TextColorDto.POSITIVE -> R.attr.ds_textColorSecondary
            }
        }
    }
}
