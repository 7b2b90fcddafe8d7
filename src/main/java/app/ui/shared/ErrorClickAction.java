/*
 * Click listener with the same layout as ClickAction: it calls a stored Kotlin two-argument
 * function with a captured View and String, ignoring the view passed to onClick.
 */
package app.ui.shared;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ErrorClickAction implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ErrorClickAction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 casts first to Function2, second to View and third to String; any other kind does
        // nothing, and a wrong type fails with ClassCastException when the click arrives.
        switch (this.kind) {
            case 0:
                ((Function2) this.first).invoke((View) this.second, (String) this.third);
                break;
        }
    }
}
