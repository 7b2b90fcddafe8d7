/*
 * Caches tutorial content by kind. Lessons, tests and topic details can be stored by numeric id or
 * by string tag, while courses and the textbook are single entries. Each getter returns null when
 * nothing is stored for it.
 */
package tutorialdata

import app.courses.CoursesModel
import lesson.model.LessonItem
import test.model.TestModel
import textbook.TextbookModel
import topic.model.TopicUiModel

/**
 * The tutorials content already loaded, by id and by tag, kept until [clear].
 */
interface LessonCache {
    /**
     * Lessons stored by id and lessons stored by tag are kept apart from each other.
     */
    fun getLessonById(id: Int): LessonItem?
    fun setLessonById(id: Int, lesson: LessonItem)
    fun getLessonByTag(tag: String): LessonItem?
    fun setLessonByTag(tag: String, lesson: LessonItem)
    fun getTestById(id: Int): TestModel?
    fun setTestById(id: Int, test: TestModel)
    fun getTestByTag(tag: String): TestModel?
    fun setTestByTag(tag: String, test: TestModel)
    fun getTopicByIdDetail(id: Int): TopicUiModel?
    fun setTopicByIdDetail(id: Int, topic: TopicUiModel)
    fun getTopicByTagDetail(tag: String): TopicUiModel?
    fun setTopicByTagDetail(tag: String, topic: TopicUiModel)
    /**
     * There is no key argument here, because only one courses model is kept.
     */
    fun getCourses(): CoursesModel?
    fun setCourses(courses: CoursesModel)
    fun getTextbook(): TextbookModel?
    fun setTextbook(textbook: TextbookModel)
    /**
     * Empties the cache of all tutorial content at once.
     */
    fun clear()
}
