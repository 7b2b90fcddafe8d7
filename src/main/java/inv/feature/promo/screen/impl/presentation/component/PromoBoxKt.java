/*
 * Emits one layout node whose measure policy comes from BoxKt.d with alignment u0.a_2.a_3.d, then
 * composes the content lambda inside it. The changed and defaults bit flags are merged into dirty,
 * and dirty decides whether the node is built again or composerImpl.B() is called instead. The
 * node's modifier is the caller's modifier passed through SizeKt.e and then SizeKt.i. Both paths
 * end the same way: a PromoBoxKt$PromoBox$2 holding the arguments is stored on the scope returned
 * by composerImpl.U(), when that scope is not null.
 */
package inv.feature.promo.screen.impl.presentation.component;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.LayoutDirection;

import app.currency3.UiHelpers;

import app.hash.ModelMapper;

import f2.c_2;

import snapshot.q0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import compose.modifier.p;

public final class PromoBoxKt {
    public static final void promoBox(int changed, int defaults, Composer composer, Modifier modifier, Function2 content) {
        int dirty;
        ComposerImpl composerImpl = composer.g(1450353764);
        // Work out which parameters changed since the last composition
        if ((defaults & 1) != 0) {
            // Bit 1 of defaults marks content as defaulted, so its slot bits 2 and 4 (together 6)
            // are set without calling composerImpl.J. Otherwise J chooses 4 or 2, and it is asked
            // only when the caller left the bits under mask 14 clear.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.J(content) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            // The modifier's slot uses the bits 16, 32 and 64 (mask 112). A defaulted modifier
            // gets 48; otherwise E chooses 32 or 16.
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.E(modifier) ? 32 : 16;
        }
        // Worked example: with changed 0 and defaults 0, and J and E both false, dirty is 2|16 =
        // 18. Since 18 & 91 = 18, the body is skipped if h() also returns true. With J true, dirty
        // is 20 and 20 & 91 = 16, so the body runs.
        if ((dirty & 91) != 18 || !composerImpl.h()) {
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion.a;
            }
            Function3 trace = ComposerKt.a;
            // fillModifier, not modifier itself, is the value the materializer below is built
            // from.
            Modifier fillModifier = SizeKt.i(SizeKt.e(modifier));
            u0.b_2 alignment = u0.a_2.a_3.d;
            composerImpl.u(733328855);
            p measurePolicy = BoxKt.d(alignment, false, composerImpl);
            composerImpl.u(-1323940314);
            c_2 density = (c_2) composerImpl.p(CompositionLocalsKt.e);
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.p(CompositionLocalsKt.k);
            ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.p(CompositionLocalsKt.p);
            ComposeUiNode.g0.getClass();
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
            ComposableLambdaImpl materializer = LayoutKt.b(fillModifier);
            // Emission goes on only when composerImpl.a is a k0.c_2. Otherwise
            // UiHelpers.invalidApplier runs, and throw null raises a NullPointerException if that
            // call returns.
            if (!(composerImpl.a instanceof k0.c_2)) {
                UiHelpers.invalidApplier();
                throw null;
            }
            composerImpl.y();
            if (composerImpl.L) {
                composerImpl.A(nodeFactory);
            } else {
                composerImpl.l();
            }
            composerImpl.x = false;
            Function2 measurePolicySetter = ComposeUiNode.Companion.e;
            Updater.b(composerImpl, measurePolicy, measurePolicySetter);
            Function2 densitySetter = ComposeUiNode.Companion.d;
            Updater.b(composerImpl, density, densitySetter);
            Function2 layoutDirectionSetter = ComposeUiNode.Companion.f;
            Updater.b(composerImpl, layoutDirection, layoutDirectionSetter);
            Function2 viewConfigurationSetter = ComposeUiNode.Companion.g;
            materializer.invoke(ModelMapper.updateViewConfiguration(composerImpl, viewConfiguration, viewConfigurationSetter, composerImpl), composerImpl, 0);
            composerImpl.u(2058660585);
            // Only content's own slot bits (dirty & 14) are passed to the lambda as its changed
            // flags.
            content.invoke(composerImpl, Integer.valueOf(dirty & 14));
            composerImpl.R(false);
            composerImpl.R(true);
            composerImpl.R(false);
            composerImpl.R(false);
        } else {
            // Nothing changed: skip the rest of the group
            composerImpl.B();
        }
        q0_2 scope = composerImpl.U();
        if (scope != null) {
            // The stored object gets the original changed value, not dirty. It also gets modifier
            // after any default substitution made above.
            scope.d = new PromoBoxKt$PromoBox$2(changed, defaults, modifier, content);
        }
    }
}
