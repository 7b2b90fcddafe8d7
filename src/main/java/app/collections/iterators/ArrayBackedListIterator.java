/*
 * Walks a plain array as a two-way list iterator; the cursor and size bounds live in
 * BaseListIterator, and each step checks hasNext or hasPrevious first.
 */
package app.collections.iterators;

import java.util.NoSuchElementException;

public final class ArrayBackedListIterator<T> extends BaseListIterator<T> {
    public final T[] array;

    public ArrayBackedListIterator(int index, int size, Object[] array) {
        super(index, size);
        this.array = (T[]) array;
    }

    @Override // java.util.ListIterator
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T[] tArr = this.array;
        int i = this.index;
        // next reads the old index and then advances, while previous steps back before reading, so
        // next then previous returns the same element.
        this.index = i + 1;
        return tArr[i];
    }

    @Override // java.util.ListIterator
    public final T previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        T[] tArr = this.array;
        int i = this.index - 1;
        this.index = i;
        return tArr[i];
    }
}
