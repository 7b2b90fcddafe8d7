package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.course.model.TopicVO
import app.education.analytics.EducationEvents
import app.features.FeatureToggles
import inv.feature.peldeza.api.domain.model.FeedbackType
import mapper.TopicMapper
import repository.LessonRepository

/**
 * The topic screen's state: the loaded topic (by id or by tag) and its load error. [source] names
 * the screen that opened it, for analytics.
 */
class TopicViewModel(
    internal val repository: LessonRepository,
    internal val analytics: EducationEvents,
    toggles: FeatureToggles,
    val designToggle: ColorResolver,
    internal val source: String,
) : ViewModel() {

    internal val mapper = TopicMapper(designToggle, toggles)

    val mutableTopic = MutableLiveData<TopicVO>()
    val topic: LiveData<TopicVO> = mutableTopic
    internal val topicDetails: MutableLiveData<TopicVO> get() = mutableTopic

    internal val loadingState = MutableLiveData<Throwable?>()
    val errors: LiveData<Throwable?> = loadingState

    val events: EducationEvents get() = analytics

    /** The loaded topic's id; null until one has loaded. */
    val selectedTopicId: Int? get() = topic.value?.id

    /** The loaded topic's id, 0 until one has loaded. */
    val topicId: Int get() = selectedTopicId ?: 0

    /** The furthest the topic's list has been scrolled, in percent. */
    var scrollProgress: Int = 0

    /** The loaded topic's title, which the progress analytics name it by. */
    fun currentTag(): String? = topic.value?.title

    /** Marks the loaded topic done; nothing happens before a topic has loaded. */
    suspend fun finishTopic() {
        val id = selectedTopicId ?: return
        repository.sendFeedback(id, FeedbackType.DONE)
    }
}
