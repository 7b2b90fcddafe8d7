package scopes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * The view model's own scope (viewModelScope): work started in it is cancelled when the view
 * model is cleared.
 */
fun coroutineScopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
