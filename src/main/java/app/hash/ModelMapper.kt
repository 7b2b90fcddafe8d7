/*
 * Static helpers with no shared state: one mixes an Optional's hash with two integers, others join
 * class names, strings, lists and integers into text, and one builds a property reference through
 * Kotlin's reflection bridge.
 */
package app.hash

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1
import com.apollographql.apollo3.api.Optional

class ModelMapper {

    companion object {

        @JvmStatic
        fun a(r: Optional<*>, i: Int, i1: Int): Int {
            // Example: hash 7, i 3, i1 31 gives (7 + 3) * 31 = 310; Int overflow wraps silently.
            return (r.hashCode() + i) * i1
        }

        @JvmStatic
        fun b(c: Class<*>, builder: StringBuilder, s: String?): String {
            // Appends onto the caller's builder, so its earlier text stays in front.
            builder.append(c.name)
            builder.append(s)
            return builder.toString()
        }

        @JvmStatic
        fun concatThree(s: String, s1: String?, s2: String?): String {
            return StringBuilder(s).append(s1).append(s2).toString()
        }

        @JvmStatic
        fun d(s: String, list: List<*>?, s1: String?): String {
            return StringBuilder(s).append(list).append(s1).toString()
        }

        @JvmStatic
        fun buildIntSegment(s: String, i: Int, s1: String?): StringBuilder {
            return StringBuilder(s).append(i).append(s1)
        }

        @JvmStatic
        fun g(c: Class<*>, s: String, s1: String, i: Int): KProperty1<*, *> {
            return Reflection.property1(PropertyReference1Impl(c, s, s1, i))
        }
    }
}
