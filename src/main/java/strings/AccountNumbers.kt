package strings

import app.lifecycle.DateFormats

/** This account number spaced digit by digit, as TalkBack should read it. */
fun String.formatAccountNumber(): String = DateFormats.formatAccountNumber(this)
