package plugin

import composite.CompositeScreen

/** A screen model and the name the server gives it. */
class ScreenBinding(
    val modelType: Class<out CompositeScreen>,
    val serialName: String,
)
