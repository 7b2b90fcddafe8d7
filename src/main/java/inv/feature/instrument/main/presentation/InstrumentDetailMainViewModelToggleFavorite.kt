/*
 * Flips the instrument's favorite flag through detailRepository, but only when both the detail
 * state and the favorite state hold loaded values rather than Failure or Loading. While the
 * suspend call runs, favoriteStateMutable shows Loading. After the call, the detail state is read
 * again to log analytics. The repository's boolean then becomes the new favorite state.
 */
package inv.feature.instrument.main.presentation

import app.analytics11.InstrumentAnalyticsCommonParams
import instrument.detail.state.InstrumentMainDetailScreenState
import app.result2.LoadResult
import androidx.activity.f_2

internal suspend fun InstrumentDetailMainViewModel.toggleFavorite() {
    val instrumentId = (detailState.value.value
        .takeUnless { it is LoadResult.Failure || it is LoadResult.Loading } as InstrumentMainDetailScreenState?)
        ?.instrumentDetail
        ?.instrumentId

    // Holds the opposite of the current flag, so a current true sends false. It is null while
    // favorites are Failure or Loading, so a second tap during a pending toggle does nothing.
    val inFavorite = (favoriteState.value.value
        .takeUnless { it is LoadResult.Failure || it is LoadResult.Loading } as Boolean?)
        ?.let { !it }

    if (
        instrumentId != null &&
        inFavorite != null
    ) {
        favoriteStateMutable.value = LoadResult(LoadResult.Loading)

        val isFavorite = detailRepository
            .isInstrumentAvailableFor(
                instrumentId,
                inFavorite
            )

        (detailStateMutable.value.value
            .takeUnless { it is LoadResult.Failure || it is LoadResult.Loading } as InstrumentMainDetailScreenState?)
            ?.instrumentDetail
            ?.let {
                // The detail is read again after the suspend call, so analytics are skipped if
                // that state has meanwhile become Failure or Loading.
                val instrumentParams = InstrumentAnalyticsCommonParams(
                    it.instrumentId,
                    it.instrumentType.type,
                    it.isin
                )

                // Branches on the repository's answer, not on the requested value.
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

        // Publishes the value the repository returned, even if it differs from the requested
        // inFavorite.
        favoriteStateMutable.value = LoadResult(
            isFavorite
        )
    }
}
