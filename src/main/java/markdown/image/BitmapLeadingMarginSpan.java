/*
 * Leading-margin span for block quotes that draws a bitmap, vertically centered, beside the first
 * line of a paragraph, and reserves the theme's quote width plus an indent. The lastLine field
 * remembers where the previously handled line ended, so a line starting at that offset does not
 * draw the bitmap a second time.
 */
package markdown.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.MarkwonTheme;

public final class BitmapLeadingMarginSpan implements LeadingMarginSpan {

   @NonNull
   public final MarkwonTheme style;
   @Nullable
   public final Bitmap bitmap;

   public final int indent;
   @NonNull
   public final Paint paint;
   /**
    * End offset of the line handled by the previous drawLeadingMargin call; null before the first
    * call.
    */
   @Nullable
   public Integer lastLine;

   public BitmapLeadingMarginSpan(@NonNull MarkwonTheme style,
                                  @Nullable Bitmap bitmap,
                                  int indent) {
      this.style = style;
      this.bitmap = bitmap;
      this.indent = indent;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   }

   @Override
   public final void drawLeadingMargin(@NonNull Canvas canvas,
                                       @NonNull Paint paint,
                                       int x,
                                       int dir,
                                       int top,
                                       int baseline,
                                       int bottom,
                                       @Nullable CharSequence text,
                                       int start,
                                       int end,
                                       boolean first,
                                       @Nullable Layout layout) {
      // Only the paragraph's first line, at the left edge x 0, is a candidate for the bitmap.
      boolean isFirst = first && (x == 0);
      // A line that directly continues the previously drawn one gets no second bitmap
      boolean alreadyOnThisLine = lastLine != null && (start == lastLine);
      if (isFirst && !alreadyOnThisLine && this.bitmap != null) {
         Paint bitmapPaint = this.paint;
         // Copies the text paint's settings into the reused paint, then forces full opacity so a
         // translucent text colour does not fade the bitmap.
         bitmapPaint.set(paint);
         bitmapPaint.setAlpha(0xff);
         // Centers the bitmap between top and bottom; for example top 10, bottom 50 and bitmap
         // height 20 give y = 30 - 10 = 20.
         canvas.drawBitmap(this.bitmap, x, (top + bottom) / 2.0f - this.bitmap.getHeight() / 2.f, bitmapPaint);
      }
      // Recorded on every call, including calls that draw nothing, so the continuation check
      // always compares against the latest line.
      lastLine = end;
   }

   @Override
   public final int getLeadingMargin(boolean first) {
      int margin = style.getBlockQuoteWidth();
      // When the theme has no quote width, falls back to a quarter of the block margin, rounded;
      // for example block margin 24 gives (int)(6 + 0.5) = 6.
      if (margin == 0) { margin = (int) (style.getBlockMargin() * 0.25f + 0.5f);}

      return margin + indent;
   }
}
