/*
 * Immutable list of more than 32 elements, kept as a 32-way trie of full leaves plus a tail array
 * holding the last 1 to 32 elements; each change copies only the nodes on its path and returns a
 * new vector that shares the rest. Each level picks a slot with (index >> shift) & 31, with shift
 * falling by 5 down to 0 at the leaves, and edits in the middle ripple one element per leaf
 * through a ComposedTimeline box.
 */
package app.collections.iterators;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;

import app.collections.checks.IndexChecks;

import java.util.Arrays;
import java.util.ListIterator;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class PersistentVectorImpl<E> extends AbstractPersistentList<E> {
    public final Object[] root;
    /**
     * Root level shift: 0 when the root is itself a leaf, 5 when its children are leaves, and so
     * on.
     */
    public final int shift;
    public final int size;
    /**
     * Elements from tailOffset() to size - 1, kept outside the trie so that most appends copy only
     * this array.
     */
    public final Object[] tail;

    public PersistentVectorImpl(int size, int shift, Object[] root, Object[] tail) {
        this.root = root;
        this.tail = tail;
        this.size = size;
        this.shift = shift;
        // Lists of 32 or fewer elements are built as another type, as removeFromTail does, so here
        // the trie holds at least 32 elements and the tail at least one.
        if (!(size() > 32)) {
            throw new IllegalArgumentException(("Trie-based persistent vector should have at least 33 elements, got " + size()).toString());
        }
        size();
        size();
        RangesKt.coerceAtMost(tail.length, 32);
    }

    public static Object[] copyWithValue(Object obj, int shift, Object[] node, int index) {
        int i = (index >> shift) & 31;
        Object[] copy = Arrays.copyOf(node, 32);
        if (shift == 0) {
            copy[i] = obj;
        } else {
            copy[i] = copyWithValue(obj, shift - 5, (Object[]) copy[i], index);
        }
        return copy;
    }

    // Removes the element at tailIndex from the tail; a tail of one element is replaced by the last trie leaf.
    public final AbstractPersistentList removeFromTail(Object[] root, int tailOffset, int shift, int tailIndex) {
        // Between 1 and 32, since tailOffset rounds size - 1 down to a multiple of 32.
        int tailSize = size() - tailOffset;
        if (tailSize == 1) {
            AbstractPersistentList list;
            if (shift == 0) {
                // shift 0 means the root is one full leaf, so dropping the only tail element
                // leaves 32 elements, which go to the small list type.
                Object[] buffer = root.length == 33 ? Arrays.copyOf(root, 32) : root;
                list = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.a_2<>(buffer);
            } else {
                ComposedTimeline lastLeaf = new ComposedTimeline((Object) null);
                Object[] newRoot = detachLastLeaf(root, shift, tailOffset - 1, lastLeaf);
                Object[] newTail = (Object[]) lastLeaf.value;
                // A root left with only its first child is replaced by that child, which lowers
                // the height by one level.
                if (newRoot[1] == null) {
                    list = new PersistentVectorImpl<>(tailOffset, shift - 5, (Object[]) newRoot[0], newTail);
                } else {
                    list = new PersistentVectorImpl<>(tailOffset, shift, newRoot, newTail);
                }
            }
            return list;
        }
        Object[] oldTail = this.tail;
        Object[] newTail = Arrays.copyOf(oldTail, 32);
        int lastIndex = tailSize - 1;
        if (tailIndex < lastIndex) {
            ArraysKt.copyInto(oldTail, newTail, tailIndex, tailIndex + 1, tailSize);
        }
        newTail[lastIndex] = null;
        return new PersistentVectorImpl<>(tailOffset + tailSize - 1, shift, root, newTail);
    }

    // Inserts element into the trie, shifting later elements right; the element pushed out of the trie ends up in overflow.value.
    public final Object[] insertIntoTrie(Object[] node, int shift, int index, Object element, ComposedTimeline overflow) {
        // Slots i..30 move one place right and slot 31 leaves through overflow; with i == 0 every
        // slot is rewritten, so a fresh array replaces the copy.
        int i = (index >> shift) & 31;
        if (shift == 0) {
            Object[] copy;
            if (i == 0) {
                copy = new Object[32];
            } else {
                copy = Arrays.copyOf(node, 32);
            }
            ArraysKt.copyInto(node, copy, i + 1, i, 31);
            overflow.value = node[31];
            copy[i] = element;
            return copy;
        }
        Object[] copy = Arrays.copyOf(node, 32);
        int childShift = shift - 5;
        copy[i] = insertIntoTrie((Object[]) node[i], childShift, index, element, overflow);
        // Each later non-empty child takes the overflow at its front and passes its own last
        // element on; e.g. inserting at index 5 of a 40-element vector sends old element 31 to the
        // front of the tail.
        while (++i < 32 && copy[i] != null) {
            copy[i] = insertIntoTrie((Object[]) node[i], childShift, 0, overflow.value, overflow);
        }
        return copy;
    }

    public final PersistentVectorImpl<E> pushTail(Object[] root, Object[] filledTail, Object[] newTail) {
        Object[] newRoot;
        PersistentVectorImpl<E> persistentVectorImpl;
        // size is tailOffset + 32 here, so this counts the trie's leaves after the push.
        int leafCount = size() >> 5;
        int shift = this.shift;
        // 1 << shift is the root's leaf capacity; with shift 5, 992 trie elements plus a full tail
        // give 32 leaves and fit, while 1024 give 33 and need a new root above the old one.
        if (leafCount > (1 << shift)) {
            Object[] grownRoot = new Object[32];
            grownRoot[0] = root;
            shift += 5;
            newRoot = newPath(shift, grownRoot, filledTail);
            persistentVectorImpl = new PersistentVectorImpl<>(size() + 1, shift, newRoot, newTail);
        } else {
            newRoot = newPath(shift, root, filledTail);
            persistentVectorImpl = new PersistentVectorImpl<>(size() + 1, shift, newRoot, newTail);
        }
        return persistentVectorImpl;
    }

    // Removes the element at index from the trie, shifting later elements left; carry.value enters at the end and receives the removed element.
    public final Object[] removeFromTrie(Object[] node, int shift, int index, ComposedTimeline carry) {
        int last = 31;
        int i = (index >> shift) & 31;
        if (shift == 0) {
            Object[] copy = i == 0 ? new Object[32] : Arrays.copyOf(node, 32);
            ArraysKt.copyInto(node, copy, i, i + 1, 32);
            copy[31] = carry.value;
            carry.value = node[i];
            return copy;
        }
        // Only the rightmost branch can be partly filled; there, last is the slot that holds the
        // trie's final element, tailOffset() - 1.
        if (node[31] == null) {
            last = ((tailOffset() - 1) >> shift) & 31;
        }
        Object[] copy = Arrays.copyOf(node, 32);
        int childShift = shift - 5;
        int next = i + 1;
        if (next <= last) {
            // Children to the right of i go from last leftwards at index 0: each drops its first
            // element, takes the carried one at its end and hands its first element to its left
            // neighbour.
            while (true) {
                copy[last] = removeFromTrie((Object[]) copy[last], childShift, 0, carry);
                if (last == next) {
                    break;
                }
                last--;
            }
        }
        copy[i] = removeFromTrie((Object[]) copy[i], childShift, index, carry);
        return copy;
    }

    // Removes the last leaf of the trie into lastLeaf.value; returns null when the node becomes empty.
    public final Object[] detachLastLeaf(Object[] node, int shift, int index, ComposedTimeline lastLeaf) {
        int i = (index >> shift) & 31;
        Object[] child;
        // Children at shift 5 are leaves, so the leaf in slot i is taken out whole.
        if (shift == 5) {
            lastLeaf.value = node[i];
            child = null;
        } else {
            child = detachLastLeaf((Object[]) node[i], shift - 5, index, lastLeaf);
        }
        // A node whose slot-0 child was just removed is now empty and is dropped, which is how
        // removeFromTail comes to see a root with a single child.
        if (child == null && i == 0) {
            return null;
        }
        Object[] copy = Arrays.copyOf(node, 32);
        copy[i] = child;
        return copy;
    }

    public final int tailOffset() {
        // e.g. size 40 and size 64 both give 32, so a full tail stays outside the trie until the
        // next append.
        return (size() - 1) & (-32);
    }

    @Override
    public final m0.c_2<E> add_2(int index, E element) {
        IndexChecks.checkPositionIndex(index, size());
        if (index == size()) {
            return add_3(element);
        }
        int iTailOffset = tailOffset();
        // Tail positions need no trie change; a trie insert pushes the trie's last element out,
        // and that element becomes the tail's new first element.
        if (index >= iTailOffset) {
            return appendTail(index - iTailOffset, element, this.root);
        }
        ComposedTimeline composedTimeline = new ComposedTimeline((Object) null);
        Object[] newRoot = insertIntoTrie(this.root, this.shift, index, element, composedTimeline);
        return appendTail(0, composedTimeline.value, newRoot);
    }

    public final PersistentVectorBuilder<E> createBuilder() {
        return new PersistentVectorBuilder<>(this, this.root, this.tail, this.shift);
    }

    @Override
    public final PersistentVectorBuilder builder() {
        return createBuilder();
    }

    @Override
    public final m0.c_2<E> J0(Function1<? super E, Boolean> function1) {
        PersistentVectorBuilder<E> builder = createBuilder();
        builder.P(function1);
        return builder.b();
    }

    @Override // java.util.List
    public final E get(int index) {
        IndexChecks.checkElementIndex(index, size());
        Object[] objArr;
        if (tailOffset() <= index) {
            objArr = this.tail;
        } else {
            objArr = this.root;
            // One level per 5 bits of shift: index 1000 with shift 5 reads child 31, then slot 8
            // of that leaf.
            for (int i = this.shift; i > 0; i -= 5) {
                objArr = (Object[]) objArr[(index >> i) & 31];
            }
        }
        return (E) objArr[index & 31];
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override // java.util.List
    public final ListIterator<E> listIterator(int index) {
        IndexChecks.checkPositionIndex(index, size());
        // Height counts the levels including leaves, e.g. shift 5 gives 2.
        return new PersistentVectorIterator<>(this.root, index, this.tail, size(), (this.shift / 5) + 1);
    }

    public final Object[] newPath(int shift, Object[] node, Object[] leaf) {
        Object[] copy;
        // size - 1 is the last index, which lies in the tail being pushed, so its slot is the one
        // just after the trie's last leaf; null nodes on that path are created.
        int i = ((size() - 1) >> shift) & 31;
        if (node == null || (copy = Arrays.copyOf(node, 32)) == null) {
            copy = new Object[32];
        }
        if (shift == 5) {
            copy[i] = leaf;
        } else {
            copy[i] = newPath(shift - 5, (Object[]) copy[i], leaf);
        }
        return copy;
    }

    @Override
    public final m0.c_2<E> v(int index) {
        IndexChecks.checkElementIndex(index, size());
        int iTailOffset = tailOffset();
        if (index >= iTailOffset) {
            return removeFromTail(this.root, iTailOffset, this.shift, index - iTailOffset);
        }
        // The tail's first element enters the end of the trie to close the gap and is then removed
        // from the tail, so all trie leaves stay full.
        Object[] newRoot = removeFromTrie(this.root, this.shift, index, new ComposedTimeline(this.tail[0]));
        return removeFromTail(newRoot, iTailOffset, this.shift, 0);
    }

    @Override
    public final m0.c_2<E> set_2(int index, E element) {
        IndexChecks.checkElementIndex(index, size());
        int iTailOffset = tailOffset();
        if (iTailOffset > index) {
            return new PersistentVectorImpl<>(size(), this.shift, copyWithValue(element, this.shift, this.root, index), this.tail);
        }
        Object[] newTail = Arrays.copyOf(this.tail, 32);
        newTail[index & 31] = element;
        return new PersistentVectorImpl<>(size(), this.shift, this.root, newTail);
    }

    @Override
    public final m0.c_2<E> add_3(E element) {
        int tailSize = size() - tailOffset();
        Object[] oldTail = this.tail;
        Object[] oldRoot = this.root;
        // A full tail goes into the trie and a new tail starts with the element.
        if (tailSize < 32) {
            Object[] newTail = Arrays.copyOf(oldTail, 32);
            newTail[tailSize] = element;
            return new PersistentVectorImpl<>(size() + 1, this.shift, oldRoot, newTail);
        }
        Object[] nextTail = new Object[32];
        nextTail[0] = element;
        return pushTail(oldRoot, oldTail, nextTail);
    }

    // Inserts element into the tail at index; a full tail pushes its last element into a new tail.
    public final PersistentVectorImpl appendTail(int index, Object element, Object[] root) {
        int tailSize = size() - tailOffset();
        Object[] oldTail = this.tail;
        Object[] newTail = Arrays.copyOf(oldTail, 32);
        if (tailSize < 32) {
            ArraysKt.copyInto(oldTail, newTail, index + 1, index, tailSize);
            newTail[index] = element;
            return new PersistentVectorImpl<>(size() + 1, this.shift, root, newTail);
        }
        // With a full tail, the old slot 31 starts a new tail after the shift and the full array
        // goes into the trie; e.g. inserting at index 10 moves slots 10..30 to 11..31.
        Object lastElement = oldTail[31];
        ArraysKt.copyInto(oldTail, newTail, index + 1, index, tailSize - 1);
        newTail[index] = element;
        Object[] nextTail = new Object[32];
        nextTail[0] = lastElement;
        return pushTail(root, newTail, nextTail);
    }
}
