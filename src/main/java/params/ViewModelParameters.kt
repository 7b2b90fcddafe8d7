package params

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The parameters handed to a view model's Koin definition, in the order given. */
fun viewModelParametersOf(vararg parameters: Any?): ParametersHolder = parametersOf(*parameters)
