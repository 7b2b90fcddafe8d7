package inv.feature.instrument.main.presentation

import app.analytics11.InstrumentAnalyticsCommonParams
import androidx.activity.f_2
import instrument.detail.state.InstrumentMainDetailScreenState
import app.result2.LoadResult

internal suspend fun InstrumentDetailMainViewModel.toggleFavorite() {
    val instrumentId = (detailState.value.data
        .takeUnless { it is LoadResult.Error || it is LoadResult.Loading } as InstrumentMainDetailScreenState?)
        ?.instrumentDetail
        ?.instrumentId

    // The negated current value, so this is the state being requested. It is null while the
    // favorite state is loading or has failed.
    val inFavorite = (favoriteState.value.data
        .takeUnless { it is LoadResult.Error || it is LoadResult.Loading } as Boolean?)
        ?.let { !it }

    // Nothing is sent unless both the detail and the favorite state are loaded values.
    if (
        instrumentId != null &&
        inFavorite != null
    ) {
        f_2.p(
            LoadResult.Loading,
            favoriteStateMutable
        )

        // The repository's answer, not the requested value, drives both analytics and the final
        // favorite state.
        val isFavorite = detailRepository
            .setFavorite(
                instrumentId,
                inFavorite
            )

        (detailStateMutable.value.data
            .takeUnless { it is LoadResult.Error || it is LoadResult.Loading } as InstrumentMainDetailScreenState?)
            ?.instrumentDetail
            ?.let {
                val instrumentParams = InstrumentAnalyticsCommonParams(
                    it.instrumentId,
                    it.instrumentInfo.type,
                    it.isin
                )

                when {
                    isFavorite -> errorHandler
                        .logExit(
                            instrumentParams
                        )

                    else -> errorHandler
                        .logLoad(
                            instrumentParams
                        )
                }
            }

        // Replaces the favorite state with the repository's result.
        favoriteStateMutable.value = LoadResult(
            isFavorite
        )
    }
}
