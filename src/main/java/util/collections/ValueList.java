package util.collections;

import java.util.Arrays;

/**
 * The list of values that MultiValueMap keeps for one key. Values are kept in the order they were
 * added and are matched with == only, as the map's keys are; size is the number of values held.
 */
public final class ValueList<T> {
    public int size;
    public Object[] values = new Object[16];

    public final boolean add(T value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size] = value;
        size++;
        return true;
    }

    // Removes the first value that is the same object; returns whether one was found
    public final boolean remove(Object value) {
        for (int index = 0; index < size; index++) {
            if (values[index] == value) {
                System.arraycopy(values, index + 1, values, index, size - index - 1);
                size--;
                values[size] = null;
                return true;
            }
        }
        return false;
    }

    public final void clear() {
        Arrays.fill(values, 0, size, null);
        size = 0;
    }
}
