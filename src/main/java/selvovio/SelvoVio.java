package selvovio;

import seeking.ApiResponse;

/**
 * An {@link ApiResponse} that also converts a value of the stream with {@link #getPositionUs(long)}
 * and reports an end value with {@link #getDurationUs()}.
 */
public interface SelvoVio extends ApiResponse {
    /**
     * Implementations may report -1 when the end is unknown, as Unseekable does.
     */
    long getDurationUs();

    long getPositionUs(long timeUs);

    /**
     * A {@link SelvoVio} that always converts to 0 and reports -1 (unknown) as its duration.
     */
    final class Unseekable extends ApiResponse.Base implements SelvoVio {

        public Unseekable() {
            super(-9223372036854775807L);
        }

        @Override
        public final long getPositionUs(long timeUs) {
            // Every input maps to 0, whatever timeUs is.
            return 0;
        }

        @Override
        public final long getDurationUs() {
            return -1;
        }
    }
}
