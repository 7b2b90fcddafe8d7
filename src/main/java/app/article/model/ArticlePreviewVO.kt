/*
 * Article preview implementing TutorialPreviewItem through constructor properties, narrowing
 * navigation to TutorialNavigation.Link and adding labels.
 */
package app.article.model

import tutorialitems.TutorialNavigation
import tutorialitems.TutorialPreviewItem

data class ArticlePreviewVO(
    override val navigation: TutorialNavigation.Link,
    override val title: String,
    override val subtitle: String,
    override val iconUrl: String,
    val labels: List<String>,
) : TutorialPreviewItem
