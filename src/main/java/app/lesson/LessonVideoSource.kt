/*
 * A sealed pair of video sources sharing videoUrl; only the player variant also carries a lesson
 * name.
 */
package app.lesson

sealed interface LessonVideoSource {
    val videoUrl: String
    data class PlayerSource(override val videoUrl: String,val lessonName: String) : LessonVideoSource {
        /**
         * Prefix reads Player, not the default PlayerSource.
         */
        override fun toString() = "Player(videoUrl=$videoUrl, lessonName=$lessonName)"
    }
    data class BrowserSource(override val videoUrl: String) : LessonVideoSource {
        override fun toString() = "Browser(videoUrl=$videoUrl)"
    }
}
