/*
 * Builds a small oval ShapeIcon that shows the given text. The text color is resolved from a theme
 * attribute against the context, and the font is loaded on each call. Size, text size and fill
 * color come from fixed resources. equals and hashCode cover those resource ids together with the
 * constructor values, so factories with the same settings compare equal.
 */
package app.factory.kf1

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.shapes.OvalShape
import androidx.annotation.AttrRes
import ru.pellalor.nova.core.utils.FontEnum
import ru.melrano.investor.R
import ui.common.FontLoader.loadFont
import ui.common.resolve
import icon.ShapeIcon

class OvalTextIconFactory(
    private val text: String,
    @AttrRes private val textColor: Int,
    private val font: FontEnum
) : ContextViewFactory {

    override fun create(context: Context): ShapeIcon {
        val resources: Resources = context.resources
        val iconSize: Int = resources.getDimensionPixelSize(this.iconSize)

        val iconBuilder: ShapeIcon.Builder = ShapeIcon.Builder()
        iconBuilder.textColor = textColor.resolve(context)
        iconBuilder.font = loadFont(context, font)
        iconBuilder.textSize = resources.getDimensionPixelSize(textSize)
        iconBuilder.height = iconSize
        iconBuilder.width = iconSize
        iconBuilder.shape = OvalShape()
        iconBuilder.fillColor = fillColor.resolve(context)
        iconBuilder.text = text

        return ShapeIcon(iconBuilder)
    }

    /**
     * These are initialized at construction even though they are declared after create, so they
     * are set before create can run.
     */
    private val iconSize = R.dimen.ds_icon_size_small
    private val textSize = R.dimen.ds_text_size_special_caption
    private val fillColor = R.attr.ds_chipsInverseSelected

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OvalTextIconFactory) return false
        if (text != other.text) return false
        if (iconSize != other.iconSize) return false
        if (textSize != other.textSize) return false
        if (fillColor != other.fillColor) return false
        if (textColor != other.textColor) return false
        return font == other.font
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares with the usual multiplier of 31, and adds
        // the font's ordinal last.
        val result = ((((text.hashCode() * 31 + iconSize) * 31 + textSize) * 31 + fillColor) * 31 + textColor) * 31
        return font.ordinal + result
    }
}
