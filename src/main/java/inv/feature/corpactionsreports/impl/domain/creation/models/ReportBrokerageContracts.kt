/*
 * Models a list of brokerage contract accounts and serialises the whole tree into an Android
 * Parcel. Each account carries a contract number and name, a postal address and a list of SecInfo.
 * Lists are written as a count followed by their items inline, with no type tags, so each creator
 * reads the count and then calls the nested creator that many times. Reads must mirror writes
 * field for field, so a change to the order or to a nested type's layout on one side needs the
 * same change on the other.
 */
package inv.feature.corpactionsreports.impl.domain.creation.models

import android.os.Parcel
import android.os.Parcelable

 class ReportBrokerageContracts(
     val accounts: List<ReportAccDetails>,
) : Parcelable {

     override fun describeContents() = 0

     override fun equals(other: Any?) = when {
         this === other -> true
         other !is ReportBrokerageContracts -> false
         this.accounts != other.accounts -> false
         else -> true
     }

     override fun hashCode(): Int {
         return accounts.hashCode()
     }

     override fun toString(): String {
         return "ReportBrokerageContracts(brokContractDepoAcc=$accounts)"
     }

     override fun writeToParcel(dest: Parcel, flags: Int) {
         // The size prefix tells createFromParcel how many accounts follow; zero writes just the
         // count and reads back an empty list.
         dest.writeInt(accounts.size)
         accounts.forEach {
             it.writeToParcel(dest, flags)
         }
     }

     companion object CREATOR : Parcelable.Creator<ReportBrokerageContracts> {

         override fun createFromParcel(parcel: Parcel): ReportBrokerageContracts {
             return ReportBrokerageContracts(
                 accounts = List(parcel.readInt()) { ReportAccDetails.CREATOR.createFromParcel(parcel) }
             )
         }

         override fun newArray(size: Int): Array<ReportBrokerageContracts?> {
             return arrayOfNulls(size)
         }
     }

     class ReportAccDetails(
         val contractNum: String,
         val contractName: String,
         val secInfos: List<SecInfo>,
         val postAddress: String,
     ) : Parcelable {

         fun  toDisplayString(): String {
             // Only trailing space is removed, so an empty name turns "A1 " into "A1", but an
             // empty number keeps the leading space and gives " Name".
             return "$contractNum $contractName".trimEnd()
         }

         override fun describeContents() = 0

         override fun equals(other: Any?) = when {
             this === other -> true
             other !is ReportAccDetails -> false
             this.contractNum != other.contractNum -> false
             this.contractName != other.contractName -> false
             this.secInfos != other.secInfos -> false
             this.postAddress != other.postAddress -> false
             else -> true
         }

         override fun hashCode(): Int {
             var result = contractNum.hashCode()
             result = 31 * result + contractName.hashCode()
             result = 31 * result + secInfos.hashCode()
             result = 31 * result + postAddress.hashCode()
             return result
         }

         override fun toString(): String {
             return "ReportAccDetails(" +
                     "brokContractNum=$contractNum, " +
                     "contractDisplayName=$contractName, " +
                     "depoAccSecInfo=$secInfos, " +
                     "postAddress=$postAddress" +
                     ")"
         }

         override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
             writeString(contractNum)
             writeString(contractName)
             // The address is written after the SecInfo items, so the reader must consume all of
             // them before reading it.
             writeInt(secInfos.size)
             secInfos.forEach {
                 it.writeToParcel(dest, flags)
             }
             writeString(postAddress)
         }

         companion object CREATOR : Parcelable.Creator<ReportAccDetails> {

             override fun createFromParcel(parcel: Parcel): ReportAccDetails {
                 return with(parcel) {
                     ReportAccDetails(
                         contractNum = readString()!!,
                         contractName = readString()!!,
                         secInfos = List(readInt()) { SecInfo.CREATOR.createFromParcel(parcel) },
                         postAddress = readString()!!
                     )
                 }
             }
             override fun newArray(size: Int): Array<ReportAccDetails?> {
                 return arrayOfNulls(size)
             }
         }
     }
 }
