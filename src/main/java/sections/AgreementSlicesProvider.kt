package sections

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import loading.LoadingHost
import vf0.ErrorStateProvider
import vf0.SectionLoadingTracker

/**
 * The market section manager: keeps whether each section, keyed by its delegate's class, has
 * loaded.
 */
class AgreementSlicesProvider : LoadingHost, SectionLoadingTracker, ErrorStateProvider {

    private val states = MutableStateFlow<Map<KClass<*>, Boolean>>(emptyMap())

    /** True while sections have reported and none of them has loaded. */
    private val errorState = MutableStateFlow(false)

    /** The loading state of each section that has reported one. */
    val loadedSections: StateFlow<Map<KClass<*>, Boolean>>
        get() = states

    override fun setLoaded(section: KClass<*>, loaded: Boolean) {
        states.update { it + (section to loaded) }
        errorState.value = states.value.let { it.isNotEmpty() && it.values.none { sectionLoaded -> sectionLoaded } }
    }

    override fun observeErrorState(): StateFlow<Boolean> = errorState
}
