/*
 * Fills the info card with one message derived from the participant state and the
 * cancel-participation flag, and sets up the hint card below it. The two sources are combined so
 * the message is rebuilt whenever either changes. The branches are checked in a fixed order: not
 * allowed to participate, cancelling, preemptive, fractional, then the default. Preemptive and
 * fractional cases build bulleted text from several resource strings. A null participant yields an
 * empty message, which hides the card. The hint card is hidden while progress shows, and its
 * button closes the bottom sheet.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import android.content.res.Resources
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.BulletSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import ru.melrano.investor.R
import screen.InfoCardBinding
import sheet.BottomSheetStateHolder

/**
 * Делегат, отвечающий за вывод информационного сообщения
 *
 * @see BuybackParticipateViewModel
 * @see BuybackParticipateFragment
 */
class InfoDelegate(
    internal val viewModel: BuybackParticipateViewModel,
    internal val binding: InfoCardBinding,
    private val helper: BottomSheetStateHolder
) {
    fun bindFragment(fragment: Fragment) {
        viewModel.apply {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // combine waits until both sources have emitted once, then emits on every later
                // change of either.
                combine(participantState.asFlow(), cancelParticipationFlow) { participant, cancel ->
                    participant to cancel
                }.map { (participant, shouldCancelParticipation) ->
                    participant
                        ?.let { viewState ->
                            when {
                                // The status title wins when present. Otherwise a plural string
                                // chosen by countLeft, truncated to Int, is used, so for example 1
                                // and 5 can select different plural forms.
                                !viewState.canParticipate -> {
                                    viewState.status?.titleId?.let { textId ->
                                        fragment.getText(textId)
                                    } ?: fragment.resources.getQuantityText(
                                        R.plurals.corp_action_info_message,
                                        viewState.countLeft.toInt()
                                    )
                                }
                                // This is checked before the preemptive and fractional cases, so a
                                // pending cancel hides them. The plural form follows the view
                                // model's current count.
                                shouldCancelParticipation -> {
                                    fragment.resources.getQuantityString(
                                        R.plurals.corp_action_participate_cancel_info,
                                        viewModel.count.toInt()
                                    )
                                }
                                viewState.isPreemptive -> {
                                    // The first message gets a bullet span over its whole length.
                                    // The second piece comes from createBulletText, so each piece
                                    // carries its own bullet with the ds_spacer_8 gap.
                                    SpannableStringBuilder(
                                        fragment.getText(R.string.buyback_participation_preemptive_description_first_message)
                                    ).apply {
                                        setSpan(
                                            BulletSpan(
                                                fragment.resources.getDimensionPixelOffset(
                                                    R.dimen.ds_spacer_8
                                                )
                                            ),
                                            0,
                                            this.length,
                                            SPAN_INCLUSIVE_EXCLUSIVE
                                        )

                                    }.append(
                                        createBulletText(
                                            fragment.resources,
                                            fragment.resources.getText(R.string.buyback_participation_preemptive_description_second_message)
                                                .toString()
                                        )
                                    )
                                }
                                viewState.isFractional -> {
                                    // Four bulleted pieces: a fixed opening plus plural texts
                                    // chosen by minVolume, fractionalStep and availableCount, each
                                    // truncated to Int.
                                    SpannableStringBuilder(
                                        fragment.getText(R.string.buyback_participation_fractional_description_first_message)
                                    ).apply {
                                        setSpan(
                                            BulletSpan(
                                                fragment.resources.getDimensionPixelOffset(
                                                    R.dimen.ds_spacer_8
                                                )
                                            ),
                                            0,
                                            this.length,
                                            SPAN_INCLUSIVE_EXCLUSIVE
                                        )

                                    }.append(
                                        createBulletText(
                                            fragment.resources,
                                            fragment.resources.getQuantityText(
                                                R.plurals.buyback_participation_fractional_description_second_message,
                                                viewState.minVolume.toInt()
                                            ).toString()
                                        )
                                    ).append(
                                        createBulletText(
                                            fragment.resources,
                                            fragment.resources.getQuantityText(
                                                R.plurals.buyback_participation_fractional_description_third_message,
                                                viewState.fractionalStep.toInt()
                                            ).toString()
                                        )
                                    ).append(
                                        createBulletText(
                                            fragment.resources,
                                            fragment.resources.getQuantityText(
                                                R.plurals.buyback_participation_fractional_description_fourth_message,
                                                viewState.availableCount.toInt()
                                            ).toString()
                                        )
                                    )
                                }
                                else -> {
                                    // A participant that can participate and is neither
                                    // cancelling, preemptive nor fractional gets the same text as
                                    // the first branch.
                                    viewState.status?.titleId?.let { textId ->
                                        fragment.getText(textId)
                                    } ?: fragment.resources.getQuantityText(
                                        R.plurals.corp_action_info_message,
                                        viewState.countLeft.toInt()
                                    )
                                }
                            }
                        }
                        ?: ""
                }
                    .collect { infoMessage ->
                        binding.canParticipateCardViewField.text = infoMessage
                        // An empty message, from a null participant, hides the field rather than
                        // showing a blank card.
                        binding.canParticipateCardViewField.isVisible = infoMessage.isNotEmpty()
                    }
            }
            // The hint card shows only while no progress indicator is visible.
            progressState.observe(fragment.viewLifecycleOwner) { viewState ->
                binding.infoHintField.isVisible = !viewState.isVisible
            }
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // It runs in its own coroutine so it doesn't wait behind the message collection
                // above, which runs until the view scope ends.
                InfoDelegateSubscribeUI1(this@InfoDelegate, fragment).run()
            }
            loadState.observe(fragment.viewLifecycleOwner, InfoDelegateSubscribeUI2(this@InfoDelegate))
        }
        binding.infoHintField.titleText =
            fragment.resources.getString(R.string.corp_action_participate_hint_title)
        binding.infoHintField.apply {
            setButtonActionOnClickListener {
                helper.hide()
            }
            actionButtonText = fragment.resources.getString(R.string.corp_action_participate_hint_button)
            actionButtonVisibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The whole text is spanned with INCLUSIVE_EXCLUSIVE flags. The bullet gap is ds_spacer_8
         * converted to whole pixels.
         */
        fun createBulletText(resources: Resources, text: String): SpannableString {
            val builder = SpannableString(text)
            builder.setSpan(
                BulletSpan(resources.getDimensionPixelOffset(R.dimen.ds_spacer_8)),
                0,
                builder.length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )
            return builder
        }
    }
}
