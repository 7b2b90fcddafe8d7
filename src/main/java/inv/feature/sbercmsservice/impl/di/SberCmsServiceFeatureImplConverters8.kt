/*
 * Supplies a DocumentConverter for Koin, built from the slider, story and promo converters found
 * in the scope; any parameters passed at resolution are ignored.
 */
package inv.feature.sbercmsservice.impl.di

import cms.data.mapper.DocumentConverter
import cms.data.mapper.PromoConverter
import cms.data.mapper.SliderConverter
import cms.data.mapper.StoryConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplConverters8 : Function2<Scope, ParametersHolder, DocumentConverter> {
    /**
     * Each scope.get throws if its type has no definition, so all three converters must be
     * registered before a DocumentConverter can be resolved.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): DocumentConverter = DocumentConverter(
		scope.get<SliderConverter>(),
		scope.get<StoryConverter>(),
		scope.get<PromoConverter>()
	)
}
