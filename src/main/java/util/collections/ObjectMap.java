/*
 * Maps objects by identity to values with two parallel arrays whose keys are sorted by identity
 * hash code. Lookup is a binary search, and a sorted insert shifts the tail and doubles both
 * arrays when they are full.
 */
package util.collections;

import java.io.Serializable;

import kotlin.collections.ArraysKt;

public final class ObjectMap {
    /**
     * Used as an Object[]; only the first size entries are live.
     */
    public Object keys;
    public Serializable values;
    public int size;

    public ObjectMap(String keys, String values, int size) {
        this.keys = keys;
        this.values = values;
        this.size = size;
    }

    public ObjectMap() {
        Object newKeys = new Object[16];
        this.keys = newKeys;
        Object[] newValues = new Object[16];
        this.values = newValues;
    }

    // Returns the key's index, or -(insertion point + 1) when the key is absent
    public final int indexOf(Object key) {
        // Different objects with equal hashes sit in one contiguous run, which is scanned backward
        // and then forward from mid to find the exact reference.
        int keyHash = System.identityHashCode(key);
        int high = size - 1;
        int low = 0;
        while (true) {
            if (low > high) {
                // low is the insertion point, returned as -(low + 1) so that even point 0 gives a
                // negative value.
                int inserted = low + 1;
                return -inserted;
            }
            int mid = (low + high) >>> 1;
            Object candidate = ((Object[]) keys)[mid];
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
                while ((scanStop < scan) && (System.identityHashCode(((Object[]) keys)[scan]) == keyHash)) {
                    if (((Object[]) keys)[scan] == key) {
                        return scan;
                    }
                    scan--;
                }
                int insertStart = mid + 1;
                int insertEnd = size;
                while (insertStart < insertEnd) {
                    Object scanned = ((Object[]) keys)[insertStart];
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
                // The run of equal hashes extends to the end, so the insertion point is size.
                return -(size1 + 1);
            }
        }
    }

    public final Object get(Object key) {
        int index = indexOf(key);
        // An absent key gives null, which cannot be told apart from a stored null value.
        if (index < 0) {
            return null;
        }
        Object[] valueArray = (Object[]) values;
        return valueArray[index];
    }

    public final void put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            Object[] valueArray = (Object[]) values;
            valueArray[index] = value;
            return;
        }
        // Decodes the insertion point; for an index of -3, the key goes to position 2.
        int insertTo = -(index + 1);
        Object[] keyArray = (Object[]) keys;
        int length = keyArray.length;
        int size1 = size;
        // The arrays grow only when size equals capacity, and then the capacity doubles; otherwise
        // the same arrays are shifted in place.
        boolean newArray = length == size1;
        if (newArray) {
            int length2 = size1 * 2;
            keyArray = new Object[length2];
        }
        int insertToShifted = insertTo + 1;
        // Moves the entries from the insertion point onward one slot right, either into the new
        // array or within the old one.
        ArraysKt.copyInto((Object[]) keys, keyArray, insertToShifted, insertTo, size1);
        // The prefix needs copying only into a fresh array, because in place it is already where
        // it belongs.
        if (newArray) {
            Object[] sourceArray = (Object[]) keys;
            ArraysKt.copyInto(sourceArray, keyArray, 0, 0, insertTo);
        }
        keyArray[insertTo] = key;
        keys = keyArray;
        Object[] valueArray2 = (Object[]) values;
        // size is still the old count here, so the value array grows and shifts exactly like the
        // key array.
        int length3 = size;
        if (newArray) {
            int valueSize = length3 * 2;
            valueArray2 = new Object[valueSize];
        }
        ArraysKt.copyInto((Object[]) values, valueArray2, insertToShifted, insertTo, length3);
        if (newArray) {
            Object[] valueArray3 = (Object[]) values;
            ArraysKt.copyInto(valueArray3, valueArray2, 0, 0, insertTo);
        }
        valueArray2[insertTo] = value;
        values = valueArray2;
        size += 1;
    }
}
