/*
 * Renders a centered loading block in a list: a Column aligned with CenterHorizontal on a modifier
 * padded with 32f and 48f. It holds a long shimmer row, a 12f spacer and one short shimmer row.
 * Its children come from LongTextShimmer and ShortTextShimmer, the helpers SkeletonColumnLambda
 * also calls. It takes an ItemScope but no index, and runs the same composer call sequence as the
 * other layout lambdas.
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
internal class SpinnerColumnLambda : Lambda<Unit>(3),
    Function3<ItemScope, Composer, Int, Unit> {
    override fun invoke(
        it: ItemScope,
        composer: Composer,
        changed: Int
    ) {
        // 81 is 64 + 16 + 1, so composer.B() is reached only when bit 16 alone is set among those
        // three and composer.h() is true. For example, changed 16 can take that path, while
        // changed 17 always builds the column.
        if (changed and 81 != 16 || !composer.h()) {
            val companion = Modifier
            // The padding here is larger than the skeleton item's 16f and 10f, giving the block
            // more room around its two rows.
            val modifier = ViewFinder.padding(SizeKt.i(SizeKt.a), 32f, 48f)
            val alignment = AlignmentValues.Alignments.CenterHorizontal
            // 建立 Column 並依序放入骨架列
            composer.u(-483455358)
            val measurePolicy: NodeMeasurePolicy = ColumnKt.a(Arrangement.b, alignment, composer)
            composer.u(-1323940314)
            val density = composer.p(CompositionLocalsKt.e) as ScreenDensity
            val layoutDirection = composer.p(CompositionLocalsKt.k) as LayoutDirection
            val viewConfiguration = composer.p(CompositionLocalsKt.p) as ViewConfiguration
            val factory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.b(modifier)
            // A composer.i() that is not a NodeApplier ends the body here with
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
            materializer.invoke(NodeUpdater(composer), composer, 0)
            composer.u(2058660585)
            LongTextShimmer(composer, 0)
            // A single 12f gap separates the two rows, wider than the 8f gaps in
            // SkeletonColumnLambda.
            ViewModelScopes.spacer(SizeKt.f(companion, 12f), composer, 6)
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
        val instance = SpinnerColumnLambda()
    }
}
