/*
 * Maps a placement response into a PreviewPlace by resolving the place name with
 * Place.Companion.fromValue, copying the separated flag and mapping each item through
 * PreviewItemMapper.
 */
package preview;

import converter.Converter;

import inv.feature.sbercmsservice.api.domain.models.Place;
import inv.feature.sbercmsservice.impl.data.responses.preview.PreviewItemResponse;
import inv.feature.sbercmsservice.impl.data.responses.preview.PreviewPlaceResponse;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import preview2.PreviewItem;
import preview2.PreviewPlace;

public final class PreviewPlaceMapper extends Converter<PreviewPlaceResponse, PreviewPlace> {
    public final PreviewItemMapper itemMapper;

    public PreviewPlaceMapper(PreviewItemMapper itemMapper) {
        this.itemMapper = itemMapper;
    }

    @Override
    public final PreviewPlace convert(PreviewPlaceResponse placeResponse) {
        String placeName = placeResponse.getPlace();
        Place place = Place.Companion.fromValue(placeName);
        boolean separated = placeResponse.isSeparated();
        Iterable responseItems = placeResponse.getItems();
        // The size, or 10 when the items are not a Collection, only presizes the list. Items are
        // converted one at a time, keeping the response order, and an empty response gives an
        // empty list.
        ArrayList<PreviewItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(responseItems, 10));
        for (Object responseItem1 : responseItems) {
            PreviewItemResponse responseItem = (PreviewItemResponse) responseItem1;
            items.add(itemMapper.convert(responseItem));
        }
        return new PreviewPlace(place, separated, items);
    }
}
