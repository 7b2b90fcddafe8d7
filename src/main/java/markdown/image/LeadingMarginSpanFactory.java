/*
 * Uses the same id switch as the image factory. Id 0 builds a bitmap quote margin from a
 * MarkdownQuoteConfig; any other id builds a standard leading margin of the style's large padding.
 */
package markdown.image;

import android.text.style.LeadingMarginSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import app.workflow.formattedtext.FormattedTextStyle;

public final class LeadingMarginSpanFactory implements SpanFactory {

   public final int id;

   public final Object target;


   public LeadingMarginSpanFactory(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Nullable
   @Override
   public final Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
      int i = this.id;
      Object target = this.target;
      switch (i) {
         case 0: {
            MarkdownQuoteConfig markdownQuoteConfig = (MarkdownQuoteConfig) target;
            // The config's margin becomes the extra indent added on top of the quote width.
            return new BitmapLeadingMarginSpan(configuration.theme(), markdownQuoteConfig.quoteBitmap, markdownQuoteConfig.margin);
         }
         default: {
            FormattedTextStyle formattedTextStyle = (FormattedTextStyle) target;
            return new LeadingMarginSpan.Standard(formattedTextStyle.largePadding);
         }
      }
   }

}
