/*
 * Pairs a Koin definition kind with its optional qualifier and class.
 */
package api.definition

import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass
import org.koin.core.definition.Kind

data class ApiDefinition(
    val kind: Kind,
    val qualifier: Qualifier?,
    val type: KClass<*>
)
