/*
 * Streams dynamic selection data on a timer whose period, in seconds, comes from a feature toggle.
 * A collector first gets the items returned by clearSelections, filtered to the requested
 * instruments. It then waits out the rest of the interval since the stored last-update time and
 * polls in a loop. Each poll writes that timestamp, so a new collector resumes the schedule rather
 * than polling at once.
 */
package inv.feature.infoservice.sollevel.impl.domain

import sollevel.SolleVelRepository
import app.settings2.FeatureToggles
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import app.selection.SelectionInstrument
import app.analytics.selection2.SolleVelDynamicSource

class SolleVelUpdateServiceImpl(
    private val repository: SolleVelRepository,
    featureToggles: FeatureToggles,
) : SolleVelDynamicSource {

    /**
     * Null when the option is absent or not a whole number; for example "30" becomes 30000 ms.
     */
    private val updateIntervalMillis = featureToggles.getOption("timer_update_selections_dynamic_data")
        ?.toLongOrNull()
        ?.let { TimeUnit.SECONDS.toMillis(it) }

    override fun observeDynamicData(
        instruments: Set<SelectionInstrument>?
    ): Flow<Set<SolleVelDynamicData>> = flow {
        // With no usable interval the flow completes without emitting anything, not even the
        // initial selections.
        val intervalMillis = updateIntervalMillis ?: return@flow
        if (intervalMillis <= 0) return@flow

        repository.clearSelections()
            .onSuccess { items ->
                emit(
                    if (instruments == null) {
                        items
                    } else {
                        // Keeps only items whose ticker and class code pair matches a requested
                        // instrument; an empty set yields an empty emission.
                        items.filter { item ->
                            instruments.any { instrument ->
                                instrument.ticker == item.ticker && instrument.classCode == item.classCode
                            }
                        }.toSet()
                    }
                )
            }

        // Wait out the rest of the interval since the last stored update before polling
        val lastUpdated = repository.getLastUpdated()
        if (lastUpdated == null) {
            delay(intervalMillis)
        } else {
            val passedTime = Duration
                .between(lastUpdated, Instant.now())
                .toMillis()
            // For example, with a 30000 ms interval and 12000 ms elapsed, it delays 18000 ms; if
            // the interval has already passed, polling starts at once.
            if (passedTime < intervalMillis) {
                delay(intervalMillis - passedTime)
            }
        }

        while (currentCoroutineContext().isActive) {
            if (instruments != null) {
                repository.getDynamicData(instruments)
            } else {
                repository.getAllDynamicData()
            }.onSuccess { data ->
                emit(data)
            }
            repository.setLastUpdated(Instant.now())
            delay(intervalMillis)
        }
    }
}
