/*
 * Writes every loading flag straight into the view model, with no filtering or deduplication.
 */
package inv.feature.chat.impl.presentation.viewmodel

/**
 * Передаёт полученное значение в состояние модели.
 */
internal class LoadingUpdater(
    private val viewModel: ChatViewModel,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isLoading: Boolean) {
        viewModel.mutableLoading.setValue(isLoading)
    }
}
