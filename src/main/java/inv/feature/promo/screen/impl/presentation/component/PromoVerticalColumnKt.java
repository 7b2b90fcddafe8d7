/*
 * Emits one layout node measured by the policy that ColumnKt.a builds from Arrangement.b and
 * u0.a_2.a_3.g, then composes content inside it. It follows the same dirty-flag sequence as
 * promoBox in this package. It differs in the number given to composer.g, the first u call, the
 * measure policy and the restart object PromoVerticalColumnKt$PromoVerticalColumn$2. The steps run
 * in a fixed order: flags, modifier defaulting, node creation or reuse, setters, materializer,
 * content, the four R calls, then restart registration.
 */
package inv.feature.promo.screen.impl.presentation.component;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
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

public final class PromoVerticalColumnKt {
    public static final void promoVerticalColumn(int changed, int defaults, Composer composer, Modifier modifier, Function2 content) {
        int dirty;
        ComposerImpl composerImpl = composer.g(1010353424);
        // Work out which parameters changed since the last composition
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.J(content) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.E(modifier) ? 32 : 16;
        }
        if ((dirty & 91) != 18 || !composerImpl.h()) {
            // When bit 2 of defaults is set, the caller's modifier argument is discarded, and E
            // was never called for it.
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion.a;
            }
            Function3 trace = ComposerKt.a;
            // The materializer below is built from this wrapped value, not from the raw modifier.
            Modifier fillModifier = SizeKt.i(SizeKt.e(modifier));
            composerImpl.u(-483455358);
            p measurePolicy = ColumnKt.a(Arrangement.b, u0.a_2.a_3.g, composerImpl);
            composerImpl.u(-1323940314);
            c_2 density = (c_2) composerImpl.p(CompositionLocalsKt.e);
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.p(CompositionLocalsKt.k);
            ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl.p(CompositionLocalsKt.p);
            ComposeUiNode.g0.getClass();
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
            ComposableLambdaImpl materializer = LayoutKt.b(fillModifier);
            // The node is emitted only when composerImpl.a is a k0.c_2. Otherwise
            // UiHelpers.invalidApplier is called, and the throw null ends the method with a
            // NullPointerException if that call returns.
            if (!(composerImpl.a instanceof k0.c_2)) {
                UiHelpers.invalidApplier();
                throw null;
            }
            composerImpl.y();
            // When L is true, the node factory ComposeUiNode.Companion.b is passed to A; otherwise
            // l() is called without it.
            if (composerImpl.L) {
                composerImpl.A(nodeFactory);
            } else {
                composerImpl.l();
            }
            composerImpl.x = false;
            Function2 measurePolicySetter = ComposeUiNode.Companion.e;
            // Measure policy, density and layout direction are written through Updater.b before
            // the materializer runs. The view configuration is written inside
            // ModelMapper.updateViewConfiguration, and its result becomes the materializer's first
            // argument.
            Updater.b(composerImpl, measurePolicy, measurePolicySetter);
            Function2 densitySetter = ComposeUiNode.Companion.d;
            Updater.b(composerImpl, density, densitySetter);
            Function2 layoutDirectionSetter = ComposeUiNode.Companion.f;
            Updater.b(composerImpl, layoutDirection, layoutDirectionSetter);
            Function2 viewConfigurationSetter = ComposeUiNode.Companion.g;
            materializer.invoke(ModelMapper.updateViewConfiguration(composerImpl, viewConfiguration, viewConfigurationSetter, composerImpl), composerImpl, 0);
            composerImpl.u(2058660585);
            content.invoke(composerImpl, Integer.valueOf(dirty & 14));
            // The four R calls run only on the non-skipped path, after content returns, in the
            // order false, true, false, false.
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
            scope.d = new PromoVerticalColumnKt$PromoVerticalColumn$2(changed, defaults, modifier, content);
        }
    }
}
