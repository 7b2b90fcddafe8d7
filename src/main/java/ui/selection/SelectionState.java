/*
 * Base selection state whose position starts at -1 and whose offset starts at 0.
 */
package ui.selection;

public abstract class SelectionState<K, S extends SelectableItem<K>, T extends SelectionState<K, S, T>> {
    public int position = -1;
    public float offset;
}
