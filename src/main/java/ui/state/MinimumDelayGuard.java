/*
 * Lets a coroutine wait until one second has passed since the guard was created.
 */
package ui.state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.DelayKt;

public final class MinimumDelayGuard {
    public final long startTimeMillis;
    public final long delayMillis = 1000L;

    public MinimumDelayGuard() {
        this.startTimeMillis = System.currentTimeMillis();
    }

    // Suspends until at least delayMillis have passed since this guard was created
    public final Object awaitMinimumDelay(Continuation<? super Unit> continuation) {
        long elapsed = System.currentTimeMillis() - startTimeMillis;
        // Example: a call 300 ms after creation leaves 700 ms to wait. A call at 1500 ms gives
        // -500, which is clamped to 0, so the method returns at once.
        long remainingDelay = delayMillis - elapsed;

        if (remainingDelay < 0L) {
            remainingDelay = 0L;
        }

        if (remainingDelay > 0L) {
            Object result = DelayKt.delay(remainingDelay, continuation);

            // Returning the suspension marker lets the caller's coroutine suspend until delay
            // resumes it.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }

            return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }
}
