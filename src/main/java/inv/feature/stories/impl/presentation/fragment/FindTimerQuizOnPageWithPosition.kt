/*
 * Collects the pager's widget list and, for each pair, looks on the flipper child at the given
 * page for a view tagged with the component id; a match sets the quiz or timer flag on the view
 * model. Flags are only ever set true here, never cleared.
 */
package inv.feature.stories.impl.presentation.fragment

import android.view.View

import logging.Logger2
import logging.Logger

internal suspend fun StoryFragment.findTimerQuizOnPageWithPosition(position: Int) {
    pagerViewModel.widgetTypesFlow.collect { quizAndTimers ->
        quizAndTimers.forEach { (timerQuizComponentId, viewTag) ->
            runCatching {
                // getChildAt gives null for an out-of-range position, so the safe call skips it.
                // Any thrown error is only logged, and the loop moves on.
                val view = binding.storyFlipper.getChildAt(position)
                val timerQuizView = view?.findViewWithTag<View>(timerQuizComponentId)
                if (timerQuizView != null) {
                    // A tag other than these two leaves both flags unchanged.
                    when (viewTag) {
                        "Квиз" -> pagerViewModel.isJalleZa = true
                        "Таймер" -> pagerViewModel.isTimerStory = true
                    }
                }
            }.onFailure {
                val logger = Logger2.root
                logger.explicitTag.set("StoryQuiz")
                logger.debug("Can't find quiz or timer view in storyFlipper. Current page position: $position, timer or quiz componentId = $timerQuizComponentId")
            }
        }
    }
}
