/*
 * Collects the feed's navigation destinations, each a Parcelable FragmentScreen that names its
 * fragment class with a fully qualified string. Source and Type carry a SourceConfiguration, and
 * Article carries feedId and from. Filter, Sectors and Main are singletons with no arguments.
 */
package inv.feature.feed.main.api.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.feed.main.api.presentation.model.SourceConfiguration
import kotlinx.parcelize.Parcelize

object FeedScreen {

  @Parcelize
  object Filter : FragmentScreen("inv.feature.feed.main.impl.presentation.FeedFilterFragment")

  @Parcelize
  data class Source(
      val configuration: SourceConfiguration
  ) : FragmentScreen("inv.feature.feed.main.impl.presentation.FeedSourceFragment")

  @Parcelize
  data class Type(
      val configuration: SourceConfiguration
  ) : FragmentScreen("inv.feature.feed.main.impl.presentation.FeedTypeFragment")

  /**
   * Article opens FeedInterfaxFragment, not a fragment named after the article.
   */
  @Parcelize
  data class Article(
      val feedId: Long,
      val from: String
  ) : FragmentScreen("inv.feature.feed.main.impl.presentation.FeedInterfaxFragment")

  @Parcelize
  object Sectors : FragmentScreen("inv.feature.feed.main.impl.presentation.FeedSectorsFragment")

  @Parcelize
  object Main : FragmentScreen("inv.feature.feed.main.impl.presentation.FeedFragment")
}
