/*
 * Stands for an empty slot: a cell with no items, so its size is zero, its item sequence is empty
 * and index lookups find nothing. Attaching and detaching do nothing, and its only state is the
 * hidden flag passed in.
 */
package app.cells;

import app.carousel.CarouselEventHandler;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class EmptyItem extends Cell {
    public EmptyItem(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public final int getSize() {
        return 0;
    }

    @Override
    public final Sequence<BindableItem<?>> getItems() {
        return SequencesKt.emptySequence();
    }

    @Override
    public final int indexOf(BindableItem<?> item) {
        return -1;
    }

    @Override
    public final BindableItem<?> getItem(int index) {
        // Any index is out of range, since the cell holds no items.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void attach(CarouselEventHandler listener) {
    }

    @Override
    public final void detach() {
    }
}
