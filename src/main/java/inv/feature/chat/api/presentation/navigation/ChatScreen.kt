/*
 * A navigation destination for the chat fragment, identified to FragmentScreen by a class-name
 * string, that carries an optional prefilled input text. The text survives parceling because
 * writeToParcel writes it as the only value and ChatScreenCreator reads that same single string
 * back. Equality, hashing and toString depend only on preInput.
 */
package inv.feature.chat.api.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import inv.convey.screen.FragmentScreen

class ChatScreen(val preInput: String? = null) : FragmentScreen("inv.feature.chat.impl.presentation.fragment.ChatFragment") {
    class ChatScreenCreator : Parcelable.Creator<ChatScreen> {
        /**
         * A null preInput is written and read back as null, so it round-trips unchanged.
         */
        override fun createFromParcel(parcel: Parcel): ChatScreen = ChatScreen(parcel.readString())
        override fun newArray(size: Int): Array<ChatScreen?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(preInput) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatScreen) return false

        if (preInput != other.preInput) return false
        return true
    }

    /**
     * A null preInput hashes to 0, which keeps hashing consistent with equals treating two null
     * inputs as equal.
     */
    override fun hashCode(): Int = preInput?.hashCode() ?: 0

    override fun toString(): String = "ChatScreen(preInput=$preInput)"

    companion object { @JvmField val CREATOR: Parcelable.Creator<ChatScreen> = ChatScreenCreator() }
}
