/*
 * Renders an order status details section as a flat list of detail cells. Each detail in the
 * section's data becomes one OrderStatusDetailCell, and the list is then set as the single cell of
 * the group held in state. Each cell gets a flag that is true for every detail except the last.
 */
package app.orderstatus.presentation;

import inv.feature.melmero.impl.data.api.dto.sections.status.OrderStatusDetail;
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderStatusDetailsSection;
import inv.feature.melmero.impl.presentation.cells.OrderStatusDetailCell;
import inv.library.composite.ui.CompositeHost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import inv.requkler.cell.CellContainer;
import app.cells.FlatItemList;
import app.cells.SingleCellGroup;
import composite.CompositeSection;
import app.section.AbstractComponentRenderer;

import kotlin.collections.CollectionsKt;

public final class OrderStatusCellBinder extends AbstractComponentRenderer {
    public OrderStatusCellBinder(CompositeHost compositeHost, CellContainer cellContainer) {
        super(compositeHost, cellContainer);
    }

    @Override
    public final void renderContent(CompositeSection compositeSection) {
        // The cast assumes the renderer only receives OrderStatusDetailsSection; any other section
        // type throws ClassCastException.
        OrderStatusDetailsSection orderStatusDetailsSection = (OrderStatusDetailsSection) compositeSection;
        List iterable = orderStatusDetailsSection.getData().getDetails();
        // For an empty detail list lastIndex is -1 and the loop never runs, so an empty list
        // replaces the items.
        int lastIndex = CollectionsKt.getLastIndex(iterable);
        FlatItemList flatItemList = new FlatItemList();
        Iterable iterable2 = orderStatusDetailsSection.getData().getDetails();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        Iterator it = iterable2.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // Guards against the index wrapping negative after Integer.MAX_VALUE items, as
            // Kotlin's indexed mapping does.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            OrderStatusDetail dto = (OrderStatusDetail) next;
            // The last detail is shown without a divider
            boolean z = false;
            if (i != lastIndex) z = true;
            arrayList.add(new OrderStatusDetailCell(dto, z));
            i = i2;
        }
        flatItemList.replaceItems(arrayList);
        ((SingleCellGroup) state).setCell(flatItemList);
    }
}
