package uikit

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** Whether the context shows the dark theme. */
fun isDarkTheme(context: Context): Boolean = ui.ViewModelScopes.isDarkTheme(context)

/** This many pixels in dp at the current density. */
@Composable
fun Int.pxToDp(): Dp = ah0.pxToDp(this)
