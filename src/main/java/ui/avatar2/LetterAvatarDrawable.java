/*
 * Draws a letter avatar: a filled circle centred in the bounds, with one white uppercase letter on
 * top. The constructor picks the letter and the background colour from the given string. draw
 * sizes the text to half the bounds height and caches that size and the baseline between calls.
 */
package ui.avatar2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import app.text.identity.DensityUtils;

import kotlin.text.StringsKt;

import ru.melrano.investor.R;

import androidx.core.content.res.ResourcesCompat;

public final class LetterAvatarDrawable extends Drawable {
    public final Paint backgroundPaint;
    public final String letter;
    public final TextPaint textPaint;
    public float textBaseline;
    public float textSize;

    public LetterAvatarDrawable(Context context, String str) {
        String upperCase;
        boolean notEmpty = true;
        // An empty string gives "?"; otherwise only the first character is used, uppercased.
        if (str.length() <= 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            upperCase = String.valueOf(Character.toUpperCase(StringsKt.first(str)));
        } else {
            upperCase = "?";
        }
        this.letter = upperCase;
        // The colour index is abs(hash) % 10, so the same string always gets the same colour; for
        // example, a hash of -23 gives index 3.
        int colorRes = DensityUtils.avatarColors[Math.abs(str.hashCode()) % 10];
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the circle and the glyph edges are smoothed.
        Paint paint = new Paint(1);
        paint.setColor(context.getColor(colorRes));
        this.backgroundPaint = paint;
        TextPaint textPaint = new TextPaint(1);
        textPaint.setTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.ds_sbsans_display_semibold), 0));
        textPaint.setColor(context.getColor(R.color.ds_color_white));
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint = textPaint;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float fWidth = bounds.width() / 2.0f;
        float fHeight = bounds.height() / 2.0f;
        // textSize starts at 0, so the first draw with a nonzero height always computes the size
        // and the baseline.
        boolean sizeUnchanged = this.textSize == fHeight;
        String str = this.letter;
        TextPaint textPaint = this.textPaint;
        // Размер текста и базовая линия пересчитываются только при смене высоты
        if (!sizeUnchanged) {
            this.textSize = fHeight;
            textPaint.setTextSize(fHeight);
            Rect rect = new Rect();
            textPaint.getTextBounds(str, 0, 1, rect);
            // The baseline puts the glyph's vertical centre on the circle's centre. For example,
            // height 100 gives a size and centre of 50; glyph bounds with top -36 and bottom 0
            // give 18 + 50 - 0 = 68.
            this.textBaseline = (rect.height() / 2.0f) + fHeight + (-rect.bottom);
        }
        float left = bounds.left;
        float top = bounds.top;
        // Translating to the bounds origin lets the circle and text use local coordinates, and
        // restoreToCount in finally undoes it even if drawing throws.
        int saveCount = canvas.save();
        canvas.translate(left, top);
        try {
            // The radius is the smaller half-size, so the circle fits inside non-square bounds.
            canvas.drawCircle(fWidth, fHeight, Math.min(fWidth, fHeight), this.backgroundPaint);
            canvas.drawText(str, fWidth, this.textBaseline, textPaint);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -1 is PixelFormat.OPAQUE.
        return -1;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        // The filter is applied to both paints, and invalidateSelf requests a redraw so the change
        // shows.
        this.textPaint.setColorFilter(colorFilter);
        this.backgroundPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
