/*
 * Brings a rectangle into view through the Android View system. It shifts the provided rectangle
 * by the offset that coordinates.F returns for c_2.b, then asks the view to show that area on
 * screen, completing without suspending.
 */
package app.ui.relocation;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import compose.modifier.h_2;

import app.geometry2.c_2;
import app.geometry2.d_2;

public final class ViewRectRequester implements RectRequester {

    public final View view;

    public ViewRectRequester(View view) {
        this.view = view;
    }

    @Override
    public final Object bringIntoView(h_2 coordinates, Function0<d_2> rect2, Continuation<? super Unit> cont)  {
        long offset = coordinates.F(c_2.b);
        d_2 r2 = rect2.invoke();
        // With no rectangle, the call returns without asking the view to scroll.
        if (r2 == null) {
            return Unit.INSTANCE;
        }

        d_2 translated = r2.e(offset);

        // The int casts truncate each edge toward zero, so 10.7 becomes 10. Passing false requests
        // the scroll without the immediate flag.
        Rect rect = new Rect((int) translated.a, (int) translated.b, (int) translated.c, (int) translated.d);
        view.requestRectangleOnScreen(rect, false);
        return Unit.INSTANCE;
    }
}
