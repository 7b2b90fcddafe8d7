/*
 * Copies every banner item, keeping all of its fields except the preview colours. In each preview,
 * the title style and body style get fixed colour strings, keeping their font size and weight, and
 * the background colour is replaced by another fixed string. convert is the untyped entry point;
 * it casts its argument to Places and delegates to withDefaultTextStyles.
 */
package peldeza.mapping;

import converter.Converter;

import inv.feature.peldeza.api.domain.model.TextStyle;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import promobanner.Item;
import promobanner.Places;
import promobanner.Preview;

public final class PromoBannerMapper extends Converter {
    // Rebuilds every item with fixed text colours and a fixed background colour.
    public Places withDefaultTextStyles(Places places) {
        Iterable items = places.getItems();
        // collectionSizeOrDefault uses the real size when the items form a Collection and 10
        // otherwise, purely as a capacity hint.
        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Object item1 : items) {
            Item item = (Item) item1;
            Preview from = item.getPreview();
            Preview preview;
            // An item without a preview stays without one. A preview missing either style keeps
            // that style null, so only styles that are present are recoloured.
            if (from != null) {
                TextStyle from2 = from.getTitleStyle();
                TextStyle titleStyle;
                if (from2 != null) {
                    // Only the colour is replaced; font size and weight are carried over from the
                    // incoming style.
                    titleStyle = new TextStyle(from2.getFontSize(), from2.getFontWeight(), "#FFFFFFFF");
                } else {
                    titleStyle = null;
                }
                TextStyle from3 = from.getTextStyle();
                TextStyle textStyle;
                if (from3 != null) {
                    textStyle = new TextStyle(from3.getFontSize(), from3.getFontWeight(), "#FFFFFF78");
                } else {
                    textStyle = null;
                }
                preview = new Preview(
                        from.getTitle(),
                        titleStyle,
                        from.getText(),
                        textStyle,
                        "#FFFFFF0D",
                        from.getImage(),
                        from.getView(),
                        from.getActionType(),
                        from.getLink()
                );
            } else {
                preview = null;
            }
            destination.add(new Item(
                    item.getCampaignId(),
                    item.getTemplateId(),
                    preview,
                    item.getUtm(),
                    item.getHasDoc(),
                    item.isOpened(),
                    item.isRead(),
                    item.isLiked(),
                    item.isDisliked(),
                    item.getEndDate()
            ));
        }
        // Items keep their input order, and withItems builds the result from the rebuilt list
        // rather than the original items.
        return places.withItems(destination);
    }

    @Override
    public final Object convert(Object message) {
        return withDefaultTextStyles((Places) message);
    }
}
