/*
 * Defines an Apollo GraphQL query that sends one CheckInstrTabsContentRq and reads back the single
 * flag hasElraNo. Apollo writes the variables through serializeVariables, sends the text from
 * document() or the fixed id(), and parses the reply with the adapter from adapter() into the
 * nested Data, CheckInstrTabsContent and ContentCheck classes.
 */
package inv.feature.infoservice.finindicators.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.CheckInstrTabsContentRq
import inv.network.apollo.type.adapter.CheckInstrTabsContentRq_InputAdapter
import java.io.IOException
import app.elrano.json.CheckInstrTabsContentAdapter

/**
 * The rq field is the only variable; equality and hashCode of the data class depend on it alone.
 */
data class CheckInstrTabsContentQuery (
    @JvmField
    val rq: CheckInstrTabsContentRq
) : Query<CheckInstrTabsContentQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    override fun id(): String {
        return "f0c98f961cd1a1cc9e7a165425023197d3e7878291bb4665848ffcf0670bc9ee"
    }

    override fun name(): String {
        return "checkInstrTabsContent"
    }

    override fun document(): String {
        return "query checkInstrTabsContent(\$rq: CheckInstrTabsContentRq!) { checkInstrTabsContent(rq: \$rq) { contentCheck { hasElraNo } } }"
    }

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        context: CustomScalarAdapters
    ) {
        // The name written here must stay "rq" to match $rq in document(), or the server will not
        // bind the variable.
        writer.name("rq")
        CheckInstrTabsContentRq_InputAdapter.obj().toJson(
            writer, context, rq
        )
    }

    override fun adapter(): Adapter<Data> {
        // A shared adapter instance is cast to Adapter<Data> and wrapped by obj() so that it reads
        // the reply as a JSON object.
        return (CheckInstrTabsContentAdapter.INSTANCE as Adapter<Data>).obj()
    }

    /**
     * A null checkInstrTabsContent is allowed, but once it is present contentCheck and
     * hasElraNo are required.
     */
    data class Data(
        @JvmField
        val checkInstrTabsContent: CheckInstrTabsContent?
    ) : Query.Data

    data class CheckInstrTabsContent(
        @JvmField
        val contentCheck: ContentCheck
    )

    data class ContentCheck(
        @JvmField
        val hasElraNo: Boolean
    )
}
