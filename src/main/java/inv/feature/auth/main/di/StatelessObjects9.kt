package inv.feature.auth.main.di

import nd1.a_2
import org.koin.core.scope.Scope
import stagestate.StageStateHolder

/**
 * each call returns a new StageStateHolder; it takes no constructor arguments
 */
internal object StatelessObjects9 : (Scope, a_2) -> StageStateHolder {
    override fun invoke(scope: Scope, parametersHolder: a_2) =
        StageStateHolder()
}
