/*
 * Inflates an internal layout into a card, then gives the card a corner radius and an elevation
 * taken from dimension resources. The icon view stays public so callers can set its image.
 */
package ru.pellalor.nova.components.cell.draggable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView

import ru.melrano.investor.R

/**
 * Драгеббл ячейка
 */
class DesignDraggableCell(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {
    val iconView: ImageView

    init {
        View.inflate(context, R.layout.ds_draggable_cell_internal, this)
        // The `!!` throws a NullPointerException if the inflated layout lacks this id.
        val containerView: FrameLayout = findViewById(R.id.ddc_container_view)!!
        iconView = findViewById(R.id.ddc_icon_view)!!
        radius = context.resources.getDimension(R.dimen.ds_corner_radius_xxl)
        elevation = context.resources.getDimension(R.dimen.ds_elevation_medium_large)
    }
}
