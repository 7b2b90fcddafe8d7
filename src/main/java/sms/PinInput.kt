package sms

/**
 * A PIN input that takes digits one by one.
 */
interface PinInput {
    fun enterDigit(digit: Char)

    fun clear()

    fun length(): Int

    fun remove()
}
