/*
 * Builds a display cell list from mixed instrument view states. Grow-and-fall states come first,
 * preceded by a spacer, followed by new-design states as common instrument cells. Elements of any
 * other type are dropped. Each group keeps the input order.
 */
package app.qualeno.mapper;

import android.content.Context;

import app.cells.Cell;

import converter.Converter;

import app.instrument.model.InstrumentGrowAndFallViewState;
import app.instrument.model.InstrumentNewDesignViewState;

import app.melrotia.InstrumentBase;

import inv.coreui.cell.SpaceCell;
import inv.feature.qualeno.api.presentation.cell.GrowAndFallCell;
import inv.feature.techcollection.impl.presentation.cell.CommonInstrumentCell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

public final class InstrumentListMapper extends Converter<List<? extends InstrumentBase>, List<? extends Cell>> {
    public final Context context;

    public InstrumentListMapper(Context context) {
        this.context = context;
    }

    @Override
    public final List<Cell> convert(List<? extends InstrumentBase> list) {
        List<? extends InstrumentBase> list2 = list;
        List createListBuilder = CollectionsKt.createListBuilder();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : list2) {
            if (obj instanceof InstrumentGrowAndFallViewState) {
                arrayList2.add(obj);
            }
        }
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            arrayList3.add(new GrowAndFallCell((InstrumentGrowAndFallViewState) it.next(), null));
        }
        // The spacer and the grow-and-fall cells are added only when at least one grow-and-fall
        // state exists, so a list without them starts directly with common cells.
        if (!arrayList3.isEmpty()) {
            Context context = this.context;
            // The spacer height is the medium margin dimension resolved to pixels for the current
            // display.
            createListBuilder.add(new SpaceCell(context.getResources().getDimensionPixelSize(R.dimen.ds_margin_medium), 1));
            ArrayList arrayList4 = new ArrayList();
            for (Object obj2 : list2) {
                if (obj2 instanceof InstrumentGrowAndFallViewState) {
                    arrayList4.add(obj2);
                }
            }
            ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList4, 10));
            Iterator it2 = arrayList4.iterator();
            while (it2.hasNext()) {
                arrayList5.add(new GrowAndFallCell((InstrumentGrowAndFallViewState) it2.next(), null));
            }
            createListBuilder.addAll(arrayList5);
        }
        // New-design states are added whether or not grow-and-fall cells were added before them.
        ArrayList arrayList6 = new ArrayList();
        for (Object obj3 : list2) {
            if (obj3 instanceof InstrumentNewDesignViewState) {
                arrayList6.add(obj3);
            }
        }
        ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList6, 10));
        int i = 0;
        for (Object obj4 : arrayList6) {
            int i2 = i + 1;
            // The index is checked after each increment, and Kotlin's helper throws if it has
            // wrapped past Integer.MAX_VALUE into negative values.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            InstrumentNewDesignViewState instrumentNewDesignViewState = (InstrumentNewDesignViewState) obj4;
            // Every cell except the last gets true for the second argument; for example, three
            // states give true, true, false.
            arrayList7.add(new CommonInstrumentCell(instrumentNewDesignViewState, CollectionsKt.getLastIndex(arrayList6) != i));
            i = i2;
        }
        createListBuilder.addAll(arrayList7);
        // build freezes the builder into a read-only list.
        return CollectionsKt.build(createListBuilder);
    }
}
