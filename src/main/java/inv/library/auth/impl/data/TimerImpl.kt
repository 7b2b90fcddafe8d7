/*
 * Runs block once on the main dispatcher after duration milliseconds of elapsedRealtime have
 * passed since the last restart. Each restart cancels the pending job and sets a new deadline.
 */
package inv.library.auth.impl.data

import android.os.SystemClock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TimerImpl(
    @Volatile internal var duration: Long,
    private val scope: CoroutineScope,
    private val block: suspend () -> Unit,
) {
    @Volatile
    internal var deadline = 0L

    @Volatile
    internal var job: Job? = null

    fun restart() {
        job?.cancel()
        deadline = SystemClock.elapsedRealtime() + duration
        job = scope.launch {
            // The deadline is reread every second, so block can run up to a second late; for
            // example, duration 5000 and a restart at 10000 end polling once the clock reaches
            // 15000.
            while (isActive && SystemClock.elapsedRealtime() < deadline) {
                delay(1.seconds)
            }

            if (isActive) {
                withContext(Dispatchers.Main) {
                    block()
                }
            }
        }
    }
}
