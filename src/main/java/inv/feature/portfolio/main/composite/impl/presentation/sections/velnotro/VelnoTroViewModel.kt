/*
 * Builds the state for the portfolio section that shows a waiting info banner, and starts that
 * section's load. At construction, stateFlow is seeded with the banner from buildInfoBanner(), and
 * state exposes that same flow object. The items flow passed in is kept and exposed only as a
 * read-only SharedFlow, so whoever built the mutable flow stays the one who emits into it.
 * loadData keeps at most one running job in viewModelScope, and that job ends when the view model
 * is cleared.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import app.portfolio.analytics.FilterAnalyticsListener
import androidx.lifecycle.ViewModel
import app.portfolio.events.PortfolioEventBus
import inv.feature.raldanex.api.data.TextColorDto
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioVelnoTroSection
import inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro.VelnoTroInfoBannerCell
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import app.resources.ResourceText
import ru.melrano.investor.R
import portfoliosettings.PortfolioSettingsInteractor
import analytics.meta.SectionState

internal class PortfolioVelnoTroViewModel(
    val sectionData: PortfolioVelnoTroSection.Data,
    val cellRouter: FilterAnalyticsListener,
    val resourceProvider: ResourceText,
    val actions: PortfolioEventBus,
    val settingsInteractor: PortfolioSettingsInteractor,
    itemsFlow: MutableSharedFlow<PortfolioItem>,
) : ViewModel() {

    /**
     * Same object as the constructor argument, typed read-only so this class's users cannot emit
     * into it.
     */
    val itemsFlow: SharedFlow<PortfolioItem> = itemsFlow
    /**
     * Initialised eagerly, so sectionData and resourceProvider must already be usable when the
     * view model is constructed.
     */
    val stateFlow: MutableStateFlow<SectionState> = MutableStateFlow(buildInfoBanner())
    private var loadJob: Job? = null
    val state: MutableStateFlow<SectionState> = stateFlow
    val clickHandler: (String) -> Unit = ClickHandler(this)

    /**
     * Starts the section's load in the view model scope, cancelling the one before, so only one
     * load process runs at a time.
     */
    fun loadData() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { this.loadData(this@PortfolioVelnoTroViewModel) }
    }

    fun buildInfoBanner(): SectionState {
        // Takes the first configured banner whose id is "wait"; when none matches, the text falls
        // back to the localized loading title resource.
        val bannerState = sectionData.infoBanners.find { it.id == "wait" }
        val state =
            VelnoTroInfoBannerCell(
                bannerState?.text
                    ?: ResourceText.ResourceTextDefaults.textDefault(resourceProvider, R.string.corp_actions_loading_banner_title)
            )
        return SectionState(state)
    }

    companion object {
        /**
         * Maps the server's text colour to a theme attribute; not every name matches, e.g.
         * Secondary becomes the brand colour and Red the warning colour. The when has no else
         * branch, so a new TextColorDto value needs its own branch here.
         */
        fun colorAttrFor(color: TextColorDto): Int {
            return when(color) {
                TextColorDto.Default -> R.attr.ds_textColorSecondary
                TextColorDto.Primary -> R.attr.ds_textColorPrimary
                TextColorDto.Secondary -> R.attr.ds_colorBrand
                TextColorDto.Red -> R.attr.ds_colorWarning
                TextColorDto.Green -> R.attr.ds_textSuccess1
            }
        }
    }
}
