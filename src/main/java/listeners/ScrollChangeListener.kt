package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import inv.feature.tutorials.article.presentation.fragment.ArticleFragment

/**
 * Reports how far the article has been read: the share of the list's height that has been on
 * screen, in percent, goes to the view model with the article's id on every scroll.
 */
internal class ScrollChangeListener(
    private val fragment: ArticleFragment,
    private val list: RecyclerView,
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val range = list.computeVerticalScrollRange()
        // A list that fits the screen has been read in full.
        val progress = if (range <= 0) {
            100
        } else {
            ((list.computeVerticalScrollOffset() + list.computeVerticalScrollExtent()) * 100L / range).toInt()
        }
        fragment.viewModel.onReadProgress(fragment.screen.articleId, progress.coerceAtMost(100))
    }
}
