/*
 * A custom view whose content comes from the scrollable container layout resource, passed to the
 * container frame base with zero style attribute.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.customview

import android.content.Context
import android.util.AttributeSet
import app.ui.frame.ContainerFrameLayout
import ru.melrano.investor.R

class ContainerConstraintScrollableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ContainerFrameLayout(context, attrs, 0, R.layout.sbercmsservice_container_scrollable_internal)
