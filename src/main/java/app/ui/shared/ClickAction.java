/*
 * Click listener that hands a click to a stored Kotlin two-argument function, using values
 * captured when the listener was built rather than the view passed to onClick.
 */
package app.ui.shared;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickAction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 acts: first must be a Function2, second a View and third a String; any other
        // kind ignores the click.
        switch (this.kind) {
            case 0:
                ((Function2) this.first).invoke((View) this.second, (String) this.third);
                break;
        }
    }
}
