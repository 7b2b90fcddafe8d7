package plugin

import app.section.ComponentFactory
import composite.CompositeSection

/** A section model, the name the server gives it and the factory of its renderer. */
class SectionBinding(
    val modelType: Class<out CompositeSection>,
    val serialName: String,
    val renderer: ComponentFactory<*>,
)
