/*
 * Maps each Component subtype to its view creator, keeping one factory per subtype that is built
 * on first request and returned on every later call. The when has no else branch, so adding a
 * Component subtype stops compilation until a factory is mapped here.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering

import app.component.button.ButtonViewFactory
import app.compositelayout.ContainerViewFactory
import app.render.ComponentCreatorProvider
import app.render.ComponentViewCreator
import mivaren.TextViewFactory
import inv.feature.sbercmsservice.api.domain.models.component.Component
import layout.alignment.ImageViewFactory

class ComponentViewFactoryProviderImpl : ComponentCreatorProvider {

    /**
     * LazyThreadSafetyMode.NONE uses no locking, so a first access from several threads at once
     * could build a factory twice.
     */
    private val buttonViewFactory by lazy(LazyThreadSafetyMode.NONE) { ButtonViewFactory() }
    private val textViewFactory by lazy(LazyThreadSafetyMode.NONE) { TextViewFactory() }
    private val containerViewFactory by lazy(LazyThreadSafetyMode.NONE) { ContainerViewFactory() }
    private val imageViewFactory by lazy(LazyThreadSafetyMode.NONE) { ImageViewFactory() }

    override fun getCreator(component: Component): ComponentViewCreator {
        return when (component) {
            is Component.Button -> buttonViewFactory
            is Component.Text -> textViewFactory
            is Component.ComponentGroup -> containerViewFactory
            is Component.ImageComponent -> imageViewFactory
        }
    }
}
