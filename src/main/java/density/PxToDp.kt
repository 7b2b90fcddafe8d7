package density

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** This many pixels in dp at the current density. */
@Composable
fun Int.pxToDp(): Dp = ah0.pxToDp(this)
