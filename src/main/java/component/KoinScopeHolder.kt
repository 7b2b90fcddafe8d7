package component

/** KoinScopeComponent under the name that the first commit's imports give it. */
typealias KoinScopeHolder = org.koin.core.component.KoinScopeComponent
