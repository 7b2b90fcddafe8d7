package app.referrer;

import androidx.annotation.Nullable;

/**
 * Class holding value of 'from' query parameter
 */
public final class FromValue {

    /**
     * Stays null until a 'from' value is stored. Holders sharing this instance see the same value.
     */
    @Nullable
    public String from;

}
