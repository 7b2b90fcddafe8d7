/*
 * Draws a 24dp icon tinted with one colour, centred in a 56dp box that is the touch target. The
 * box is marked as a button and shows an unbounded ripple of 24dp radius. It is disabled when no
 * click callback is given.
 */
@file:JvmName("BaseAppBarIconKt")

package inv.design.compose.appbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@Suppress("DEPRECATION_ERROR")
@Composable
fun drawBaseAppBarIcon(
    painter: Painter,
    tint: Color,
    contentDescription: String,
    onClick: (() -> Unit)? = null,
) {
    val iconSize = 24.dp
    Box(
        modifier = Modifier
            .size(56.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = false, radius = iconSize),
                // The icon is only clickable when a callback is given
                enabled = onClick != null,
                role = Role.Button,
                onClick = remember(onClick) {
                    {
                        onClick?.invoke()
                    }
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            colorFilter = ColorFilter.tint(tint),
        )
    }
}
