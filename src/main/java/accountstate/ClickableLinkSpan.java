/*
 * Link span that forwards taps to the owning InactiveDescriptionViewHolder's action callback and
 * draws without an underline.
 */
package accountstate;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickableLinkSpan extends ClickableSpan {

    public final InactiveDescriptionViewHolder holder;

    public ClickableLinkSpan(InactiveDescriptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The callback is read from the holder at click time, so a null callback makes the tap do
        // nothing.
        Function0<Unit> function0 = this.holder.onActionClick;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
