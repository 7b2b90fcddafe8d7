/*
 * Holds one news item of a research daily report and carries it across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and NewsInfoCreator.createFromParcel reads
 * them back in that same order, so the two must change together. Each nullable nested object or
 * list is preceded by an int presence flag (1 present, 0 absent), and each list by its element
 * count. The mutable viewState is neither written nor compared, so an unparcelled copy starts with
 * viewState null.
 */
package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * 研究日报中的单条新闻
 */
class ResearchDailyNewsInfo(
  /** 新闻标题 */
  val title: String,
  /** 实际的新闻正文 */
  val content: List<DailyNewsContent>,
  /** 新闻的 Label */
  val label: String,
  /** 已格式化的发布日期 */
  val formattedPublishedDate: String,
  /** 新闻作者名 */
  val authors: String?,
  /** 收益预估 */
  val forecast: ResearchDailyForecast?,
  /** 大盘指标 */
  val stockMarketIndicators: List<ResearchStockMarketIndicator>?,
  /** 相关股票的 ISIN 列表 */
  val isinList: List<String>?
): Parcelable {
  /** 对应的视图状态 */
  var viewState: ResearchDailyViewState? = null

  override fun describeContents() = 0

  /**
   * Compares the eight constructor values only, so two items with different viewState values are
   * still equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResearchDailyNewsInfo) return false
    if (title != other.title) return false
    if (content != other.content) return false
    if (label != other.label) return false
    if (formattedPublishedDate != other.formattedPublishedDate) return false
    if (authors != other.authors) return false
    if (forecast != other.forecast) return false
    if (stockMarketIndicators != other.stockMarketIndicators) return false
    if (isinList != other.isinList) return false
    return true
  }

  /**
   * Folds the same eight values as equals with a multiplier of 31, where a null value adds 0,
   * which keeps it consistent with equals.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + content.hashCode()
    result = 31 * result + label.hashCode()
    result = 31 * result + formattedPublishedDate.hashCode()
    result = 31 * result + (authors?.hashCode() ?: 0)
    result = 31 * result + (forecast?.hashCode() ?: 0)
    result = 31 * result + (stockMarketIndicators?.hashCode() ?: 0)
    result = 31 * result + (isinList?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    """ResearchDailyNewsInfo(title=$title, content=$content, label=$label, """ +
    """formattedPublishedDate=$formattedPublishedDate, authors=$authors, """ +
    """forecast=$forecast, stockMarketIndicators=$stockMarketIndicators, isinList=$isinList)"""

  /**
   * Layout is title, content count and items, label, date, authors, forecast flag and body,
   * indicator flag, count and items, then the ISIN list, which writeStringList marks as null with
   * a negative length.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeInt(content.size)
    content.forEach { it.writeToParcel(dest, flags) }
    dest.writeString(label)
    dest.writeString(formattedPublishedDate)
    dest.writeString(authors)
    forecast?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
    // Two indicators are written as 1, 2, then both bodies, while a null list writes only 0.
    stockMarketIndicators?.run {
      dest.writeInt(1)
      dest.writeInt(size)
      forEach { it.writeToParcel(dest, flags) }
    } ?: dest.writeInt(0)
    dest.writeStringList(isinList)
  }

  class NewsInfoCreator: Parcelable.Creator<ResearchDailyNewsInfo> {
    override fun createFromParcel(source: Parcel): ResearchDailyNewsInfo {
      // Title, label and formattedPublishedDate are read with !!, so a null string in any of those
      // slots throws NullPointerException.
      return ResearchDailyNewsInfo(
        title = source.readString()!!,
        content = source.readInt().let { count ->
          ArrayList<DailyNewsContent>(count).apply {
            // Each item's CREATOR must consume exactly what its writeToParcel wrote, or every
            // later field is read from the wrong position.
            repeat(count) { add(DailyNewsContent.CREATOR.createFromParcel(source)) }
          }
        },
        label = source.readString()!!,
        formattedPublishedDate = source.readString()!!,
        authors = source.readString(),
        forecast = if (source.readInt() == 0) null else ResearchDailyForecast.CREATOR.createFromParcel(source),
        stockMarketIndicators = if (source.readInt() == 0) null else
          source.readInt().let { count ->
            ArrayList<ResearchStockMarketIndicator>(count).apply {
              repeat(count) { add(ResearchStockMarketIndicator.CREATOR.createFromParcel(source)) }
            }
          },
        isinList = source.createStringArrayList()
      )
    }

    override fun newArray(size: Int): Array<ResearchDailyNewsInfo?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ResearchDailyNewsInfo> = NewsInfoCreator()
  }
}
