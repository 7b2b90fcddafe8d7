package markdown.image;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.Prop;
import markdown.parser.SpanFactory;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.ImageSize;

import java.util.Map;

import app.workflow.formattedtext.FormattedTextStyle;
import snapshot.k0_2;

/**
 * The id picks the span. 0 builds a padded image span from a MarkdownQuoteConfig target. Any other
 * id builds a primary text color span from a FormattedTextStyle target.
 */
public final class ImageSpanFactory implements SpanFactory {

   public final int id;

   public final Object target;


   public ImageSpanFactory(Object target, int id) {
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
            // The target must match the id, or the cast throws ClassCastException.
            MarkdownQuoteConfig markdownQuoteConfig = (MarkdownQuoteConfig) target;
            String str = (String) b1.f_2.a.a(props);
            Prop imageSizeKey = b1.f_2.c;
            Map map = props.a;
            AsyncDrawable asyncDrawable = new AsyncDrawable(str, configuration.b, configuration.f, (ImageSize) map.get(imageSizeKey));
            Prop flagKey = b1.f_2.b;
            Map map1 = props.a;
            Boolean isTablet = (Boolean) map1.get(flagKey);
            // A missing flag is treated as false.
            if (isTablet == null) { isTablet = Boolean.FALSE; }
            return new PaddedDrawableSpan(asyncDrawable, configuration.a, isTablet, markdownQuoteConfig.padding);
         }
         default: {
            // Every id other than 0 lands here.
            FormattedTextStyle formattedTextStyle = (FormattedTextStyle) target;
            return new ForegroundColorSpan(formattedTextStyle.textColorPrimary);
         }
      }
   }

}
