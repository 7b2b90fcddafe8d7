@file:JvmName("DefinitionsKt")

package inv.network.di

import android.support.v4.media.session.e
import apimodule.ApiModule
import apimodule.ApiModuleImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

/**
 * Factory kind means every resolution builds a new ApiModuleImpl, never shared within the scope.
 */
fun ScopeDSL.buildTypeDefinitions() {
    // Factory definition of ApiModule in this scope, registered in its module
    e.g(
        BeanDefinition<ApiModule>(a, ApiModule::class, null, { ApiModuleImpl() }, Kind.Factory, emptyList()),
        b
    )
}
