package sorting

/** SortingSelection under the name that the first commit's imports give it. */
typealias SortingSelection = filters.SortingSelection
