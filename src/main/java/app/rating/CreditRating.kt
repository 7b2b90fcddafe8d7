package app.rating

/** The ratings that a credit rating bar shows (RiceRatingBar fills one to six marks). */
val creditRatingRange: IntRange = 1..6
