/*
 * Posts small pieces of UI, playback, analytics and database work as one Runnable type. The
 * integer a chooses the branch, and b is cast to whatever that branch expects. A mismatched pair
 * fails with ClassCastException when run() executes. Each branch acts only on its own object, and
 * no state is shared between instances.
 */
package androidx.activity

import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Scroller

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer

import inv.design.view.alert.PopupAlertView
import inv.design.view.text.MarqueeIntervalTextView

import ru.melrano.sberinvestor.market.view.favorites.InstrumentFavoriteListFragment

/**
 * Runs one of several posted tasks, selected by [a], against the object [b].
 */
class b_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when(a) {
            0 -> (b as ComponentActivity).invalidateOptionsMenu()
            // The task t runs at most once per flag. It goes to the transaction executor when n is
            // true and to the query executor otherwise.
            1 -> with(b as androidx.room.v_2) {
                val computed = c > 0
                if (q.compareAndSet(false, true) && computed) {
                    (if (n) l.transactionExecutor else l.queryExecutor).execute(t)
                }
            }
            2 -> androidx.work.impl.background.systemalarm.c_2.b(b as androidx.work.impl.background.systemalarm.c_2)
            3 -> {
                val analytics = b as k9.w_2
                val eventTime = analytics.o0()
                analytics.t0(eventTime, 1028, k9.l_2(eventTime, 1))
                analytics.f.d()
            }
            4 -> {
                // The callback on q fires only while L is false.
                val period = b as com.google.android.exoplayer2.source.m_2
                if (!period.L) {
                    period.q.i(period)
                }
            }
            5 -> com.google.android.exoplayer2.source.rtsp.f_2.a(b as com.google.android.exoplayer2.source.rtsp.f_2)
            // Once b is cleared, if the drag helper's h() still reports true, tracker.a is called
            // again with the same stored value. Otherwise, if the behavior is still in
            // STATE_SETTLING, behavior.b receives that value instead.
            7 -> {
                val tracker = b as SideSheetBehavior<*>.b_2
                tracker.b = false
                val behavior = tracker.`this$0`
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.h()) {
                    tracker.a(tracker.a)
                } else if (behavior.h == SideSheetBehavior.STATE_SETTLING) {
                    behavior.b(tracker.a)
                }
            }
            8 -> (b as com.google.android.material.timepicker.f_2).x()
            9 -> (b as le.d_2).a(false)
            10 -> {
                val trace = b as AppStartTrace
                // The null check makes this record only once per trace. Later runs find p set and
                // do nothing.
                if (trace.p == null) {
                    trace.p = Timer()
                    val builder = com.google.firebase.perf.v1.i_2.V()
                    builder.v("_experiment_preDrawFoQ")
                    builder.t(trace.b().a)
                    val startTimer = trace.b()
                    val preDrawTimer = trace.p
                    // The duration is the difference of the two timers' b values. For example, a
                    // start of 1000 and a pre-draw of 1500 give 500.
                    builder.u(preDrawTimer.b - startTimer.b)
                    val metric = builder.l()
                    val experimentTrace = trace.e_3
                    experimentTrace.q(metric)
                    trace.d(experimentTrace)
                }
            }
            11 -> (b as View).visibility = View.GONE
            12 -> (b as PopupAlertView).let {
                // Cancelling first stops a running hide animation from acting after the view is
                // already gone.
                it.hideAnimator?.apply { cancel() }
                it.hideAnimator = null
                it.visibility = View.GONE
            }
            13 -> with(b as MarqueeIntervalTextView) {
                measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val w = width
                // Nothing scrolls if the view has no width yet or the text already fits.
                if (w == 0) return@with
                val textWidth = measureTextWidth(false)
                if (textWidth <= w) return@with
                // The doubled text is set only if it is not already there, so repeated runs do not
                // keep lengthening it. suppressDescription stays true just for that setText call.
                if (text != "$originalText $originalText") {
                    suppressDescription = true
                    setText("$originalText $originalText")
                    suppressDescription = false
                }
                setHorizontallyScrolling(true)
                // The scroller is created lazily and then reused. abortAnimation stops any scroll
                // in progress before a new one starts.
                if (scroller == null) {
                    scroller = Scroller(context, LinearInterpolator())
                }
                setScroller(scroller)
                scroller!!.abortAnimation()
                val tw2 = measureTextWidth(true)
                // The scroll duration in milliseconds grows with the doubled text width. For
                // example, tw2 = 300 and gap = 60 give 5000.
                val delay = (1000f * tw2 / gap).toInt()
                scroller!!.startScroll(0,0, tw2, 0, delay)
                invalidate()
            }
            else -> {
                // Every a not matched above, including 6, lands here and casts b to the fragment.
                with(b as InstrumentFavoriteListFragment) {
                    var index = 0
                    val model = viewModel
                    val type = model.instrumentType
                    if (type != null) {
                        val favoriteTypes = model.favoritesState.current()?.data
                        // The page index stays 0 unless the favorites list contains the type. For
                        // data [A, B, C] and type C, the pager moves to 2.
                        if (favoriteTypes != null && favoriteTypes.contains(type)) {
                            index = favoriteTypes.indexOf(type)
                        }
                    }
                    binding.pager.setCurrentItem(index)
                }
            }
        }
    }
}
