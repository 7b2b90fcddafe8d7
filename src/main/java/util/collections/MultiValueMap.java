/*
 * Maps objects by identity to lists of values. Keys and lists live in reusable slots. The order
 * array is a permutation of slot numbers: its first size entries are sorted by the identity hash
 * of their keys, and the positions past size list free slots. An add claims the first free slot
 * and shifts order to open the sorted position, and a removal moves emptied slots behind size
 * while keeping their lists for reuse.
 */
package util.collections;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class MultiValueMap<T> {
    public int size;
    public int[] order;
    public Object[] keys;
    public ValueList<T>[] buckets;

    /**
     * Starts with 50 slots, with order as the identity permutation, so every slot begins free.
     */
    public MultiValueMap() {
        int[] newOrder = new int[50];
        int index = 0;
        while (index < 50) {
            newOrder[index] = index;
            index++;
        }
        order = newOrder;
        keys = new Object[50];
        buckets = new ValueList[50];
    }

    public final void add(Object key, Object value) {
        int index = -1;
        if (size > 0) {
            index = indexOf(key);
            if (index >= 0) {
                int orderIndex = index;
                ValueList<T> existing = valuesAt(orderIndex);
                existing.add((T) value);
                return;
            }
        }
        int keepIndex = index + 1;
        // This is the insertion point in order, decoded from -(point + 1); with an empty map,
        // index stays -1 and this is 0.
        int keepIndex2 = -keepIndex;
        if (size < order.length) {
            int nextIndex = size;
            // order[size] names the first free slot; it is read before the shift below overwrites
            // that entry.
            int slot = order[nextIndex];
            keys[slot] = key;
            ValueList<T> bucket = buckets[slot];
            // An emptied list left in a freed slot is reused; a new list is made only for a slot
            // that was never used.
            if (bucket == null) {
                bucket = new ValueList<>();
                buckets[slot] = bucket;
            }
            if (keepIndex2 < size) {
                int[] order2 = order;
                ArraysKt.copyInto(order2, order2, keepIndex2 + 1, keepIndex2, size);
            }
            order[keepIndex2] = slot;
            size += 1;
        } else {
            // Every slot is in use, so all three arrays double and the new key takes slot number
            // size, the first slot past the old capacity.
            int oldCapacity = order.length;
            int newCapacity = oldCapacity * 2;
            buckets = (ValueList[]) Arrays.copyOf(buckets, newCapacity);
            ValueList<T> newBucket = new ValueList<>();
            int slot2 = size;
            buckets[slot2] = newBucket;
            keys = Arrays.copyOf(keys, newCapacity);
            keys[slot2] = key;
            // The new order is rebuilt: free positions past the new entry list their own slot
            // numbers, the old sorted tail moves one right, the new slot goes in at the insertion
            // point, and the prefix is copied unchanged.
            int[] newOrder = new int[newCapacity];
            int insertIndex = size + 1;
            while (insertIndex < newCapacity) {
                newOrder[insertIndex] = insertIndex;
                insertIndex++;
            }
            int insertTo = keepIndex2;
            if (insertTo < size) {
                int[] order3 = order;
                ArraysKt.copyInto(order3, newOrder, insertTo + 1, insertTo, size);
            }
            newOrder[insertTo] = slot2;
            if (insertTo > 0) {
                int[] order4 = order;
                ArraysKt.copyInto(order4, newOrder, 0, 0, insertTo);
            }
            order = newOrder;
            size += 1;
        }
        ValueList<T> values = buckets[order[keepIndex2]];
        values.add((T) value);
    }

    public final void clear() {
        // Walks every slot, emptying the lists but keeping them for reuse, and restores order to
        // the identity permutation.
        int length = buckets.length;
        int index = 0;
        while (index < length) {
            ValueList<T> values = buckets[index];
            if (values != null) {
                values.clear();
            }
            order[index] = index;
            keys[index] = null;
            index++;
        }
        size = 0;
    }

    public final boolean containsKey(Object key) {
        int orderIndex = indexOf(key);
        return orderIndex >= 0;
    }

    // Returns the position in order, or -(insertion point + 1) when the key is absent
    public final int indexOf(Object key) {
        // Binary search runs through order; a key with an equal hash but a different identity is
        // found by scanning the contiguous run of equal hashes both ways.
        int keyHash = System.identityHashCode(key);
        int high = size - 1;
        int low = 0;
        while (true) {
            if (low > high) {
                int inserted = low + 1;
                return -inserted;
            }
            int mid = (low + high) >>> 1;
            Object candidate = keys[order[mid]];
            int candidateHash = System.identityHashCode(candidate);
            if (candidateHash < keyHash) {
                low = mid + 1;
            } else if (candidateHash > keyHash) {
                high = mid - 1;
            } else if (key == candidate) {
                return mid;
            } else {
                int scan = mid - 1;
                int scanStop = -1;
                while ((scanStop < scan) && (System.identityHashCode(keys[order[scan]]) == keyHash)) {
                    if (keys[order[scan]] == key) {
                        return scan;
                    }
                    scan--;
                }
                int insertStart = mid + 1;
                int insertEnd = size;
                while (insertStart < insertEnd) {
                    Object scanned = keys[order[insertStart]];
                    if (scanned == key) {
                        return insertStart;
                    }
                    int scannedHash = System.identityHashCode(scanned);
                    int insertIndex = insertStart + 1;
                    if (scannedHash != keyHash) {
                        return -insertIndex;
                    }
                    insertStart++;
                }
                int size1 = size;
                return -(size1 + 1);
            }
        }
    }

    public final boolean remove(Object key, T value) {
        int index = indexOf(key);
        if (index >= 0) {
            int orderIndex = index;
            int slot = order[orderIndex];
            ValueList<T> values = buckets[slot];
            if (values == null) {
                return false;
            }
            boolean removed = values.remove(value);
            int length = values.size;
            // Once a key's list is empty, the key leaves: later order entries shift left over it,
            // its slot moves to position size - 1 to join the free area, and its key is cleared.
            if (length == 0) {
                int shiftStart = index + 1;
                int size1 = size;
                if (shiftStart < size1) {
                    int[] order2 = order;
                    ArraysKt.copyInto(order2, order2, orderIndex, shiftStart, size1);
                }
                int[] order3 = order;
                int lastOrder = size - 1;
                order3[lastOrder] = slot;
                keys[slot] = null;
                size = size - 1;
            }
            // Reports whether the value was in the list, even when the key itself stays.
            return removed;
        }
        return false;
    }

    public final void removeValue(T value) {
        int remainingBuckets = 0;
        int index = size;
        for (int bucketIndex = 0; bucketIndex < index; bucketIndex++) {
            int bucketOrder = order[bucketIndex];
            ValueList<T> values = buckets[bucketOrder];
            values.remove(value);
            if (values.size > 0) {
                // Swapping keeps order a permutation. The positions between remainingBuckets and
                // bucketIndex hold only emptied slots, so surviving keys keep their sorted
                // relative order. For an order of a, b, c where b empties, c swaps with b to give
                // a, c, b, and size becomes 2.
                if (remainingBuckets != bucketIndex) {
                    int temp = order[remainingBuckets];
                    order[remainingBuckets] = bucketOrder;
                    order[bucketIndex] = temp;
                }
                remainingBuckets += 1;
            }
        }
        for (int bucketIndex2 = remainingBuckets; bucketIndex2 < index; bucketIndex2++) {
            int bucketOrder2 = order[bucketIndex2];
            keys[bucketOrder2] = null;
        }
        size = remainingBuckets;
    }

    /**
     * index is a position in order, such as one that indexOf returns, not a slot number.
     */
    public final ValueList<T> valuesAt(int index) {
        int bucketOrder = order[index];
        return buckets[bucketOrder];
    }
}
