/*
 * Deeplink states: three markers without data, DeeplinkFirst with optional number and landing
 * type, and Balance with a required number.
 */
package app.agreement.vo

sealed class DeeplinkState {
    object Skipped : DeeplinkState()

    object Later : DeeplinkState()

    object Dismissed : DeeplinkState()

    data class DeeplinkFirst(val number: String?, val landingType: String?) : DeeplinkState()

    data class Balance(val number: String) : DeeplinkState()
}
