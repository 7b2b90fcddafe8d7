package search

import inv.network.entity.enums.InstrumentType

/**
 * One section of the instrument search: its instrument type and how many instruments were found
 * for it.
 */
data class InstrumentSection(val instrumentType: InstrumentType, val count: Int)
