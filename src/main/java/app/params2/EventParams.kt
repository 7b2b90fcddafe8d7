/*
 * Holds an event, widget property, name and extra string pairs; equality and hash use all four.
 */
package app.params2

data class EventParams(
    val event: String?,
    val widgetProperty: String?,
    val name: String?,
    val additionalParams: Map<String, String>
) {
    override fun toString(): String =
        "Impl(event=$event, widgetProperty=$widgetProperty, name=$name, additionalParams=$additionalParams)"
}
