package inv.feature.tradeoperations.impl.data.api.dto.sections

import android.os.Parcelable
import composite.CompositeContainer
import composite.CompositeSection
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import java.math.BigDecimal
import java.util.Currency
import kotlinx.parcelize.Parcelize
import pg.g_2
import pg.h_2

/**
 * Секция выбора счета, с которого будет произведено списание/зачисление по сделке
 */
@h_2(generateAdapter = true)
data class OrderAccountSection(
  @g_2(name = "id")
  override val id: Int,

  @g_2(name = "type")
  val type: String,

  @g_2(name = "content")
  override val data: Data,

  @g_2(name = "container")
  override val container: CompositeContainer<*>
) : CompositeSection {
  /**
   * Every newline is removed, including any inside a field value, so the result is always one
   * line.
   */
  override fun toString(): String = """OrderAccountSection(
            |id=$id,
            |type="$type",
            |data=$data,
            |container=$container
            |)""".trimMargin().replace("\n", "")

  /**
   * The adapter reads and writes this under the JSON key content, not data.
   */
  @h_2(generateAdapter = true)
  data class Data(
    @g_2(name = "direction")
    val direction: OrderDirection,
    @g_2(name = "accounts")
    val accounts: List<Account>
  ) : CompositeSection.SectionData {
    // Accounts are joined with commas and no spaces inside listOf(...).
    override fun toString(): String = """OrderAccountSection.Data(
                |direction=$direction,
                |accounts=listOf(${accounts.joinToString(",")})
                |)""".trimMargin().replace("\n", "")
  }

  /**
   * Not Parcelable, unlike Description and Note. Description is the only field with a default.
   */
  @h_2(generateAdapter = true)
  data class Account(
    @g_2(name = "active")
    val active: Boolean,

    @g_2(name = "balance")
    val balance: BigDecimal,

    @g_2(name = "count")
    val count: Int,

    @g_2(name = "currency")
    val currency: Currency,

    @g_2(name = "description")
    val description: Description? = null,

    @g_2(name = "lots")
    val lots: Int,

    @g_2(name = "name")
    val name: String,

    /**
     * ИД владельца счета для ордера
     */
    @g_2(name = "order_owner_id")
    val orderOwnerId: String,

    /**
     * ИД торгового счета
     */
    @g_2(name = "trading_account_id")
    val tradingAccountId: String,

    @g_2(name = "trading_section")
    val tradingSection: String,
  ) {
    /**
     * Strings are quoted, and balance and currency are printed as BigDecimal(...) and
     * Currency.getInstance(...), so the text reads like constructor source.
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

  @h_2(generateAdapter = true)
  @Parcelize
  data class Description(
    @g_2(name = "notes")
    val notes: List<Note>,

    @g_2(name = "text")
    val text: String,

    @g_2(name = "title")
    val title: String,

    @g_2(name = "instrumentUnit")
    val instrumentUnit: String? = null,

    @g_2(name = "currency")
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

  @h_2(generateAdapter = true)
  @Parcelize
  data class Note(
    @g_2(name = "title")
    val title: String,

    @g_2(name = "value")
    val value: String
  ) : Parcelable {
    override fun toString(): String = """OrderAccountSection.Note(
                |title="$title",
                |value="$value"
                |)""".trimMargin().replace("\n", "")
  }
}
