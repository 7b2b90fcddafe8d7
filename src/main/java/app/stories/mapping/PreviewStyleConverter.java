/*
 * Restyles every item of a preview place. Title and body text get fixed color strings, and the
 * preview's background color argument is replaced, while font sizes, weights and all other fields
 * are kept. Copies are made at each level, and the place is rebuilt around the new list with its
 * original place key and separation flag.
 */
package app.stories.mapping;

import converter.Converter;

import inv.feature.sbercmsservice.api.domain.models.preview.Preview;
import inv.feature.peldeza.api.domain.model.TextStyle;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import preview2.PreviewItem;
import preview2.PreviewPlace;

public final class PreviewStyleConverter extends Converter<PreviewPlace, PreviewPlace> {

  @Override
    public PreviewPlace convert(PreviewPlace place) {
      Iterable<PreviewItem> items = place.getItems();

        // collectionSizeOrDefault presizes the list to the item count when the items form a
        // Collection, and to 10 otherwise.
        ArrayList<PreviewItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

        Iterator<PreviewItem> iterator = items.iterator();

        while (iterator.hasNext()) {
          PreviewItem item = iterator.next();
            
          // Reset for each item, so a missing body style yields null rather than the previous
          // item's style.
          TextStyle textStyle = null;

          Preview preview = item.getPreview();

            if (preview != null) {

                TextStyle updateStyle = preview.titleStyle;
                // A missing title style stays null rather than gaining the fixed color; the body
                // style below follows the same rule.
                TextStyle style = updateStyle == null ? null : new TextStyle(updateStyle.getFontSize(), updateStyle.getFontWeight(), "#FFFFFFFF");

              TextStyle updateStyle2 = preview.textStyle;

                if (updateStyle2 != null) {
                    textStyle = new TextStyle(updateStyle2.getFontSize(), updateStyle2.getFontWeight(), "#FFFFFF78");
                }
                
                preview = preview.copy(preview.view, preview.title, style, preview.text, textStyle, "#FFFFFF0D", preview.imageUrl, preview.actionType, preview.link);
            }
            
            // Items without a preview are copied with a null preview, and all their other fields
            // are kept as they were.
            list.add(item.copy(item.getCampaignId(), item.getTemplateId(), preview, item.getDocument(), item.getUtm(), item.getHasDoc(), item.isOpened(), item.isRead(), item.isLiked(), item.isDisliked(), item.getEndDate()));
        }

        return place.copy(place.getPlace(), place.isSeparated(), list);
    }
}
