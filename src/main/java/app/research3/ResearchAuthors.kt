/*
 * Picks which analyst list to credit and renders it as a localized authors line.
 */
package app.research3

import android.content.res.Resources
import publication.PublicationAnalyst
import ru.melrano.investor.R

fun pickAuthors(
    fromReport: List<PublicationAnalyst>?,
    fromPublication: List<PublicationAnalyst>
): List<PublicationAnalyst> {
    // True for a non-null report list made only of team entries, an empty one included since all()
    // holds on empty, so the publication's analysts are used instead.
    val isTeam = fromReport?.all { it.name == "Research Team" } == true
    return if (isTeam) fromPublication else fromReport.orEmpty()
}

fun buildAuthorsLine(
    authors: List<PublicationAnalyst>,
    resources: Resources
): String? {
    // Primary analysts move first, team entries and repeated names are dropped, and no names left
    // gives null.
    val names = authors
        .filter { it.name != "Research Team" }
        .sortedByDescending { it.primary == true }
        .map { it.name }
        .distinct()
        .takeIf { it.isNotEmpty() }
        ?: return null

    // Склеиваем имена через ", " и убираем ведущий разделитель
    val suffix = names.joinToString(separator = "") { ", $it" }.replaceFirst(", ", "")
    return resources.getQuantityString(R.plurals.sir_authors, names.size) + " " + suffix
}
