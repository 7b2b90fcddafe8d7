package inv.feature.stories.impl.presentation.fragment

import app.draralia.HideOnAnimationEndListener

/**
 * Collects quizFlow until cancelled; it returns Nothing, so it never completes normally.
 */
internal suspend fun initQuizAnimation1(
   fragment: StoryFragment,
   listener: HideOnAnimationEndListener,
): Nothing = fragment.viewModel.quizFlow
   .collect(InitQuizAnimation1A(fragment, listener))
