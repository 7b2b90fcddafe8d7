/*
 * Creates a PinViewModel from sixteen dependencies inferred from its constructor, plus two token
 * ciphers looked up by their concrete classes.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.PinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.biometric.crypto.AesTokenCipher
import app.biometric.crypto.RsaTokenCipher
import app.biometric.crypto.TokenCipher

internal object FragmentViewModels2 : (Scope, ParametersHolder) -> PinViewModel {
    /**
     * The explicit type arguments pick the AesTokenCipher definition for the seventeenth argument
     * and the RsaTokenCipher definition for the eighteenth; the casts only widen them to
     * TokenCipher, so swapping the two lines swaps the ciphers without a compile error.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        PinViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<AesTokenCipher>() as TokenCipher,
            scope.get<RsaTokenCipher>() as TokenCipher
        )
}
