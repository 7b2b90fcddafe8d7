/*
 * Iterates a trie vector by chaining a TrieIterator over the trie elements with direct reads from
 * the tail array; one shared index counts positions across both parts, so a tail slot is index
 * minus the trie size.
 */
package app.collections.iterators;

import java.util.NoSuchElementException;

import kotlin.ranges.RangesKt;

public final class PersistentVectorIterator<T> extends BaseListIterator<T> {
    public final T[] array;
    public final TrieIterator<T> trieIterator;

    public PersistentVectorIterator(Object[] root, int index, Object[] tail, int size, int height) {
        super(index, size);
        this.array = (T[]) tail;
        // Trie element count, the same formula as tailOffset; e.g. size 40 gives 32, and a start
        // index inside the tail is clamped to that end.
        int trieSize = (size - 1) & (-32);
        int coerceAtMost = RangesKt.coerceAtMost(index, trieSize);
        this.trieIterator = new TrieIterator<>(root, coerceAtMost, trieSize, height);
    }

    @Override // java.util.ListIterator
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        TrieIterator<T> trieIterator = this.trieIterator;
        if (trieIterator.hasNext()) {
            this.index++;
            return trieIterator.next();
        }
        T[] tArr = this.array;
        int i = this.index;
        this.index = i + 1;
        return tArr[i - trieIterator.size];
    }

    @Override // java.util.ListIterator
    public final T previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        TrieIterator<T> trieIterator = this.trieIterator;
        int trieSize = trieIterator.size;
        // Only above trieSize is the previous element in the tail; at exactly trieSize it is the
        // trie's last element.
        if (this.index > trieSize) {
            T[] tArr = this.array;
            int i = this.index - 1;
            this.index = i;
            return tArr[i - trieSize];
        }
        int i2 = this.index - 1;
        this.index = i2;
        return trieIterator.previous();
    }
}
