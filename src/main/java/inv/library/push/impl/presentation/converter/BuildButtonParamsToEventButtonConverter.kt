/*
 * Maps the button build parameters of a proxy dialog event to a dialog button. It returns null
 * whenever the button has no usable text or action, and the public convert only delegates to the
 * private mapper.
 */
package inv.library.push.impl.presentation.converter

import converters.Converter
import inv.library.push.impl.presentation.model.ProxyEvent

class BuildButtonParamsToEventButtonConverter :
    Converter<ProxyEvent.Actual.Dialog.Button.BuildParams, ProxyEvent.Actual.Dialog.Button?>() {
    override fun convert(value: ProxyEvent.Actual.Dialog.Button.BuildParams) = toEventButton(value)

    private fun toEventButton(buildParams: ProxyEvent.Actual.Dialog.Button.BuildParams): ProxyEvent.Actual.Dialog.Button? {
        with(buildParams) {
            val noEmptyButtonText = buttonText?.ifBlank { null } ?: return null
            // A blank or missing action falls back to "Deeplink" when a non-blank deeplink exists.
            // For example, text "Open", action null and deeplink "x" give action "Deeplink"; with
            // neither an action nor a deeplink, no button is built.
            val noEmptyButtonAction = buttonAction?.ifBlank { null }
                ?: if (!buttonDeeplink.isNullOrBlank()) "Deeplink"
                else return null

            // Matching is case-sensitive, so the deeplink is kept only for exactly "Deeplink" or
            // "externallink", and the copy value only for "Copy".
            val buttonDeeplink = if (noEmptyButtonAction == "Deeplink" ||
                noEmptyButtonAction == "externallink"
            ) buttonDeeplink
            else null

            val copyValue = if (noEmptyButtonAction == "Copy") buttonCopyValue
            else null

            return ProxyEvent.Actual.Dialog.Button(
                noEmptyButtonText, noEmptyButtonAction, buttonDeeplink, copyValue,
                buttonStyle == "POSITIVE"
            )
        }
    }
}
