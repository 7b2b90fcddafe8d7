package survey

/*
 * What an instrument's survey code asks of an investor who is not qualified. Test codes are the
 * numbered tests of the testing categories (for example "1", unsecured trades); any other non-blank
 * code names a survey that only a qualified investor passes. A blank code asks nothing.
 */

/** The instrument is for qualified investors, unless its survey is passed. */
fun isQualifiedInvestorRequired(surveyCode: String): Boolean =
    surveyCode.isNotBlank() && !surveyCode.trim().all(Char::isDigit)

/** The instrument needs its test passed before buying. */
fun isTestRequired(surveyCode: String): Boolean =
    surveyCode.isNotBlank() && surveyCode.trim().all(Char::isDigit)
