/*
 * Markwon plugin that styles block quotes and images. The constructor resolves padding, margin,
 * text colour and a tinted quote-mark bitmap from resources. configureTheme sets the quote width
 * to that bitmap's width, and configureSpansFactory registers image and block-quote factories with
 * id 0 that read these fields back from this plugin.
 */
package markdown.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.core.MarkwonTheme;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.Image;

import app.drawable.DrawableBitmapKt;

import ru.melrano.investor.R;

import ui.common.ThemeAttrs;
import ui.common.ViewResourcesKt;

public final class MarkdownQuoteConfig extends AbstractMarkwonPlugin {
   public final int padding;
   public final int margin;
   public final int textColor;
   @Nullable
   public final Bitmap quoteBitmap;

   public MarkdownQuoteConfig(@NonNull Context context) {

      this.padding = context.getResources().getDimensionPixelSize(R.dimen.ds_padding_medium);
      this.margin = context.getResources().getDimensionPixelSize(R.dimen.ds_margin_medium_small);
      this.textColor = ThemeAttrs.resolveColor(R.attr.ds_textColorPrimary, context);

      // The bitmap stays null when the drawable cannot be loaded, and every later use checks for
      // that.
      Drawable quoteImg = ViewResourcesKt.getDrawableSafe(context, R.drawable.ic_markdown_quotes);
      Bitmap bitmap = null;
      if (quoteImg != null) {
         int tint = ThemeAttrs.resolveColor(R.attr.ds_textColorPrimary, context);
         // mutate keeps the tint from changing other users of the same drawable.
         Drawable tinted = quoteImg.mutate();
         tinted.setTint(tint);
         bitmap = DrawableBitmapKt.drawableToBitmapWithDefaults(tinted, 0, 0, 7);
      }
      quoteBitmap = bitmap;

      if (quoteBitmap != null) {
         // Asks the system to prepare the bitmap ahead of its first draw.
         quoteBitmap.prepareToDraw();
      }
   }

   @Override
   public final void configureTheme(@NonNull MarkwonTheme.Builder builder) {
      // Without a bitmap the theme keeps its default quote width and colour, and the quote span
      // then draws no bitmap.
      if (this.quoteBitmap != null) {
         builder.blockQuoteWidth(this.quoteBitmap.getWidth());
         builder.blockQuoteColor(this.textColor);
      }
   }

   @Override
   public final void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
      builder.setFactory(Image.class, new ImageSpanFactory(this, 0));
      builder.setFactory(BlockQuote.class, new LeadingMarginSpanFactory(this, 0));
   }
}
