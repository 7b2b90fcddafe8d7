/*
 * A composable body that takes inner padding and outputs nothing. When changed and 81 equals 16
 * (for example, changed 16) and composer.skipping is true, it calls skipToGroupEnd; otherwise it
 * returns with no calls.
 */
package inv.feature.promo.screen.impl.presentation.states

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues

@Suppress("ClassName")
internal class PlaceholderLambda : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        if (changed and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        val instance = PlaceholderLambda()
    }
}
