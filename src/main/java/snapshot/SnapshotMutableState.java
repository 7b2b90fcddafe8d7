/*
 * Mutable state cell whose value lives in a chain of StateRecord objects starting at head, read
 * and written through the SnapshotKt helpers. A write first compares the new value with the
 * current one using the EquivalencePolicy and returns early when they are equivalent, so such a
 * write takes no lock and never reaches SnapshotKt.k. The same policy decides merges, keeping
 * current only when its value is equivalent to the applied one.
 */
package snapshot;

import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.b_2;

import records.MutableState;
import records.Record;
import records.StateObject;

public class SnapshotMutableState<T> implements StateObject, MutableState<T> {
    public final EquivalencePolicy<T> policy;
    public StateRecord<T> head;

    public SnapshotMutableState(T t, EquivalencePolicy<T> equivalencePolicy) {
        this.policy = equivalencePolicy;
        this.head = new StateRecord<>(t);
    }

    @Override
    public final EquivalencePolicy<T> getPolicy() {
        return this.policy;
    }

    @Override
    public final Record getHead() {
        return this.head;
    }

    @Override
    public final Record mergeRecords(Record previous, Record current, Record applied) {
        // previous is never consulted here. With an equality policy, 3 against 3 keeps current,
        // while 3 against 4 returns null.
        return this.policy.equivalent(((StateRecord<T>) current).value, ((StateRecord<T>) applied).value) ? current : null;
    }

    @Override
    public final void prependRecord(Record record) {
        // Casts the record to StateRecord, so any other Record subtype throws ClassCastException.
        this.head = (StateRecord<T>) record;
    }

    @Override
    public final T getValue() {
        return (T) SnapshotKt.o(this.head, this).value;
    }

    @Override
    public final void setValue(T t) {
        b_2 current;
        // The equivalence check runs before any locking and compares against the record returned
        // by SnapshotKt.g.
        StateRecord<T> stateRecord = (StateRecord) SnapshotKt.g(this.head);
        Record record = stateRecord;
        if (this.policy.equivalent(stateRecord.value, t)) {
            return;
        }
        StateRecord<T> stateRecord2 = this.head;
        Object lock = SnapshotKt.c;
        synchronized (lock) {
            current = SnapshotKt.h();
            if (current.g()) {
                current.m(this);
            }
            int id = current.d();
            // When the record's snapshotId differs from current.d(), the value is not written into
            // that record; a record from SnapshotKt.j is stamped with that id and written instead.
            if (record.snapshotId != id) {
                synchronized (lock) {
                    record = SnapshotKt.j(stateRecord2, this);
                }
                record.snapshotId = id;
                current.m(this);
            }
            ((StateRecord<T>) record).value = t;
        }
        // Runs only after the synchronized block has been left.
        SnapshotKt.k(current, this);
    }

    @Override
    public final String toString() {
        // Appends the identity-based hashCode so that separate cells holding equal values can
        // still be told apart.
        return "MutableState(value=" + ((StateRecord) SnapshotKt.g(this.head)).value + ")@" + hashCode();
    }

    /**
     * Record subclass holding one value: create copies the value reference into a fresh record,
     * and assign copies the value from another StateRecord.
     */
    public static final class StateRecord<T> extends Record {
        public T value;

        public StateRecord(T t) {
            this.value = t;
        }

        @Override
        public final void assign(Record value) {
            this.value = (T) ((StateRecord) value).value;
        }

        @Override
        public final Record create() {
            return new StateRecord<>(this.value);
        }
    }
}
