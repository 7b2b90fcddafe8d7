package selectionheader

/** HeaderPreDrawAction under the name that the first commit's imports give it. */
internal typealias HeaderPreDrawAction = header.HeaderPreDrawAction
