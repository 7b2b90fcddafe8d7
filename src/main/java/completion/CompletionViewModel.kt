/*
 * Declares the analytics calls of the testing flow. They are grouped by screen: auto test, market
 * warning, test list, test start, question, question warning, success status, failure status,
 * history and instrument warning. Events tied to a survey carry its code and title, question
 * events carry the question number and text, and trackHistoryShow adds a status. buildParams takes
 * these same values, plus two flags, and returns them as an ordered parameter map.
 */
package completion

/**
 * The testing screens' analytics: a track method logs an event of the unqualified-investor testing
 * (the list of tests, a test's start, its questions, the result, the attempts history and the
 * instrument warnings) with its parameters; a show method logs the screen that is shown.
 */
interface CompletionViewModel {
    fun trackAutoTestShow(surveyCode: String?, surveyTitle: String?)

    fun trackAutoTestMarketClick()

    fun trackAutoTestEducateRepoClick()

    fun trackAutoTestEducateObbeBexClick()

    fun trackAutoTestChooseInstrumentClick()

    fun trackAutoTestAboutQuikClick()

    fun trackAutoTestInQuikClick()

    fun trackAutoTestInSi1Click()

    fun trackListOfTestsShow()

    fun trackListOfTestsTestClick(surveyCode: String?, surveyTitle: String?)

    fun trackListOfTestsBackClick()

    fun trackStartTestShow(surveyCode: String?, surveyTitle: String?)

    fun trackStartTestStartClick()

    fun trackStartTestHistoryClick(surveyCode: String?, surveyTitle: String?)

    fun trackStartTestEducateRepoClick()

    fun trackStartTestEducateObbeBexClick()

    fun trackStartTestEducateIosClick()

    fun trackStartTestErrorShow(surveyCode: String?, surveyTitle: String?)

    fun trackResultsErrorShow(surveyCode: String?, surveyTitle: String?)

    fun trackQuestionShow(surveyCode: String?, surveyTitle: String?)

    fun trackQuestionAnswerClick(questionNumber: Int, question: String?)

    /**
     * The exit click and the warning's continue and close clicks carry both the question and the
     * survey. The answer click and the warning show carry only the question.
     */
    fun trackQuestionExitClick(questionNumber: Int, surveyCode: String?, surveyTitle: String?, question: String?)

    fun trackQuestionWarningShow(questionNumber: Int, question: String?)

    fun trackQuestionWarningContinueClick(questionNumber: Int, surveyCode: String?, surveyTitle: String?, question: String?)

    fun trackQuestionWarningCloseClick(questionNumber: Int, surveyCode: String?, surveyTitle: String?, question: String?)

    fun trackSuccessStatusShow(surveyCode: String?, surveyTitle: String?)

    fun trackSuccessStatusCloseClick()

    fun trackSuccessStatusBuyClick(surveyCode: String?, surveyTitle: String?)

    fun trackSuccessStatusChooseInstrumentClick()

    fun trackSuccessStatusPortfolioClick()

    fun trackSuccessStatusAboutIosClick()

    fun trackSuccessStatusAboutQuikClick()

    fun trackSuccessStatusInQuikClick()

    fun trackSuccessStatusInSi1Click()

    fun trackSuccessStatusInSbolClick()

    fun trackSuccessStatusManagerCallClick()

    fun trackSuccessStatusEducateRepoClick()

    fun trackFailureStatusShow(surveyCode: String?, surveyTitle: String?)

    fun trackFailureStatusCloseClick()

    fun trackFailureStatusPortfolioClick()

    fun trackFailureStatusStartAgainClick()

    fun trackFailureStatusEducateRepoClick()

    fun trackFailureStatusEducateObbeBexClick()

    /**
     * status is the only integer value among the events apart from question numbers. buildParams
     * takes it as a nullable argument, so events without a status can pass none.
     */
    fun trackHistoryShow(status: Int, surveyCode: String?, surveyTitle: String?)

    fun trackHistoryChooseInstrumentClick()

    fun trackHistoryAboutIosClick()

    fun trackHistoryAboutQuikClick()

    fun trackHistoryInQuikClick()

    fun trackHistoryInSi1Click()

    fun trackHistoryInSbolClick()

    fun trackHistoryManagerCallClick()

    fun trackHistoryEducateRepoClick()

    fun trackHistoryEducateObbeBexClick()

    /**
     * This event takes only the survey code, with no title, unlike the other survey events.
     */
    fun trackInstrumentWarningTestShow(surveyCode: String?)

    fun trackWarningTestStartClick()

    fun trackMarketWarningShow()

    /**
     * The show methods take no arguments, while the matching track methods for shown screens carry
     * the survey values.
     */
    fun showAutoTest()

    fun showMarketWarning()

    fun showListOfTests()

    fun showStartTest()

    fun showStartTestError()

    fun showQuestion()

    fun showQuestionWarning()

    fun showSuccessStatus()

    fun showFailureStatus()

    fun showHistory()

    fun showWarningTest()

    /**
     * The parameters of an event: the qualification flag (Param1) and the user's level tag (Param2)
     * when asked for, then each of the other values that is not null.
     */
    fun buildParams(
        showIsQualifiedParam: Boolean,
        showTagParam: Boolean,
        surveyCode: String?,
        surveyTitle: String?,
        status: Int?,
        questionNumber: Int?,
        question: String?,
    ): LinkedHashMap<String, String>
}
