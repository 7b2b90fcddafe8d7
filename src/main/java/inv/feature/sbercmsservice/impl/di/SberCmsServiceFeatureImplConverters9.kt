/*
 * Supplies the SliderConverter that the DocumentConverter factory above consumes, building it from
 * a DocumentBehaviorConverter and a ComponentConverter taken from the scope.
 */
package inv.feature.sbercmsservice.impl.di

import converters.behavior.DocumentBehaviorConverter
import cms.data.mapper.ComponentConverter
import cms.data.mapper.SliderConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplConverters9 : Function2<Scope, ParametersHolder, SliderConverter> {
    /**
     * Resolution parameters go unused; both dependencies come from the scope on every call.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): SliderConverter = SliderConverter(
		scope.get<DocumentBehaviorConverter>(),
		scope.get<ComponentConverter>()
	)
}
