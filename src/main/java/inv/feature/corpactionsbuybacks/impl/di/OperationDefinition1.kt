package inv.feature.corpactionsbuybacks.impl.di

import buybackformat.BundleBuilder
import nd1.a_2
import org.koin.core.scope.Scope

internal object OperationDefinition1 : Function2<Scope, a_2, BundleBuilder> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): BundleBuilder {
        // Only resources come from the scope; a missing definition fails here.
        return BundleBuilder(resources = scope.get())
    }
}
