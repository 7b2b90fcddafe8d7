/*
 * Builds one background block as a composable body: a Box with a TopStart measure policy whose
 * only child is a spacer given 240f, the NovaTokens.Background2 color and Shapes.plain. It is
 * called with a Float, the caller's Modifier, the Composer and a changed bit mask. The mask and
 * composer.h() decide whether the Box is built or composer.B() runs instead. One shared instance
 * lives in the companion object and is wrapped in ComposableSingletons.
 */
package inv.feature.promo.screen.impl.presentation.states

import alignment.AlignmentValues
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import density.ScreenDensity
import app.currency3.UiHelpers
import kotlin.jvm.internal.Lambda
import lifecycle.LifecycleScopes
import measure.NodeMeasurePolicy
import ru.pellalor.nova.composecore.theming.NovaTokens
import shape.Shapes
import snapshot.NodeApplier
import snapshot.NodeUpdater
import viewmodel.ViewModelScopes

@Suppress("ClassName")
internal class BackgroundBoxLambda : Lambda<Unit>(4),
    Function4<Float, Modifier, Composer, Int, Unit> {
    override fun invoke(
        height: Float,
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When bits 0x70 of changed are clear, the result of composer.E(modifier) fills them: 32
        // when it returns true, 16 otherwise. For example, changed 128 with E false gives dirty
        // 144.
        if (dirty and 0x70 == 0) {
            dirty = dirty or if (composer.E(modifier)) 32 else 16
        }
        // The else branch is taken only when dirty and 721 equals 144 (bits 128 and 16 set; 512,
        // 64 and 1 clear) and composer.h() is true. Dirty 144 from the example above meets the
        // first part; dirty 32 does not.
        if (dirty and 721 != 144 || !composer.h()) {
            // 建立 Box 並設定背景色與大小
            composer.u(733328855)
            val measurePolicy: NodeMeasurePolicy = BoxKt.d(AlignmentValues.Alignments.TopStart, false, composer)
            composer.u(-1323940314)
            // Each read is cast with as, so a value of another type throws ClassCastException
            // here.
            val density = composer.p(CompositionLocalsKt.e) as ScreenDensity
            val layoutDirection = composer.p(CompositionLocalsKt.k) as LayoutDirection
            val viewConfiguration = composer.p(CompositionLocalsKt.p) as ViewConfiguration
            val factory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.b(modifier)
            // Any bit left after the first masks sits at 0x2000 or higher after shl 9, so and
            // 0x1c00 clears it and the result is always 6. The materializer therefore gets 6 shr 3
            // and 0x70, which is 0.
            val materializerChanged = ((((dirty shr 3) and 0xe) shl 3) and 0x70) shl 9 and 0x1c00 or 6
            // When composer.i() is not a NodeApplier, UiHelpers.invalidApplier() runs and a
            // NullPointerException follows, so no node is created.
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
            materializer.invoke(NodeUpdater(composer), composer, materializerChanged shr 3 and 0x70)
            composer.u(2058660585)
            // The spacer's color is read through the composer on each run, so it follows the
            // current NovaTokens theme.
            ViewModelScopes.spacer(
                LifecycleScopes.background(
                    SizeKt.f(SizeKt.a, 240f),
                    UiHelpers.tokenColor(NovaTokens.Background2, composer),
                    Shapes.plain
                ),
                composer,
                0
            )
            composer.D()
            composer.n()
            composer.D()
            composer.D()
        } else {
            composer.B()
        }
    }

    companion object {
        val instance = BackgroundBoxLambda()
    }
}
