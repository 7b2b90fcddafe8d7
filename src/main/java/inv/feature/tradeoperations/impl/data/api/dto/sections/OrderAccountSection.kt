/*
 * Models the account-selection section of a trade order and its nested data, which are mapped to
 * JSON through the @Json key names. The section holds an id, a type string, its content (an order
 * direction plus a list of accounts) and a container. Each account can carry a description with
 * notes, and descriptions and notes are Parcelable. Every toString override builds single-line
 * text that resembles Kotlin constructor calls.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import android.os.Parcelable
import composite.CompositeContainer
import composite.CompositeSection
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import java.math.BigDecimal
import java.util.Currency
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Секция выбора счета, с которого будет произведено списание/зачисление по сделке
 */
@JsonClass(generateAdapter = true)
data class OrderAccountSection(
  @Json(name = "id")
  override val id: Int,

  @Json(name = "type")
  val type: String,

  @Json(name = "content")
  override val data: Data,

  @Json(name = "container")
  override val container: CompositeContainer<*>
) : CompositeSection {
  /**
   * trimMargin strips the leading whitespace and the "|" markers, then replace joins the lines.
   * With id=1 and type="buy", the text is OrderAccountSection(id=1,type="buy",data=…,container=…)
   * with no spaces or line breaks.
   */
  override fun toString(): String = """OrderAccountSection(
            |id=$id,
            |type="$type",
            |data=$data,
            |container=$container
            |)""".trimMargin().replace("\n", "")

  /**
   * Read from the section's "content" key; an empty accounts list prints as listOf().
   */
  @JsonClass(generateAdapter = true)
  data class Data(
    @Json(name = "direction")
    val direction: OrderDirection,
    @Json(name = "accounts")
    val accounts: List<Account>
  ) : CompositeSection.SectionData {
    override fun toString(): String = """OrderAccountSection.Data(
                |direction=$direction,
                |accounts=listOf(${accounts.joinToString(",")})
                |)""".trimMargin().replace("\n", "")
  }

  @JsonClass(generateAdapter = true)
  data class Account(
    @Json(name = "active")
    val active: Boolean,

    @Json(name = "balance")
    @JvmField
    val balance: BigDecimal,

    @Json(name = "count")
    @JvmField
    val count: Int,

    @Json(name = "currency")
    @JvmField
    val currency: Currency,

    @Json(name = "description")
    @JvmField
    val description: Description? = null,

    @Json(name = "lots")
    @JvmField
    val lots: Int,

    @Json(name = "name")
    @JvmField
    val name: String,

    /**
     * ИД владельца счета для ордера
     */
    @Json(name = "order_owner_id")
    val orderOwnerId: String,

    /**
     * ИД торгового счета
     */
    @Json(name = "trading_account_id")
    @JvmField
    val tradingAccountId: String,

    @Json(name = "trading_section")
    val tradingSection: String,
  ) {
    /**
     * balance and currency are wrapped as BigDecimal("…") and Currency.getInstance("…") so the
     * text reads like constructor calls; a null description prints as null.
     */
    override fun toString(): String = """OrderAccountSection.Account(
                |active=$active,
                |balance=BigDecimal("$balance"),
                |count=$count,
                |currency=Currency.getInstance("$currency"),
                |description=$description,
                |lots=$lots,
                |name="$name",
                |orderOwnerId="$orderOwnerId",
                |tradingAccountId="$tradingAccountId",
                |tradingSection="$tradingSection"
                |)""".trimMargin().replace("\n", "")
  }

  @JsonClass(generateAdapter = true)
  @Parcelize
  data class Description(
    @Json(name = "notes")
    val notes: List<Note>,

    @Json(name = "text")
    val text: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "instrumentUnit")
    val instrumentUnit: String? = null,

    @Json(name = "currency")
    val currency: Currency? = null
  ) : Parcelable {
    override fun toString(): String = """OrderAccountSection.Description(
                |notes=listOf(${notes.joinToString(",")}),
                |text="$text",
                |title="$title",
                |instrumentUnit="$instrumentUnit",
                |currency=Currency.getInstance("$currency")
                |)""".trimMargin().replace("\n", "")
  }

  /**
   * One title/value pair in a description's notes list.
   */
  @JsonClass(generateAdapter = true)
  @Parcelize
  data class Note(
    @Json(name = "title")
    val title: String,

    @Json(name = "value")
    val value: String
  ) : Parcelable {
    override fun toString(): String = """OrderAccountSection.Note(
                |title="$title",
                |value="$value"
                |)""".trimMargin().replace("\n", "")
  }
}
