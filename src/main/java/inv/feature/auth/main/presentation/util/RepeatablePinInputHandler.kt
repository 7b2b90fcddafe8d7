/*
 * Asks for a pin twice and compares the entries. The first pin from PinEntryState is stored, the
 * optional callback fires, and a fresh PinEntryState collects the second pin, which is checked
 * against the first.
 */
package inv.feature.auth.main.presentation.util

import sms.PinEntryState
import sms.PinInput

class RepeatablePinInputHandler(
      private val onPinsMatched: (String) -> Unit,
      private val onPinsMismatched: () -> Unit,
      private val onFirstPinEntered: (() -> Unit)?
) : PinInput {
    private var firstPin = ""
    var firstPinEntered = false
        private set
    private var pinInputHandler = PinEntryState(::checkPins)

    /**
     * Callback given to every PinEntryState. The firstPinEntered flag decides whether an incoming
     * pin is stored or compared.
     */
    private fun checkPins(pin: String) {
        if (!firstPinEntered) {
            firstPin = pin
            firstPinEntered = true
            onFirstPinEntered?.invoke()
            pinInputHandler = PinEntryState(::checkPins)
        } else {
            if (firstPin == pin) {
                onPinsMatched(firstPin)
            } else {
                onPinsMismatched()
            }
        }
    }

    override fun enterDigit(digit: Char) {
        pinInputHandler.addDigit(digit)
    }

    /**
     * Resets both stages, so the next pin is treated as a first entry again.
     */
    override fun clear() {
        firstPin = ""
        firstPinEntered = false
        pinInputHandler = PinEntryState(::checkPins)
    }

    override fun length(): Int = pinInputHandler.length()

    override fun remove() {
        pinInputHandler.remove()
    }
}
