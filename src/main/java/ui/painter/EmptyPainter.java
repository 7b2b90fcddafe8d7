/*
 * A Painter that draws nothing, shared through the EMPTY singleton, with its intrinsic size taken
 * from the constant f_2.c.
 */
package ui.painter;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.painter.Painter;

import app.geometry2.f_2;

public final class EmptyPainter extends Painter {
    public static final EmptyPainter EMPTY = new EmptyPainter();

    @Override public final void onDraw(DrawScope drawScope) {
    }

    @Override public final long getIntrinsicSize() {
        int ignored = f_2.d;
        return f_2.c;
    }
}
