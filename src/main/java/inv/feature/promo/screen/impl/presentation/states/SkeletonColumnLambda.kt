/*
 * Renders one loading-skeleton list item: a Start-aligned Column on a padded modifier holding a
 * long shimmer row and two short ones, with an 8f spacer between each pair. It is called per item
 * with an ItemScope and an index, and every item looks the same whatever its index. The composer
 * call sequence matches BackgroundBoxLambda and SpinnerColumnLambda; only the measure policy,
 * modifier and children differ.
 */
package inv.feature.promo.screen.impl.presentation.states

import alignment.AlignmentValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import callback.ViewFinder
import density.ScreenDensity
import app.currency3.UiHelpers
import kotlin.jvm.internal.Lambda
import list.ItemScope
import measure.NodeMeasurePolicy
import snapshot.NodeApplier
import snapshot.NodeUpdater
import viewmodel.ViewModelScopes

@Suppress("ClassName")
internal class SkeletonColumnLambda : Lambda<Unit>(4),
    Function4<ItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        it: ItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // 641 is 512 + 128 + 1, so composer.B() is reached only when bit 128 is set, 512 and 1 are
        // clear and composer.h() is true. For example, changed 128 can take that path, while
        // changed 0 always builds the column.
        if (changed and 641 != 128 || !composer.h()) {
            val companion = Modifier
            // ViewFinder.padding gets 16f and 10f on top of SizeKt.i(SizeKt.a), while the spacers
            // below start from the bare Modifier companion.
            val modifier = ViewFinder.padding(SizeKt.i(SizeKt.a), 16f, 10f)
            val alignment = AlignmentValues.Alignments.Start
            // 建立 Column 並依序放入骨架列
            composer.u(-483455358)
            val measurePolicy: NodeMeasurePolicy = ColumnKt.a(Arrangement.b, alignment, composer)
            composer.u(-1323940314)
            val density = composer.p(CompositionLocalsKt.e) as ScreenDensity
            val layoutDirection = composer.p(CompositionLocalsKt.k) as LayoutDirection
            val viewConfiguration = composer.p(CompositionLocalsKt.p) as ViewConfiguration
            val factory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.b(modifier)
            // Same guard as the other layout lambdas: a non-NodeApplier stops the body with
            // UiHelpers.invalidApplier() and a thrown NullPointerException.
            if (composer.i() !is NodeApplier) {
                UiHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.y()
            if (composer.e()) {
                composer.A(factory)
            } else {
                composer.l()
            }
            composer.z()
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            Updater.b(composer, density, ComposeUiNode.Companion.d)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.f)
            Updater.b(composer, viewConfiguration, ComposeUiNode.Companion.g)
            composer.c()
            // The materializer gets 0 here, the value BackgroundBoxLambda's mask computation
            // always reaches.
            materializer.invoke(NodeUpdater(composer), composer, 0)
            composer.u(2058660585)
            LongTextShimmer(composer, 0)
            // This one value sizes both spacers, so changing it keeps the gaps between the three
            // rows equal.
            val spacing = 8f
            ViewModelScopes.spacer(SizeKt.f(companion, spacing), composer, 6)
            ShortTextShimmer(composer, 0)
            ViewModelScopes.spacer(SizeKt.f(companion, spacing), composer, 6)
            ShortTextShimmer(composer, 0)
            composer.D()
            composer.n()
            composer.D()
            composer.D()
        } else {
            composer.B()
        }
    }

    companion object {
        val instance = SkeletonColumnLambda()
    }
}
