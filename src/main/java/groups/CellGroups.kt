package groups

/** The cell-group calls under the name that the similar publications' delegate uses. */
typealias CellGroups = cellgroups.CellGroups
