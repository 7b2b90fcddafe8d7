package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

/**
 * Declares no members. It only holds the schema descriptor in its companion.
 */
class InstrumentChapterMetadata {
  companion object {
    val type: ObjectSchemaType = ObjectSchemaType(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
