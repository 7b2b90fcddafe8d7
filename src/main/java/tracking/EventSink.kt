package tracking

/**
 * The context that the analytics library adds to every event: where the user came from (external
 * and internal sources) and whether analytics consent is given.
 */
interface EventSink {
    var externalSource: String

    val internalSource: List<String>

    val isConsentGiven: Boolean

    /**
     * The check that isConsentGiven asks; without one, consent is not given.
     */
    fun setConsentCheck(check: (() -> Boolean)?)
}
