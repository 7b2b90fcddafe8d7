package appbar

/** TextVO under the name that the first commit's imports give it. */
typealias FeedAppbarTitle = feed.vo.TextVO
