/*
 * Shows the referral FAQ as a list of expandable question groups. The fragment supplies
 * PromotionsReferralFeatureImpl as its dependency and observes PendingViewModel state. On every
 * successful result it rebuilds one CellGroup per question, with a ReferralQuestionCell as header
 * and a ReferralAnswerCell as its single child. It hands these groups to the CellAdapter.
 * Non-success results are ignored, so the adapter keeps its previous sections. The toolbar
 * navigation button goes back through the router found in the parent chain.
 */
package inv.feature.promotions.referral.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.cells.CellGroup
import app.clicks2.ViewBindingDelegate
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.promotions.referral.impl.databinding.FragmentReferralFaqBinding
import inv.feature.promotions.referral.impl.di.PromotionsReferralFeatureImpl
import inv.feature.promotions.referral.impl.presentation.cell.ReferralAnswerCell
import inv.feature.promotions.referral.impl.presentation.cell.ReferralQuestionCell
import inv.requkler.CellAdapter
import referral.model.ReferralQuestionVO
import app.di.module.DiModule
import ru.melrano.investor.R
import unnamed.CommonUtils
import app.result2.LoadResult
import app.viewmodel3.PendingViewModel

class ReferralFaqFragment : BaseScopeFragment(R.layout.fragment_referral_faq),
    DependencyProvider {

    override val dependencies = listOf(
        PromotionsReferralFeatureImpl
    )



    private val binding by ViewBindingDelegate(FragmentReferralFaqBinding::bind)

    private val viewModel by viewModels<PendingViewModel>()
    private val adapter = CellAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.questions.adapter = adapter

        binding.toolbar.setNavigationOnClickListener {
            CommonUtils.goBack(CommonUtils.findConveyRouterInParents(this))
        }

        viewModel.state.observe(viewLifecycleOwner) { posted ->
            val result = posted as LoadResult<*>
            // Results that are not successful fall through, leaving the current list on screen.
            if (result.isSuccess) {
                val value = result.value
                // Unchecked cast: the state value is assumed to be the list of question objects.
                val lst = value as List<ReferralQuestionVO>

                // For example, three questions give three groups; the first header hides its
                // divider (i is 0) and the other two show it.
                val l = lst.mapIndexed { i, q ->
                    CellGroup().apply {
                        // ReferralQuestionCell reads this flag as its initial expanded state, so
                        // every question starts collapsed.
                        animated = false
                        setHeader(
                            ReferralQuestionCell(i != 0, q.question))
                        addAll(listOf(ReferralAnswerCell(q.answer)))
                    }
                }
                adapter.updateSections(l, true)
            }
        }
    }
}
