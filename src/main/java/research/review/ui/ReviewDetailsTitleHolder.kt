package research.review.ui

/** TitleSubtitleViewHolder (a review's title and subtitle) under the name that the first commit's imports give it. */
typealias ReviewDetailsTitleHolder = TitleSubtitleViewHolder
