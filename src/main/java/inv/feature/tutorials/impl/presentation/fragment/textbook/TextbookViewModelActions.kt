package inv.feature.tutorials.impl.presentation.fragment.textbook

import androidx.lifecycle.viewModelScope
import app.textbook.insets.TextbookViewModel
import kotlinx.coroutines.launch

/*
 * The textbook view model's actions: each runs its step class (LoadTopics, HandleCloseBanner,
 * HandleAnalyticsDictionaryBannerClick) in the view model's scope.
 */

/** Posts a completions event, which puts the screen back into loading, then loads the topics. */
fun TextbookViewModel.loadTopics() {
    mutableCompletion.value = Unit
    viewModelScope.launch { LoadTopics(this@loadTopics)() }
}

/** The banner's close button: logs the close on the main screen and sends the IS_CLOSED feedback. */
fun TextbookViewModel.handleCloseBanner(bannerId: Int, title: String) {
    interactor.logBannerCloseClick(bannerId, title, "main")
    viewModelScope.launch { HandleCloseBanner(this@handleCloseBanner, bannerId)() }
}

/** Sends the CLICK feedback of the banner [bannerId]. */
fun TextbookViewModel.handleAnalyticsDictionaryBannerClick(bannerId: Int) {
    viewModelScope.launch { HandleAnalyticsDictionaryBannerClick(this@handleAnalyticsDictionaryBannerClick, bannerId)() }
}
