/*
 * Draws its bitmap and then a single centered line of text from a string resource on top of it.
 * The constructor resolves the text, padding, color and a 16sp size once. Each draw shortens the
 * text to fit the current bounds.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import ru.melrano.investor.R;

public final class TextBitmapDrawable extends BitmapDrawable {
    public final TextPaint paint;
    public final float padding;
    public final String text;

    public TextBitmapDrawable(Context context, int i, Bitmap bitmap) {
        super(context.getResources(), bitmap);
        this.text = context.getString(i);
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.ds_padding_medium);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        TextPaint textPaint = new TextPaint(1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.ds_text_color_secondary));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the 16 follows the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(2, 16.0f, context.getResources().getDisplayMetrics()));
        this.paint = textPaint;
    }

    @Override // android.graphics.drawable.BitmapDrawable, android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        super.draw(canvas);
        TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
        TextPaint textPaint = this.paint;
        // The limit is bounds.right minus padding, not the bounds width; for example, right 300
        // with padding 16 allows 284 px before an ending ellipsis.
        CharSequence ellipsize = TextUtils.ellipsize(this.text, textPaint, getBounds().right - this.padding, truncateAt);
        // Center alignment makes x the horizontal middle of the bounds, and the baseline sits at
        // 80% of bottom, so a bottom of 100 gives y = 80.
        canvas.drawText(ellipsize.toString(), getBounds().centerX(), getBounds().bottom * 0.8f, this.paint);
    }
}
