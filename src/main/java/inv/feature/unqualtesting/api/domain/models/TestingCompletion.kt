/*
 * Parcelable result of finishing a test, holding the pass flag, the date as text, the screen data
 * used for navigation, the stand type and the title. Parcelize generates the Parcelable code, so
 * the object can travel in a Bundle.
 */
package inv.feature.unqualtesting.api.domain.models

import android.os.Parcelable
import inv.convey.screen.Screen
import inv.core.model.Environment
import inv.feature.unqualtesting.api.enums.ScreenType
import kotlinx.parcelize.Parcelize

@Parcelize
data class TestingCompletion(
    val code                : String,
    val isPassed            : Boolean,
    val testDateString      : String,
    val screenType          : ScreenType,
    val screenId            : Int?,

    /** Конвей-экран для навигации */
    val navScreen           : Screen?,
    val standType           : Environment.StandType,
    val textTitle           : String,
) : Parcelable
