package app.module

/** ScopedModule under the name that the first commit's imports give it. */
typealias AppScopedModule = app.module.ScopedModule
