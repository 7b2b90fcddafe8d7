package app.instrument.qualification

/**
 * Reads an instrument's survey code: the code names the test a non-qualified investor passes
 * before trading; the qualified-investors code asks for qualification itself.
 */
object QualificationRules {

    private const val QUALIFICATION_CODE = "QUALIFIED"

    fun requiresQualification(surveyCode: String?): Boolean =
        QUALIFICATION_CODE.equals(surveyCode, ignoreCase = true)

    fun requiresTesting(surveyCode: String?): Boolean =
        !surveyCode.isNullOrBlank() && !requiresQualification(surveyCode)
}
