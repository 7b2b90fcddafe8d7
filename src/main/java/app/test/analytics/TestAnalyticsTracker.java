/*
 * Implements CompletionViewModel by logging analytics events for the test flow through
 * AnalyticsLoggerKt.logEvent on the given AnalyticsTracker. Each track method sends one fixed
 * event name. It passes either null or a parameter map from buildParams, chosen by two flags and
 * the optional survey, status and question values. The user level state is read each time a map is
 * built, so parameters show the state when the event is logged, not the state at construction. The
 * show methods only pass event names to recordStart.
 */
package app.test.analytics;

import tracking.AnalyticsTracker;
import completion.CompletionViewModel;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;
import user.agreements.UserLevelState;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TestAnalyticsTracker implements CompletionViewModel {
    /**
     * buildParams reads this on every call: isQualified fills Param1 and the current level's
     * analytics tag fills Param2.
     */
    public final UserLevelState testSession;
    public final AnalyticsTracker analytics;

    public TestAnalyticsTracker(UserLevelState testSession, AnalyticsTracker analytics) {
        this.testSession = testSession;
        this.analytics = analytics;
    }

    @Override
    public void trackAutoTestShow(String surveyCode, String surveyTitle) {
        // Show events set the tag flag. For example, ("C1", "Intro") gives {Param2=tag,
        // SurveyCode=C1, SurveyTitle=Intro}, and null code or title drops that key.
        Map<String, String> params = buildParams(false, true, surveyCode, surveyTitle, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual AutoTest Show", params);
    }

    @Override
    public void trackAutoTestMarketClick() {
        // This is the only event that sets the qualified flag, so its map is just {Param1="true"}
        // or {Param1="false"}, with no tag.
        Map<String, String> params = buildParams(true, false, null, null, null, null, null);
        // The name begins with TestingUnqual, not TestUnqual, and the same holds for the InQuik
        // success click; filtering events by prefix must allow for both.
        AnalyticsLoggerKt.logEvent(analytics, "TestingUnqual AutoTest Market Click", params);
    }

    @Override
    public void trackAutoTestEducateRepoClick() {
        // Clicks that carry no data pass null rather than the empty map that buildParams would
        // return with all flags off and all values null.
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual AutoTest EducationRepo Click", null);
    }

    @Override
    public void trackAutoTestEducateObbeBexClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual AutoTest Education ObbeBex Click", null);
    }

    @Override
    public void trackAutoTestChooseInstrumentClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual AutoTest \u0421hooseInstrument Click", null);
    }

    @Override
    public void trackAutoTestAboutQuikClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual AutoTest AboutQuik Click", null);
    }

    @Override
    public void trackAutoTestInQuikClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual AutoTest InQuik Click", null);
    }

    @Override
    public void trackAutoTestInSi1Click() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual AutoTest InSI1 Click", null);
    }

    @Override
    public void trackListOfTestsShow() {
        // No survey is known on this screen, so the map holds only the level tag.
        Map<String, String> params = buildParams(false, true, null, null, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual ListOfTests Show", params);
    }

    @Override
    public void trackListOfTestsTestClick(String surveyCode, String surveyTitle) {
        // Clicks that carry survey data leave out the tag, giving just {SurveyCode, SurveyTitle}
        // when both are non-null.
        Map<String, String> params = buildParams(false, false, surveyCode, surveyTitle, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual ListOfTests Test Click", params);
    }

    @Override
    public void trackListOfTestsBackClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual ListOfTests Back Click", null);
    }

    @Override
    public void trackStartTestShow(String surveyCode, String surveyTitle) {
        Map<String, String> params = buildParams(false, true, surveyCode, surveyTitle, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual StartTest Show", params);
    }

    @Override
    public void trackStartTestStartClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual StartTest Start Click", null);
    }

    @Override
    public void trackStartTestHistoryClick(String surveyCode, String surveyTitle) {
        Map<String, String> params = buildParams(false, false, surveyCode, surveyTitle, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual StartTest History Click", params);
    }

    @Override
    public void trackStartTestEducateRepoClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual StartTest EducateRepo Click", null);
    }

    @Override
    public void trackStartTestEducateObbeBexClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual StartTest EducateObbeBex Click", null);
    }

    @Override
    public void trackStartTestEducateIosClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual StartTest EducateIOS Click", null);
    }

    @Override
    public void trackStartTestErrorShow(String surveyCode, String surveyTitle) {
        Map<String, String> params = buildParams(false, true, surveyCode, surveyTitle, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual StartTest Error Show", params);
    }

    @Override
    public void trackResultsErrorShow(String surveyCode, String surveyTitle) {
        Map<String, String> params = buildParams(false, true, surveyCode, surveyTitle, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual Results Error Show", params);
    }

    @Override
    public void trackQuestionShow(String surveyCode, String surveyTitle) {
        Map<String, String> params = buildParams(false, true, surveyCode, surveyTitle, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual Question Show", params);
    }

    @Override
    public void trackQuestionAnswerClick(int questionNumber, String question) {
        // The int argument is boxed, so it is never null and QuestionNumber is always present. For
        // example, (4, "Q") gives {QuestionNumber="4", Question="Q"}, and a null question drops
        // only that key.
        Map<String, String> params = buildParams(false, false, null, null, null, questionNumber, question);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual Question Answer Click", params);
    }

    @Override
    public void trackQuestionExitClick(int questionNumber, String surveyCode, String surveyTitle, String question) {
        // Unlike the other clicks this one includes the tag, so it can hold five keys, in the
        // order Param2, SurveyCode, SurveyTitle, QuestionNumber, Question.
        Map<String, String> params = buildParams(false, true, surveyCode, surveyTitle, null, questionNumber, question);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual Question ExitClick", params);
    }

    @Override
    public void trackQuestionWarningShow(int questionNumber, String question) {
        // The warning show has the tag and question fields but no survey code or title.
        Map<String, String> params = buildParams(false, true, null, null, null, questionNumber, question);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual Question Warning  Show", params);
    }

    @Override
    public void trackQuestionWarningContinueClick(int questionNumber, String surveyCode, String surveyTitle, String question) {
        // The continue and close clicks on the warning build the same parameter set and differ
        // only in event name.
        Map<String, String> params = buildParams(false, false, surveyCode, surveyTitle, null, questionNumber, question);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual Question Warning \u0421ontinue Click", params);
    }

    @Override
    public void trackQuestionWarningCloseClick(int questionNumber, String surveyCode, String surveyTitle, String question) {
        Map<String, String> params = buildParams(false, false, surveyCode, surveyTitle, null, questionNumber, question);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual Question Warning \u0421lose Click", params);
    }

    @Override
    public void trackSuccessStatusShow(String surveyCode, String surveyTitle) {
        Map<String, String> params = buildParams(false, true, surveyCode, surveyTitle, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus Show", params);
    }

    @Override
    public void trackSuccessStatusCloseClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus \u0421lose Click", null);
    }

    @Override
    public void trackSuccessStatusBuyClick(String surveyCode, String surveyTitle) {
        Map<String, String> params = buildParams(false, false, surveyCode, surveyTitle, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus Buy Click", params);
    }

    @Override
    public void trackSuccessStatusChooseInstrumentClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus \u0421hooseInstrument Click", null);
    }

    @Override
    public void trackSuccessStatusPortfolioClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus Portfolio Click", null);
    }

    @Override
    public void trackSuccessStatusAboutIosClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus AboutIOS Click", null);
    }

    @Override
    public void trackSuccessStatusAboutQuikClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus AboutQuik Click", null);
    }

    @Override
    public void trackSuccessStatusInQuikClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestingUnqual SuccessStatus InQuik Click", null);
    }

    @Override
    public void trackSuccessStatusInSi1Click() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus InSI1 Click", null);
    }

    @Override
    public void trackSuccessStatusInSbolClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus InSbol Click", null);
    }

    @Override
    public void trackSuccessStatusManagerCallClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus ManagerCall Click", null);
    }

    @Override
    public void trackSuccessStatusEducateRepoClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual SuccessStatus EducateRepo Click", null);
    }

    @Override
    public void trackFailureStatusShow(String surveyCode, String surveyTitle) {
        Map<String, String> params = buildParams(false, true, surveyCode, surveyTitle, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual FailureStatus Show", params);
    }

    @Override
    public void trackFailureStatusCloseClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual FailureStatus \u0421lose Click", null);
    }

    @Override
    public void trackFailureStatusPortfolioClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual FailureStatus Portfolio Click", null);
    }

    @Override
    public void trackFailureStatusStartAgainClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual FailureStatus StartAgain Click", null);
    }

    @Override
    public void trackFailureStatusEducateRepoClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual FailureStatus EducateRepo Click", null);
    }

    @Override
    public void trackFailureStatusEducateObbeBexClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual FailureStatus EducateObbeBex Click", null);
    }

    @Override
    public void trackHistoryShow(int status, String surveyCode, String surveyTitle) {
        // Only this method supplies a status. For example, (2, "C", "T") gives {Param2=tag,
        // SurveyCode=C, SurveyTitle=T, TestingStatus="2"}.
        Map<String, String> params = buildParams(false, true, surveyCode, surveyTitle, status, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual History Show", params);
    }

    @Override
    public void trackHistoryChooseInstrumentClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual History \u0421hooseInstrument Click", null);
    }

    @Override
    public void trackHistoryAboutIosClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual History AboutIOS Click", null);
    }

    @Override
    public void trackHistoryAboutQuikClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual History AboutQuik Click", null);
    }

    @Override
    public void trackHistoryInQuikClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual History InQuik Click", null);
    }

    @Override
    public void trackHistoryInSi1Click() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual History InSI1 Click", null);
    }

    @Override
    public void trackHistoryInSbolClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual History InSbol Click", null);
    }

    @Override
    public void trackHistoryManagerCallClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual History ManagerCall Click", null);
    }

    @Override
    public void trackHistoryEducateRepoClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual History EducateRepo Click", null);
    }

    @Override
    public void trackHistoryEducateObbeBexClick() {
        AnalyticsLoggerKt.logEvent(analytics, "TestUnqual History EducateObbeBex Click", null);
    }

    @Override
    public void trackInstrumentWarningTestShow(String surveyCode) {
        // The title is passed as null, so the map holds the tag and SurveyCode, or only the tag
        // when surveyCode is null.
        Map<String, String> params = buildParams(false, true, surveyCode, null, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "Instrument WarningTest Show", params);
    }

    @Override
    public void trackWarningTestStartClick() {
        AnalyticsLoggerKt.logEvent(analytics, "Instrument WarningTest Start Click", null);
    }

    @Override
    public void trackMarketWarningShow() {
        // Like the list of tests show, this map has only the level tag.
        Map<String, String> params = buildParams(false, true, null, null, null, null, null);
        AnalyticsLoggerKt.logEvent(analytics, "Market WarningQual Show", params);
    }

    @Override
    public void showAutoTest() {
        // The shown screen starts the timing of the event that trackAutoTestShow logs when it
        // closes, and the other show methods pair up the same way. A rename should change both
        // sides to keep them equal.
        analytics.recordStart("TestUnqual AutoTest Show");
    }

    @Override
    public void showMarketWarning() {
        analytics.recordStart("Market WarningQual Show");
    }

    @Override
    public void showListOfTests() {
        analytics.recordStart("TestUnqual ListOfTests Show");
    }

    @Override
    public void showStartTest() {
        analytics.recordStart("TestUnqual StartTest Show");
    }

    @Override
    public void showStartTestError() {
        analytics.recordStart("TestUnqual StartTest Error Show");
    }

    @Override
    public void showQuestion() {
        analytics.recordStart("TestUnqual Question Show");
    }

    @Override
    public void showQuestionWarning() {
        // This name must match trackQuestionWarningShow's event name character for character,
        // including the two spaces before Show.
        analytics.recordStart("TestUnqual Question Warning  Show");
    }

    @Override
    public void showSuccessStatus() {
        analytics.recordStart("TestUnqual SuccessStatus Show");
    }

    @Override
    public void showFailureStatus() {
        analytics.recordStart("TestUnqual FailureStatus Show");
    }

    @Override
    public void showHistory() {
        analytics.recordStart("TestUnqual History Show");
    }

    @Override
    public void showWarningTest() {
        // This pairs with trackInstrumentWarningTestShow, whose name starts with Instrument rather
        // than TestUnqual.
        analytics.recordStart("Instrument WarningTest Show");
    }

    // Builds the event parameters; null values are left out.
    @Override
    public LinkedHashMap<String, String> buildParams(
            boolean showIsQualifiedParam,
            boolean showTagParam,
            String surveyCode,
            String surveyTitle,
            Integer status,
            Integer questionNumber,
            String question
    ) {
        // LinkedHashMap keeps insertion order, so keys always come out as Param1, Param2,
        // SurveyCode, SurveyTitle, TestingStatus, QuestionNumber, Question, skipping absent ones.
        // With both flags off and every value null the result is an empty map, not null.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        UserLevelState session = testSession;
        if (showIsQualifiedParam) {
            // String.valueOf on the boolean gives the text "true" or "false".
            map.put("Param1", String.valueOf(session.isQualified()));
        }
        if (showTagParam) {
            // The tag is read through the session's current level on each call, so a level change
            // between two events shows up in the next one.
            map.put("Param2", String.valueOf(session.getLevel().getAnalyticsTag()));
        }
        if (surveyCode != null) {
            map.put("SurveyCode", surveyCode);
        }
        if (surveyTitle != null) {
            map.put("SurveyTitle", surveyTitle);
        }
        if (status != null) {
            // Status and question number become plain decimal text, for example 7 becomes "7".
            map.put("TestingStatus", String.valueOf(status));
        }
        if (questionNumber != null) {
            map.put("QuestionNumber", String.valueOf(questionNumber));
        }
        if (question != null) {
            map.put("Question", question);
        }
        return map;
    }
}
