/*
 * Links a StateOwner to an int hash and to a ValueList watcher; owner and hash are fixed at
 * construction, while the watcher can be replaced.
 */
package snapshot;

import util.collections.ValueList;

public final class StateEntry {
    public final StateOwner owner;
    public final int hash;
    public ValueList<Object> watcher;

    public StateEntry(StateOwner stablePart, int num, ValueList<Object> valueList) {
        this.owner = stablePart;
        this.hash = num;
        this.watcher = valueList;
    }
}
