/*
 * Holds a drawing function over ContentDrawScope; DelegatingDensity.drawWith creates one per call
 * and keeps only the latest.
 */
package brasaria;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Блок отрисовки
 */
public final class DrawBlock {
    public final Function1<? super ContentDrawScope, Unit> block;

    public DrawBlock(Function1<? super ContentDrawScope, Unit> function) {
        block = function;
    }
}
