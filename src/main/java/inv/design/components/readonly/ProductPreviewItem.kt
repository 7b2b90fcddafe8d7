/*
 * A list row with a title, a subtitle and an icon, filled from XML attributes when it is
 * constructed. Icons are not set on the ImageView directly. Each one, whether a Drawable or a
 * String, goes to the image loader from ImageLoaderHolder through a builder that targets iconView.
 */
package inv.design.components.readonly

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.t_2
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import request.f_2
import ru.melrano.investor.R
import app.imageloader.ImageLoaderHolder

class ProductPreviewItem : ConstraintLayout {

    @JvmField
    val titleView: TextView
    @JvmField
    val subtitleView: TextView
    @JvmField
    val iconView: ImageView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflate(context, R.layout.product_preview_item, this)
        // The dimension is a float, and toInt truncates it to whole pixels.
        minimumHeight = resources.getDimension(R.dimen.field_height_s).toInt()

        titleView = findViewById(R.id.tv_title)
        subtitleView = findViewById(R.id.tv_subtitle)
        iconView = findViewById(R.id.iv_icon)

        // Values that are missing from the XML fall back to the Widget_Sbrf_Field style. Index 2
        // is the title, 1 the subtitle and 0 the icon.
        val inflater = context.obtainStyledAttributes(
            attrs,
            t_2.r,
            0,
            R.style.Widget_Sbrf_Field
        )
        setTitleText(inflater.getString(2))
        setSubtitleText(inflater.getString(1))
        setIcon(inflater.getDrawable(0))
        inflater.recycle()
    }

    fun setTitleText(title: CharSequence?) {
        titleView.text = title
    }

    fun setSubtitleText(subtitle: CharSequence?) {
        subtitleView.text = subtitle
    }

    fun setTitleText(@StringRes id: Int) {
        titleView.setText(id)
    }

    fun setSubtitleText(@StringRes id: Int) {
        subtitleView.setText(id)
    }

    /**
     * Used only by the constructor, and unlike the String version it leaves the view's visibility
     * unchanged.
     */
    private fun setIcon(icon: Drawable?) {
        val imageLoader = ImageLoaderHolder.getImageLoader(iconView.context)
        val builder = f_2.a_2(iconView.context)
        builder.c = icon
        builder.i(iconView)
        imageLoader.b(builder.a())
    }

    fun setIcon(icon: String?) {
        // Forced visible so that a new icon appears even if the view was hidden before.
        iconView.visibility = View.VISIBLE
        val imageLoader = ImageLoaderHolder.getImageLoader(iconView.context)
        val builder = f_2.a_2(iconView.context)
        builder.c = icon
        builder.i(iconView)
        // The same placeholder drawable is passed to both builder calls.
        builder.e(R.drawable.ic_24_placeholder_instrument)
        builder.b(R.drawable.ic_24_placeholder_instrument)
        imageLoader.b(builder.a())
    }
}
