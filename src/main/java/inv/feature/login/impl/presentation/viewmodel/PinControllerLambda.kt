package inv.feature.login.impl.presentation.viewmodel

/**
 * Обновление длины введённого пина и признака непустого ввода
 */
internal class PinControllerLambda(private val viewModel: PinViewModel2) : Function1<StringBuilder, Unit> {

    /**
     * An empty buffer publishes length 0 and false.
     */
    override fun invoke(buffer: StringBuilder) {
        viewModel.remainingAttempts.postValue(buffer.length)
        viewModel.isLocked.postValue(buffer.isNotEmpty())
    }
}
