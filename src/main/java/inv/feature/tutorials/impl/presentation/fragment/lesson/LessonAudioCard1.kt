/*
 * Returns the audio card view from the lessonContent nested inside a LessonLayoutBinding.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson

import app.lesson.binding.LessonLayoutBinding

internal object LessonAudioCard1 : (Any?) -> (Any?) {
    override fun invoke(p1: Any?): Any? = (p1 as LessonLayoutBinding).lessonContent.lessonAudioCard
}
