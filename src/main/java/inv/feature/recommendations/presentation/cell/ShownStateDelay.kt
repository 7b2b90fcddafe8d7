package inv.feature.recommendations.presentation.cell

import kotlinx.coroutines.delay

// Time a selection has to stay in place before it counts as shown
internal suspend fun shownStateDelay() {
    // The value is in milliseconds, so this waits one second.
    delay(1000)
}
