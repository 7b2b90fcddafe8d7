/*
 * Maps one (preview, isCourse) pair to a PreviewItem. Banners and topics become items whose light
 * and dark images are picked from their media files by type and theme. Unknown previews become
 * null, and any other subtype throws NoWhenBranchMatchedException. The body mappers call the
 * static toPreviewItem directly, and convert casts a generic input and delegates to it.
 */
package app.tutorials.mapping;

import inv.feature.tutorials.impl.data.model.response.MediaFileInfo;
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookContentPreview;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import converter.Converter;
import media.MediaLinksKt;
import textbook.PreviewItem;

public final class TextbookPreviewMapper extends Converter {
    @Override
    public final Object convert(Object input) {
        Pair pair = (Pair) input;
        return toPreviewItem(pair);
    }

    // The pair holds the preview and whether it belongs to a course; unknown previews map to null.
    public static PreviewItem toPreviewItem(Pair pair) {
        TextbookContentPreview preview = (TextbookContentPreview) pair.component1();
        // Unboxing the flag means a pair with a null second value throws.
        boolean isCourse = (Boolean) pair.component2();

        if (preview instanceof TextbookContentPreview.Banner) {
            TextbookContentPreview.Banner banner = (TextbookContentPreview.Banner) preview;
            String subheader = banner.subheader;
            List<MediaFileInfo> mediaFileInfo = banner.mediaFileInfo;
            // A null media list gives null images, which then become empty strings below.
            String lightImage = mediaFileInfo != null ? MediaLinksKt.header("BANNER", "LIGHT", mediaFileInfo) : null;
            String darkImage = mediaFileInfo != null ? MediaLinksKt.header("BANNER", "DARK", mediaFileInfo) : null;
            // Subheader and both images default to "", and the remaining fields pass through as
            // they are; the course flag is not used for banners.
            return new PreviewItem.BannerPreviewItem(
                    banner.contentId,
                    banner.header,
                    subheader == null ? "" : subheader,
                    lightImage == null ? "" : lightImage,
                    darkImage == null ? "" : darkImage,
                    banner.backgroundColorLight,
                    banner.backgroundColorDark,
                    banner.deeplinkAndroid,
                    banner.isClosable
            );

        } else if (preview instanceof TextbookContentPreview.Topic) {
            TextbookContentPreview.Topic topic = (TextbookContentPreview.Topic) preview;
            String subheader = topic.subheader;
            List<MediaFileInfo> mediaFileInfo = topic.mediaFileInfo;
            // Topics use the PREVIEW image type instead of BANNER, with the same light and dark
            // split.
            String lightImage = mediaFileInfo != null ? MediaLinksKt.header("PREVIEW", "LIGHT", mediaFileInfo) : null;
            String darkImage = mediaFileInfo != null ? MediaLinksKt.header("PREVIEW", "DARK", mediaFileInfo) : null;
            // Only topic items carry the course flag, so courses and textbook topics are
            // distinguished here.
            return new PreviewItem.TopicPreviewItem(
                    topic.contentId,
                    topic.header,
                    subheader == null ? "" : subheader,
                    lightImage == null ? "" : lightImage,
                    darkImage == null ? "" : darkImage,
                    topic.finishedContent,
                    topic.totalContent,
                    topic.giftAvailable,
                    isCourse
            );
        } else if (preview instanceof TextbookContentPreview.Unknown) {
            return null;
        } else {
            // Reached only by a preview subtype that is not Banner, Topic or Unknown.
            throw new NoWhenBranchMatchedException();
        }

    }
}
