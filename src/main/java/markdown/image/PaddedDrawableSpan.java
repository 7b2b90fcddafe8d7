/*
 * Center-aligned async image span whose drawable is grown vertically by the padding on both sides
 * before the base class measures it, so images get space above and below.
 */
package markdown.image;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableSpan;

public final class PaddedDrawableSpan extends AsyncDrawableSpan {

   public final int padding;

   public PaddedDrawableSpan(@NonNull AsyncDrawable asyncDrawable,
                             @NonNull MarkwonTheme info,
                             boolean replacementTextIsLink,
                             int padding) {
      super(info, asyncDrawable, AsyncDrawableSpan.ALIGN_CENTER, replacementTextIsLink);
      this.padding = padding;
   }

   @Override
   public final int getSize(@NonNull Paint paint, @Nullable CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
      Drawable drawable = getDrawable();
      // Measurement can run many times for one span, which is why the bounds are checked before
      // padding is added.
      Rect bounds = drawable.getBounds();

      // Pad the drawable vertically only once, while it still sits at the top
      if (bounds.top == 0) {
         Rect newBounds = drawable.copyBounds();
         // Example: top 0, bottom 100 and padding 8 become top -8 and bottom 108, so the height
         // grows by 16. The new top of -8 stops the check from padding again.
         newBounds.bottom = bounds.bottom + padding;
         newBounds.top = bounds.top - padding;
         drawable.setBounds(newBounds);
      }
      return super.getSize(paint, charSequence, start, end, fm);
   }

}
