/*
 * Handles drag-to-reorder for DraggableCell rows and reports when a drag changed a cell's place.
 * onMove finds source and target by getType(), swaps them in a copy of the adapter snapshot, and
 * on the first move of a gesture records the source index in originalPosition. clearView runs when
 * the drag ends. It finds the cell's final index, calls listener.onRefreshed() only if that index
 * differs from the recorded start, then resets originalPosition to -1.
 */
package app.portfolio.sorting3;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.cells.Cell;
import app.cells.CellViewHolder;
import app.cells.HeaderedItemList;
import app.portfolio.analytics.ViewAnalyticsListener;

import inv.feature.portfolio.pref.impl.presentation.cell.DraggableCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class DraggableCellTouchCallback extends ItemTouchHelper.Callback {
    public final HeaderedItemList adapter;
    public final ViewAnalyticsListener listener;
    /**
     * -1 means no move has happened in the current drag; otherwise it holds the dragged cell's
     * index before its first swap.
     */
    public int originalPosition;

    public DraggableCellTouchCallback(HeaderedItemList adapter, ViewAnalyticsListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        this.originalPosition = -1;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        CellViewHolder cellViewHolder = (CellViewHolder) viewHolder;
        // Only draggable cells may be moved up and down
        int i = (cellViewHolder.getCell() instanceof DraggableCell) ? 3 : 0;
        // Same packing as ItemTouchHelper.makeMovementFlags(3, 0): vertical drag only, no swipe.
        return 0 | ((i | i) << 0) | (i << 16);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        CellViewHolder cellViewHolder = (CellViewHolder) viewHolder;
        Iterable snapshot = this.adapter.snapshot();
        // Capacity is the snapshot's size when it is a Collection, else 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(snapshot, 10));
        for (Cell cell : (Iterable<Cell>) snapshot) {
            arrayList.add((DraggableCell) cell);
        }
        Iterator it = arrayList.iterator();
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                position = -1;
                break;
            }
            // Cells are matched by getType() with ==, so two cells of equal type resolve to the
            // first one's index.
            if (((DraggableCell) it.next()).getType() == ((DraggableCell) cellViewHolder.getCell()).getType()) {
                break;
            }
            position++;
        }
        int startPosition = this.originalPosition;
        // Report only when the cell ended up at a different position
        if (startPosition != position && startPosition != -1) {
            this.listener.onRefreshed();
        }
        // Reset before super.clearView so the next gesture's first onMove records a fresh start
        // index.
        this.originalPosition = -1;
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        CellViewHolder sourceVh = (CellViewHolder) source;
        CellViewHolder targetVh = (CellViewHolder) target;
        if (!(targetVh.getCell() instanceof DraggableCell)) {
            // Cancel the ongoing drag gesture
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));
            return false;
        }
        HeaderedItemList adapter = this.adapter;
        Iterable snapshot = adapter.snapshot();
        ArrayList arrayList = new ArrayList();
        for (Cell cell : (Iterable<Cell>) snapshot) {
            arrayList.add((DraggableCell) cell);
        }
        DraggableCell sourceCell = (DraggableCell) sourceVh.getCell();
        DraggableCell targetCell = (DraggableCell) targetVh.getCell();
        Iterator it2 = arrayList.iterator();
        int position = 0;
        while (true) {
            if (!it2.hasNext()) {
                position = -1;
                break;
            }
            if (((DraggableCell) it2.next()).getType() == sourceCell.getType()) {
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
            if (((DraggableCell) it3.next()).getType() == targetCell.getType()) {
                break;
            }
            i++;
        }
        // Only the first swap of a gesture sets the start index; later calls find it already set.
        if (this.originalPosition == -1) {
            this.originalPosition = position;
        }
        // A drag from 0 past 1 and then 2 is two swaps, ending with the cell at 2 while
        // originalPosition stays 0.
        Collections.swap(arrayList, position, i);
        adapter.replaceWithDiff(arrayList, true);
        return true;
    }
}
