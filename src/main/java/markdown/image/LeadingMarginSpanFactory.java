package markdown.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.MarkwonConfiguration;
import markdown.parser.SpanFactory;

import app.workflow.formattedtext.FormattedTextStyle;
import snapshot.k0_2;

/**
 * The id picks the span. 0 draws the quote bitmap margin, and any other id uses
 * FormattedTextStyle's large padding.
 */
public final class LeadingMarginSpanFactory implements SpanFactory {

   public final int id;

   public final Object target;


   public LeadingMarginSpanFactory(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Nullable
   @Override
   public final Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull k0_2 props) {
      int i = this.id;
      Object target = this.target;
      switch (i) {
         case 0: {
            MarkdownQuoteConfig markdownQuoteConfig = (MarkdownQuoteConfig) target;
            // The config's margin becomes the indent added to the theme width.
            return new BitmapLeadingMarginSpan(configuration.a, markdownQuoteConfig.quoteBitmap, markdownQuoteConfig.margin);
         }
         default: {
            FormattedTextStyle formattedTextStyle = (FormattedTextStyle) target;
            return new ea1.g_2(formattedTextStyle.largePadding);
         }
      }
   }

}
