/*
 * A Moshi factory that hands out ParametrizedComponentJsonAdapter when the requested raw type is
 * ParametrizedComponent or one of its supertypes. For any other type it returns null, so Moshi
 * moves on to its next factory.
 */
package app.json2

import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

object AssignableAdapterFactory : JsonAdapter.Factory {

    override fun create(t: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val cls = Types.getRawType(t)
        if (cls.isAssignableFrom(ParametrizedComponent::class.java)) {
            return ParametrizedComponentJsonAdapter(moshi)
        }
        return null
    }
}
