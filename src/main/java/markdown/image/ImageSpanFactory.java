/*
 * Markwon span factory whose id chooses what it builds. Id 0 casts target to a MarkdownQuoteConfig
 * and builds a padded, center-aligned async image span from the image props. Any other id casts
 * target to a FormattedTextStyle and builds a span in its primary text colour.
 */
package markdown.image;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.ImageProps;
import io.noties.markwon.image.ImageSize;

import app.workflow.formattedtext.FormattedTextStyle;

public final class ImageSpanFactory implements SpanFactory {

   public final int id;

   public final Object target;


   public ImageSpanFactory(Object target, int id) {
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
            // require fails when the image node has no destination prop.
            String destination = ImageProps.DESTINATION.require(props);
            Prop<ImageSize> imageSizeKey = ImageProps.IMAGE_SIZE;
            // The drawable loads through the configuration's async loader and size resolver, using
            // the optional IMAGE_SIZE prop.
            AsyncDrawable asyncDrawable = new AsyncDrawable(destination, configuration.asyncDrawableLoader(), configuration.imageSizeResolver(), props.get(imageSizeKey));
            Prop<Boolean> flagKey = ImageProps.REPLACEMENT_TEXT_IS_LINK;
            Boolean replacementTextIsLink = props.get(flagKey);
            if (replacementTextIsLink == null) { replacementTextIsLink = Boolean.FALSE; }
            // The padding comes from the config, so the image grows vertically by that amount on
            // each side.
            return new PaddedDrawableSpan(asyncDrawable, configuration.theme(), replacementTextIsLink, markdownQuoteConfig.padding);
         }
         default: {
            // A target of another type here throws ClassCastException.
            FormattedTextStyle formattedTextStyle = (FormattedTextStyle) target;
            return new ForegroundColorSpan(formattedTextStyle.textColorPrimary);
         }
      }
   }

}
