package inv.feature.instrument.overview.presentation

import app.result2.LoadResult
import inv.accessibility.utils.InvAccessibilityText
import kotlinx.coroutines.flow.StateFlow

/** The quotes' additional title ([InstrumentCandleViewModel.title]), as its observer reads it. */
internal val InstrumentCandleViewModel.additionalTitleFlow: StateFlow<LoadResult<InvAccessibilityText>>
    get() = title
