/*
 * Navigation screen that opens CompletionTestFragment and carries the testing completion data
 * through a parcel as a nested parcelable.
 */
package inv.feature.unqualtesting.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.unqualtesting.api.domain.models.TestingCompletion
import inv.feature.unqualtesting.impl.presentation.view.CompletionTestFragment

/**
 * Экран завершения тестирования
 */
data class CompletionTestScreen constructor(
    val completionData: TestingCompletion,
) : FragmentScreen(CompletionTestFragment::class) {

  companion object CREATOR : Parcelable.Creator<CompletionTestScreen> {
    override fun createFromParcel(parcel: Parcel): CompletionTestScreen {
      return CompletionTestScreen(parcel)
    }

    override fun newArray(size: Int): Array<CompletionTestScreen?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * This class's class loader is passed so the nested TestingCompletion type can be resolved on
   * unmarshalling; the non-null assertion throws if null was written.
   */
  private constructor(parcel: Parcel) : this(
    completionData = parcel.readParcelable(CompletionTestScreen::class.java.classLoader)!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(completionData, flags)
  }

  override fun describeContents(): Int {
    return 0
  }
}
