/*
 * Failure variant of CoordinatorResult, carrying an optional error message.
 */
package coordinator.model

import app.coordinator.model.ErrorMessage

data class CoordinatorError(
    val errorMessage: ErrorMessage?,
) : CoordinatorResult()
