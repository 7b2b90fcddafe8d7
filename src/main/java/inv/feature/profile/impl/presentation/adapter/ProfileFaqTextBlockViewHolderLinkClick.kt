/*
 * A function object that forwards each url to the wrapped holder's onLinkClick.
 */
package inv.feature.profile.impl.presentation.adapter

private class ProfileFaqTextBlockViewHolderLinkClick(
    private val holder: ProfileFaqTextBlockViewHolder
) : (String) -> Unit {

    override fun invoke(url: String) {
        holder.onLinkClick.invoke(url)
    }

}
