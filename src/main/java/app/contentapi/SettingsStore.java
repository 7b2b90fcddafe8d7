package app.contentapi;

import java.util.List;
import kotlin.Pair;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SettingsStore {

    /**
     * The saved answers of each (campaign id, creative id) pair, in list order.
     */
    Object getQuizAnswers(List<Pair<Integer, Integer>> quizList, Continuation<? super List<? extends Object>> continuation);

    Object saveSettings(
            int paid,
            int pending,
            int warn,
            String paidName,
            boolean isSelected,
            Continuation<? super Unit> continuation
    );
}
