package app.fragments

import ru.melrano.mobile.core.efs.workflow2.models.data.Screen

/**
 * What the workflow's dialog presenter needs to show one step's screen as a fragment: the
 * workflow's state name, the screen's type and the screen itself.
 */
data class FragmentParams(
    val state: String?,
    val screenType: String,
    val screen: Screen,
)
