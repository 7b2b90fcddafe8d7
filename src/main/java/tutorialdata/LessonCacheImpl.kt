/*
 * Backs the tutorial cache with a string-keyed ActionSink. Each getter builds its key, reads the
 * value with its expected class and casts it. Each setter writes under the same key, and clear
 * empties the whole underlying store.
 */
package tutorialdata

import app.courses.CoursesModel
import cachesink.ActionSink
import lesson.model.LessonItem
import test.model.TestModel
import textbook.TextbookModel
import topic.model.TopicUiModel

/**
 * Keeps the loaded tutorials content in the tutorials' cache ([storage], with its default time to
 * live), under one key per kind of content and id or tag; [clear] empties that cache.
 */
class LessonCacheImpl(private val storage: ActionSink<String>) : LessonCache {

    /**
     * Class.cast passes null through, so a missing entry gives null. A stored object of another
     * type makes cast throw ClassCastException.
     */
    private fun <T> read(clazz: Class<T>, key: String): T? = clazz.cast(storage.getValue(clazz, key))

    /**
     * Keys are a kind prefix plus an id or tag. Id 7 gives "LESSON_ID_7" and tag "intro" gives
     * "LESSON_TAG_intro", so a lesson stored only by id is not found by its tag.
     */
    override fun getLessonById(id: Int): LessonItem? = read(LessonItem::class.java, "LESSON_ID_$id")
    override fun setLessonById(id: Int, lesson: LessonItem) { storage.put("LESSON_ID_$id", lesson) }
    override fun getLessonByTag(tag: String): LessonItem? = read(LessonItem::class.java, "LESSON_TAG_$tag")
    override fun setLessonByTag(tag: String, lesson: LessonItem) { storage.put("LESSON_TAG_$tag", lesson) }
    /**
     * Tests use the same scheme as lessons with a TEST prefix, so test and lesson keys never
     * collide.
     */
    override fun getTestById(id: Int): TestModel? = read(TestModel::class.java, "TEST_ID_$id")
    override fun setTestById(id: Int, test: TestModel) { storage.put("TEST_ID_$id", test) }
    override fun getTestByTag(tag: String): TestModel? = read(TestModel::class.java, "TEST_TAG_$tag")
    override fun setTestByTag(tag: String, test: TestModel) { storage.put("TEST_TAG_$tag", test) }
    /**
     * Topic details use the TOPIC prefix, again with separate id and tag keys.
     */
    override fun getTopicByIdDetail(id: Int): TopicUiModel? = read(TopicUiModel::class.java, "TOPIC_ID_$id")
    override fun setTopicByIdDetail(id: Int, topic: TopicUiModel) { storage.put("TOPIC_ID_$id", topic) }
    override fun getTopicByTagDetail(tag: String): TopicUiModel? = read(TopicUiModel::class.java, "TOPIC_TAG_$tag")
    override fun setTopicByTagDetail(tag: String, topic: TopicUiModel) { storage.put("TOPIC_TAG_$tag", topic) }
    /**
     * Courses and the textbook each use one fixed key, so each set writes to the same entry.
     */
    override fun getCourses(): CoursesModel? = read(CoursesModel::class.java, COURSES_KEY)
    override fun setCourses(courses: CoursesModel) { storage.put(COURSES_KEY, courses) }
    override fun getTextbook(): TextbookModel? = read(TextbookModel::class.java, TEXTBOOK_KEY)
    override fun setTextbook(textbook: TextbookModel) { storage.put(TEXTBOOK_KEY, textbook) }

    override fun clear() {
        // The whole store returned by getStore is cleared in one call, rather than removing the
        // keys listed above one by one.
        storage.getStore().clear()
    }

    private companion object {
        const val COURSES_KEY = "COURSES"
        const val TEXTBOOK_KEY = "TEXTBOOK"
    }
}
