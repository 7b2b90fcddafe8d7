/*
 * Declares four Kotlin suspend fetches. Each takes a Continuation and returns Object per the
 * coroutine convention, with results typed as HelpFaqData, one Question, or lists of Question.
 */
package app.history.remote;

public interface HistoryRemoteDataSource {
    public java.lang.Object fetchFilterOptions(kotlin.coroutines.Continuation<? super help.faq2.HelpFaqData> $completion);

    public java.lang.Object fetchHistoryByPeriod(int periodId, kotlin.coroutines.Continuation<? super java.util.List<help.faq.HelpFaqCategory.Question>> $completion);

    public java.lang.Object fetchHistoryDetails(int historyId, java.lang.Integer pageSize, kotlin.coroutines.Continuation<? super help.faq.HelpFaqCategory.Question> $completion);

    public java.lang.Object fetchHistoryList(kotlin.coroutines.Continuation<? super java.util.List<help.faq.HelpFaqCategory.Question>> $completion);
}
