/*
 * Describes the GraphQL query that fetches a company profile for one request argument, in the form
 * the Apollo runtime needs to run it. The runtime sends the text from document() along with the
 * variables that serializeVariables writes. It then turns the reply into Data through the adapter
 * from adapter(). The nested data classes follow the selection set: an optional CompanyProfile
 * wraps metadata with source and analysts, and content whose chapters hold blocks, each with
 * metadata and views.
 */
package inv.feature.infoservice.research.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.CompanyProfileRq
import inv.network.apollo.type.adapter.CompanyProfileRq_InputAdapter
import research.json.CompanyProfileResponseAdapter

data class CompanyProfileQuery(
    @JvmField
    val arg: CompanyProfileRq,
) : Query<CompanyProfileQuery.Data> {
    /**
     * The root is the field named data, typed as the schema's Query type.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun adapter(): Adapter<Data> {
        // The shared response adapter is cast to Adapter<Data> without a check, so the compiler
        // does not confirm that it produces this Data class. obj() wraps it to read a JSON object.
        return (CompanyProfileResponseAdapter.INSTANCE as Adapter<Data>).obj()
    }

    override fun document(): String {
        // The ${'$'} sequence puts a literal dollar sign into the string, so the GraphQL variable
        // $arg is kept rather than read as a Kotlin template.
        return "query companyProfile(${'$'}arg: CompanyProfileRq!) { companyProfile(arg: ${'$'}arg) { companyProfile { metadata { source analysts { id primary name } } content { chapters { blocks { blockMetadata { id type title { content } } views { content { content contentFormat } } } } } } } }"
    }

    override fun id(): String {
        return "1502049625558687ff94a820d440a4892f7680de321a42c040e205324adc798a"
    }

    override fun name(): String {
        return "companyProfile"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This name must match the $arg variable declared in document(), or the server cannot bind
        // the request object.
        writer.name("arg")
        CompanyProfileRq_InputAdapter.obj().toJson(writer, customScalarAdapters, arg)
    }
    /**
     * Аналитик
     */
    data class Analyst(
        @JvmField
        val id: String,
        @JvmField
        val primary: Boolean?,
        @JvmField
        val name: String,
    )
    data class Block(
        @JvmField
        val blockMetadata: BlockMetadata,
        @JvmField
        val views: List<View>,
    )
    data class BlockMetadata(
        @JvmField
        val id: String,
        @JvmField
        val type: String?,
        @JvmField
        val title: Title?,
    )
    data class Chapter(
        @JvmField
        val blocks: List<Block>,
    )
    data class CompanyProfile(
        @JvmField
        val companyProfile: CompanyProfile1,
    )
    data class CompanyProfile1(
        @JvmField
        val metadata: Metadata,
        @JvmField
        val content: Content,
    )
    data class Content(
        @JvmField
        val chapters: List<Chapter>,
    )
    /**
     * companyProfile is nullable, so a reply without it still parses. fetchCompanyProfile returns
     * the whole response and leaves this check to its callers.
     */
    data class Data(
        @JvmField
        val companyProfile: CompanyProfile?,
    ) : Query.Data
    /**
     * Метаданные профиля
     */
    data class Metadata(
        @JvmField
        val source: String?,
        @JvmField
        val analysts: List<Analyst>?,
    )
    data class Title(
        @JvmField
        val content: String?,
    )
    data class View(
        @JvmField
        val content: Content1,
    )
    /**
     * Content1 is the payload of a view, separate from Content, which holds chapters; the two
     * share a GraphQL field name but have different shapes.
     */
    data class Content1(
        @JvmField
        val content: String?,
        @JvmField
        val contentFormat: String?,
    )
}
