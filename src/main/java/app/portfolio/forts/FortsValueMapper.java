/*
 * Turns FortsValueDto records into FortsValue items, looks up each currency through
 * UiHelpers.findCurrency and keeps the raw currency and value beside it.
 */
package app.portfolio.forts;

import app.currency3.UiHelpers;
import app.widget.base.FortsValue;

import inv.feature.portfolio.main.composite.impl.data.model.forts.FortsValueDto;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FortsValueMapper {
    public static List mapToAssets(List list) {
        List arrayList;
        if (list != null) {
            // Capacity is the input size, because collectionSizeOrDefault falls back to 10 only
            // for non-collections, and the output order matches the input.
            ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            arrayList = destination;
            for (Object item : list) {
                FortsValueDto dto = (FortsValueDto) item;
                destination.add(new FortsValue(
                        UiHelpers.findCurrency(dto.getCurrency()),
                        dto.getCurrency(),
                        dto.getValue()
                ));
            }
        } else {
            arrayList = null;
        }

         List value = arrayList;
         // A null input becomes Kotlin's shared empty list, so callers never get null but may get
         // a list they cannot add to.
         if (value == null) {value = CollectionsKt.emptyList();}

        return value;
    }

    public final List<FortsValue> map(List<FortsValueDto> list) {
        return mapToAssets(list);
    }
}
