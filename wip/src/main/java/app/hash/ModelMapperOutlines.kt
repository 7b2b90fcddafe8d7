package app.hash

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.platform.o1_2
import com.google.android.gms.measurement.internal.zzge
import fb.b_2
import fb.m_2
import snapshot.u0_2
import app.analytics5.w_2
import pc.c_2

/**
 * Moved unchanged out of ModelMapper (app/hash/ModelMapper.kt): the lambda roles and the two
 * helpers that reach library internals under made-up names, so that ModelMapper's string helpers
 * can join the build. updateViewConfiguration was ModelMapper.f, the name its callers use.
 */
class ModelMapperOutlines : c_2<b_2, w_2>, m_2.a_2<k9.b_2> {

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
        fun updateViewConfiguration(impl: ComposerImpl, o1: o1_2?, function: Function2<Any?, Any?, Unit>, impl1: ComposerImpl?): u0_2<*> {
            Updater.b(impl, o1, function)
            impl.c()
            // The result wraps impl1, not impl.
            return u0_2<Any?>(impl1)
        }

        @JvmStatic
        fun h(zzge1: zzge, s: String?) {
            zzge1.zzaA().zzd().zza(s)
        }
    }
}
