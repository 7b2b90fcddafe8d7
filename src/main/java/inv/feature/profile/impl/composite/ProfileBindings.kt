package inv.feature.profile.impl.composite

import app.section.ComponentFactory
import composite.CompositeScreen
import composite.CompositeSection
import plugin.ScreenBinding
import plugin.SectionBinding

/** A screen binding under the argument names that createPlugin passes: the class and its server name. */
internal fun ScreenBinding(screen: Class<out CompositeScreen>, templateId: String): ScreenBinding =
    ScreenBinding(modelType = screen, serialName = templateId)

/** A section binding under the argument names that createPlugin passes: the class, its server name, its renderer's factory. */
internal fun SectionBinding(section: Class<out CompositeSection>, templateId: String, componentFactory: ComponentFactory<*>): SectionBinding =
    SectionBinding(modelType = section, serialName = templateId, renderer = componentFactory)
