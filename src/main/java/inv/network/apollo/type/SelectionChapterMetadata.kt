package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

/**
 * Built once, when the companion is first initialized, then shared.
 */
class SelectionChapterMetadata {
    companion object {
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
