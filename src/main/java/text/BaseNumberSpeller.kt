package text

/**
 * Base of the number spellers: they read a number through the string of its digits.
 */
abstract class BaseNumberSpeller {

    companion object {
        /** The digits of [number] in order, without a sign or separators: "-1 200" gives "1200". */
        fun digitsOf(number: String): String = number.filter { it.isDigit() }
    }
}
