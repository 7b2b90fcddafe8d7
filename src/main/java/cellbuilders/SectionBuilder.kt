package cellbuilders

/** CellAppender under the name that the first commit's imports give it. */
typealias SectionBuilder = app.celllist.CellAppender
