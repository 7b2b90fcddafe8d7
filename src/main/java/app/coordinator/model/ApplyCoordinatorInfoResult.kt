/*
 * Outcome of applying coordinator info: a success flag, optional error and additional messages,
 * and a changed flag that defaults to true.
 */
package app.coordinator.model

data class ApplyCoordinatorInfoResult(
    val isSuccess: Boolean,
    val errorMessage: ErrorMessage? = null,
    val additionalMessage: AdditionalMessage? = null,
    val isInfoChanged: Boolean = true,
)
