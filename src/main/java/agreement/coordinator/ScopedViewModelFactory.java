/*
 * Creates a Cell of the caller's chosen type for a given AgreementCoordinatorTag.
 */
package agreement.coordinator;

import app.cells.Cell;

public interface ScopedViewModelFactory {
    <C extends Cell> C create(AgreementCoordinatorTag tag);
}
