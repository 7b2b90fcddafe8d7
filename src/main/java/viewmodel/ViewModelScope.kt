package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view model's own coroutine scope, cancelled when the view model is cleared. */
fun ViewModel.scope(): CoroutineScope = viewModelScope

/** The same scope, in the call form that takes the view model. */
fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
