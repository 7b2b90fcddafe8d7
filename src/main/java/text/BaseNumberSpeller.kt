package text

/**
 * Base of the number spellers: they read a number's text digit by digit and spell the groups.
 */
abstract class BaseNumberSpeller {

    companion object {
        /** Only the digits of a number's text, so "-1234" gives "1234" (the sign is spoken apart). */
        @JvmStatic
        fun digitsOf(number: String): String = number.filter { it in '0'..'9' }
    }
}
