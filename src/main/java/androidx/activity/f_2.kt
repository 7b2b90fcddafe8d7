/*
 * Acts as a playback plug-in for three player roles: it supplies a single-extractor factory, a DRM
 * provider that falls back to a no-op DRM, and a listener event that only type-checks its
 * listener. The companion holds stateless static helpers. They concatenate into StringBuilders,
 * build single-entry maps, write a list size before iteration, create reflective property
 * references, and publish Compose or flow state.
 */
package androidx.activity

import android.media.UnsupportedSchemeException
import android.net.Uri
import android.os.Parcel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Log
import com.google.firebase.encoders.ObjectEncoder

import java.util.Objects
import java.util.UUID

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

import kotlinx.coroutines.flow.MutableStateFlow

import app.result2.LoadResult
import agreement.coordinator.AgreementCoordinatorTag
import app.cells.Cell
import app.cells.HeaderedItemList
import portfolio.SectionState

/**
 * Helpers of many screens.
 */
class f_2() : ListenerSet.Event<Any>, ExoMediaDrm.Provider, ExtractorsFactory {

    /**
     * All three arguments are ignored, and construction delegates to the no-argument constructor.
     */
    constructor(index: Int, time: Long, eventTime: AnalyticsListener.EventTime) : this()

    override fun createExtractors(): Array<Extractor> {
        // Each call returns a new one-element array, so extractor instances are never shared
        // between calls.
        return arrayOf<Extractor>(PsExtractor())
    }

    /**
     * Any failure creating FrameworkMediaDrm is wrapped in UnsupportedDrmException, then answered with DummyExoMediaDrm
     * instead of propagating.
     */
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            try {
                return FrameworkMediaDrm.newInstance(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME, e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, e)
            }
        } catch (e: UnsupportedDrmException) {
            // Fall back to a no-op DRM when the framework DRM cannot be created.
            Log.e("FrameworkMediaDrm", "No framework DRM for " + Objects.toString(uuid))
            return DummyExoMediaDrm()
        }
    }

    override fun invoke(listener: Any) {
        // This only casts the listener, so a listener that is not an AnalyticsListener throws
        // ClassCastException. Otherwise nothing happens.
        listener as AnalyticsListener
    }

    companion object {
        @JvmStatic
        fun d(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // Multiplication comes before the integer division, which truncates. For example, d(7,
            // 3, 2, 1) gives 21 / 2 = 10, plus 1, which is 11. A divisor of 0 throws
            // ArithmeticException.
            return value * multiplier / divisor + offset
        }

        @JvmStatic
        fun e(color: Long, policy: SnapshotMutationPolicy<Color>): MutableState<Color> {
            // The Long is reinterpreted bit for bit as the packed ULong value of the Color. The
            // policy decides which writes count as changes.
            return mutableStateOf(Color(color.toULong()), policy)
        }

        @JvmStatic
        fun f(prefix: String, uri: Uri?): String {
            return StringBuilder(prefix).append(uri).toString()
        }

        @JvmStatic
        fun g(builder: StringBuilder, value: String?, suffix: String?): String {
            // The caller's builder is changed in place. The returned string includes anything it
            // already held, and null arguments are appended as "null".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun h(builder: StringBuilder, list: List<*>?, suffix: Char): String {
            // The list is appended through its toString. For example, [1, 2] with the suffix ';'
            // appends "[1, 2];".
            builder.append(list)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun i(prefix: String, marker: SimpleTypeMarker?, suffix: String?): StringBuilder {
            // The builder is returned rather than a string, so the caller can keep appending.
            return StringBuilder(prefix).append(marker).append(suffix)
        }

        @JvmStatic
        fun j(type: Class<*>?, encoder: ObjectEncoder<*>?): HashMap<Class<*>?, ObjectEncoder<*>?> {
            val map = HashMap<Class<*>?, ObjectEncoder<*>?>()
            map.put(type, encoder)
            return map
        }

        @JvmStatic
        fun k(list: List<*>, parcel: Parcel): Iterator<*> {
            // The size is written before the caller walks the iterator, so a reader knows how many
            // elements follow.
            parcel.writeInt(list.size)
            return list.iterator()
        }

        @JvmStatic
        fun l(owner: Class<*>?, name: String?, signature: String?, flags: Int): KMutableProperty1<*, *> {
            return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun m(first: Int, second: Int, type: Class<*>?) {
            // All arguments are ignored, and every call throws.
            throw NullPointerException()
        }

        @JvmStatic
        fun n(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            // The four values are appended in order, with nulls appended as "null". Nothing is
            // returned, so the result is read from the builder.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        @JvmStatic
        fun o(map: MutableMap<AgreementCoordinatorTag, Cell>, type: AgreementCoordinatorTag) {
            // Replaces any section already stored for type with a fresh one.
            map.put(type, HeaderedItemList())
        }

        @JvmStatic
        fun <T> p(payload: Any, flow: MutableStateFlow<LoadResult<T>>) {
            // Each call publishes a new LoadResult wrapping the payload (LoadResult.Loading, a Failure).
            flow.value = LoadResult<T>(payload)
        }
    }
}
