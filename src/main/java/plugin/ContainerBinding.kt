package plugin

import app.composite.mapper.CompositeMapper
import composite.CompositeContainer

/** A container model, the name the server gives it and the mapper that turns it into cells. */
class ContainerBinding(
    val modelType: Class<out CompositeContainer<*>>,
    val serialName: String,
    val mapper: CompositeMapper<*>,
)
