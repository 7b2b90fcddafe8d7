/*
 * Base bottom-sheet dialog that shows a titled list of selectable items loaded by a view model.
 * onCreate binds each dependency's Koin scope to this fragment's scope before calling load.
 * onViewCreated installs the subclass's adapter, shows progress and refills the list each time a
 * success result arrives. The discard button is shown only while selectedLiveData is true, and it
 * resets the view model. Apply only dismisses, and every dismissal pushes the view model's
 * selection to its source.
 */
package inv.feature.filtering.presentation.view

import app.filter.chips.FilterItemAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.filtering.databinding.FilterDialogLayoutBinding
import inv.feature.filtering.presentation.SelectionViewModel
import inv.util.result.InvestorResult
import ru.melrano.investor.R
import org.koin.android.ext.android.getKoin
import selection.SelectionItem
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate

abstract class SelectionDialog<Item, Selection, ViewHolder : RecyclerView.ViewHolder> :
  BaseBottomSheetDialogScopeFragment(R.layout.filter_dialog_layout),
  DependencyProvider {

  abstract val viewModel: SelectionViewModel<Item, Selection>
  abstract fun createAdapter(): FilterItemAdapter<Item, ViewHolder>

  // Binds against the dialog's content view rather than the passed view.
  val binding by ViewBindingDelegate { _: View -> FilterDialogLayoutBinding.bind(contentView!!) }

  fun showResult(result: InvestorResult<List<SelectionItem<Item>>>) {
    // Any result that is neither Success nor Loading hides both the list container and the
    // progress view.
    binding.container.isVisible = result is InvestorResult.Success
    binding.progress.root.isVisible = result is InvestorResult.Loading
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    for (dependency in dependencies) {
      CommonUtils2.getOrCreateScope(getKoin(), dependency).bindScope(scope)
    }
    viewModel.load()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    viewModel.source.setCurrent(viewModel.selection)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val rviewAdapter = createAdapter()
    binding.rvFiltersList.adapter = rviewAdapter
    binding.title.setText(viewModel.title)
    // Shows the loading state before the first observed result arrives.
    showResult(InvestorResult.Loading(null))
    viewModel.resultsView.observe(viewLifecycleOwner) { result ->
      showResult(result)
      if (result is InvestorResult.Success) {
        rviewAdapter.items.run {
          // The item list is replaced as a whole, so the full data-set change notification below
          // redraws every row.
          clear()
          addAll(result.data)
        }
        rviewAdapter.notifyDataSetChanged()
      }
    }
    viewModel.selectedLiveData.observe(viewLifecycleOwner) {
      binding.btnDiscard.isVisible = it
    }
    binding.btnDiscard.setOnClickListener {
      viewModel.reset()
    }
    binding.btnApply.setOnClickListener {
      dismiss()
    }
  }
}
