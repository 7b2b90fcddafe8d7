/*
 * Modifier node whose draw hands the scope to block and only afterwards calls drawContent, so the
 * block always draws before the wrapped content.
 */
package brasaria;

import androidx.compose.ui.Modifier;

import drawscope.ContentDrawScope;
import drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import node.DrawModifierNode;

public final class DrawNode extends Modifier.Node implements DrawModifierNode {

    /**
     * Not final, so assigning a new block takes effect on the next draw.
     */
    public Function1<? super DrawScope, Unit> block;

    public DrawNode(Function1<? super DrawScope, Unit> block) {
        this.block = block;
    }

    @Override
    public final void draw(ContentDrawScope scope) {
        block.invoke(scope);
        scope.drawContent();
    }
}
