/*
 * Holds the displayed state of a research daily report, including its news items, and parcels it
 * field by field. writeToParcel and ViewStateCreator.createFromParcel share one fixed field order.
 * Each news item is written and read through ResearchDailyNewsInfo's own parcel code, which does
 * not carry its viewState. Enums travel as their names, and the timestamp travels as separate
 * date, time, zone and offset parts.
 */
package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** 研究日报的视图状态 */
class ResearchDailyViewState(
  /** 发布 ID */
  val publicationId: String,
  /** 摘要 */
  val summary: String,
  /** 发布时间 */
  val publishedAt: ZonedDateTime?,
  /** 投资情绪类型 */
  val moodType: InvestMoodType?,
  /** 新闻列表 */
  val news: List<ResearchDailyNewsInfo>,
  /** 作者 */
  val authors: String?,
  /** 事件类型 */
  val type: EventType
): Parcelable {
  override fun describeContents() = 0

  /**
   * Value equality over all seven constructor values, where news is compared element by element
   * through ResearchDailyNewsInfo.equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResearchDailyViewState) return false
    if (publicationId != other.publicationId) return false
    if (summary != other.summary) return false
    if (publishedAt != other.publishedAt) return false
    if (moodType != other.moodType) return false
    if (news != other.news) return false
    if (authors != other.authors) return false
    if (type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = publicationId.hashCode()
    result = 31 * result + summary.hashCode()
    result = 31 * result + (publishedAt?.hashCode() ?: 0)
    result = 31 * result + (moodType?.hashCode() ?: 0)
    result = 31 * result + news.hashCode()
    result = 31 * result + (authors?.hashCode() ?: 0)
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String =
    "ResearchDailyViewState(publicationId=$publicationId, summary=$summary, publishedAt=$publishedAt, moodType=$moodType, news=$news, authors=$authors, type=$type)"

  /**
   * publishedAt is marked 0 when present and -1 when absent, unlike the 1/0 flag used for
   * moodType, so the reader tests for -1.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(publicationId)
    dest.writeString(summary)
    publishedAt?.run {
      dest.writeInt(0)
      // The timestamp is stored as epoch day plus nano of day, so a local time of 01:30 is written
      // as 5,400,000,000,000.
      dest.writeLong(toLocalDate().toEpochDay())
      dest.writeLong(toLocalTime().toNanoOfDay())
      dest.writeString(zone.id)
      dest.writeInt(offset.totalSeconds)
    } ?: dest.writeInt(-1)
    moodType?.let {
      dest.writeInt(1)
      // Enum values are stored by name, and reading a name with no matching constant makes valueOf
      // throw IllegalArgumentException.
      dest.writeString(it.name)
    } ?: dest.writeInt(0)
    dest.writeInt(news.size)
    news.forEach { it.writeToParcel(dest, flags) }
    dest.writeString(authors)
    dest.writeString(type.name)
  }

  class ViewStateCreator: Parcelable.Creator<ResearchDailyViewState> {
    override fun createFromParcel(source: Parcel): ResearchDailyViewState {
      return ResearchDailyViewState(
        publicationId = source.readString()!!,
        summary = source.readString()!!,
        publishedAt = if (source.readInt() == -1) null else run {
          val dateTime = LocalDateTime.of(
            LocalDate.ofEpochDay(source.readLong()),
            LocalTime.ofNanoOfDay(source.readLong())
          )
          // the zone id is written before the offset
          val zone = ZoneId.of(source.readString())
          // ofStrict throws if the stored offset is not valid for the zone at that local
          // date-time, instead of adjusting the time.
          ZonedDateTime.ofStrict(dateTime, ZoneOffset.ofTotalSeconds(source.readInt()), zone)
        },
        moodType = if (source.readInt() == 0) null else InvestMoodType.valueOf(source.readString()!!),
        news = source.readInt().let { count ->
          ArrayList<ResearchDailyNewsInfo>(count).apply {
            // Items are rebuilt with ResearchDailyNewsInfo.CREATOR, so each one returns with
            // viewState null.
            repeat(count) { add(ResearchDailyNewsInfo.CREATOR.createFromParcel(source)) }
          }
        },
        authors = source.readString(),
        type = EventType.valueOf(source.readString()!!)
      )
    }

    override fun newArray(size: Int): Array<ResearchDailyViewState?> = arrayOfNulls(size)
  }

  companion object {
    /**
     * Android looks up this static field by name when unparcelling.
     */
    @JvmField val CREATOR: Parcelable.Creator<ResearchDailyViewState> = ViewStateCreator()
  }
}
