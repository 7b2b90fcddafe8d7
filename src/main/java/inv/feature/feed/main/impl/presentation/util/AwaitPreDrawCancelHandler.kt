package inv.feature.feed.main.impl.presentation.util

import view.z_2

/**
 * Ignores the cause and always calls b on the continuation.
 */
internal class AwaitPreDrawCancelHandler(
	private val continuation: z_2,
) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		continuation.b()
	}
}
