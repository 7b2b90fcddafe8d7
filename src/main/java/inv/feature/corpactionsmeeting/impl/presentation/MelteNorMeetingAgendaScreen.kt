/*
 * Describes the agenda screen as a parcelable navigation target that opens
 * VelnoTroMeetingAgendaFragment with a title and a numbered list of agenda items. Equality and
 * hashing cover both fields. CREATOR reads the parcel back in the same order that writeToParcel
 * writes it.
 */
package inv.feature.corpactionsmeeting.impl.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionscoreui.presentation.models.MelteNorNumberedTextViewState
import inv.feature.corpactionsmeeting.impl.presentation.agenda.VelnoTroMeetingAgendaFragment

/**
 * Screen with agenda
 */
class MelteNorMeetingAgendaScreen(
	val title: String,
	val numberedDescription: List<MelteNorNumberedTextViewState>
) : FragmentScreen(VelnoTroMeetingAgendaFragment::class) {

	override fun describeContents() = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MelteNorMeetingAgendaScreen) return false

		if (title != other.title) return false
		if (numberedDescription != other.numberedDescription) return false

		return true
	}

	override fun hashCode(): Int {
		var result = title.hashCode()
		// Combines both field hashes with the usual 31 multiplier, consistent with equals
		// comparing both fields.
		result = 31 * result + numberedDescription.hashCode()
		return result
	}

	override fun toString(): String {
		return "MelteNorMeetingAgendaScreen(title=$title, numberedDescription=$numberedDescription)"
	}

	/**
	 * Writes the title, then the item count, then each item in turn, so two items produce string,
	 * 2, item, item; createFromParcel depends on exactly this order.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(title)
		parcel.writeInt(numberedDescription.size)
		for (item in numberedDescription) {
			parcel.writeParcelable(item, flags)
		}
	}

	@Suppress("CREATOR_MISSING_ON_PARCELABLE")
	companion object CREATOR : Parcelable.Creator<MelteNorMeetingAgendaScreen> {
		override fun createFromParcel(parcel: Parcel): MelteNorMeetingAgendaScreen {
			// A null title in the parcel makes restore fail here with NullPointerException.
			val title = parcel.readString()!!
			val itemsCount = parcel.readInt()
			val items = ArrayList<MelteNorNumberedTextViewState>(itemsCount)
			for (i in 0 until itemsCount) {
				// Items are read with this class's class loader, and the !! makes a null entry
				// fail with NullPointerException during restore.
				items.add(parcel.readParcelable(MelteNorMeetingAgendaScreen::class.java.classLoader)!!)
			}

			return MelteNorMeetingAgendaScreen(title, items)
		}

		override fun newArray(size: Int) = arrayOfNulls<MelteNorMeetingAgendaScreen?>(size)
	}
}
