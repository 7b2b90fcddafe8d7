/*
 * Holds everything shown for one research comment and serializes it into a Parcel field by field:
 * title, summary, brand, paragraphs, tags, authors, publication time, flash flag, ISIN list,
 * optional instrument selection and event type. Paragraphs and the selection are written through
 * their own writeToParcel and read back through their CREATOR objects. Tags go through
 * writeParcelable and need this class's loader on the way back. Optional values carry an int flag
 * before their data. Reading must follow the writer's order exactly, so adding or moving a field
 * means changing both methods together.
 */
package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import inv.design.view.card.NewsCardView

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

class ResearchCommentViewState(
    val publicationId: String,
    val title: CharSequence,
    val summary: CharSequence,
    val brand: CharSequence?,
    val content: List<ResearchCommentParagraph>,
    val tags: List<NewsCardView.Tag>,
    val authors: List<String>,
    val authorsString: String?,
    val publishedAt: ZonedDateTime?,
    val isFlash: Boolean,
    val isinList: List<String>,
    val selection: ResearchCommentSelectionViewState?,
    val type: EventType,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResearchCommentViewState) return false
        if (publicationId != other.publicationId) return false
        if (title != other.title) return false
        if (summary != other.summary) return false
        if (brand != other.brand) return false
        if (content != other.content) return false
        if (tags != other.tags) return false
        if (authors != other.authors) return false
        if (authorsString != other.authorsString) return false
        if (publishedAt != other.publishedAt) return false
        if (isFlash != other.isFlash) return false
        if (isinList != other.isinList) return false
        if (selection != other.selection) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = publicationId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + authors.hashCode()
        result = 31 * result + (authorsString?.hashCode() ?: 0)
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        // isFlash adds 1 or 0 to the hash, the same values it takes in the parcel.
        result = 31 * result + (if (isFlash) 1 else 0)
        result = 31 * result + isinList.hashCode()
        result = 31 * result + (selection?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResearchCommentViewState(publicationId=$publicationId, title=$title, summary=$summary, brand=$brand, content=$content, tags=$tags, authors=$authors, authorsString=$authorsString, publishedAt=$publishedAt, isFlash=$isFlash, isinList=$isinList, selection=$selection, type=$type)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(publicationId)

        // TextUtils writes a CharSequence with its parcelable spans and also accepts null. That is
        // why the optional brand uses the same call as title and summary.
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(summary, dest, flags)
        TextUtils.writeToParcel(brand, dest, flags)

        // Lists are written as their size followed by the items
        dest.writeInt(content.size)
        val contentIterator = content.listIterator()
        while (contentIterator.hasNext()) {
            contentIterator.next().writeToParcel(dest, flags)
        }

        dest.writeInt(tags.size)
        val tagsIterator = tags.listIterator()
        while (tagsIterator.hasNext()) {
            // writeParcelable stores each tag's class name before its data, so the reader can
            // rebuild it with readParcelable and a class loader.
            dest.writeParcelable(tagsIterator.next(), flags)
        }

        // writeStringList stores the size and then each string, and createStringArrayList reads
        // them back as an ArrayList.
        dest.writeStringList(authors)
        dest.writeString(authorsString)

        // -1 marks a missing timestamp
        if (publishedAt == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(0)

            // The time is split into four values: epoch day, nanoseconds since midnight, zone id
            // and offset in seconds. For example, 09:30 becomes 34,200,000,000,000 nanoseconds and
            // an offset of +03:00 becomes 10800.
            dest.writeLong(publishedAt.toLocalDate().toEpochDay())
            dest.writeLong(publishedAt.toLocalTime().toNanoOfDay())
            dest.writeString(publishedAt.zone.id)
            dest.writeInt(publishedAt.offset.totalSeconds)
        }

        dest.writeInt(if (isFlash) 1 else 0)

        dest.writeStringList(isinList)

        if (selection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            // This is written only after the flag 1, so the reader expects selection data only
            // when it reads a non-zero flag.
            selection.writeToParcel(dest, flags)
        }

        // The event type travels as its enum name, and valueOf throws on read if the name is not a
        // constant of EventType.
        dest.writeString(type.name)
    }

    class ResearchCommentViewStateCreator : Parcelable.Creator<ResearchCommentViewState> {
        override fun createFromParcel(parcel: Parcel): ResearchCommentViewState {
            val publicationId = parcel.readString()!!
            val title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val summary = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val brand = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val contentCount = parcel.readInt()
            val content = ArrayList<ResearchCommentParagraph>(contentCount)
            for (index in 0 until contentCount) {
                content.add(ResearchCommentParagraph.CREATOR.createFromParcel(parcel))
            }
            val tagsCount = parcel.readInt()
            val tags = ArrayList<NewsCardView.Tag>(tagsCount)
            for (index in 0 until tagsCount) {
                // This class's loader lets readParcelable find each tag's class, and !! throws if
                // the parcel held a null tag.
                tags.add(parcel.readParcelable<NewsCardView.Tag>(ResearchCommentViewState::class.java.classLoader)!!)
            }
            val authors = parcel.createStringArrayList()!!
            val authorsString = parcel.readString()
            // Any flag other than -1 counts as a present timestamp. Its four parts are then read
            // in the order writeToParcel wrote them.
            val publishedAt: ZonedDateTime? = if (parcel.readInt() == -1) {
                null
            } else {
                val localDateTime = LocalDateTime.of(
                    LocalDate.ofEpochDay(parcel.readLong()),
                    LocalTime.ofNanoOfDay(parcel.readLong()),
                )
                val zone = ZoneId.of(parcel.readString()!!)
                // ofStrict checks that the stored offset is valid for the zone at that local
                // date-time and throws DateTimeException if it is not. The zone's rules must
                // therefore still allow that offset when the value is read.
                ZonedDateTime.ofStrict(localDateTime, ZoneOffset.ofTotalSeconds(parcel.readInt()), zone)
            }
            val isFlash = parcel.readInt() != 0
            val isinList = parcel.createStringArrayList()!!
            // Selection flag: 0 means no selection data follows, and any other value means a full
            // ResearchCommentSelectionViewState comes next.
            val selection = if (parcel.readInt() != 0) {
                ResearchCommentSelectionViewState.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val type = EventType.valueOf(parcel.readString()!!)
            return ResearchCommentViewState(
                publicationId,
                title,
                summary,
                brand,
                content,
                tags,
                authors,
                authorsString,
                publishedAt,
                isFlash,
                isinList,
                selection,
                type,
            )
        }

        override fun newArray(size: Int): Array<ResearchCommentViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResearchCommentViewState> = ResearchCommentViewStateCreator()
    }
}
