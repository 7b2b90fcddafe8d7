package inv.feature.feed.main.impl.presentation.util

import androidx.core.view.OneShotPreDrawListener

/**
 * Ignores the cause and always removes the pending pre-draw listener.
 */
internal class AwaitPreDrawCancelHandler(
	private val continuation: OneShotPreDrawListener,
) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		continuation.removeListener()
	}
}
