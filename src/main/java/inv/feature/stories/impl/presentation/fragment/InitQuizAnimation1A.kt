/*
 * Collects the quiz continue flow: each emitted Unit attaches the hide-on-end listener to the
 * celebration view, makes that view visible and starts its animation.
 */
package inv.feature.stories.impl.presentation.fragment

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import app.draralia.HideOnAnimationEndListener

internal class InitQuizAnimation1A(
   val fragment: StoryFragment,
   val listener: HideOnAnimationEndListener,
) : FlowCollector<Unit> {
   override suspend fun emit(value: Unit) {
      fragment.binding.celebratingQuiz.addAnimatorListener(listener)
      fragment.binding.celebratingQuiz.isVisible = true
      fragment.binding.celebratingQuiz.playAnimation()
   }

}
