/*
 * Reads and writes TableContentItemContent as a JSON object with the keys "columns" and "rows",
 * passing each list to a Moshi adapter built once in the constructor. fromJson accepts the keys in
 * any order and skips unknown ones. It throws if either key is null or missing. toJson always
 * writes columns first, then rows.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class TableContentItemContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<TableContentItemContent>() {
  private val options: Options = Options.of("columns", "rows")

  private val columnsAdapter: JsonAdapter<List<String>> = moshi.adapter(newParameterizedType(List::class.java,
      String::class.java), emptySet(), "columns")

  /**
   * Uses the nested type List<List<String>>, so each row is decoded as its own list of strings.
   * Nothing here checks that a row has as many cells as there are columns.
   */
  private val rowsAdapter: JsonAdapter<List<List<String>>> =
      moshi.adapter(newParameterizedType(List::class.java, newParameterizedType(List::class.java, String::class.java)),
      emptySet(), "rows")

  public override fun fromJson(reader: JsonReader): TableContentItemContent = reader.let {
    var columns: List<String>? = null
    var rows: List<List<String>>? = null
    it.beginObject()
    while (it.hasNext()) {
      when (it.selectName(options)) {
        0 -> columns = columnsAdapter.fromJson(it) ?: throw unexpectedNull("columns", "columns", it)
        1 -> rows = rowsAdapter.fromJson(it) ?: throw unexpectedNull("rows", "rows", it)
        -1 -> {
          // Unknown name, skip it.
          it.skipName()
          it.skipValue()
        }
      }
    }
    it.endObject()
    // An empty list is accepted for either key. This step throws only when a key never appeared in
    // the object.
    TableContentItemContent(
        columns = columns ?: throw missingProperty("columns", "columns", it),
        rows = rows ?: throw missingProperty("rows", "rows", it)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TableContentItemContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("columns")
    columnsAdapter.toJson(writer, value_.columns)
    writer.name("rows")
    rowsAdapter.toJson(writer, value_.rows)
    writer.endObject()
  }

  /**
   * The capacity 45 is 21 characters for the prefix, 23 for "TableContentItemContent" and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("TableContentItemContent").append(')')
  }
}
