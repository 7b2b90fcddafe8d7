package inv.feature.feed.main.impl.presentation.util

import android.view.View
import androidx.core.view.doOnLayout
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Returns once the view has been laid out; at once when it already is and no new layout is pending.
 */
internal suspend fun View.awaitLayout() {
    if (isLaidOut && !isLayoutRequested) return
    suspendCancellableCoroutine { continuation ->
        doOnLayout { if (continuation.isActive) continuation.resume(Unit) }
    }
}
