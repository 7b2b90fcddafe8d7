package plugin

import app.composite.mapper.CompositeMapper
import app.composite.mapper.MapperLookup
import app.section.ComponentFactory
import app.section.FactoryRegistry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import composite.CompositeContainer
import composite.CompositeScreen
import composite.CompositeSection
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the composite plugins registered: the model class behind each name the server sends for a
 * screen, a section or a container, the renderer of each section class, the mapper of each
 * container class and the plugins' own JSON adapters. The composite Moshi reads the names through
 * the three adapter factories when it parses, so it sees every plugin registered by then.
 */
class CompositeRegistry : FactoryRegistry, MapperLookup {

    private val screens = ConcurrentHashMap<String, Class<*>>()
    private val sections = ConcurrentHashMap<String, Class<*>>()
    private val containers = ConcurrentHashMap<String, Class<*>>()
    private val renderers = ConcurrentHashMap<Class<*>, ComponentFactory<*>>()
    private val mappers = ConcurrentHashMap<Class<*>, CompositeMapper<*>>()

    /** Screens by the name the server gives them under "type". */
    val primaryAdapterFactory: JsonAdapter.Factory = NamedTypeAdapterFactory(CompositeScreen::class.java, screens)

    /** Sections by the name the server gives them under "type". */
    val secondaryAdapterFactory: JsonAdapter.Factory = NamedTypeAdapterFactory(CompositeSection::class.java, sections)

    /** Containers by the name the server gives them under "type". */
    val tertiaryAdapterFactory: JsonAdapter.Factory = NamedTypeAdapterFactory(CompositeContainer::class.java, containers)

    /** The plugins' type adapters: adapter factories and plain adapter objects. */
    val additionalAdapters: MutableList<Any> = CopyOnWriteArrayList()

    fun register(plugin: CompositePlugin) {
        plugin.screens.forEach { screens[it.serialName] = it.modelType }
        plugin.sections.forEach {
            sections[it.serialName] = it.modelType
            renderers[it.modelType] = it.renderer
        }
        plugin.containers.forEach {
            containers[it.serialName] = it.modelType
            mappers[it.modelType] = it.mapper
        }
        additionalAdapters.addAll(plugin.typeAdapters)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <S : CompositeSection> factoryFor(sectionClass: Class<S>): ComponentFactory<S> =
        (renderers[sectionClass] ?: throw IllegalStateException("No renderer registered for " + sectionClass.name))
            as ComponentFactory<S>

    override fun findMapper(modelClass: Class<out CompositeContainer<*>>): CompositeMapper<*> =
        mappers[modelClass] ?: throw IllegalStateException("No mapper registered for " + modelClass.name)

    /** Reads a value of [base] as the model class registered under its "type"; writes it as its own class. */
    private class NamedTypeAdapterFactory(
        private val base: Class<*>,
        private val types: Map<String, Class<*>>,
    ) : JsonAdapter.Factory {

        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (annotations.isNotEmpty() || Types.getRawType(type) != base) return null
            return object : JsonAdapter<Any>() {
                override fun fromJson(reader: JsonReader): Any? {
                    val name = reader.peekJson().use(::readType)
                    val modelType = types[name]
                        ?: throw JsonDataException("Unknown " + base.simpleName + " type '" + name + "' at " + reader.path)
                    return moshi.adapter<Any>(modelType).fromJson(reader)
                }

                override fun toJson(writer: JsonWriter, value: Any?) {
                    if (value == null) writer.nullValue() else moshi.adapter<Any>(value.javaClass).toJson(writer, value)
                }
            }.nullSafe()
        }

        private fun readType(reader: JsonReader): String? {
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.nextName() == "type" && reader.peek() == JsonReader.Token.STRING) return reader.nextString()
                reader.skipValue()
            }
            return null
        }
    }
}
