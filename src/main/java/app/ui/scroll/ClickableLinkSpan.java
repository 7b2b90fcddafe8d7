/*
 * Text span that runs a supplied action on click and draws its text in a fixed colour, with or
 * without an underline.
 */
package app.ui.scroll;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickableLinkSpan extends ClickableSpan {

    public final Function0<Unit> onClickAction;

    public final int color;
    public final boolean underlined;

    public ClickableLinkSpan(Function0<Unit> onClickAction, int color, boolean underlined) {
        this.onClickAction = onClickAction;
        this.color = color;
        this.underlined = underlined;
    }

    @Override
    public void onClick(View widget) {
        onClickAction.invoke();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's default link colour and underline are replaced
        // entirely by these two values.
        ds.setColor(color);
        ds.setUnderlineText(underlined);
    }
}
