/*
 * Turns a portfolio settings flag into tutorial banner state. The settings flow is chosen by
 * portfolio type, its latest value is held in a StateFlow, and every value maps to a Result2:
 * converted banner data when true, Idle when false.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial

import androidx.lifecycle.ViewModel
import portfolio.tutorial.model.TutorialBannerData
import androidx.lifecycle.viewModelScope
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioTutorialSection
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import portfolio.tutorial.mapper.TutorialSectionConverter
import common.result2.Result2
import portfoliosettings.PortfolioSettingsInteractor

internal class TutorialSectionViewModel(
    internal val data: PortfolioTutorialSection.Data,
    private val converter: TutorialSectionConverter,
    interactor: PortfolioSettingsInteractor,
    item: PortfolioItem,
) : ViewModel() {

    // Only the portfolio type with ordinal 2 has its own visibility flow
    private val enabledFlow = when (item.type.ordinal) {
        2 -> interactor.getAllAccountsTextBookSettings()
        else -> interactor.getAccountsTextBookSettings()
    }
    /**
     * Lazily starts the upstream on the first collector and keeps it running for viewModelScope's
     * lifetime; the initial false means Idle is emitted before settings arrive.
     */
    private val enabledState = enabledFlow.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * The conversion runs once for every enabled value a collector receives, for example true
     * gives converter.convert(data).
     */
    val state = enabledState.map { enabled ->
        Result2<TutorialBannerData>(
            if (enabled) converter.convert(data) else Result2.Idle
        )
    }
}
