// Moved unchanged out of InstrumentFeatureImpl.definitions: none of the types it names
// (PreloadInstrumentDetailInteractor, PreloadInstrumentDetailInteractorImpl, PreloadPolicy,
// PreloadTrigger) stands anywhere in the tree under these names. By its two arguments and the
// feature's AnalyticsLibraryModule dependency it may be app.instrument.InstrumentAnalyticsReporter
// (AnalyticsTracker, SourceProvider), which waits on the analytics area.
package inv.feature.instrument.data.impl.di

private fun definePreload(scopeDsl: org.koin.dsl.ScopeDSL) {
        val module = scopeDsl.module
        // Предзагрузка данных для торгового
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<PreloadInstrumentDetailInteractor>(
                scopeDsl.scopeQualifier, PreloadInstrumentDetailInteractor::class, null,
                {
                    // PreloadPolicy and PreloadTrigger are not defined in this file and must be
                    // available in the resolving scope.
                    PreloadInstrumentDetailInteractorImpl(
                        get(PreloadPolicy::class, null, null),
                        get(PreloadTrigger::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
}
