/*
 * Models a closed set of event outcomes: an actual event that either redirects to a deeplink or
 * shows a dialog, an expired event with only text, or no event, so a `when` over them can be
 * exhaustive.
 */
package inv.library.push.impl.presentation.model

sealed class ProxyEvent {
    sealed class Actual : ProxyEvent() {
        data class Redirect(
            val deeplink: String,
        ) : Actual()

        data class Dialog(
            val title: String,
            val message: String,
            val higherButton: Button? = null,
            val lowerButton: Button? = null,
            val campaignId: String? = null,
        ) : Actual() {
            /**
             * Text and action are required here, and a button counts as positive unless told
             * otherwise.
             */
            data class Button(
                val text: String,
                val action: String,
                val uri: String?,
                val copyValue: String?,
                val isPositive: Boolean = true,
            ) {
                /**
                 * Every field is nullable, unlike Button.
                 */
                data class BuildParams(
                    val buttonText: String?,
                    val buttonAction: String?,
                    val buttonDeeplink: String?,
                    val buttonCopyValue: String?,
                    val buttonStyle: String?,
                )
            }
        }
    }

    data class Expired(
        val title: String,
        val message: String,
        val campaignId: String? = null,
    ) : ProxyEvent()

    /**
     * Inside ProxyEvent, this name shadows kotlin.Nothing.
     */
    object Nothing : ProxyEvent()
}
