/*
 * Holds the date range picked in a calendar and turns user actions into one-shot events.
 * onRangeSelect stores a range, or emits a single day when start equals end. confirm reads the
 * stored range and emits a Result, or a no-range event. Each event goes through a Channel exposed
 * via receiveAsFlow, so each value reaches one collector.
 */
package inv.feature.notification.feed.impl.presentation.viewmodel

import notification.feed.analytics.CyvoNiaAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.notification.feed.impl.presentation.screens.CalendarDataPickerScreen.Companion.Result
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class CalendarDataPickerViewModel(private val interactor: CyvoNiaAnalytics) : ViewModel() {
    private val noRangeChannel = Channel<Unit>()
    val noRangeFlow = noRangeChannel.receiveAsFlow()

    private val resultChannel = Channel<Result>()
    val resultFlow = resultChannel.receiveAsFlow()

    private val daySelectChannel = Channel<Long>()
    val daySelectFlow = daySelectChannel.receiveAsFlow()

    var selectedRange: Pair<Long?, Long?> = Pair(null, null)

    fun confirm() {
        interactor.trackCalendarClick()
        // These channels are rendezvous, so send suspends until collected; hence the coroutine.
        viewModelScope.launch {
            if (selectedRange.first != null) {
                // A missing or zero-length end collapses to one day, e.g. (5, 5) gives Result(5,
                // null).
                if (selectedRange.second != null && selectedRange.first != selectedRange.second) {
                    resultChannel.send(Result(selectedRange.first!!, selectedRange.second!!))
                } else {
                    resultChannel.send(Result(selectedRange.first!!, null))
                }
            } else {
                noRangeChannel.send(Unit)
            }
        }
    }

    fun onRangeSelect(start: Long, end: Long?) {
        // Equal start and end is not stored, so selectedRange keeps its previous value.
        if (end == null || start != end) {
            selectedRange = Pair(start, end)
        } else {
            // Start and end on the same day: report a single day instead of storing a range
            viewModelScope.launch { daySelectChannel.send(start) }
        }
    }
}
