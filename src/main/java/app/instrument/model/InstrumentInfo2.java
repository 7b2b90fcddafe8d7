/*
 * Read-only instrument description for display; every getter promises a non-null value except the
 * ISIN, which callers must check for null.
 */
package app.instrument.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import share.instrument.models.presentation.AvailabilityForOpeningType;

public interface InstrumentInfo2 {

    @NonNull
    String getTitle();

    @NonNull
    String getSubtitle();

    @NonNull
    String getTicker2();
    @NonNull
    AvailabilityForOpeningType getOpeningAvailability();

    @Nullable
    String getIsin();
}
