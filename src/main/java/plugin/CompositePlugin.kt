package plugin

/**
 * What one module adds to the composite framework: its screen, section and container models with
 * the names the server gives them, and the JSON adapters its models need.
 */
class CompositePlugin(
    val screens: List<ScreenBinding>,
    val sections: List<SectionBinding>,
    val containers: List<ContainerBinding> = emptyList(),
    val typeAdapters: List<Any> = emptyList(),
)
