/*
 * Describes a GraphQL query with no variables that fetches the asset dictionary: each asset's id,
 * currency, issuer name and small logo URL. Apollo takes the query text and id from here and
 * writes no variables. DictionariesAdapter's instance turns the response into
 * AssetStaticDataResult. Since nothing differs between instances, equality and hashing depend only
 * on the class.
 */
package app.bond.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.bond.json.DictionariesAdapter

class AssetStaticDataQuery : Query<AssetStaticDataQuery.AssetStaticDataResult> {
    /**
     * Root field named "data" of the schema's Query type, built with no arguments or
     * sub-selections.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun name() = "assetStaticData"

    override fun id() = "13204849b0b1f90ce2298591e62251e645bc8f0c5cfc89d8548de6a82acb7ac6"

    override fun document() = """query assetStaticData { dictionaries { assets { id currency issuer { basicName logoUrlSmall } } } }"""

    /**
     * Parsing is handed to DictionariesAdapter's shared instance, cast to this query's result type
     * and wrapped by Apollo's obj().
     */
    override fun adapter(): Adapter<AssetStaticDataResult> = (DictionariesAdapter.instance as Adapter<AssetStaticDataResult>).obj()

    /**
     * Left empty because the query text declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
    }

    // The query has no variables, so any two instances are equal
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == AssetStaticDataQuery::class.java

    /**
     * Uses the class's hash, so every instance hashes alike, which matches equals.
     */
    override fun hashCode(): Int = AssetStaticDataQuery::class.hashCode()

    data class AssetStaticDataResult(
        val dictionaries: Dictionaries2?,
    ) : Query.Data {
        override fun toString() = "Data(dictionaries=$dictionaries)"
    }

    data class Dictionaries2(
        val assets: List<Asset2>?,
    ) {
        override fun toString() = "Dictionaries(assets=$assets)"
    }

    data class Asset2(
        val id: String,
        val currency: String,
        val issuer: Issuer?,
    ) {
        override fun toString() = "Asset(id=$id, currency=$currency, issuer=$issuer)"
    }

    data class Issuer(
        val basicName: String?,
        val logoUrlSmall: String?,
    )
}
