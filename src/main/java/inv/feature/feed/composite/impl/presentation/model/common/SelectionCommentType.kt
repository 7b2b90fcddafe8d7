package inv.feature.feed.composite.impl.presentation.model.common

/** The status of an instrument's comment in a publication's selection (JSON action status). */
enum class SelectionCommentType {
    PUBLISHED,
    NONE,
    DELETED;

    companion object {
        /** The type named by [status]; a status it doesn't name is [default]. */
        fun fromStatus(status: String, default: SelectionCommentType): SelectionCommentType =
            entries.firstOrNull { it.name == status } ?: default
    }
}
