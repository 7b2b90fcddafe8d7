/*
 * Turns a push payload string into a flat string map: text starting with '{' is parsed as JSON
 * directly, any other text is Base64-decoded as UTF-8 first, and blank input or any failure gives
 * an empty map.
 */
package ru.melrano.mobile.core.push.impl.data.huawei

import android.util.Base64

import java.util.HashMap

import kotlin.text.Charsets

import org.json.JSONObject

internal class HuaweiPushMessageDataConverter {

    private fun <K, V> MutableMap<K, V>.addIfNotNull(key: K, value: V?) {
        if (value != null) {
            this[key] = value
        }
    }

    /**
     * Each top-level value is stored through toString(), so {"a":1,"b":{"c":2}} gives a="1" and b
     * as nested JSON text; a parse error discards the map and returns an empty one rather than a
     * partial one.
     */
    private fun jsonToMap(json: String) = try {
        HashMap<String, String>().apply {
            JSONObject(json).run {
                keys()
                    .forEach { key ->
                        addIfNotNull(key, get(key.toString()).toString())
                    }
            }
        }
    } catch (e: Exception) {
        mapOf<String, String>()
    }

    fun convert(dataAsString: String?): Map<String, String> =
        if (dataAsString.isNullOrBlank()) {
            mapOf()
        } else {
            // Only the first character is checked, so JSON with leading whitespace goes down the
            // Base64 path.
            if (dataAsString.startsWith('{')) {
                jsonToMap(dataAsString)
            } else {
                // Catches invalid Base64, since bad JSON in the decoded text is already handled
                // inside jsonToMap.
                try {
                    jsonToMap(
                        String(
                            Base64.decode(dataAsString, Base64.NO_WRAP),
                            Charsets.UTF_8)
                    )
                } catch (e: Exception) {
                    mapOf<String, String>()
                }
            }
        }

}
