/*
 * Reports a banner click by sending CLICK feedback for the stored banner id through the view
 * model's navigator.
 */
package inv.feature.tutorials.impl.presentation.fragment.textbook

import app.textbook.insets.TextbookViewModel
import inv.feature.tutorials.feedback.api.domain.model.FeedbackType

class HandleAnalyticsDictionaryBannerClick(private val viewModel: TextbookViewModel, private val bannerId: Int) {

  suspend operator fun invoke() {
    viewModel.navigator.sendFeedback(bannerId, FeedbackType.CLICK)
  }
}
