package inv.feature.infoservice.research.impl.data.content

/** Content with its format, read by ContentAdapter2. */
data class FormattedContent(
    @JvmField val contentFormat: String?,
    @JvmField val content: String?,
)
