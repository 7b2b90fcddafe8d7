/*
 * An immutable set that keeps elements in insertion order on top of a persistent hash map, where
 * each element is a key whose Link value names its previous and next element. The set also stores
 * its first and last element, so adding appends at the tail and iteration walks from the first
 * element through the links. Adding and removing return a new set built from a new map, rewriting
 * the Link of each affected neighbour. UiHelpers.INSTANCE is the end marker for both the set's
 * ends and any missing neighbour.
 */
package app.collections.persistent;

import androidx.compose.runtime.Recomposer;

import java.util.Iterator;

import kotlin.collections.AbstractSet;

import immutable.ImmutableSet;
import persistentmap.PersistentMap;
import persistentmap.PersistentMapNode;
import app.currency3.UiHelpers;

/** Insertion-ordered set; each element maps to a Link with its neighbours. */
public final class PersistentSet<E> extends AbstractSet<E> implements ImmutableSet<E> {

    /**
     * Shared empty set: both ends are the end marker and the map is empty.
     */
    public static final PersistentSet EMPTY;

    /**
     * First element in insertion order, or the end marker when the set is empty; iteration starts
     * here.
     */
    public final Object first;

    /**
     * Last element in insertion order, or the end marker when empty; appending links the new
     * element after it.
     */
    public final Object second;

    public final PersistentMap<E, Link> map;

    @Override
    public final Iterator<E> iterator() {
        return new PersistentSetIterator<>(this.map, this.first);
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    /**
     * Appends key: a key already present returns this set unchanged, and an empty set makes key
     * both first and last. Otherwise, for {a, b} plus c, b's Link(a, end) becomes Link(a, c), c
     * gets Link(b, end), and the last element becomes c.
     */
    @Override
    public final PersistentSet withObserver(Recomposer.c_2 key) {
        PersistentMap newMap = this.map;
        if (newMap.containsKey(key)) {
            return this;
        } else if (this.isEmpty()) {
            return new PersistentSet<>(key, key, newMap.put(key, new Link()));
        } else {
            Link lastLink = (Link) newMap.get(this.second);
            PersistentMap withLast = newMap.put(this.second, new Link(lastLink.first, key));
            newMap = withLast.put(key, new Link(this.second, UiHelpers.INSTANCE));
            return new PersistentSet<>(this.first, key, newMap);
        }
    }

    /**
     * Unlinks value in place: its neighbours are joined to each other, and an absent value returns
     * this set.
     */
    @Override
    public final PersistentSet without(Object value) {
        PersistentMap newMap = this.map;
        Link link = (Link) newMap.get(value);
        if (link == null) {
            return this;
        } else {
            // Null hashes as 0, so a null element is looked up the same way it would have been
            // stored.
            int hash = value != null ? value.hashCode() : 0;
            PersistentMapNode root = newMap.root;
            PersistentMapNode newRoot = root.remove(value, hash, 0);
            // An unchanged root keeps the old map; a root removed to null becomes the shared empty
            // map.
            if (root != newRoot) {
                if (newRoot == null) {
                    newMap = PersistentMap.EMPTY;
                } else {
                    newMap = new PersistentMap<>(newRoot, newMap.size() - 1);
                }
            }
            Object previous = link.first;
            Object next = link.second;
            UiHelpers end = UiHelpers.INSTANCE;
            if (previous != end) {
                // Point the previous element at the next one.
                newMap = newMap.put(previous, new Link(((Link) newMap.get(previous)).first, next));
            }
            if (next != end) {
                // Point the next element back at the previous one.
                newMap = newMap.put(next, new Link(previous, ((Link) newMap.get(next)).second));
            }
            // Removing the head, as a from a, b, c, has no previous element, so b becomes first.
            Object newFirst;
            if (previous == end) {
                newFirst = next;
            } else {
                newFirst = this.first;
            }
            // Removing the sole element leaves both neighbours at the end marker, so first and
            // last both become the marker, matching EMPTY.
            Object newLast;
            if (next == end) {
                newLast = previous;
            } else {
                newLast = this.second;
            }
            return new PersistentSet<>(newFirst, newLast, newMap);
        }
    }

    public PersistentSet(Object first, Object second, PersistentMap<E, Link> map) {
        this.first = first;
        this.second = second;
        this.map = map;
    }

    static {
        PersistentSet empty = new PersistentSet<>(UiHelpers.INSTANCE, UiHelpers.INSTANCE, PersistentMap.EMPTY);
        EMPTY = empty;
    }

}
