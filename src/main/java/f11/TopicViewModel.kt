package f11

/** TopicViewModel under the name that the first commit's imports give it. */
typealias TopicViewModel = viewmodel.TopicViewModel
