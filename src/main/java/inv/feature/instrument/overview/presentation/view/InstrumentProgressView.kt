/*
 * Hosts the progress layout's start, end, bar and spacer views, which are resolved into a binding
 * when the view is constructed, and creation throws if any of them is absent. setSpectrum is a
 * static helper that positions one of these views by horizontal constraint bias, or hides it when
 * the bias is zero.
 */
package inv.feature.instrument.overview.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import ex.binding.InstrumentProgressBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

class InstrumentProgressView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    /**
     * Resolved in the constructor, so a layout that lacks any listed id fails at creation rather
     * than at first use.
     */
    val binding = bindViews()

    private fun bindViews(): InstrumentProgressBinding {
        LayoutInflater.from(context).inflate(R.layout.instrument_overview_layout_progress, this)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.progress_after
        // Lookups run in a fixed order, and each is reached only after the previous child was
        // found. The two spacers are cast to Space, while the other five stay plain View.
        val progressAfter = ViewBindings.findChildViewById(this, R.id.progress_after) as Space?
        if (progressAfter != null) {
            missingId = R.id.progress_before
            val progressBefore = ViewBindings.findChildViewById(this, R.id.progress_before) as Space?
            if (progressBefore != null) {
                missingId = R.id.progress_end
                val progressEnd = ViewBindings.findChildViewById<View>(this, R.id.progress_end)
                if (progressEnd != null) {
                    missingId = R.id.progress_end_background_dye
                    val progressEndBackgroundDye = ViewBindings.findChildViewById<View>(this, R.id.progress_end_background_dye)
                    if (progressEndBackgroundDye != null) {
                        missingId = R.id.progress_start
                        val progressStart = ViewBindings.findChildViewById<View>(this, R.id.progress_start)
                        if (progressStart != null) {
                            missingId = R.id.progress_start_background_dye
                            val progressStartBackgroundDye =
                                ViewBindings.findChildViewById<View>(this, R.id.progress_start_background_dye)
                            if (progressStartBackgroundDye != null) {
                                missingId = R.id.progress_the_bar
                                val progressTheBar = ViewBindings.findChildViewById<View>(this, R.id.progress_the_bar)
                                if (progressTheBar != null) {
                                    return InstrumentProgressBinding(
                                        this,
                                        progressAfter,
                                        progressBefore,
                                        progressEnd,
                                        progressEndBackgroundDye,
                                        progressStart,
                                        progressStartBackgroundDye,
                                        progressTheBar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmStatic
        fun setSpectrum(it: View, bias: Float) {
            // A bias of exactly 0f hides the view instead of placing it at the start. Any other
            // value shows it, so 0.25f, for example, puts it a quarter of the way along its
            // horizontal constraint span.
            if (bias == 0f) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                // The cast requires the view's parent to use ConstraintLayout params, and
                // assigning the params back requests a new layout so the bias takes effect.
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.horizontalBias = bias
                it.layoutParams = layoutParams
            }
        }
    }
}
