/*
 * Converts packed long positions between local and global coordinates in both directions.
 */
package pointer.input;

public interface PointerPositionConverter {
    long toLocal(long globalPosition);

    long toGlobal(long localPosition);
}
