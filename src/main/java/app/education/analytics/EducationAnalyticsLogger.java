/*
 * Turns each EducationEvents call into a named analytics event with string properties and sends it
 * to the injected AnalyticsTracker. Three routes are used: trackEvent for events without
 * properties, AnalyticsLoggerKt.logEventPairs with key-value pairs, and AnalyticsLoggerKt.logEvent
 * with a map that leaves out null arguments. Numbers and booleans become text through
 * String.valueOf. Each error event reduces its Throwable to a short category through errorType,
 * stored under the ErrorType key. The class keeps no state beyond the final tracker field.
 */
package app.education.analytics;

import android.accounts.NetworkErrorException;

import inv.feature.tutorials.core.domain.model.TagDisabledException;
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import tracking.AnalyticsTracker;

public final class EducationAnalyticsLogger implements EducationEvents {
    /**
     * Property key under which every error event stores the category from errorType.
     */
    private static final String ErrorType = "ErrorType";
    /**
     * Categories errorType can return, besides its fallback requestError.
     */
    private static final String InetConnectionError = "internetConnectionError";
    private static final String TagsDisabled = "tagsDisabled";
    private static final String TutorialUnavailable = "tutorialsUnavailable";
    /**
     * Destination of every event; assigned once in the constructor.
     */
    public final AnalyticsTracker tracker;

    public EducationAnalyticsLogger(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    /**
     * Checks run in the order TutorialUnavailableException, TagDisabledException,
     * NetworkErrorException, so the first matching type wins when a throwable is an instance of
     * several; anything else, including null, gives requestError.
     */
    public static String errorType(Throwable th) {
        return th instanceof TutorialUnavailableException ? TutorialUnavailable : th instanceof TagDisabledException ? TagsDisabled : th instanceof NetworkErrorException ? InetConnectionError : "requestError";
    }

    @Override
    public void logDictionaryBannerClick() {
        // Passes null as the property map, so only the event name is given.
        AnalyticsLoggerKt.logEvent(this.tracker, "Education DictionaryBanner Click", null);
    }

    @Override
    public void logLessonShown(int lesson, String lessonTag, String lessonName, String from) {
        AnalyticsTracker analyticsTracker = this.tracker;
        // Four pairs are collected in an array and spread into the varargs of logEventPairs; the
        // lesson number is sent as text, e.g. lesson 3 becomes "3".
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair("Lesson", String.valueOf(lesson));
        pairArr[1] = new Pair("LessonTag", lessonTag);
        pairArr[2] = new Pair("LessonName", lessonName);
        pairArr[3] = new Pair("from", from);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Lesson Show", pairArr);
    }

    @Override
    public void logLessonTermBottomsheetShown(String termName) {
        // A single pair is passed straight as the varargs, built with TuplesKt.to.
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education Lesson Term Bottomsheet Show", TuplesKt.to("TermName", termName));
    }

    @Override
    public void logNewTextbookShown(String from) {
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education New Textbook Show", TuplesKt.to("from", from));
    }

    @Override
    public void logTopicVideoClick(int topic, String topicName) {
        AnalyticsTracker analyticsTracker = this.tracker;
        // Sends the same Topic and TopicName pair as logTopicNavigationClick; only the event name
        // differs.
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("Topic", String.valueOf(topic));
        pairArr[1] = new Pair("TopicName", topicName);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Topic Video Click", pairArr);
    }

    @Override
    public void logTopicNavigationClick(int topic, String topicName) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("Topic", String.valueOf(topic));
        pairArr[1] = new Pair("TopicName", topicName);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Topic NavigationClick", pairArr);
    }

    @Override
    public void logTopicShown(int topic, String topicTag, String topicName, String from) {
        AnalyticsTracker analyticsTracker = this.tracker;
        // Same shape as logLessonShown, with Topic keys in place of Lesson keys.
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair("Topic", String.valueOf(topic));
        pairArr[1] = new Pair("TopicTag", topicTag);
        pairArr[2] = new Pair("TopicName", topicName);
        pairArr[3] = new Pair("from", from);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Topic Show", pairArr);
    }

    @Override
    public void logTopicClick(String topicName, int topic, boolean g, boolean course) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair("Topic", String.valueOf(topic));
        pairArr[1] = new Pair("TopicName", topicName);
        // Booleans become "true" or "false"; g is reported under ParamG and course under Course.
        pairArr[2] = new Pair("ParamG", String.valueOf(g));
        pairArr[3] = new Pair("Course", String.valueOf(course));
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Topic Click", pairArr);
    }

    @Override
    public void logLessonListenClick(int lesson, String lessonName) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("Lesson", String.valueOf(lesson));
        pairArr[1] = new Pair("LessonName", lessonName);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Lesson Listen Click", pairArr);
    }

    @Override
    public void logMainProgressExitClick() {
        // Sends only the name; logMainProgressExitWithScroll sends this same event name with a
        // Scroll property, so both arrive as one event type.
        this.tracker.trackEvent("Education MainProgress Exit Click");
    }

    @Override
    public void logLessonTermClick(int lesson, String termName, String lessonName) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair("Lesson", String.valueOf(lesson));
        pairArr[1] = new Pair("TermName", termName);
        pairArr[2] = new Pair("LessonName", lessonName);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Lesson Term Click", pairArr);
    }

    @Override
    public void logBannerCloseClick(int banner, String bannerHeader, String from) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair("Banner", String.valueOf(banner));
        pairArr[1] = new Pair("BannerHeader", bannerHeader);
        // The from argument is reported under SourceScreen rather than from; logBannerClick uses
        // the same three keys.
        pairArr[2] = new Pair("SourceScreen", from);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Banner Close Click", pairArr);
    }

    @Override
    public void logTopicBackClick(Integer topic, String topicTag, String topicName) {
        // The map is filled entry by entry so a null argument leaves its key out entirely; with
        // all three arguments null, the event goes out with an empty map.
        Map properties = MapsKt.createMapBuilder();
        if (topic != null) {
            properties.put("Topic", topic.toString());
        }
        if (topicTag != null) {
            properties.put("TopicTag", topicTag);
        }
        if (topicName != null) {
            properties.put("TopicName", topicName);
        }
        Unit unit = Unit.INSTANCE;
        // MapsKt.build turns the builder into the finished map that is handed to logEvent.
        AnalyticsLoggerKt.logEvent(this.tracker, "Education Topic Back Click", MapsKt.build(properties));
    }


    @Override
    public void logTestResultAppNavigationClick(int test, String resultType) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[2];
        // logTestResultShown, logTestResultAppNavigationClick and
        // logTestResultTextbookNavigationClick send the same Test and ResultType pair and differ
        // only in event name.
        pairArr[0] = new Pair("Test", String.valueOf(test));
        pairArr[1] = new Pair("ResultType", resultType);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Test Result AppNavigation Click", pairArr);
    }

    @Override
    public void logTestContinueClick(int test) {
        // The test number is the only property; logTestClick and logTestCloseConfirmClick follow
        // the same form.
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education Test Continue Click", TuplesKt.to("Test", String.valueOf(test)));
    }

    @Override
    public void logTestClick(int test) {
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education Test Click", TuplesKt.to("Test", String.valueOf(test)));
    }

    @Override
    public void logTestShown(String from) {
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education Test Show", TuplesKt.to("from", from));
    }

    @Override
    public void logBannerClick(int banner, String bannerHeader, String from) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair("Banner", String.valueOf(banner));
        pairArr[1] = new Pair("BannerHeader", bannerHeader);
        pairArr[2] = new Pair("SourceScreen", from);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Banner Click", pairArr);
    }

    @Override
    public void logTestQuestionError(int test, int questionNumber) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[2];
        // Both numbers are sent as text; e.g. test 5 and question 2 give Test "5" and
        // QuestionNumber "2".
        pairArr[0] = new Pair("Test", String.valueOf(test));
        pairArr[1] = new Pair("QuestionNumber", String.valueOf(questionNumber));
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Test Question Error Show", pairArr);
    }


    @Override
    public void logLessonVideoClick(int lesson) {
        // The lesson number is the only property, sent as text.
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education Lesson Video Click", TuplesKt.to("Lesson", String.valueOf(lesson)));
    }

    @Override
    public void logTestResultTextbookNavigationClick(int test, String resultType) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("Test", String.valueOf(test));
        pairArr[1] = new Pair("ResultType", resultType);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Test Result TextbookNavigation Click", pairArr);
    }

    @Override
    public void logLessonListenUpdateClick(int lesson, String lessonName) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("Lesson", String.valueOf(lesson));
        pairArr[1] = new Pair("LessonName", lessonName);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Lesson ListenUpdate Click", pairArr);
    }

    @Override
    public void logTopicError(Integer topic, String topicTag, Throwable e, String from) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair(ErrorType, errorType(e));
        // A null topic is still sent here, as a pair with a null value, rather than being left out
        // as in the back-click events.
        pairArr[1] = new Pair("Topic", topic == null ? null : topic.toString());
        pairArr[2] = new Pair("TopicTag", topicTag);
        pairArr[3] = new Pair("from", from);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Topic Error", pairArr);
    }

    @Override
    public void logError(String from, Throwable e) {
        // Two pairs in order: the error category first, then the source screen.
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education Error", TuplesKt.to(ErrorType, errorType(e)), TuplesKt.to("from", from));
    }

    @Override
    public void logTestCloseConfirmClick(int test) {
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education Test Close Confirm Click", TuplesKt.to("Test", String.valueOf(test)));
    }

    @Override
    public void logMainProgressExitWithScroll(int scroll) {
        // Reuses the event name of logMainProgressExitClick and adds the scroll value as text.
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education MainProgress Exit Click", TuplesKt.to("Scroll", String.valueOf(scroll)));
    }

    @Override
    public void logLessonError(Integer lesson, String lessonTag, Throwable e, String from) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[4];
        // String.valueOf on the Integer yields the text "null" when lesson is null, whereas
        // logTopicError and logTestErrorShown pass a null value.
        pairArr[0] = new Pair("Lesson", String.valueOf(lesson));
        pairArr[1] = new Pair("LessonTag", lessonTag);
        pairArr[2] = new Pair(ErrorType, errorType(e));
        pairArr[3] = new Pair("from", from);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Lesson Error", pairArr);
    }

    @Override
    public void logTestCloseClick(int questionNumber, Integer test, String testTag) {
        // Test and TestTag are added only when non-null, while QuestionNumber, a plain int, is
        // always present.
        Map properties = MapsKt.createMapBuilder();
        if (test != null) {
            properties.put("Test", test.toString());
        }
        if (testTag != null) {
            properties.put("TestTag", testTag);
        }
        properties.put("QuestionNumber", String.valueOf(questionNumber));
        Unit unit = Unit.INSTANCE;
        AnalyticsLoggerKt.logEvent(this.tracker, "Education Test Close Click", MapsKt.build(properties));
    }

    @Override
    public void logTestResultShown(int test, String resultType) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("Test", String.valueOf(test));
        pairArr[1] = new Pair("ResultType", resultType);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Test Result Show", pairArr);
    }

    @Override
    public void logCoursesErrorShown(String from, Throwable e) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("from", from);
        // Here the source screen comes before the error category; pair order follows each method's
        // own array.
        pairArr[1] = new Pair(ErrorType, errorType(e));
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Courses Error Show", pairArr);
    }

    @Override
    public void logLessonNavigationClick(int lesson, String lessonName) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("Lesson", String.valueOf(lesson));
        pairArr[1] = new Pair("LessonName", lessonName);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Lesson Navigation Click", pairArr);
    }

    @Override
    public void logCoursesShown(String from) {
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education Courses Show", TuplesKt.to("from", from));
    }

    @Override
    public void logTabClick(int lesson, String tabName, String lessonName) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair("Lesson", String.valueOf(lesson));
        pairArr[1] = new Pair("TabName", tabName);
        pairArr[2] = new Pair("LessonName", lessonName);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Tab Click", pairArr);
    }

    @Override
    public void logNewTextbookErrorShown(String from, Throwable e) {
        // Source screen and error category, in that order, as two varargs pairs.
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education New Textbook Error Show", TuplesKt.to("from", from), TuplesKt.to(ErrorType, errorType(e)));
    }

    @Override
    public void logTopicLessonClick(int topic, String topicName, int lesson, String lessonName) {
        AnalyticsTracker analyticsTracker = this.tracker;
        // Properties go out as Topic, Lesson, TopicName, LessonName, which is not the parameter
        // order.
        Pair[] pairArr = new Pair[4];
        pairArr[0] = new Pair("Topic", String.valueOf(topic));
        pairArr[1] = new Pair("Lesson", String.valueOf(lesson));
        pairArr[2] = new Pair("TopicName", topicName);
        pairArr[3] = new Pair("LessonName", lessonName);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Topic Lesson Click", pairArr);
    }

    @Override
    public void logTestErrorShown(Integer test, String testTag, Throwable e, String from) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[4];
        // A null test is sent as a null value, as in logTopicError.
        pairArr[0] = new Pair("Test", test == null ? null : test.toString());
        pairArr[1] = new Pair("TestTag", testTag);
        pairArr[2] = new Pair(ErrorType, errorType(e));
        pairArr[3] = new Pair("from", from);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Test Error Show", pairArr);
    }

    @Override
    public void logLessonMarketClick(int lesson, String lessonName) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("Lesson", String.valueOf(lesson));
        pairArr[1] = new Pair("LessonName", lessonName);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education Lesson Market Click", pairArr);
    }

    @Override
    public void logLessonProgressExitClick() {
        // Name only; logLessonProgressExitWithScroll sends the same event name with Lesson, Scroll
        // and LessonName.
        this.tracker.trackEvent("Education LessonProgress Exit Click");
    }

    @Override
    public void logMainShown(String from) {
        // The source screen is the only property.
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education Main Show", TuplesKt.to("from", from));
    }


    @Override
    public void logLessonBackClick(Integer lesson, String lessonTag, String lessonName) {
        // Same null-skipping map as logTopicBackClick, with Lesson keys.
        Map properties = MapsKt.createMapBuilder();
        if (lesson != null) {
            properties.put("Lesson", lesson.toString());
        }
        if (lessonTag != null) {
            properties.put("LessonTag", lessonTag);
        }
        if (lessonName != null) {
            properties.put("LessonName", lessonName);
        }
        Unit unit = Unit.INSTANCE;
        AnalyticsLoggerKt.logEvent(this.tracker, "Education Lesson Back Click", MapsKt.build(properties));
    }

    @Override
    public void logTopicProgressExitClick() {
        // Name only; logTopicProgressExitWithScroll reuses this event name and adds Scroll and
        // TopicName.
        this.tracker.trackEvent("Education TopicProgress Exit Click");
    }

    @Override
    public void logLessonProgressExitWithScroll(int lesson, int scroll, String lessonName) {
        AnalyticsTracker analyticsTracker = this.tracker;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair("Lesson", String.valueOf(lesson));
        pairArr[1] = new Pair("Scroll", String.valueOf(scroll));
        pairArr[2] = new Pair("LessonName", lessonName);
        AnalyticsLoggerKt.logEventPairs(analyticsTracker, "Education LessonProgress Exit Click", pairArr);
    }

    @Override
    public void logTopicProgressExitWithScroll(int scroll, String topicName) {
        AnalyticsLoggerKt.logEventPairs(this.tracker, "Education TopicProgress Exit Click", TuplesKt.to("Scroll", String.valueOf(scroll)), TuplesKt.to("TopicName", topicName));
    }

    @Override
    public void trackScreenShown() {
        // Takes no arguments, so every call produces the same name-only event.
        this.tracker.trackEvent("Education Lesson Screen Show");
    }
}
