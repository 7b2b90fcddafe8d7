/*
 * A clickable text span that forwards clicks to an optional listener and draws its text without an
 * underline.
 */
package ui.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableLinkSpan extends ClickableSpan {
    public final View.OnClickListener listener;

    public ClickableLinkSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.listener;
        // With a null listener a click does nothing.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The default link styling from super is kept, except that the underline is turned off.
        textPaint.setUnderlineText(false);
    }
}
