package selectionrouting

/** SelectionRouter under the name that the first commit's imports give it. */
typealias SelectionRouter = selectioncategory.SelectionRouter
