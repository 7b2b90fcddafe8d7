/*
 * Copies a preview's title, text, colours and image into a promo banner view. Missing text becomes
 * an empty string, and a colour that is absent or fails to parse leaves the banner's current
 * colour in place.
 */
package app.accessibility4;

import unnamed.CommonUtils2;

import inv.design.components.banner.DesignPromoBanner;
import inv.feature.sbercmsservice.api.domain.models.preview.Preview;
import inv.feature.peldeza.api.domain.model.TextStyle;

import kotlin.text.StringsKt;

public final class PromoBannerBinder {

    public static void bind(DesignPromoBanner banner, Preview preview) {
        String text;
        String title = preview.title;
        if (title == null) {
            title = "";
        }
        banner.setTitleText(title);
        TextStyle titleStyle = preview.titleStyle;
        Number colorParsed = CommonUtils2.parseHexColor(titleStyle != null ? titleStyle.getTextColor() : null);
        if (colorParsed != null) {
            banner.setTitleTextColor(colorParsed.intValue());
        }
        String text2 = preview.text;
        if (text2 == null) {
            text2 = "";
        }
        banner.setSubtitleText(text2);
        TextStyle subtitleStyle = preview.textStyle;
        Number colorParsed2 = CommonUtils2.parseHexColor(subtitleStyle != null ? subtitleStyle.getTextColor() : null);
        if (colorParsed2 != null) {
            banner.setSubtitleTextColor(colorParsed2.intValue());
        }
        String imageUrl = preview.imageUrl;
        banner.setPictureDrawable(imageUrl);
        // The picture is hidden (8, View.GONE) when the URL is null or blank and shown (0,
        // View.VISIBLE) otherwise, while the close button is always made visible.
        int i = 0;
        if (imageUrl == null) {
            text = "";
        } else {
            text = imageUrl;
        }
        if (StringsKt.isBlank(text)) {
            i = 8;
        }
        banner.setPictureVisibility(i);
        banner.setCloseButtonVisibility(0);
        banner.setPictureContentDescription(null);
        // A title shorter than the subtitle selects the short-title layout, and equal or longer
        // lengths select the long-title one; for example, 5 against 20 characters gives
        // SHORT_TITLE_LONG_SUBTITLE.
        banner.setTextComposition((title != null ? title.length() : 0) < (text2 != null ? text2.length() : 0) ? DesignPromoBanner.TextComposition.SHORT_TITLE_LONG_SUBTITLE : DesignPromoBanner.TextComposition.LONG_TITLE_SHORT_SUBTITLE);
        banner.setCustomBannerBackground(CommonUtils2.parseHexColor(preview.backgroundColor));
    }
}
