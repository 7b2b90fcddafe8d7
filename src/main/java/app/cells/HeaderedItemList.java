/*
 * Keeps a section laid out as header, footer and content in one list, with the content edited
 * through a sub-list view so that changes land after the two fixed slots. Content changes go
 * through appendItems and clearTail, which attach or detach cells, and are then reported with
 * notifyRangeChanged and notifyRangeInserted at an offset equal to the header's count. The
 * deferred and batching flags tie content changes to the header's and footer's hidden state:
 * emptying the content can hide them, and adding content while deferred shows the header again.
 * Diffed updates are computed against a snapshot of the content and applied through CellUpdater.
 */
package app.cells;

import androidx.activity.t_2;
import androidx.recyclerview.widget.DiffUtil;
import app.diff.CellUpdater;
import app.cells.diff.SectionDiffer;
import inv.requkler.cell.CellContainer;
import app.history6.History2;
import app.history6.Sized;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HeaderedItemList extends CellContainer implements Sized, History2 {
    public final List<Cell> items;
    public final List<Cell> tail;
    /**
     * While set, refreshVisibility returns at once, and clear hides the header and defers instead
     * of reporting only the content range.
     */
    public boolean batching;
    /**
     * Set when the header, and in refreshVisibility the footer too, was hidden for lack of
     * content; addAll clears it and shows the header together with the new content.
     */
    public boolean deferred;
    public final CellUpdater listCallback;

    public HeaderedItemList() {
        // Two placeholders give getHeader and getFooter their slots 0 and 1 before anything else
        // is set.
        List<Cell> list = CollectionsKt.mutableListOf(new Cell[]{new EmptyItem(false), new EmptyItem(false)});
        this.items = list;
        // Slots 0 and 1 hold header and footer; the content is a live view behind them.
        this.tail = list.subList(2, 2);
        this.listCallback = new CellUpdater(this);
    }

    public final Cell getHeader() {
        return this.items.get(0);
    }

    public final Cell getFooter() {
        return this.items.get(1);
    }

    /**
     * Copies only the content, without header or footer, so a diff made after clearTail still sees
     * the old cells.
     */
    public final List<Cell> snapshot() {
        return CollectionsKt.toList(this.tail);
    }

    /** snapshot under the name that the sorting screen's apply button (DispatchingClickListener 14) calls. */
    public final List<Cell> getCells() {
        return snapshot();
    }

    public final boolean isTailEmpty() {
        return this.tail.isEmpty();
    }

    public final void appendItems(Collection<? extends Cell> items) {
        for (Cell child : items) {
            child.attach(this);
        }
        this.tail.addAll(items);
    }

    public final void clearTail() {
        List<Cell> list = this.tail;
        for (Cell child : list) {
            child.detach();
        }
        list.clear();
    }

    /**
     * Reports the header's count, not the content's.
     */
    @Override
    public final int size2() {
        return getHeader().getCount();
    }

    @Override
    public final Cell getFirst() {
        return CollectionsKt.firstOrNull(snapshot());
    }

    /**
     * Null while slot 0 still holds the placeholder EmptyItem.
     */
    public final Cell getFirstContent() {
        Cell header = getHeader();
        return header instanceof EmptyItem ? null : header;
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
     * The old count is read before the swap, and the new header takes over the old one's hidden
     * flag. Only a visible header is announced: an old header of 2 rows replaced by one of 3
     * reports a change over (0, 2), then an insert of 3 at 0.
     */
    public final void setHeader(Cell header) {
        int h = getHeader().getCount();
        getHeader().detach();
        header.hidden = getHeader().hidden;
        header.attach(this);
        this.items.set(0, header);
        if (!getHeader().hidden) {
            int h2 = getHeader().getCount();
            notifyRangeChanged(this, 0, h);
            notifyRangeInserted(this, 0, h2);
        }
    }

    /**
     * Works like setHeader for slot 1, except that the reported ranges start at an offset equal to
     * the header's count.
     */
    public final void setFooter(Cell footer) {
        int h = getFooter().getCount();
        getFooter().detach();
        footer.hidden = getFooter().hidden;
        this.items.set(1, footer);
        footer.attach(this);
        if (!getFooter().hidden) {
            int h2 = getFooter().getCount();
            int headerHeight = getHeader().getCount();
            notifyRangeChanged(this, headerHeight, h);
            notifyRangeInserted(this, headerHeight, h2);
        }
    }

    /**
     * Does nothing when the header is already a placeholder; otherwise the new placeholder keeps
     * the old header's hidden flag, so visibility survives the swap.
     */
    public final void clearHeader() {
        if (getHeader() instanceof EmptyItem) {
            return;
        }
        Cell oldHeader = getHeader();
        oldHeader.detach();
        EmptyItem it = new EmptyItem(oldHeader.hidden);
        this.items.set(0, it);
        int h = oldHeader.getCount();
        if (!getHeader().hidden) {
            int h2 = getHeader().getCount();
            notifyRangeChanged(this, 0, h);
            notifyRangeInserted(this, 0, h2);
        }
    }

    /**
     * Only un-hides: a visible footer is left alone, and a hidden one is announced as inserted
     * right after the header's rows.
     */
    public final void clearFooter() {
        if (getFooter().hidden) {
            getFooter().hidden = false;
            notifyRangeInserted(this, getHeader().getCount(), getFooter().getCount());
        }
    }

    /** Sets the list up for a section: its header and footer shown or hidden as its content stands (see refreshVisibility). */
    public final void initialize() {
        refreshVisibility();
    }

    /**
     * Hides or shows the header and footer according to whether any content cell has items.
     */
    public final void refreshVisibility() {
        if (this.batching) {
            return;
        }
        this.batching = true;
        List<Cell> tail = this.tail;
        boolean allEmpty = true;
        // Empty content counts as all empty; otherwise the scan stops at the first cell with a
        // non-zero size.
        if (!(tail instanceof Collection) || !tail.isEmpty()) {
            for (Cell it : tail) {
                if (it.getSize() != 0) {
                    allEmpty = false;
                    break;
                }
            }
        }
        if (allEmpty) {
            if (!this.batching) {
                if (this.deferred) {
                    this.deferred = false;
                    clearFooter();
                    if (getHeader().hidden) {
                        getHeader().hidden = false;
                        notifyRangeInserted(this, 0, getHeader().getSize());
                    }
                }
            } else if (!this.deferred) {
                this.deferred = true;
                if (!getHeader().hidden || !getFooter().hidden) {
                    int total = getHeader().getCount() + getFooter().getCount();
                    getHeader().hidden = true;
                    getFooter().hidden = true;
                    notifyRangeChanged(this, 0, total);
                }
            }
        } else if (getHeader().hidden) {
            getHeader().hidden = false;
            notifyRangeInserted(this, 0, getHeader().getSize());
        }
    }

    @Override
    public final void push(Cell item) {
        replaceItems(CollectionsKt.listOf(item));
    }

    /** Shows item as the only content, as insert does (an equal cell is kept rather than rebuilt). */
    public final void update(Cell item, boolean detectMoves) {
        insert(item, detectMoves);
    }

    /**
     * Swaps the content without diffing and reports at an offset of the header's count: with a
     * 1-row header, 5 old rows and 3 new, it reports a change over (1, 5), then an insert of 3 at
     * 1.
     */
    public final void replaceItems(List<? extends Cell> items) {
        if (items.isEmpty()) {
            clear();
            return;
        }
        List<Cell> tail = this.tail;
        if (tail.isEmpty()) {
            addAll(items);
            return;
        }
        // Measured before clearTail empties the view.
        int oldDynamicHeight = t_2.sumVisibleHeights(tail);
        clearTail();
        appendItems(items);
        int staticHeight = getHeader().getCount();
        notifyRangeChanged(this, staticHeight, oldDynamicHeight);
        notifyRangeInserted(this, staticHeight, t_2.sumVisibleHeights(items));
    }

    /**
     * Drops all content. While batching, the header is hidden, deferred is set, and the header's
     * rows plus the old content are reported from row 0; otherwise only the content range is
     * reported and a hidden footer is shown again.
     */
    @Override
    public final void clear() {
        List<Cell> tail = this.tail;
        if (tail.isEmpty()) {
            return;
        }
        int oldDynamicHeight = t_2.sumVisibleHeights(tail);
        clearTail();
        if (this.batching) {
            int totalHeight = getHeader().getCount() + oldDynamicHeight;
            this.deferred = true;
            getHeader().hidden = true;
            notifyRangeChanged(this, 0, totalHeight);
            return;
        }
        notifyRangeChanged(this, getHeader().getCount(), oldDynamicHeight);
        clearFooter();
    }

    @Override
    public final void remove(Cell item) {
        HistoryDefaults.add(this, item);
    }

    @Override
    public final void insert(Cell cell, boolean force) {
        replaceWithDiff(CollectionsKt.listOf(cell), force);
    }

    /** Shows items as the content, as replaceWithDiff does. */
    public final void update(List<? extends Cell> items, boolean diffForceUiUpdate) {
        replaceWithDiff(items, diffForceUiUpdate);
    }

    /** replaceWithDiff under the name that the portfolio sections' delegates call. */
    public final void setItems(List<? extends Cell> items, boolean diffForceUiUpdate) {
        replaceWithDiff(items, diffForceUiUpdate);
    }

    /** setItems without detecting moves, the form that the participation screen's input section calls. */
    public final void setItems(List<? extends Cell> items) {
        replaceWithDiff(items, false);
    }

    /**
     * Diffs only when attached and when both lists have cells; otherwise it falls back as
     * replaceItems does. The snapshot is taken before clearTail, and the diff is dispatched after
     * the new cells are appended.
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
        List<Cell> tail = this.tail;
        if (tail.isEmpty()) {
            addAll(items);
            return;
        }
        DiffUtil.DiffResult diff = SectionDiffer.calculate(snapshot(), items, diffForceUiUpdate);
        clearTail();
        appendItems(items);
        diff.dispatchUpdatesTo(this.listCallback);
    }

    /**
     * While deferred, the content goes in quietly and the header is shown again, with the header
     * and all content announced as one insert from row 0. Otherwise a visible footer is hidden and
     * reported as changed, then the new rows are inserted after the existing count.
     */
    @Override
    public final void addAll(List<? extends Cell> items) {
        if (items.isEmpty()) {
            return;
        }
        if (this.deferred) {
            appendItems(items);
            this.deferred = false;
            getHeader().hidden = false;
            notifyRangeInserted(this, 0, getHeader().getCount() + t_2.sumVisibleHeights(this.tail));
            return;
        }
        if (!getFooter().hidden) {
            getFooter().hidden = true;
            notifyRangeChanged(this, getHeader().getCount(), getFooter().getSize());
        }
        int oldSize = getCount();
        appendItems(items);
        notifyRangeInserted(this, oldSize, t_2.sumVisibleHeights(items));
    }
}
