package inv.feature.tutorials.impl.presentation.fragment.topic.model

/** TopicVO under the name that the first commit's imports give it. */
typealias TopicVO = app.course.model.TopicVO
