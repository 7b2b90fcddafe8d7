package app.help

/**
 * The help screen's static config: the banner texts, the simple stories and the share message.
 */
data class HelpConfigData(
    val notification: HelpNotification,
    val stories: List<HelpStory>,
    val shareAppMessage: String
) {
    data class HelpNotification(
        val header: String,
        val text: String,
        val fullHeader: String,
        val fullText: String
    )

    data class HelpStory(
        val previewStoryText: String,
        val iconPreviewStory: String,
        val imageStory: String,
        val sliders: List<HelpStorySlider>
    ) {
        data class HelpStorySlider(
            val slideStoryHeaderText: String,
            val slideStoryMainText: String,
            val actionButtonUrl: String
        )
    }
}
