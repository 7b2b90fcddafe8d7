/*
 * Creates an anonymous TypeReference so Jackson keeps T's generic arguments.
 */
package inv.feature.history.impl.data.api.mock

import com.fasterxml.jackson.core.type.TypeReference

internal inline fun <reified T> readValueTypeReference(): TypeReference<T> {
    return object : TypeReference<T>() {}
}
