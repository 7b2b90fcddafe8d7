package groups

import cellgroups.CellGroups

/** The cell-group calls under the name that the audio section's delegate uses. */
typealias CellGroup = CellGroups
