@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.workflow.widgets.impl.di

import android.content.Context
import app.widget.binding.ResourceTextProvider
import org.koin.dsl.ScopeDSL
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import workflow.textvalidation.TextValidatorFactory
import workflow.textvalidation.TextValidatorFactoryImpl

/**
 * Moved unchanged out of WorkflowWidgetsFeatureImpl (inv/workflow/widgets/impl/di/
 * WorkflowWidgetsFeatureImpl.kt): the text validator factory's definition and the argument that
 * hands it to MigrationWidgetsReflectorFactory, since its validator (TextValidator and the
 * validation grab-bags) still waits outside the build with the text widgets. Both go back when the
 * text widgets join the build.
 */
internal fun ScopeDSL.textValidatorFactoryOutlines() {
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<TextValidatorFactory>(
                    scopeQualifier,
                    TextValidatorFactory::class,
                    null,
                    {
                        TextValidatorFactoryImpl(
                            get<ResourceTextProvider>(ResourceTextProvider::class, null, null)
                        )
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
}

// The argument of MigrationWidgetsReflectorFactory's constructor call:
//                            textValidatorFactory = get<TextValidatorFactory>(TextValidatorFactory::class, null, null),
