package inv.library.push.data.selections

import com.apollographql.apollo3.api.e
import apollo.json.adapter.Argument
import adapter.Variable
import app.style.BondInfo

internal object PushRegQuerySelections {
  private val __registration: List<BondInfo> = listOf(
    e(
      emptyList(),
      emptyList(),
      emptyList()
    ),
    e(
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  /**
   * The root field's single argument takes its value from the "rq" variable.
   */
  public val __root: List<BondInfo> = listOf(
    e(
      emptyList(),
      listOf(
        Argument(
          Variable("rq")
        )
      ),
      __registration
    )
  )
}
