package inv.feature.auth.session.impl.domain.time

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A restartable timer that executes a block when a timeout is reached.
 * Unlike traditional timers, this timer can be "restarted" (pushed back) by calling the restart method,
 * which effectively extends the timeout duration before the block is executed.
 *
 * @param timeout The duration after which the block will be executed
 * @param scope The scope in which the timer runs
 * @param block The suspend function to be executed when the timeout is reached
 */
class RestartableTimer(
	timeout: Duration,
	val scope: CoroutineScope,
	private val block: suspend () -> Unit
) {
	@Volatile
	var timeout: Duration = timeout
		internal set

	@Volatile
	internal var deadline: Duration = Duration.ZERO

	@Volatile
	internal var job: Job? = null

	/**
	 * Restarts the timer with a new timeout value.
	 * If a new timeout is not provided, the previous timeout value is used.
	 * The timer is reset, effectively delaying the execution of the block.
	 * The block will be executed on the Main thread.
	 *
	 * @param timeout new timeout, if null, previous timeout is used.
	 */
	fun restart(timeout: Duration?) {
		timeout?.also { this.timeout = it }

		// Cancelling first leaves only the newest deadline able to fire the block.
		job?.cancel()
		// Deadline uses elapsedRealtime, which keeps counting during deep sleep, and the loop
		// checks it once a second, so the block runs at most about one second late.
		deadline = SystemClock.elapsedRealtime().milliseconds + this.timeout

		job = scope.launch {
			while (isActive) {
				if (SystemClock.elapsedRealtime().milliseconds >= deadline) break
				else delay(1.seconds)
			}

			// Re-checked because a cancel landing after the loop breaks would otherwise still run
			// the block.
			if (isActive) withContext(Dispatchers.Main) {
				block()
			}
		}
	}
}
