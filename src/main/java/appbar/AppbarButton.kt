package appbar

/** ButtonVO under the name that the first commit's imports give it. */
typealias AppbarButton = feed.vo.ButtonVO
