package scopes

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * The view model's own scope (viewModelScope): work started in it is cancelled when the view
 * model is cleared.
 */
fun coroutineScopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

/**
 * The scope of the fragment's view lifecycle: work started in it ends when the view is destroyed.
 * Read it only while the view exists.
 */
fun Fragment.viewLifecycleScopeOf(): LifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope

/** The view model's own scope, under the name that the feed's section delegates call. */
fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
