package inv.feature.ipo.info.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ipo.model.IpoListModel
import ipo.model.IpoOrderModel
import inv.feature.ipo.info.impl.presentation.models.ErrorAction
import inv.netcore.domain.interactor.ConnectionInteractor
import ipo.order.IpoOrderPageSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import ipo.mapper2.IpoBannerConverter
import ipo.mapper2.IpoListItemMapper
import app.resources.ResourceText
import ru.melrano.investor.R
import androidx.lifecycle.viewModelScope
import app.ipo.state.Identified
import app.ipo.state.IpoHeaderItem
import app.ipo.state.IpoListErrorState
import uimodel.IpoListFooterItem
import app.ipo.state.IpoListViewState
import app.ipo.state.IpoSectionItem
import app.ipo.state.IpoTab
import scopes.ViewModelScopes

/**
 * ViewModel for the content of a single IPO list tab.
 * 
 * Handles fetching, mapping, and exposing UI state for a single IPO list view.
 * Placeholders are shown while data is being fetched.
 * 
 */
class IpoListTabViewModel(
  private val ipoRepository: IpoOrderPageSource,
  private val ipoMapper: IpoListItemMapper,
  private val itemMapper: IpoBannerConverter,
  private val resourceProvider: ResourceText,
  private val connectionInteractor: ConnectionInteractor
) : ViewModel() {
  /**
   * Initial placeholders shown while content is loading.
   */
  private val placeholders = mutableListOf(
    IpoTab(true), IpoTab(true), IpoTab(true), IpoTab(true), IpoTab(false)
  )
  /**
   * Holds the current items; it is cleared and refilled on each update and a copy is emitted on items.
   */
  private val itemList = mutableListOf<Identified>()
  private val mutableItems = MutableLiveData<List<Identified>>()
  val items: LiveData<List<Identified>> = mutableItems

  private val mutableError = MutableLiveData<IpoListErrorState>()
  val error: LiveData<IpoListErrorState> = mutableError

  internal val mutableState = MutableLiveData<List<Identified>?>()

  /**
   * Loads IPO items for the specified order category.
   * 
   * Handles connectivity checks and error reporting.
   * Categories 1, 2 and 4 are fetched; any other category shows the default error.
   * 
   * @param orderCategory The order category of the tab.
   */
  fun loadIpos(orderCategory: Int) {
    viewModelScope.launch {
      // Any status other than AVAILABLE stops here, before placeholders are shown, so items keeps
      // whatever it last held.
      if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
        mutableError.value = IpoListErrorState(
          title = resourceProvider.getText(R.string.ipo_no_internet, ""),
          description = resourceProvider.getText(R.string.ipo_check_connection, ""),
          drawableRes = R.drawable.ds_ill_256_no_wifi,
          buttonText = resourceProvider.getText(R.string.ipo_try_again, "")
        )
        return@launch
      }

      // First, load placeholders
      itemList.clear()
      // Five placeholder rows: four built with true, the last with false.
      itemList.addAll(placeholders)
      mutableItems.value = itemList.toList()

      when (orderCategory) {
        1, 2, 4 -> {
          // Loads from here always pass forceUpdate as false.
          getIpoList(orderCategory, false)
        }

        else -> {
          // Placeholders are removed before the error is shown.
          showDefaultError()
        }
      }
    }
  }

  /**
   * Loads the tab again on pull-to-refresh, bypassing the repository's cache; the list on screen
   * stays until the new one or an error replaces it.
   */
  fun reloadIpos(orderCategory: Int) {
    viewModelScope.launch {
      when (orderCategory) {
        1, 2, 4 -> getIpoList(orderCategory, true)
        else -> showDefaultError()
      }
    }
  }

  /**
   * Performs data fetching from the repository.
   * 
   * Fetches the order page and then the history,
   * and passes both to updateSuccess.
   */
  private suspend fun getIpoList(orderCategory: Int, forceUpdate: Boolean): Result<Unit> {
    return try {
      // Load the main list
      val list = ipoRepository.getOrdersPage(null, forceUpdate, orderCategory)
      val nulls = ipoRepository.getHistory(null, forceUpdate)

      // Update state if the list is successfully loaded
      updateSuccess(orderCategory, list, nulls)
      Result.success(Unit)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      clearItems()
      // Unknown error, show generic message
      mutableError.postValue(
        IpoListErrorState(
          title = resourceProvider.getText(R.string.ipo_no_list_loaded, ""),
          description = resourceProvider.getText(R.string.ipo_try_refresh, ""),
          drawableRes = R.drawable.ds_ill_256_construction_site,
          buttonText = resourceProvider.getText(R.string.ipo_try_again, "")
        )
      )
      Result.failure(e)
    }
  }

  /**
   * Displays a generic error when no data could be loaded.
   */
  private suspend fun showDefaultError() {
    clearItems()
    mutableError.value = IpoListErrorState(
      title = resourceProvider.getText(R.string.ipo_no_list_loaded, ""),
      description = resourceProvider.getText(R.string.ipo_try_refresh, ""),
      drawableRes = R.drawable.ds_ill_256_construction_site,
      buttonText = resourceProvider.getText(R.string.ipo_try_again, "")
    )
  }

  /**
   * Clears the current list of items.
   */
  private fun clearItems() {
    val emptyList = emptyList<Identified>()
    itemList.clear()
    itemList.addAll(emptyList)
    // Emitting the emptied list replaces any placeholders still on screen.
    mutableItems.value = itemList.toList()
  }

  /**
   * Updates the UI with successfully fetched data.
   * 
   * Shows a header item for category 1 or a section item for category 2.
   * Appends a footer item unless the category is 4.
   * 
   * @param orderCategory The category of the current tab.
   * @param ipoItems List of IPO models.
   * @param historyItems List of order history models.
   */
  private suspend fun updateSuccess(
    orderCategory: Int,
    ipoItems: List<IpoListModel>,
    historyItems: List<IpoOrderModel>
  ) {
    // Category 4 renders history through itemMapper; every other category renders the orders page
    // through ipoMapper.
    val mapped = if (orderCategory == 4) {
      itemMapper.convertAll(historyItems)
    } else {
      val converted = ipoMapper.convertAll(ipoItems)
      // showLine is false only for the last item; with three items it is true, true, false.
      converted.mapIndexed { index, item ->
        IpoListViewState(
          id = item.id,
          type = item.type,
          item.participated,
          name = item.name,
          amount = item.amount,
          endRegistration = item.endRegistration,
          iconUrl = item.iconUrl,
          index != converted.lastIndex,
          userUpgradeRequired = item.userUpgradeRequired
        )
      }
    }

    // An empty mapped result goes to an error state instead of an empty list.
    if (mapped.isNotEmpty()) {
      itemList.clear()

      // Category 4 gets neither a header nor a section item.
      when (orderCategory) {
        1 -> itemList.add(IpoHeaderItem)
        2 -> itemList.add(IpoSectionItem)
      }

      itemList.addAll(mapped)

      // For category 1 with three items the list becomes header, three items, footer: five
      // entries.
      if (orderCategory != 4) itemList.add(IpoListFooterItem)

      mutableItems.value = itemList.toList()
    } else {
      // Cleared first so placeholders do not stay under the error.
      clearItems()
      when (orderCategory) {
        1 -> {
          mutableError.value = IpoListErrorState(
            title = resourceProvider.getText(R.string.ipo_error_no_ipo_title, ""),
            description = resourceProvider.getText(R.string.ipo_error_no_ipo_description, ""),
            drawableRes = R.drawable.ds_ill_256_not_found,
            buttonText = resourceProvider.getText(R.string.ipo_go_to_main_screen, ""),
            action = ErrorAction.GO_TO_MAIN_SCREEN
          )
        }

        2 -> {
          mutableError.value = IpoListErrorState(
            title = resourceProvider.getText(R.string.ipo_error_no_spo_title, ""),
            description = resourceProvider.getText(R.string.ipo_error_no_ipo_description, ""),
            drawableRes = R.drawable.ds_ill_256_not_found,
            buttonText = resourceProvider.getText(R.string.ipo_go_to_main_screen, ""),
            action = ErrorAction.GO_TO_MAIN_SCREEN
          )
        }

        else -> {
          // Only category 4 reaches this branch, so an empty history shows the generic load error
          // rather than a not-found state.
          mutableError.value = IpoListErrorState(
            title = resourceProvider.getText(R.string.ipo_no_list_loaded, ""),
            description = resourceProvider.getText(R.string.ipo_try_refresh, ""),
            drawableRes = R.drawable.ds_ill_256_construction_site,
            buttonText = resourceProvider.getText(R.string.ipo_try_again, "")
          )
        }
      }
    }
  }
}
