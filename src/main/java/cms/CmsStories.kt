package cms

/** PreviewPlace under the name that the first commit's imports give it. */
typealias CmsStories = preview2.PreviewPlace
