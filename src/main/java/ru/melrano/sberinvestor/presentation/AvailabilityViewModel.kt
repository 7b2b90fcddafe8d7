/*
 * Exposes app availability as a state flow, with progress reported through a separate messages
 * flow. Each invalidate call launches in the view model scope and emits a loading result. It then
 * calls one of the interactor's reload methods, re-reads availability from the provider and emits
 * a completed result. Initial availability is read once, at construction.
 */
package ru.melrano.sberinvestor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.availability.AvailabilityProvider
import config.ConfigInteractor
import unnamed.CommonUtils2.Companion.createStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.version.AppVersion

class AvailabilityViewModel(
    private val availabilitySource: AvailabilityProvider,
    private val refresher: ConfigInteractor,
    internal val appVersion: AppVersion,
): ViewModel() {

    private val availabilityState = MutableStateFlow(availabilitySource.getAvailability())
    val availability = availabilityState.asStateFlow()

    private val messageState = createStateFlow<Unit>(Unit)
    val messages = messageState.asStateFlow()

    fun invalidateAppAvailability() {
        viewModelScope.launch {
            messageState.emit(LoadResult(LoadResult.Loading))
            refresher.reloadContentConfig()
            // Availability is re-read only after the reload call returns, so it reflects the
            // reloaded config.
            availabilityState.emit(availabilitySource.getAvailability())
            messageState.emit(LoadResult(Unit))
        }
    }

    fun invalidateSettings() {
        viewModelScope.launch {
            val time = System.currentTimeMillis()
            messageState.emit(LoadResult(LoadResult.Loading))
            refresher.loadConfig()
            availabilityState.emit(availabilitySource.getAvailability())

            // wait until at least 300 ms have passed since the start
            var sleep = 300L - (System.currentTimeMillis() - time)
            // A 120 ms load leaves 180 ms to wait, while a 450 ms load gives -150, which is
            // clamped to 0.
            if (sleep < 0) sleep = 0
            delay(sleep)
            messageState.emit(LoadResult(Unit))
        }
    }
}
