/*
 * The outcome of a workflow call: a success flag and a list of errors, each of which pairs an
 * Integer with a map of string details.
 */
package app.workflow2;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import android.util.Pair;

/**
 * Workflow call result.
 */
public interface WorkflowResult {

    //...................................................................................................
    //
    // Methods
    //
    //...................................................................................................

    boolean isSuccess();

    /**
     * Declared non-null, so callers can iterate without a null check. Each element is an
     * android.util.Pair.
     */
    @NonNull
    List<Pair<Integer, Map<String, String>>> getErrors();
}
