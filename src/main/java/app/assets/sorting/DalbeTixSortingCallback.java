/*
 * Lets the user reorder DalbeTixSortingDraggableCell rows in a RecyclerView by dragging.
 * getMovementFlags turns on vertical drag only for those cells. ItemTouchHelper calls onMove each
 * time the dragged row passes another; it swaps the two cells in a fresh copy of the adapter
 * snapshot and pushes that list back through replaceWithDiff. Swiping is never enabled, so
 * onSwiped has no body.
 */
package app.assets.sorting;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.cells.Cell;
import app.cells.CellViewHolder;
import app.cells.HeaderedItemList;

import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingDraggableCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class DalbeTixSortingCallback extends ItemTouchHelper.Callback {
    public final HeaderedItemList adapter;


    public DalbeTixSortingCallback(HeaderedItemList adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        CellViewHolder cellViewHolder = (CellViewHolder) viewHolder;
        // Only draggable cells may be moved up and down
        int i = (cellViewHolder.getCell() instanceof DalbeTixSortingDraggableCell) ? 3 : 0;
        // 3 is UP|DOWN. It is packed into the idle and drag bytes with no swipe bits, the same as
        // ItemTouchHelper.makeMovementFlags(3, 0). A draggable cell gets 3 | 3<<16 = 196611; any
        // other cell gets 0 and cannot be picked up.
        return 0 | ((i | i) << 0) | (i << 16);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        CellViewHolder sourceVh = (CellViewHolder) source;
        CellViewHolder targetVh = (CellViewHolder) target;
        if (!(targetVh.getCell() instanceof DalbeTixSortingDraggableCell)) {
            // Cancel the ongoing drag gesture
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));
            return false;
        }
        HeaderedItemList adapter = this.adapter;
        Iterable snapshot = adapter.snapshot();
        // Every snapshot cell must be an DalbeTixSortingDraggableCell, or the cast throws.
        // Cells are matched by item identity (==).
        ArrayList arrayList = new ArrayList();
        for (Cell cell : (Iterable<Cell>) snapshot) {
            arrayList.add((DalbeTixSortingDraggableCell) cell);
        }
        DalbeTixSortingDraggableCell sourceCell = (DalbeTixSortingDraggableCell) sourceVh.getCell();
        DalbeTixSortingDraggableCell targetCell = (DalbeTixSortingDraggableCell) targetVh.getCell();
        // Finds the index by comparing getData() references; it is -1 if absent, and
        // Collections.swap below rejects -1 with IndexOutOfBoundsException.
        Iterator it2 = arrayList.iterator();
        int position = 0;
        while (true) {
            if (!it2.hasNext()) {
                position = -1;
                break;
            }
            if (((DalbeTixSortingDraggableCell) it2.next()).getData() == sourceCell.getData()) {
                break;
            }
            position++;
        }
        Iterator it3 = arrayList.iterator();
        int i = 0;
        while (true) {
            if (!it3.hasNext()) {
                i = -1;
                break;
            }
            if (((DalbeTixSortingDraggableCell) it3.next()).getData() == targetCell.getData()) {
                break;
            }
            i++;
        }
        // Each call exchanges only these two cells. A drag down from index 1 past 2 and then 3 is
        // two calls, 1↔2 then 2↔3, leaving the dragged cell at 3.
        Collections.swap(arrayList, position, i);
        // The list is rebuilt from snapshot() on every call, so successive swaps build on the
        // adapter's current order.
        adapter.replaceWithDiff(arrayList, true);
        return true;
    }
}
