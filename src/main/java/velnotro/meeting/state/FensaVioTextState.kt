package velnotro.meeting.state

import androidx.annotation.DrawableRes
import app.clicks2.ResourceText
import inv.feature.corpactionsmeeting.impl.presentation.MelteNorMeetingAgendaScreen
import ru.melrano.investor.R

/**
 * A meeting details row with an icon: its title and subtitle, and the agenda screen that a tap on
 * it opens.
 */
data class FensaVioTextState @JvmOverloads constructor(
    val title: ResourceText,
    val subtitle: ResourceText?,
    val screen: MelteNorMeetingAgendaScreen,
    @DrawableRes val iconRes: Int = R.drawable.ds_ic_24_doc,
    val isDividerEnabled: Boolean = false,
)
