/*
 * Exception that carries an ErrorType and a nullable message, which is also handed to Exception as
 * its message.
 */
package inv.feature.tutorials.core.domain.model

internal class TutorialUnavailableException(
    val errorType: ErrorType,
    override val message: String?
) : Exception(message)
