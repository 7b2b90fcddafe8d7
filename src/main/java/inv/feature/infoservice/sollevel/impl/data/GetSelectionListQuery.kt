/*
 * Describes the getSelectionList GraphQL operation for an Apollo client: it supplies the query
 * text, name and fixed id, writes the single rq input variable to JSON, and hands response parsing
 * to a shared SelectionListResponseAdapter. The nested data classes mirror the query's selection
 * set, so Data holds an optional GetSelectionList whose selections each carry a list of Instrument
 * entries.
 */
package inv.feature.infoservice.sollevel.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.SelectionListResponseAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.GetSelectionListRq
import inv.network.apollo.type.InstrumentMainType
import inv.network.apollo.type.adapter.GetSelectionListRq_InputAdapter

data class GetSelectionListQuery(val rq: GetSelectionListRq) : Query<GetSelectionListQuery.Data> {
	override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
	override fun id(): String = "63ade35accee42993747cceecf315c22134754b3ca9b4ee7453f22052b037752"
	override fun name(): String = "getSelectionList"
	override fun document(): String =
		"query getSelectionList(${'$'}rq: GetSelectionListRq!) { getSelectionList(arg: ${'$'}rq) { selectionList { id selectionBusinessId name description selectionType instrumentMainType brand displayPriority backgroundImageUrl instruments { ticker classcode isin } publishedAt updatedAt } } }"

	/**
	 * Writes the variables object's only key, which must be named rq to match the $rq declared in
	 * document(); the generated input adapter then writes the request object as its value.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		writer.name("rq")
		GetSelectionListRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
	}

	/**
	 * The cast is unchecked, so the shared adapter must build instances of this class's Data;
	 * obj() wraps it so it reads a JSON object.
	 */
	override fun adapter(): Adapter<Data> = (SelectionListResponseAdapter.INSTANCE as Adapter<Data>).obj()
	
	data class SelectionList(
		@JvmField
		val id: Long,
		@JvmField
		val selectionBusinessId: String,
		@JvmField
		val name: String,
		@JvmField
		val description: String?,
		@JvmField
		val selectionType: String,
		@JvmField
		val instrumentMainType: InstrumentMainType,
		@JvmField
		val brand: String,
		@JvmField
		val displayPriority: Int,
		@JvmField
		val backgroundImageUrl: String?,
		@JvmField
		val instruments: List<Instrument>,
		@JvmField
		val publishedAt: String,
		@JvmField
		val updatedAt: String?,
	)

	data class Instrument(
		@JvmField
		val ticker: String,
		@JvmField
		val classcode: String,
		@JvmField
		val isin: String,
	)

	data class GetSelectionList(
		@JvmField
		val selectionList: List<SelectionList>,
	)

	data class Data(
		@JvmField
		val getSelectionList: GetSelectionList?,
	): Query.Data
}
