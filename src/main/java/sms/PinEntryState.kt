package sms

/**
 * The digits of a PIN or SMS code as they are typed. When the fifth digit comes in, the whole code
 * goes to onPinEntered; further digits are ignored until a digit is removed or the code is cleared.
 */
class PinEntryState(val onPinEntered: (String) -> Unit) {
    var pinEntered = ""

    fun addDigit(digit: Char) {
        if (pinEntered.length >= CODE_LENGTH) return
        pinEntered += digit
        if (pinEntered.length == CODE_LENGTH) {
            onPinEntered(pinEntered)
        }
    }

    fun remove() {
        pinEntered = pinEntered.dropLast(1)
    }

    fun length(): Int = pinEntered.length

    private companion object {
        const val CODE_LENGTH = 5
    }
}
