package inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.valtevio

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The instance of [clazz] from this scope, with the qualifier first, as the lookup asks for it. */
internal fun <T : Any> Scope.get(qualifier: Qualifier?, clazz: KClass<T>, parameters: ParametersDefinition?): T =
    get(clazz, qualifier, parameters)
