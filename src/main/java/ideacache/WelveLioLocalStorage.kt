package ideacache

import apiclient.ApiClientConfig
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.enums.WelveLioClassId

/**
 * The REST idea lists kept in the session's memory store, each under a key made of the idea class,
 * the page size and the instrument type; [keySetKey] holds the set of keys written so far.
 */
class WelveLioLocalStorage(private val apiClientConfig: ApiClientConfig<Any, Any>) {

    val storage: ApiClientConfig<Any, Any>
        get() = apiClientConfig

    val keySetKey: String = "WelveLioKeys"

    fun buildKey(classId: WelveLioClassId, limit: Int?, instrumentType: DictionaryInstrumentTypeName?): String =
        "WelveLio:${classId.id}:$limit:${instrumentType?.value}"
}
