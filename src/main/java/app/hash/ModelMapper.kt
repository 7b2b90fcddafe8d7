package app.hash

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.platform.o1_2
import com.google.android.gms.measurement.internal.zzge
import fb.b_2
import fb.m_2
import snapshot.u0_2
import app.analytics5.w_2
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1
import pc.c_2
import com.apollographql.apollo3.api.Optional

class ModelMapper : c_2<b_2, w_2>, m_2.a_2<k9.b_2> {

    constructor()

    constructor(i: Int, l: Long, eventTime: k9.b_2.a_2?)

    /**
     * Each call builds a new w_2 from the input; no result is cached.
     */
    override fun apply(input: b_2): w_2 {
        return w_2(input)
    }

    override fun invoke(listener: k9.b_2) {
        // The listener is not notified for this event.
    }

    companion object {

        @JvmStatic
        fun a(r: Optional, i: Int, i1: Int): Int {
            // Int arithmetic wraps on overflow. Example: hashCode 5, i 1, i1 31 gives 186.
            return (r.hashCode() + i) * i1
        }

        @JvmStatic
        fun b(c: Class<*>, builder: StringBuilder, s: String?): String {
            // Appends to the caller's builder, so any text already in it stays at the front of the
            // result. A null s is appended as "null".
            builder.append(c.name)
            builder.append(s)
            return builder.toString()
        }

        @JvmStatic
        fun c(s: String, s1: String?, s2: String?): String {
            // A null s1 or s2 is appended as the text "null".
            return StringBuilder(s).append(s1).append(s2).toString()
        }

        @JvmStatic
        fun d(s: String, list: List<*>?, s1: String?): String {
            // The list is appended through its toString; a null list gives "null".
            return StringBuilder(s).append(list).append(s1).toString()
        }

        @JvmStatic
        fun e(s: String, i: Int, s1: String?): StringBuilder {
            // Returns the builder itself, so callers can keep appending.
            return StringBuilder(s).append(i).append(s1)
        }

        @JvmStatic
        fun f(impl: ComposerImpl, o1: o1_2?, function: Function2<Any?, Any?, Unit>, impl1: ComposerImpl?): u0_2<*> {
            Updater.b(impl, o1, function)
            impl.c()
            // The result wraps impl1, not impl.
            return u0_2<Any?>(impl1)
        }

        @JvmStatic
        fun g(c: Class<*>, s: String, s1: String, i: Int): KProperty1<*, *> {
            return Reflection.property1(PropertyReference1Impl(c, s, s1, i))
        }

        @JvmStatic
        fun h(zzge1: zzge, s: String?) {
            zzge1.zzaA().zzd().zza(s)
        }
    }
}
