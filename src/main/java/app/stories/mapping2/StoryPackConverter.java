/*
 * Converts a promo item fetched by id into a full story pack whose slides come from the item's
 * document. Only a StoryData document with a non-null component list produces a pack; any other
 * document yields null. Each top-level container block becomes one slide, built from its first
 * top-anchored text, first bottom-anchored text, first button and its image fill, and blocks of
 * other kinds are skipped. The pack takes its image, title and colour from the item's preview, its
 * like, dislike and share flags from the document behaviour, and its preview version from the
 * feature toggle.
 */
package app.stories.mapping2;

import app.promo.PromoFlags;
import unnamed.CommonUtils2;

import promo.model.Anchor2;
import promo.model.BlockStyle;
import app.scroll.state.DocumentBehavior;
import promo.model.Fill2;
import promo.model.ImageFill;
import promo.model.PromoBlock;
import promo.model.StoryBase;

import promobanner.ItemById;
import promobanner.Preview;

import inv.feature.peldeza.api.domain.model.Ids;
import inv.feature.peldeza.api.domain.model.TextStyle;
import inv.feature.promobanners.api.domain.model.component.AnchorType;
import inv.feature.sbercmsservice.api.presentation.stories.StoryPreviewVersion;
import inv.feature.stories.api.domain.models.StoryAction;
import inv.feature.stories.api.domain.models.StoryBehavior;
import inv.feature.stories.api.domain.models.StoryItem;
import inv.feature.stories.api.domain.models.StoryItemButton;
import inv.feature.stories.api.domain.models.StoryPack;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import converter.Converter;

public final class StoryPackConverter extends Converter<ItemById, StoryPack> {

    public final PromoFlags featureToggles;

    public StoryPackConverter(PromoFlags featureToggles) {
        this.featureToggles = featureToggles;
    }

    @Override
    public final StoryPack convert(ItemById from) {
        StoryBase storyBase = from.getDocument();
        // A document that is not StoryData, including null, leaves storyData null, so the whole
        // conversion returns null.
        StoryBase.StoryData storyData = storyBase instanceof StoryBase.StoryData
                ? (StoryBase.StoryData) storyBase
                : null;
        Iterable<? extends PromoBlock> components;
        ArrayList<StoryItem> storyItems;
        // An empty component list still passes this check and yields a pack with no slides,
        // whereas a null list yields no pack at all.
        if (storyData != null && (components = storyData.getComponents()) != null) {
            storyItems = new ArrayList<>();
            int index = 0;

            for (PromoBlock block : components) {
                // The next index is taken before any filtering, so every block advances the
                // counter. Slide indices therefore match block positions, with gaps where
                // non-container blocks were dropped: blocks [container, text, container] give
                // slides 0 and 2.
                int nextIndex = index + 1;
                // A negative index means the counter has overflowed; the Kotlin helper throws
                // rather than assigning a wrong index.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                PromoBlock.ContainerBlock container = block instanceof PromoBlock.ContainerBlock
                        ? (PromoBlock.ContainerBlock) block
                        : null;
                StoryItem storyItem;
                if (container != null) {
                    Iterable<? extends PromoBlock> children = container.getComponents();

                    // First text block anchored to the top
                    PromoBlock topCandidate = null;
                    // If the container has no children, no text or button is found, and the slide
                    // is built from empty defaults alone.
                    if (children != null) {
                        for (PromoBlock child : children) {
                            if (child instanceof PromoBlock.TextBlock) {
                                Anchor2 anchor = ((PromoBlock.TextBlock) child).getAnchor();
                                // A text block without an anchor counts as having no type, so it
                                // matches neither TOP nor BOTTOM.
                                if ((anchor != null ? anchor.type : null) == AnchorType.TOP) {
                                    topCandidate = child;
                                    break;
                                }
                            }
                        }
                    }
                    // When no block matched, this stays null, and the slide gets empty top text
                    // and no top style.
                    PromoBlock.TextBlock topTextBlock = topCandidate instanceof PromoBlock.TextBlock
                            ? (PromoBlock.TextBlock) topCandidate
                            : null;

                    // First text block anchored to the bottom
                    PromoBlock bottomCandidate = null;
                    if (children != null) {
                        for (PromoBlock child : children) {
                            if (child instanceof PromoBlock.TextBlock) {
                                Anchor2 anchor = ((PromoBlock.TextBlock) child).getAnchor();
                                if ((anchor != null ? anchor.type : null) == AnchorType.BOTTOM) {
                                    bottomCandidate = child;
                                    break;
                                }
                            }
                        }
                    }
                    PromoBlock.TextBlock bottomTextBlock = bottomCandidate instanceof PromoBlock.TextBlock
                            ? (PromoBlock.TextBlock) bottomCandidate
                            : null;

                    // Only an image fill supplies a background image; any other fill type, or a
                    // missing style or fill, ends in an empty image URL below.
                    BlockStyle style = container.getStyle();
                    Fill2 fill = style != null ? style.getFill() : null;
                    ImageFill imageFill = fill instanceof ImageFill ? (ImageFill) fill : null;
                    String imageUrl = imageFill != null ? imageFill.getUrl() : null;

                    // Only the first button block among the children is used; any later buttons
                    // are ignored.
                    PromoBlock buttonCandidate = null;
                    if (children != null) {
                        for (PromoBlock child : children) {
                            if (child instanceof PromoBlock.ButtonBlock) {
                                buttonCandidate = child;
                                break;
                            }
                        }
                    }
                    PromoBlock.ButtonBlock buttonBlock = buttonCandidate instanceof PromoBlock.ButtonBlock
                            ? (PromoBlock.ButtonBlock) buttonCandidate
                            : null;

                    if (imageUrl == null) {
                        imageUrl = "";
                    }
                    String topText = topTextBlock != null ? topTextBlock.getText() : null;
                    if (topText == null) {
                        topText = "";
                    }
                    String bottomText = bottomTextBlock != null ? bottomTextBlock.getText() : null;
                    if (bottomText == null) {
                        bottomText = "";
                    }

                    StoryItemButton button;
                    if (buttonBlock != null) {
                        String buttonText = buttonBlock.getText();
                        if (buttonText == null) {
                            buttonText = "";
                        }
                        BlockStyle buttonStyle = buttonBlock.getStyle();
                        // A missing button style or text style passes null to the colour parser
                        // instead of failing here.
                        Integer backgroundColor = CommonUtils2.parseHexColor(
                                buttonStyle != null ? buttonStyle.getBackgroundColor() : null);
                        TextStyle buttonTextStyle = buttonBlock.getTextStyle();
                        Integer textColor = CommonUtils2.parseHexColor(
                                buttonTextStyle != null ? buttonTextStyle.getTextColor() : null);
                        // The button text falls back to empty, but the link is passed through as
                        // given.
                        button = new StoryItemButton(buttonText, buttonBlock.getLink(), backgroundColor, textColor);
                    } else {
                        button = null;
                    }

                    TextStyle topTextStyle = topTextBlock != null ? topTextBlock.getTextStyle() : null;
                    TextStyle bottomTextStyle = bottomTextBlock != null ? bottomTextBlock.getTextStyle() : null;
                    String backgroundColor = style != null ? style.getBackgroundColor() : null;
                    // Each slide gets the fixed value 5000L in the position where
                    // StoryPackFromItemsConverter passes a story's duration. The container's
                    // background colour stays a raw string here, unlike the button colours, which
                    // are parsed.
                    storyItem = new StoryItem(index, imageUrl, topText, bottomText, false, button, topTextStyle,
                            bottomTextStyle, null, backgroundColor, false, 5000L);
                } else {
                    // Blocks that are not containers produce no slide and are dropped by the null
                    // check below.
                    storyItem = null;
                }

                if (storyItem != null) {
                    storyItems.add(storyItem);
                }
                index = nextIndex;
            }
        } else {
            // A null list here makes the method return null instead of a pack.
            storyItems = null;
        }

        final StoryPreviewVersion previewVersion = this.featureToggles.isNewPreview() ?
                StoryPreviewVersion.NEW2022 :
                StoryPreviewVersion.NEW;
        StoryPack storyPack;
        if (storyItems != null) {
            // The item's preview must be present on this path, because it is read without a check;
            // a null image or title falls back to an empty string.
            Preview preview = from.getPreview();
            String image = preview.getImage();
            String title = preview.getTitle();
            Ids ids = new Ids(from.getCampaignId(), from.getCreativeId(), false);
            StoryBase document = from.getDocument();
            DocumentBehavior documentBehavior;
            StoryBehavior behavior;
            // The behaviour flags are copied one by one from the document; if there is no document
            // behaviour, the pack's behaviour is null.
            if (document != null && (documentBehavior = document.getBehavior()) != null) {
                behavior = new StoryBehavior(documentBehavior.likeable, documentBehavior.dislikeable,
                        documentBehavior.shareable);
            } else {
                behavior = null;
            }
            // The pack always gets id 0 and, in the position where StoryGroupConverter passes the
            // item's read state, the value true; like and dislike state come from the item.
            storyPack = new StoryPack(0, storyItems, false, image == null ? "" : image, title == null ? "" : title,
                    true, StoryAction.NONE.name(), previewVersion, 0, true, ids, preview.getTitleStyle(),
                    CommonUtils2.parseHexColor(preview.getBackgroundColor()), behavior, from.isLiked(), from.isDisliked(),
                    null);
        } else {
            storyPack = null;
        }

        return storyPack;
    }
}
