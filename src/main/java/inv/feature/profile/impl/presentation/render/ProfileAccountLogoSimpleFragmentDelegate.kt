/*
 * Renders an AccountLogoSimpleSection as a flat list of cells. The constructor attaches the
 * adapter to the given container. Once the delegate is attached, a coroutine collects sections
 * pushed into listHolder, maps each field of a section to a LogoSimpleCell and hands the whole
 * list to the adapter. Image URLs come from a PathResolver that is taken from the delegate scope
 * only when the first cell is built.
 */
package inv.feature.profile.impl.presentation.render

import app.cells.CellContainer
import app.cells.FlatItemList
import flow.FlowHolder
import inv.feature.profile.impl.composite.model.AccountLogoSimpleSection
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.cell.LogoSimpleCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.format3.PathResolver

class ProfileAccountLogoSimpleFragmentDelegate(
    host: CompositeHost,
    container: CellContainer,
) : CompositeFragmentDelegate(host) {

    val listHolder = FlowHolder<AccountLogoSimpleSection>(3)

    override val dependencies: List<ProfileFeatureImpl> = listOf(ProfileFeatureImpl.INSTANCE)

    private val adapter = FlatItemList()
    /**
     * LazyThreadSafetyMode.NONE does no locking, so first access must not race; it is only read
     * inside the collect block, one section at a time.
     */
    private val formatter by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PathResolver>()
    }

    init {
        container.attach(adapter)
    }

    override fun onAttachDelegate() {
        requireCoroutineScope().launch {
            (listHolder.flow as Flow<*>).collect { value ->
                val section = value as AccountLogoSimpleSection
                // Null isRemoteSource and isChevronVisible become false and a null style becomes
                // an empty string. The positional boolean after link is true for every field but
                // the last, so three fields give true, true, false.
                val cells = section.data.fields.mapIndexed { index, item ->
                    LogoSimpleCell(
                        item.title,
                        item.subTitle,
                        item.image.isRemoteSource ?: false,
                        item.image.value,
                        item.image.style ?: "",
                        imageUrl = formatter.resolve(item.image.value),
                        link = item.link,
                        index != section.data.fields.lastIndex,
                        isChevronVisible = item.isChevronVisible ?: false,
                    )
                }
                // Each emission replaces the adapter's whole list with the newly built cells.
                adapter.replaceWithDiff(cells, true)
            }
        }
    }
}
