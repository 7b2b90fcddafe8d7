package inv.feature.instrument.overview.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.feature.instrument.overview.databinding.AboutCompanyCardBinding

/**
 * The card that opens the company page from the overview: the company's logo beside its name.
 * It builds its two children itself, so it needs no layout of its own.
 */
class AboutCompanyCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: AboutCompanyCardBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        val logo = DesignInstrumentLogoWithBadgeView(context, null)
        val name = TextView(context)
        name.setPadding(resources.displayMetrics.density.times(12).toInt(), 0, 0, 0)
        addView(logo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        binding = AboutCompanyCardBinding(this, logo, name)
    }
}
