package icons

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

/**
 * Finds the drawable that a markdown icon names among the app's drawables, sized [size] pixels
 * square, for the holder's context; an unknown name gives null.
 */
class IconResolver(private val holder: RecyclerView.ViewHolder, private val size: Int) {

    fun resolve(name: String): Drawable? {
        val context = holder.itemView.context
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (id == 0) return null
        return AppCompatResources.getDrawable(context, id)?.mutate()?.apply { setBounds(0, 0, size, size) }
    }
}
