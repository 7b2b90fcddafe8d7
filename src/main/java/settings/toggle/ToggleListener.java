package settings.toggle;

import androidx.annotation.NonNull;

/**
 * Listener, that describes behavior when toggle visibility or
 * enable status changed.
 */
public interface ToggleListener {

    /**
     * Call when toggle visibility has changed.
     *
     * @param toggle - current visibility.
     */
    void onVisibilityChanged(final Boolean toggle);

    /**
     * Call when toggle enable status has changed.
     *
     * @param toggle - current enable status.
     */
    void onEnabledChanged(final @NonNull Boolean toggle);
}
