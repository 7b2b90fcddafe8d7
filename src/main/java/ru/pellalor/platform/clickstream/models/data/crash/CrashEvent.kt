/*
 * Models a crash analytics event and builds one from a Throwable, bounding the message length and
 * the stack trace size. buildFromThrowable fills eventType, crashAction, message and stackTrace,
 * and leaves the device and location fields null; those are vars that can be set afterwards.
 * isNfeCrash compares eventType with the CrashType string.
 */
package ru.pellalor.platform.clickstream.models.data.crash

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import ru.pellalor.platform.clickstream.models.data.AnalyticsProperty
import ru.pellalor.platform.clickstream.models.data.base.BaseEventData

@Serializable
data class CrashEvent(
    @EncodeDefault
    override val eventType: String = CrashType.CRASH.value,
    override var geoLatitude: String? = null,
    override var geoLongitude: String? = null,
    override var cellularProvider: String? = null,
    override var batteryLevel: String? = null,
    override var connectionType: String? = null,
    override var internalIP: String? = null,
    override var properties: List<AnalyticsProperty> = emptyList(),
    val crashAction: String = "",
    val message: String? = null,
    val stackTrace: List<String>? = null,
    var ramFree: String? = null,
    var diskFree: String? = null
) : BaseEventData() {

    fun isNfeCrash(): Boolean {
        return eventType == CrashType.NFE.value
    }

    companion object {
        private const val DEFAULT_EXCEPTION_NAME = "UnhandledException"

        fun buildFromThrowable(throwable: Throwable, type: CrashType = CrashType.CRASH) = CrashEvent(
            eventType = type.value,
            crashAction = throwable::class.java.canonicalName ?: DEFAULT_EXCEPTION_NAME,
            message = validateMessage(throwable.message),
            stackTrace = stackTraceAsStrings(throwable)
        )

        // Splits the stack trace into at most 128 pieces of up to 1023 characters each.
        private fun stackTraceAsStrings(throwable: Throwable): List<String>? {

            val stackTraceStrings = mutableListOf<String>()

            val stackTraceString = throwable.stackTraceToString()

            val stacktraceLength = stackTraceString.length
            // An empty trace gives null rather than an empty list.
            if (stacktraceLength == 0) return null

            val stringPieceMaxLength = 1023
            val maxLines = 128
            var startIndex = 0

            repeat(maxLines) {
                var length = stringPieceMaxLength

                // The last piece takes only the remaining characters; for a 2500-character trace
                // the pieces are 1023, 1023 and 454, and the fourth pass sees length 0 and
                // returns. Text past 128 × 1023 = 130944 characters is dropped.
                if (stackTraceString.length - startIndex < stringPieceMaxLength) {
                    length = stackTraceString.length - startIndex
                }

                if (length > 0) {
                    stackTraceStrings.add(
                        stackTraceString.subSequence(
                            startIndex,
                            startIndex + length
                        ).toString()
                    )

                    startIndex += length
                } else {
                    return stackTraceStrings
                }
            }
            return stackTraceStrings
        }

        private fun validateMessage(message: String?): String? {
            // Empty messages become null; messages longer than 2048 characters keep only their
            // first 2048.
            if (message == null || message.isEmpty()) {
                return null
            }
            if (message.length <= 2048) {
                return message
            }
            return message.substring(0, 2048)
        }
    }

    /**
     * value is the string stored in eventType.
     */
    enum class CrashType(val value: String) {
        CRASH("CRASH"),
        NFE("NFE")
    }
}
