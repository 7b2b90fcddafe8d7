/*
 * Describes navigation to the proxy history fragment. It carries a destination, an optional
 * operation id, an agreement and an agreement number, and a tab index. The CREATOR companion
 * writes it to a Parcel and rebuilds it from one, and two screens are equal when all five fields
 * match.
 */
package inv.feature.history.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.network.entity.agreement.Agreement

class ProxyHistoryScreen constructor(
    val destination: String = "DEFAULT",
    val operationId: String? = null,
    val agreement: Agreement? = null,
    val agreementNumber: String? = null,
    val numberTab: Int = 0
) : FragmentScreen("inv.feature.history.impl.presentation.view.ProxyHistoryFragment"){

  override fun describeContents(): Int = 0

  /**
   * The write order here must match the read order in createFromParcel. The agreement is written
   * as a Java Serializable, and every string except destination may be null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeString(destination)
      writeString(operationId)
      writeSerializable(agreement)
      writeString(agreementNumber)
      writeInt(numberTab)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProxyHistoryScreen) return false

    if (destination != other.destination) return false
    if (operationId != other.operationId) return false
    if (agreement != other.agreement) return false
    if (agreementNumber != other.agreementNumber) return false
    if (numberTab != other.numberTab) return false

    return true
  }

  override fun hashCode(): Int {
    var result = destination.hashCode()
    result = 31 * result + (operationId?.hashCode() ?: 0)
    result = 31 * result + (agreement?.hashCode() ?: 0)
    result = 31 * result + (agreementNumber?.hashCode() ?: 0)
    result = 31 * result + numberTab.hashCode()
    return result
  }

  override fun toString(): String {
    return "ProxyHistoryScreen(destination=$destination, operationId=$operationId, agreement=$agreement, agreementNumber=$agreementNumber, numberTab=$numberTab)"
  }

  companion object CREATOR : Parcelable.Creator<ProxyHistoryScreen> {

    override fun createFromParcel(input: Parcel): ProxyHistoryScreen {
      // destination is read with !! because writeToParcel always writes the non-null property; a
      // parcel holding null in that slot throws here.
      return ProxyHistoryScreen(
          destination = input.readString()!!,
          operationId = input.readString(),
          agreement = input.readSerializable() as Agreement?,
          agreementNumber = input.readString(),
          numberTab = input.readInt()
      )
    }

    /**
     * Returns an array of the given size filled with nulls, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<out ProxyHistoryScreen?> {
      return arrayOfNulls(size)
    }
  }

}
