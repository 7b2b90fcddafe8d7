package extensions

import android.content.Context
import ui.ViewModelScopes

/** Whether the context's configuration is in night mode. */
val Context.isNightMode: Boolean
    get() = ViewModelScopes.isDarkTheme(this)
