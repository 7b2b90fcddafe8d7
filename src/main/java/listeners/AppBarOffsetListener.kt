package listeners

import com.google.android.material.appbar.AppBarLayout
import inv.feature.tutorials.article.databinding.FragmentArticleBinding
import inv.feature.tutorials.article.presentation.fragment.ArticleFragment

/**
 * The article screen's app bar: once the header has scrolled away, the toolbar shows the article
 * title; while any of the header is visible, the title stays in the header only.
 */
internal class AppBarOffsetListener(
    private val binding: FragmentArticleBinding,
    private val fragment: ArticleFragment,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = appBarLayout.totalScrollRange + verticalOffset <= 0
        binding.toolbar.title = if (collapsed && fragment.isAdded) binding.header.title.text else null
    }
}
