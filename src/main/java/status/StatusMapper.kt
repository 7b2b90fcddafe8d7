package status

import inv.feature.margintrade.detail.impl.domain.model.MarginStatus

/**
 * Reads the server's margin status string; a value that names no status is UNKNOWN.
 */
object StatusMapper {

    fun toMarginStatus(status: String?): MarginStatus =
        MarginStatus.entries.firstOrNull { it.name.equals(status, ignoreCase = true) } ?: MarginStatus.UNKNOWN
}
