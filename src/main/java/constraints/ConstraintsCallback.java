/*
 * Receives lists of work specs from ConstraintTracker's met and not-met dispatch.
 */
package constraints;

import java.util.ArrayList;
import java.util.List;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintsCallback {
    void onAllConstraintsMet(ArrayList constraints);

    void onConstraintsNotMet(List<WorkSpec> constraints);
}
