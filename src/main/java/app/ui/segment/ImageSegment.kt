/*
 * An image entry in a span sequence, with a view factory, accessibility text, a centring flag and
 * left padding.
 */
package app.ui.segment

import app.factory.kf1.ContextViewFactory

data class ImageSegment(
    val image: ContextViewFactory,
    val contentDescription: CharSequence,
    val alignCentre: Boolean,
    val leftPadding: Int,
) : SpanItem()
