/*
 * Shows one labelled parameter row built from the detail_parameter_view layout: a title, an
 * optional subtitle, a value, a help icon and a divider. The constructor inflates that layout into
 * this view, resolves every child by ID and throws at once if one is absent, then applies the XML
 * title and the last-row flag. The setters afterwards write straight into the held binding and can
 * be called in any order after construction.
 */
package inv.feature.infoservice.investidea.coreui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.DetailParameterViewBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import androidx.activity.t_2

class DetailParameterView : ConstraintLayout {

    /**
     * Exposed as a plain Java field and filled once in the constructor, so every setter works on
     * the same resolved child views.
     */
    @JvmField
    val binding: DetailParameterViewBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        // Passing this as the parent attaches the inflated children to this view, so the ID
        // lookups below find them under it.
        LayoutInflater.from(context).inflate(R.layout.detail_parameter_view, this)
        val root = rootView
        // Each required child is looked up by ID; if the layout lacks one, construction fails with
        // its full resource name rather than a later null access.
        val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
            ?: throw missingViewException(root, R.id.divider)
        val iconHelp = ViewBindings.findChildViewById(root, R.id.icon_help) as ImageButton?
            ?: throw missingViewException(root, R.id.icon_help)
        val subtitle = ViewBindings.findChildViewById(root, R.id.subtitle) as TextView?
            ?: throw missingViewException(root, R.id.subtitle)
        val title = ViewBindings.findChildViewById(root, R.id.title) as TextView?
            ?: throw missingViewException(root, R.id.title)
        val value = ViewBindings.findChildViewById(root, R.id.value) as TextView?
            ?: throw missingViewException(root, R.id.value)
        binding = DetailParameterViewBinding(root, divider, iconHelp, subtitle, title, value, 1)

        val attributeList = context.obtainStyledAttributes(attrs, R.styleable.DetailParameterView)
        // Styleable index 1 controls the divider; when the attribute is unset, the default false
        // keeps the divider visible.
        setLast(attributeList.getBoolean(1, false))
        // The title is set only when index 0 holds a string, so a use without it keeps the
        // layout's own text.
        attributeList.getString(0)?.let {
            setTitle(it)
        }
        // The TypedArray is released here, so every attribute must be read above this line.
        attributeList.recycle()
    }

    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    fun setLast(isLast: Boolean) {
        binding.divider.setVisibility(if (isLast) GONE else VISIBLE)
    }

    fun setTitle(title: String) {
        (binding.title as TextView).text = title
        // The help icon's accessibility text follows the title, so whichever of setTitle and
        // setContentDescription runs last wins.
        binding.iconHelp.contentDescription = title
    }

    fun setSubtitle(title: String) {
        (binding.subtitle as TextView).text = title
        // Setting the text also shows the subtitle, so it stays visible until
        // setSubtitleVisibility(false) is called after this.
        binding.subtitle.visibility = VISIBLE
    }

    fun setValue(value: String) {
        (binding.value as TextView).text = value
    }

    fun setSubtitleVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden subtitle takes no space in the ConstraintLayout.
        binding.subtitle.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setIconHelpVisibility(isVisible: Boolean) {
        binding.iconHelp.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setContentDescription(@StringRes text: Int) {
        binding.iconHelp.contentDescription = resources.getString(text)
    }
}
