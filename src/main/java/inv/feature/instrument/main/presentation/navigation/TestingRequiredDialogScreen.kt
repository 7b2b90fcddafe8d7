/*
 * Describes a dialog target for a testing-required flow and packs the survey data, the instrument
 * identifiers and an optional follow-up Screen into a Parcelable. Four enums travel by name and
 * are rebuilt with valueOf. navScreen is written as a nested Parcelable, so its concrete subtype
 * survives the round trip. The write and read sequences must list all eleven fields in one order,
 * because inserting a field in only one of them shifts every later value.
 */
package inv.feature.instrument.main.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentDialog
import inv.convey.screen.Screen
import inv.feature.instrument.core.domain.model.InstrumentType
import inv.feature.instrument.main.presentation.model.TestingRequiredType
import inv.feature.unqualtesting.api.domain.models.InstrumentTutorialType
import inv.feature.unqualtesting.api.enums.ScreenType

data class TestingRequiredDialogScreen(
    val surveyCode: String,
    val surveyTitle: String,
    val tutorialType: InstrumentTutorialType,
    /**
     * [Screen] на который нужло перейти после прохождения тестирования
     */
    val navScreen: Screen?,
    val screenType: ScreenType,
    val ticker: String,
    /**
     * Код класса тикера
     */
    val classCode: String,
    val instrumentType: InstrumentType,
    /**
     * Идентификатор бумаги
     */
    val isin: String,
    val testingRequiredType: TestingRequiredType,
    val hasMarginTag: String?,
) : FragmentDialog("inv.feature.instrument.main.presentation.dialog.TestingRequiredDialog") {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(surveyCode)
        parcel.writeString(surveyTitle)
        parcel.writeString(tutorialType.name)
        // writeParcelable records the concrete class name before the object's data, and a null
        // navScreen writes a null marker that reads back as null.
        parcel.writeParcelable(navScreen, flags)
        parcel.writeString(screenType.name)
        parcel.writeString(ticker)
        parcel.writeString(classCode)
        parcel.writeString(instrumentType.name)
        parcel.writeString(isin)
        parcel.writeString(testingRequiredType.name)
        // hasMarginTag is the only nullable string, so on reading it uses plain readString without
        // !!.
        parcel.writeString(hasMarginTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestingRequiredDialogScreen> = TestingRequiredDialogScreenCreator()
    }

    class TestingRequiredDialogScreenCreator :
        Parcelable.Creator<TestingRequiredDialogScreen> {
        override fun createFromParcel(parcel: Parcel): TestingRequiredDialogScreen {
            // navScreen is resolved with this class's loader, which must be able to load the
            // concrete Screen class. An unknown enum name or a null required string throws during
            // construction.
            return TestingRequiredDialogScreen(
                surveyCode = parcel.readString()!!,
                surveyTitle = parcel.readString()!!,
                tutorialType = InstrumentTutorialType.valueOf(parcel.readString()!!),
                navScreen = parcel.readParcelable(TestingRequiredDialogScreen::class.java.classLoader),
                screenType = ScreenType.valueOf(parcel.readString()!!),
                ticker = parcel.readString()!!,
                classCode = parcel.readString()!!,
                instrumentType = InstrumentType.valueOf(parcel.readString()!!),
                isin = parcel.readString()!!,
                testingRequiredType = TestingRequiredType.valueOf(parcel.readString()!!),
                hasMarginTag = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TestingRequiredDialogScreen?> {
            return arrayOfNulls(size)
        }
    }
}
