package peldeza.mapping;

import converter.Converter;

import inv.feature.peldeza.api.domain.model.TextStyle;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import promobanner.Item;
import promobanner.Places;
import promobanner.Preview2;

/**
 * Converter for Places messages. Every other field of each item is copied as it is.
 */
public final class PromoBannerMapper extends Converter {
    // Rebuilds every item with fixed text colours and a fixed background colour.
    public static Places withDefaultTextStyles(Places places) {
        Iterable items = places.items;
        ArrayList destination = new ArrayList<>(CollectionsKt.h(items));
        for (Object item1 : items) {
            Item item = (Item) item1;
            Preview2 from = item.preview;
            Preview2 preview;
            // An item with no preview keeps a null preview.
            if (from != null) {
                // Font size and weight are kept and only the colour is replaced. A missing style
                // stays null and does not get a default.
                TextStyle from2 = from.titleStyle;
                TextStyle titleStyle;
                if (from2 != null) {
                    titleStyle = new TextStyle(from2.fontSize, from2.fontWeight, "#FFFFFFFF");
                } else {
                    titleStyle = null;
                }
                TextStyle from3 = from.textStyle;
                TextStyle textStyle;
                if (from3 != null) {
                    textStyle = new TextStyle(from3.fontSize, from3.fontWeight, "#FFFFFF78");
                } else {
                    textStyle = null;
                }
                preview = new Preview2(
                        from.title,
                        titleStyle,
                        from.text,
                        textStyle,
                        "#FFFFFF0D",
                        from.image,
                        from.view,
                        from.actionType,
                        from.link
                );
            } else {
                preview = null;
            }
            // The item is rebuilt field by field. A field not passed here is not carried into the
            // result.
            destination.add(new Item(
                    item.campaignId,
                    item.templateId,
                    preview,
                    item.utm,
                    item.hasDoc,
                    item.isOpened,
                    item.isRead,
                    item.isLiked,
                    item.isDisliked,
                    item.endDate
            ));
        }
        return Places.withItems(places, destination);
    }

    @Override
    public final Object convert(Object message) {
        // Throws ClassCastException if the message is not Places.
        return withDefaultTextStyles((Places) message);
    }
}
