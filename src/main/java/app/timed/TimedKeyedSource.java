/*
 * Pairs a selectable item keyed by K with a time in milliseconds.
 */
package app.timed;

import ui.selection.SelectableItem;

public interface TimedKeyedSource<K> {
    SelectableItem<K> getSource();

    long getTimeMillis();
}
