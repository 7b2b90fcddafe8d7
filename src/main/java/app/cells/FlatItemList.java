/*
 * Holds an ordered list of child cells as one container and keeps listeners in step. Each change
 * attaches or detaches the affected cells, edits the list, then reports ranges through
 * notifyRangeChanged and notifyRangeInserted, sized with t_2.sumVisibleHeights. Contents can be
 * swapped wholesale by replaceItems, which reports the old range as changed and the new as
 * inserted, or by replaceWithDiff, where SectionDiffer computes a diff from a snapshot and
 * CellUpdater applies it. Both paths fall back to clear or addAll when the new list or the current
 * list is empty.
 */
package app.cells;

import androidx.activity.t_2;
import androidx.recyclerview.widget.DiffUtil;
import app.diff.CellUpdater;
import app.cells.diff.SectionDiffer;
import inv.requkler.cell.CellContainer;
import app.history6.History2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FlatItemList extends CellContainer implements History2 {
    /**
     * Children in display order. Within this class only appendItems and clearItems add or drop
     * entries, and they attach or detach each cell as they go.
     */
    public final ArrayList<Cell> items;
    public final CellUpdater listCallback;

    public FlatItemList() {
        this.items = new ArrayList<>();
        this.listCallback = new CellUpdater(this);
    }

    @Override
    public final int getChildCount() {
        return this.items.size();
    }

    @Override
    public final Cell getChild(int index) {
        return this.items.get(index);
    }

    /**
     * Returns a separate list, so replaceWithDiff can still diff the old contents after items
     * itself has been cleared.
     */
    public final List<Cell> snapshot() {
        return CollectionsKt.toList(this.items);
    }

    /**
     * Each cell is attached to this container before it joins the list; callers send the
     * notifications themselves.
     */
    public final void appendItems(Collection<? extends Cell> items) {
        Iterator<? extends Cell> it = items.iterator();
        while (it.hasNext()) {
            it.next().attach(this);
        }
        this.items.addAll(items);
    }

    public final void clearItems() {
        ArrayList<Cell> arrayList = this.items;
        Iterator<Cell> it = arrayList.iterator();
        while (it.hasNext()) {
            it.next().detach();
        }
        arrayList.clear();
    }

    @Override
    public final void push(Cell item) {
        replaceItems(CollectionsKt.listOf(item));
    }

    /**
     * Swaps all contents without diffing. With both lists non-empty it reports the old height as
     * changed and the new height as inserted, both from row 0: 5 old rows and 3 new give a change
     * over (0, 5), then an insert of 3 at 0.
     */
    public final void replaceItems(List<? extends Cell> items) {
        if (items.isEmpty()) {
            clear();
            return;
        }
        ArrayList<Cell> arrayList = this.items;
        if (arrayList.isEmpty()) {
            addAll(items);
            return;
        }
        // The old height must be measured before clearItems empties the list.
        int oldHeight = t_2.sumVisibleHeights(arrayList);
        clearItems();
        appendItems(items);
        notifyRangeChanged(this, 0, oldHeight);
        notifyRangeInserted(this, 0, t_2.sumVisibleHeights(items));
    }

    @Override
    public final void clear() {
        ArrayList<Cell> arrayList = this.items;
        if (arrayList.isEmpty()) {
            return;
        }
        int oldHeight = t_2.sumVisibleHeights(arrayList);
        clearItems();
        notifyRangeChanged(this, 0, oldHeight);
    }

    @Override
    public final void remove(Cell item) {
        HistoryDefaults.add(this, item);
    }

    @Override
    public final Cell getFirst() {
        return CollectionsKt.firstOrNull(snapshot());
    }

    @Override
    public final void insert(Cell cell, boolean diffForceUiUpdate) {
        replaceWithDiff(CollectionsKt.listOf(cell), diffForceUiUpdate);
    }

    /**
     * Replaces contents by a diff once attached; before that, or when either list is empty, it
     * takes the same shortcuts as replaceItems.
     */
    public final void replaceWithDiff(List<? extends Cell> items, boolean diffForceUiUpdate) {
        if (!isAttached()) {
            replaceItems(items);
            return;
        }
        if (items.isEmpty()) {
            clear();
            return;
        }
        ArrayList<Cell> arrayList = this.items;
        if (arrayList.isEmpty()) {
            addAll(items);
            return;
        }
        // The diff is taken from a snapshot before clearing, because after clearItems the old
        // cells are gone; it is dispatched only after the new cells are in place.
        DiffUtil.DiffResult diff = SectionDiffer.calculate(snapshot(), items, diffForceUiUpdate);
        clearItems();
        appendItems(items);
        diff.dispatchUpdatesTo(this.listCallback);
    }

    @Override
    public final void addAll(List<? extends Cell> items) {
        if (items.isEmpty()) {
            return;
        }
        // The count before appending is where the new rows start, so adding 2 rows to a list
        // counting 4 inserts at 4.
        int oldSize = getCount();
        appendItems(items);
        notifyRangeInserted(this, oldSize, t_2.sumVisibleHeights(items));
    }
}
