/*
 * Turns the start, resume, pause and stop callbacks of an observed lifecycle into a SharedFlow of
 * PortfolioLifecycle events; create and destroy are not forwarded.
 */
package inv.feature.portfolio.main.composite.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class PortfolioLifecycleHolder : DefaultLifecycleObserver {
  /**
   * A replay of one with DROP_OLDEST lets tryEmit succeed without suspending and gives a late
   * collector the latest state, e.g. Resume after onStart then onResume.
   */
  private val _events = MutableSharedFlow<PortfolioLifecycle>(
    replay = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  val events: SharedFlow<PortfolioLifecycle> = _events

  override fun onStart(owner: LifecycleOwner) {
    _events.tryEmit(PortfolioLifecycle.Started)
  }

  override fun onResume(owner: LifecycleOwner) {
    _events.tryEmit(PortfolioLifecycle.Resume)
  }

  override fun onPause(owner: LifecycleOwner) {
    _events.tryEmit(PortfolioLifecycle.Pause)
  }

  override fun onStop(owner: LifecycleOwner) {
    _events.tryEmit(PortfolioLifecycle.Stopped)
  }
}
