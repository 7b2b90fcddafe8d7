package app.di.module

import org.koin.core.qualifier.Qualifier

abstract class DiModule {

    abstract val qualifier: Qualifier

    abstract val dependencies: List<DiModule>

    abstract val isLibrary: Boolean

    /**
     * Built from the "f_" prefix and the qualifier value; qualifier must not be null.
     */
    val scopeId: String
        get() = "f_" + qualifier.value
}
