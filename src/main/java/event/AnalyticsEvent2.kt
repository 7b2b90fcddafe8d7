package event

/**
 * A simple named event whose parameters are filled in after it is made; the analytics interactor
 * turns it into the library's event.
 */
class AnalyticsEvent2(val name: String) {
    val params: MutableMap<String, Any?> = LinkedHashMap()
}
