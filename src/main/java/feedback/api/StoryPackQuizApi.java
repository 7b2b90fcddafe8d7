/*
 * Declares coroutine-style calls that submit one quiz answer for a story in a pack and fetch that
 * story's quiz answers.
 */
package feedback.api;

import inv.feature.sbercmsservice.api.domain.models.quiz.StoryPackQuizAnswers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StoryPackQuizApi {
	Object submitQuizAnswers(int packId, int storyId, int answerId, String text, boolean selected, Continuation<? super Unit> continuation);

	Object fetchQuizAnswers(int packId, int storyId, Continuation<? super StoryPackQuizAnswers> continuation);
}
