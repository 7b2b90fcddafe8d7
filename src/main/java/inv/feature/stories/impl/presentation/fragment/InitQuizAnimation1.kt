package inv.feature.stories.impl.presentation.fragment

import app.draralia.HideOnAnimationEndListener

/**
 * Collects the right-answer signal until cancelled; it returns Nothing, so it never completes normally.
 */
internal suspend fun initQuizAnimation1(
   fragment: StoryFragment,
   listener: HideOnAnimationEndListener,
): Nothing = fragment.pagerViewModel.quizContinueFlowView
   .collect(InitQuizAnimation1A(fragment, listener))
