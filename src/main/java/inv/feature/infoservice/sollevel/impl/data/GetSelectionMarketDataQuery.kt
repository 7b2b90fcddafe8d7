/*
 * Describes the getSelectionMarketData GraphQL operation in the same shape as the selection list
 * query: fixed document, name and id, one rq input variable, and a shared
 * MarketDataResponseAdapter for parsing. Responses map to an optional GetSelectionMarketData
 * holding instruments, each with one Marketdata block whose figures arrive as nullable strings,
 * plus optional PE and DD metric objects.
 */
package inv.feature.infoservice.sollevel.impl.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.MarketDataResponseAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import inv.network.apollo.type.GetSelectionMarketDataRq
import inv.network.apollo.type.adapter.GetSelectionMarketDataRq_InputAdapter

data class GetSelectionMarketDataQuery(val rq: GetSelectionMarketDataRq) :
	Query<GetSelectionMarketDataQuery.Data> {
	override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
	override fun id(): String = "f990cab22752462a747486f4af8d08c8127d6fe6984d7de6a75539c3751c6874"
	override fun name(): String = "getSelectionMarketData"
	/**
	 * The query aliases the PE and DD fields to pe and dd, so response JSON uses the lowercase
	 * keys that the pe and dd properties of Marketdata expect.
	 */
	override fun document(): String =
		"query getSelectionMarketData(${'$'}rq: GetSelectionMarketDataRq!) { getSelectionMarketData(arg: ${'$'}rq) { instruments { ticker classcode marketdata { currentPrice targetPrice potentialGrowth yieldDateType effectiveYield couponPercent maturityDate offerDate pe: PE { name isEstimate period value type } dd: DD { name isEstimate period value type } } } } }"

	/**
	 * Emits rq as the only variable name, matching $rq in document(); the generated input adapter
	 * serializes the request as its value.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		writer.name("rq")
		GetSelectionMarketDataRq_InputAdapter.obj().toJson(
			writer,
			customScalarAdapters,
			rq
		)
	}

	/**
	 * Unchecked cast: MarketDataResponseAdapter must return this class's Data.
	 */
	override fun adapter(): Adapter<Data> = (MarketDataResponseAdapter.INSTANCE as Adapter<Data>).obj()

	/**
	 * Pe and Dd have identical fields, and value is the only nullable one among them.
	 */
	data class Pe(
		@JvmField
		val name: String,
		@JvmField
		val isEstimate: Boolean,
		@JvmField
		val period: String,
		@JvmField
		val value: String?,
		@JvmField
		val type: String,
	)

	data class Dd(
		@JvmField
		val name: String,
		@JvmField
		val isEstimate: Boolean,
		@JvmField
		val period: String,
		@JvmField
		val value: String?,
		@JvmField
		val type: String,
	)

	data class Marketdata(
		@JvmField
		val currentPrice: String?,
		@JvmField
		val targetPrice: String?,
		@JvmField
		val potentialGrowth: String?,
		@JvmField
		val yieldDateType: String?,
		@JvmField
		val effectiveYield: String?,
		@JvmField
		val couponPercent: String?,
		@JvmField
		val maturityDate: String?,
		@JvmField
		val offerDate: String?,
		@JvmField
		val pe: Pe?,
		@JvmField
		val dd: Dd?,
	)

	data class Instrument(
		@JvmField
		val ticker: String,
		@JvmField
		val classcode: String,
		@JvmField
		val marketdata: Marketdata,
	)

	data class GetSelectionMarketData(
		@JvmField
		val instruments: List<Instrument>,
	)

	data class Data(
		@JvmField
		val getSelectionMarketData: GetSelectionMarketData?,
	): Query.Data
}
