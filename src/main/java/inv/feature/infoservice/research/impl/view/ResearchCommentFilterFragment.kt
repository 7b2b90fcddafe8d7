/*
 * Bottom sheet that fills a recycler with a fixed list of seventeen Russian industry sector names
 * as filter options, through ResearchCommentFilterAdapter.
 */
package inv.feature.infoservice.research.impl.view

import android.os.Bundle
import android.view.View
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import inv.feature.infoservice.research.impl.databinding.FmtResearchCommentFilterBinding
import inv.feature.infoservice.research.impl.view.adapter.ResearchCommentFilterAdapter
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

public class ResearchCommentFilterFragment :
    BaseBottomSheetDialogFragment(R.layout.fmt_research_comment_filter) {
    /**
     * Binds from contentView rather than the lambda's view argument, so contentView must already
     * be set when binding is first read.
     */
    private val binding by ViewBindingDelegate { _: View -> FmtResearchCommentFilterBinding.bind(contentView!!) }

    /**
     * A new adapter with the full list is created on every view creation, so nothing is kept
     * between recreations.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = ResearchCommentFilterAdapter()
        binding
            .recycler
            .adapter = adapter
        // The names are hard-coded in Russian in this order, not loaded from resources.
        adapter.setItems(
            listOf(
                "Драгоценности",
                "Здравоохранение",
                "Медиа",
                "Металлургия",
                "Нефть и газ",
                "Потребительские товары",
                "Промышленные товары",
                "Связь",
                "Строительство",
                "Сфера услуг",
                "Технологии",
                "Торговля",
                "Транспорт",
                "Уголь",
                "Финансы",
                "Химия и агрохимия",
                "Электроэнергетика",
            ),
        )
    }
}
