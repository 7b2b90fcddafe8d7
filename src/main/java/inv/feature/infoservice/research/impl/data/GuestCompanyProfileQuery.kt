/*
 * Describes the guest company-profile GraphQL operation for Apollo: its query text, id and name,
 * how its single variable is written, and the nested Data classes the answer fills. The request
 * object goes out through serializeVariables under the name arg, and adapter() turns the
 * response's data object into Data. The query text, the variable name in rootField and the Data
 * classes have to stay in step, since each selected field lands in the class at the same depth.
 */
package inv.feature.infoservice.research.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.type.GuestCompanyProfileRq
import inv.network.apollo.type.adapter.GuestCompanyProfileRq_InputAdapter
import research.json.GuestCompanyProfileWrapperJsonAdapter

/**
 * Company profile for a guest: the same profile as CompanyProfileQuery, read by
 * GuestCompanyProfileConverter. The research.json adapters read and write the nested objects.
 */
data class GuestCompanyProfileQuery(
    val arg: GuestCompanyProfileRq,
) : Query<GuestCompanyProfileQuery.Data> {

    /**
     * The cast is unchecked, so a wrapper adapter that builds anything but Data shows up only when
     * the result is used; obj() reads the braces of the enclosing JSON object around it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun adapter(): Adapter<Data> = (GuestCompanyProfileWrapperJsonAdapter.INSTANCE as Adapter<Data>).obj()

    override fun document(): String {
        // The ${'$'} template yields a plain dollar sign, so arg reaches the server as a GraphQL
        // variable instead of being read as a Kotlin template.
        return "query guestCompanyProfile(${'$'}arg: GuestCompanyProfileRq!) { guestCompanyProfile(arg: ${'$'}arg) { companyProfile { metadata { source analysts { id primary name } } content { chapters { blocks { blockMetadata { id title { content } } views { content { content contentFormat } } } } } } } }"
    }

    /**
     * Apollo can send this id in place of the document, so it has to stay paired with document().
     */
    override fun id(): String {
        return "520805b4654bd4cd18a542d2b415e473b5a31a031338d1f50b7995670f651114"
    }

    override fun name(): String {
        return "guestCompanyProfile"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("arg")
        // The request is written as a JSON object under the key arg, matching the variable in
        // document() and CompiledVariable in rootField().
        GuestCompanyProfileRq_InputAdapter.obj().toJson(writer, customScalarAdapters, arg)
    }

    /**
     * Only the top field and its arg binding are described here; the nested selections appear only
     * in document().
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", inv.network.apollo.type.Query.type)
        .selections(listOf(
            CompiledField.Builder("guestCompanyProfile", inv.network.apollo.type.CompanyProfileRs.type)
                .arguments(listOf(CompiledArgument("arg", CompiledVariable("arg"), false)))
                .build()
        )).build()

    data class Data(
        @JvmField val guestCompanyProfile: GuestCompanyProfile?,
    ) : Query.Data

    data class GuestCompanyProfile(
        @JvmField val companyProfile: CompanyProfile,
    )

    data class CompanyProfile(
        @JvmField val metadata: Metadata2,
        @JvmField val content: Content,
    )

    data class Metadata2(
        @JvmField val source: String?,
        @JvmField val analysts: List<Analyst?>?,
    )

    /**
     * analystId holds the query's id field.
     */
    data class Analyst(
        @JvmField val analystId: String,
        @JvmField val primary: Boolean?,
        @JvmField val name: String,
    )

    data class Content(
        @JvmField val chapters: List<Chapter>,
    )

    data class Chapter(
        @JvmField val blocks: List<Block>,
    )

    data class Block(
        @JvmField val blockMetadata: BlockMetadata,
        @JvmField val views: List<View2>,
    )

    data class BlockMetadata(
        @JvmField val id: String,
        @JvmField val title: Title?,
    )

    data class Title(
        @JvmField val content: String?,
    )

    data class View2(
        @JvmField val content: ViewContent,
    )

    data class ViewContent(
        @JvmField val content: String?,
        @JvmField val contentFormat: String?,
    )
}
