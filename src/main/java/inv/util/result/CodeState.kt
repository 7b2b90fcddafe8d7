package inv.util.result

/**
 * Outcome of a request or a load. HTTP status codes map through [CodeStateMapper];
 * the other states are set by the callers themselves.
 */
enum class CodeState(val statusCode: Int? = null) {
    OK(200),
    CODE_204(204),
    CODE_401(401),
    NOT_FOUND(404),
    TIMEOUT_ERROR(408),
    CODE_500(500),
    BACKEND_NOT_AVAILABLE(503),
    CODE_504(504),
    INVALID_RESULT,
    INVALID_TOKEN,
    INTERNAL_ERROR,
    SERVER_RESPONSE_ERROR,
    NETWORK,
    NETWORK_ERROR,
    NETWORK_OFF,
    NOT_INTERNET,
    FEATURE_TOGGLED_OFF,
    FUNCTIONAL_TOGGLE_OFF,
    NOT_QUALIFIED,
    INSTRUMENT_DESCRIPTION_NOT_FOUND,
    UNKNOWN;

    companion object CodeStateMapper {
        val mapper: CodeStateMapper get() = this

        /** Takes a status code as a number or as text; 2xx other than 204 is OK, unknown codes give UNKNOWN. */
        fun fromCode(code: Any?): CodeState {
            val status = when (code) {
                is Number -> code.toInt()
                is String -> code.trim().toIntOrNull()
                else -> null
            } ?: return UNKNOWN
            return values().firstOrNull { it.statusCode == status }
                ?: if (status in 200..299) OK else UNKNOWN
        }

        fun fromStatusCode(code: Any?): CodeState = fromCode(code)

        fun from(code: Any?): CodeState = fromCode(code)
    }
}
