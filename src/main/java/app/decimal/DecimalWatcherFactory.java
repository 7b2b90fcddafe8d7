package app.decimal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ListenerDispatcher;

import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.decimal.watcher.DecimalTextWatcher;

/**
 * Factory instance for creating decimal watchers.
 */
public interface DecimalWatcherFactory {

    /**
     * Creates decimal input watcher.
     * @param dispatcher the dispatcher of listeners used in watcher.
     * @param formatPattern the decimal pattern.
     * @param decimalPlaces the number of numbers after point.
     * @return the decimal input watcher.
     */
    DecimalTextWatcher createWatcher(
            @NonNull ListenerDispatcher dispatcher,
            @NonNull String formatPattern,
            @Nullable Integer decimalPlaces);
}
