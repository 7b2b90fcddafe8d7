package app.clicks

import app.error.ContentSource
import app.features.FeatureToggles
import inv.feature.tutorials.core.domain.model.ErrorType
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException

/**
 * Checks a tutorials content response before its body is read.
 */
object ResponseChecker {

    /**
     * A response that carries an error code is refused with its message: as [errorType]'s
     * unavailability when the availability error is switched on, as a plain failure otherwise.
     */
    @JvmStatic
    fun check(toggles: FeatureToggles, response: ContentSource, errorType: ErrorType) {
        val errorCode = response.errorCode
        if (errorCode.isNullOrBlank() || errorCode == SUCCESS_CODE) return
        if (toggles.isTextbookAvailabilityErrorEnabled()) {
            throw TutorialUnavailableException(errorType, response.message)
        }
        throw IllegalStateException(response.message ?: "Error $errorCode")
    }

    private const val SUCCESS_CODE = "0"
}
