/*
 * A Moshi factory that supplies LinesJsonAdapter for any type carrying the Joined annotation,
 * whatever that type is. Without the annotation, nextAnnotations gives null and the factory
 * returns null, so later factories are tried.
 */
package app.json2

import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import inv.feature.raldanex.api.data.Joined

import java.lang.reflect.Type

object JoinedAdapterFactory : JsonAdapter.Factory {

    override fun create(t: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.nextAnnotations(annotations, Joined::class.java) != null) {
            return LinesJsonAdapter()
        }
        return null
    }
}
