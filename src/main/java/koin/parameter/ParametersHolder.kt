package koin.parameter

/** ParametersHolder under the name that the first commit's imports give it. */
typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
