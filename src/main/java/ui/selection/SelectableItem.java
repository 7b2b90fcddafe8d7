/*
 * Contract for a selectable item: key membership and key cache, position, offset, active and
 * selected flags, and a load step that can throw IOException.
 */
package ui.selection;

import java.io.IOException;

import app.cache5.KeyLockCache;

public interface SelectableItem<K> {
    boolean contains(K key);

    KeyLockCache<K> getKey();

    float getOffset();

    int getPosition();

    boolean isActive();

    boolean isSelected();

    boolean tryLoad() throws IOException;
}
