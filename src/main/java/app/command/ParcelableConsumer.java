/*
 * Consumes a typed Parcelable and restores state from a Bundle.
 */
package app.command;

import android.os.Bundle;
import android.os.Parcelable;

public interface ParcelableConsumer<T extends Parcelable> {

    void restoreState(Bundle state);

    void consume(T parcelable);

}
