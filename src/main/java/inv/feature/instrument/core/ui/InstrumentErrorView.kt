/*
 * Shows an error card with a title, subtitle, illustration and up to one visible action button.
 * The view inflates its layout into itself and binds the required children, throwing with the
 * resource name of the first one missing. bind copies an InstrumentErrorState into those views and
 * chooses which button, if any, to show. Both buttons forward clicks to the replaceable
 * onButtonClick callback.
 */
package inv.feature.instrument.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.instrument.error.InstrumentErrorState
import app.binding.views.InstrumentCardBinding2
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class InstrumentErrorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    // Looks up every required child and fails with the resource name of the first missing one.
    private val binding: InstrumentCardBinding2 = run {
        LayoutInflater.from(context).inflate(R.layout.instrument_coreui_error, this)
        // missingId moves ahead of each lookup, so the exception reports the first child that is
        // absent.
        var missingId = R.id.contentBlock
        val contentBlock = ViewBindings.findChildViewById<LinearLayout>(this, R.id.contentBlock)
        if (contentBlock != null) {
            missingId = R.id.illustration
            val illustration = ViewBindings.findChildViewById<ImageView>(this, R.id.illustration)
            if (illustration != null) {
                missingId = R.id.primaryButton
                val primaryButton = ViewBindings.findChildViewById<Button>(this, R.id.primaryButton)
                if (primaryButton != null) {
                    missingId = R.id.secondaryButton
                    val secondaryButton = ViewBindings.findChildViewById<Button>(this, R.id.secondaryButton)
                    if (secondaryButton != null) {
                        missingId = R.id.subTitle
                        val subTitle = ViewBindings.findChildViewById<TextView>(this, R.id.subTitle)
                        if (subTitle != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
                            if (title != null) {
                                return@run InstrumentCardBinding2(
                                    this,
                                    contentBlock,
                                    illustration,
                                    primaryButton,
                                    secondaryButton,
                                    subTitle,
                                    title
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Starts as a no-op. The listeners read this property each time a button is clicked, so
     * assigning it after construction still takes effect.
     */
    var onButtonClick: () -> Unit = {}

    /**
     * This runs after binding is initialized, because that property is declared earlier in the
     * class.
     */
    init {
        binding.primaryButton.setOnClickListener { onButtonClick() }
        binding.secondaryButton.setOnClickListener { onButtonClick() }
    }

    fun bind(state: InstrumentErrorState) {
        binding.title.setText(state.title)
        binding.subTitle.setText(state.subTitle)
        // With buttonText present, both buttons get the same text and exactly one is shown; for
        // example, isShowPrimaryButton = false shows only the secondary button. With buttonText
        // null, both buttons are hidden.
        state.buttonText?.let {
            binding.primaryButton.setText(it)
            binding.primaryButton.visibility = if (state.isShowPrimaryButton) View.VISIBLE else View.GONE
            binding.secondaryButton.setText(it)
            binding.secondaryButton.visibility = if (!state.isShowPrimaryButton) View.VISIBLE else View.GONE
        } ?: run {
            binding.primaryButton.visibility = View.GONE
            binding.secondaryButton.visibility = View.GONE
        }
        // The illustration is replaced on every bind with whatever drawable the state carries.
        binding.illustration.setImageDrawable(state.illustration)
    }
}
