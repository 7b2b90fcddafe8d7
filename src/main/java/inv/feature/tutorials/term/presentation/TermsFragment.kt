/*
 * A fragment showing the dictionary: a letter bar, a search field and a list of terms, each of
 * which expands to its definition and linked lessons and topics. The view model is created with
 * the origin taken from the screen argument. Its letters and terms LiveData drive the screen:
 * letters become checkable chips that filter by letter, and terms results toggle progress and
 * error and are turned into cells for the adapter. Search text goes through TermsSearchListener
 * and link clicks through TermsLinkClickListener, both of which receive this fragment. The
 * toolbar's back button and the error's back action both close the screen through the router found
 * in the parent fragments.
 */
package inv.feature.tutorials.term.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.bundle.BundleCompat
import app.cells.Cell
import app.cells.CellGroup
import app.clicks2.ViewBindingDelegate
import app.dependency.DependencyProvider
import app.di.module.DiModule
import app.glossary.model.GlossaryItem
import app.result2.LoadResult
import com.google.android.material.chip.Chip
import errors.bind
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.tutorials.term.databinding.FragmentTermsBinding
import inv.feature.tutorials.term.di.TutorialsTermFeatureImpl
import inv.feature.tutorials.term.presentation.cell.LabelLetterCell
import inv.feature.tutorials.term.presentation.cell.LinkCell
import inv.feature.tutorials.term.presentation.cell.NoSearchResultCell
import inv.feature.tutorials.term.presentation.cell.TermContentDescriptionCell
import inv.feature.tutorials.term.presentation.cell.TermDividerCell
import inv.feature.tutorials.term.presentation.cell.TermHeaderCell
import inv.requkler.RequklerAdapter as CellAdapter
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import terms.TermsLinkClickListener
import unnamed.CommonUtils2

/**
 * The dictionary: a letter bar and a search field over the terms; a term opens to its
 * definition and the lessons and topics about it.
 */
class TermsFragment : BaseScopeFragment(R.layout.fragment_terms), DependencyProvider {

    /**
     * The fragment provides the TutorialsTermFeatureImpl module as its dependencies, through
     * DependencyProvider.
     */
    override val dependencies: List<DiModule> = listOf(TutorialsTermFeatureImpl)

    // Screen arguments are stored under the "convey_screen" key
    private val screen: TermScreen by lazy(LazyThreadSafetyMode.NONE) {
        // requireNotNull throws an IllegalArgumentException when the argument is absent or is not
        // a TermScreen, so opening the fragment without it fails on first access.
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", TermScreen::class.java))
    }

    /**
     * A null origin on the screen is replaced by orEmpty before being passed as the view model's
     * parameter.
     */
    val viewModel by viewModel<TermsViewModel> { parametersOf(screen.from.orEmpty()) }

    private val binding by ViewBindingDelegate(FragmentTermsBinding::bind)

    /**
     * The adapter belongs to the fragment, not its view, so the same adapter is attached again to
     * the new list each time the view is created.
     */
    private val adapter = CellAdapter().apply { clickListener = TermsLinkClickListener(this@TermsFragment) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.termsList.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
        }
        binding.searchView.setOnQueryTextListener(TermsSearchListener(this))

        viewModel.lettersLiveData.observe(viewLifecycleOwner) { letters ->
            binding.lettersScrollView.isVisible = !letters.isNullOrEmpty()
            // Every emission rebuilds the chips from scratch. Without clearing them first, each
            // new letters list would add a duplicate set.
            binding.letters.removeAllViews()
            letters?.forEach { letter ->
                val chip = Chip(requireContext()).apply {
                    text = letter.toString()
                    isCheckable = true
                }
                // A second tap on the chosen letter clears it, and the whole dictionary shows again
                chip.setOnClickListener {
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.selectSearchLabel(if (chip.isChecked) letter else null)
                    }
                }
                binding.letters.addView(chip)
            }
        }

        viewModel.termsLiveData.observe(viewLifecycleOwner) { result ->
            val value = result.value
            // Progress shows only while loading. A failure hides the list and binds the error with
            // retry (reload) and back actions, and any other state clears the error by binding a
            // null throwable.
            binding.progress.isVisible = value is LoadResult.Loading
            if (value is LoadResult.Failure) {
                binding.termsList.isVisible = false
                bind(binding.errorView, value.throwable, { viewModel.reload() }, {
                    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
                })
            } else {
                bind(binding.errorView, null, {}, {})
                binding.termsList.isVisible = true
            }
            // The sections are replaced whenever the result carries data, whatever its state, so a
            // failure that still holds data redraws the list behind the error view.
            result.data?.let { adapter.replaceSections(toCells(it)) }
        }
    }

    private fun toCells(items: List<GlossaryItem>): List<Cell> {
        // Only the first term's header gets the top margin
        val firstTerm = items.firstOrNull { it is GlossaryItem.Term }
        // The first term is matched by identity (===), so a later term equal to it is not also
        // given the top margin. With no terms in the list, firstTerm is null and no cell is
        // marked.
        return items.map { item -> toCell(item, item === firstTerm) }
    }

    private fun toCell(item: GlossaryItem, isFirst: Boolean): Cell =
        when (item) {
            is GlossaryItem.Label -> LabelLetterCell(item.letter)
            is GlossaryItem.Term -> CellGroup().apply {
                // The header's callback stores the expanded state on the group as animated and
                // sends the term-shown analytics event only when a term opens, not when it closes.
                setHeader(TermHeaderCell(item.term, isFirst) { expanded ->
                    animated = expanded
                    if (expanded) viewModel.analytics.trackTermShow(item.term)
                })
                // An expanded term shows its description first, then one LinkCell for each entry
                // of topicLessonList, in list order.
                addAll(listOf(TermContentDescriptionCell(item.description)) + item.topicLessonList.map { LinkCell(it) })
            }
            is GlossaryItem.Link -> LinkCell(item)
            GlossaryItem.Divider2 -> TermDividerCell()
            GlossaryItem.Empty -> NoSearchResultCell()
        }

    companion object {
        /** The fragment's delegated properties: the view model and the view binding. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(TermsFragment::viewModel, TermsFragment::binding)
    }
}
