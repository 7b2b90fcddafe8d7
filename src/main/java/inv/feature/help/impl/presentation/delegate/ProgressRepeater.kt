package inv.feature.help.impl.presentation.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Advances the progress by 10 every delayMillis while the scope is active and progress is enabled
private suspend fun CoroutineScope.repeatProgress(delayMillis: Long, model: HelpStoryViewModel) {
    while (isActive) {
        if (model.progressEnabled) {
            // Publishes before adding 10, so values run 0, 10, 20; when disabled, progress holds
            // but the delay continues.
            model._progress.postValue(model.progress.toInt())
            model.progress += 10
        }
        delay(delayMillis)
    }
}
