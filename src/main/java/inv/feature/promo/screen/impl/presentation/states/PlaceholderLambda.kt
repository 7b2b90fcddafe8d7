package inv.feature.promo.screen.impl.presentation.states

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import layout.ContentPadding

@Suppress("ClassName")
internal class PlaceholderLambda : Lambda<Unit>(3), Function3<ContentPadding, Composer, Int, Unit> {
    override fun invoke(
        innerPadding: ContentPadding,
        composer: Composer,
        changed: Int
    ) {
        // Nothing is emitted in either case; innerPadding is never read.
        if (changed and 81 == 16 && composer.h()) {
            composer.B()
        }
    }

    companion object {
        /**
         * The class holds no state, so this one instance serves every caller.
         */
        val instance = PlaceholderLambda()
    }
}
