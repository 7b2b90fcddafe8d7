/*
 * Declares the education analytics events, one method per event, so callers report what happened
 * without building event names or properties; EducationAnalyticsLogger is the implementation
 * shown, and it turns each call into a tracker event.
 */
package app.education.analytics;

public interface EducationEvents {

    void logDictionaryBannerClick();

    /**
     * The implementation sends i as Lesson, str as LessonTag, str2 as LessonName and str3 as from.
     */
    void logLessonShown(int i, String str, String str2, String str3);

    void logNewTextbookShown(String str);

    /**
     * The implementation sends str as TopicName, i as Topic, z as ParamG and z2 as Course.
     */
    void logTopicClick(String str, int i, boolean z, boolean z2);

    void logTopicNavigationClick(int i, String str);

    void logTopicShown(int i, String str, String str2, String str3);

    void logTopicVideoClick(int i, String str);

    void logMainProgressExitWithScroll(int i);

    void logTabClick(int i, String tabName, String lessonName);

    void logTestResultShown(int i, String resultType);

    void logTestClick(int i);

    void logTestCloseConfirmClick(int i);

    void logTestShown(String from);

    void logLessonVideoClick(int i);

    void logTopicProgressExitWithScroll(int i, String topicName);

    void logLessonProgressExitClick();

    void logTestContinueClick(int i);

    void logTestQuestionError(int i, int questionNumber);

    void logLessonTermClick(int i, String termName, String lessonName);

    void logTopicProgressExitClick();

    void logLessonTermBottomsheetShown(String termName);

    void logTestResultAppNavigationClick(int i, String resultType);

    void logTestResultTextbookNavigationClick(int i, String resultType);

    /**
     * num and str may be null; th is reduced to an error category, and str2 is sent as from.
     */
    void logTestErrorShown(Integer num, String str, Throwable th, String str2);

    /**
     * i is the question number and is always sent; num and str are dropped when null.
     */
    void logTestCloseClick(int i, Integer num, String str);

    /**
     * Any argument may be null, and null ones are left out of the event.
     */
    void logTopicBackClick(Integer num, String str, String str2);

    void logLessonListenClick(int i, String str);

    void logLessonListenUpdateClick(int i, String str);

    void logLessonNavigationClick(int i, String str);

    void logMainProgressExitClick();

    void logNewTextbookErrorShown(String str, Throwable th);

    void logCoursesErrorShown(String str, Throwable th);

    void logLessonMarketClick(int i, String str);

    /**
     * The implementation sends i as Lesson, i2 as Scroll and str as LessonName.
     */
    void logLessonProgressExitWithScroll(int i, int i2, String str);

    /**
     * Parameter order is topic number, topic name, lesson number, lesson name.
     */
    void logTopicLessonClick(int i, String str, int i2, String str2);

    /**
     * str2 is sent under SourceScreen.
     */
    void logBannerClick(int i, String str, String str2);

    void logCoursesShown(String str);

    void logTopicError(Integer num, String str, Throwable th, String str2);

    void logError(String str, Throwable th);

    void logBannerCloseClick(int i, String str, String str2);

    void logMainShown(String from);

    void logLessonBackClick(Integer num, String str, String str2);

    /**
     * In the implementation, a null num is sent as the text "null".
     */
    void logLessonError(Integer num, String str, Throwable th, String str2);

    void trackScreenShown();
}
