package textbook


/**
 * The textbook as its screen shows it: progress counts, the previews, the term banner and the
 * course section (both null in the newer response).
 */
data class TextbookModel(
    val totalLessons: Int,
    val finishedLessons: Int,
    val totalTests: Int,
    val finishedTests: Int,
    val contentPreview: List<PreviewItem>,
    val banner: TermBanner?,
    val sectionHeader: String?,
    val sectionText: String?,
    val courses: CourseSection?,
)

/** The textbook's term banner, with its light and dark images and colours. */
data class TermBanner(
    val header: String?,
    val subheader: String?,
    val imageLinkLight: String?,
    val imageLinkDark: String?,
    val backgroundColorLight: String?,
    val backgroundColorDark: String?,
    val deeplink: String?,
)

/** The textbook's course section: its text, its header and the course previews. */
data class CourseSection(
    val sectionText: String?,
    val sectionHeader: String?,
    val contentPreview: List<PreviewItem>,
)
