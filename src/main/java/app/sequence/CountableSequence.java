/*
 * Gives a sequence of items and a default count that iterates the whole sequence on each call.
 */
package app.sequence;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public interface CountableSequence<T> {
    default int getCount() {
        return SequencesKt.count(getItems());
    }

    Sequence<T> getItems();
}
