/*
 * Carries optional document properties and a path as a BondInfo; both default to null, so an empty
 * instance is valid.
 */
package app.flow

import app.style.BondInfo
import ru.melrano.mobile.core.efs.workflow2.models.data.DocumentProperties

data class SubFlowParams(
    val documentProperties: DocumentProperties? = null,
    val path: String? = null
) : BondInfo() {
    override fun toString(): String =
        "SubFlowParamsImpl(documentProperties=$documentProperties, path=$path)"
}
