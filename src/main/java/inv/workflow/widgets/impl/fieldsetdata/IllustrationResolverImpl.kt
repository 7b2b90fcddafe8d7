/*
 * Looks up an illustration by name in the injected map, then in WF_ILL_MAP. getIllustration falls
 * back to a default drawable, while provideIllustration returns null when neither map has the
 * name.
 */
package inv.workflow.widgets.impl.fieldsetdata

import style.field.IllustrationProvider
import style.field.IllustrationRef
import ru.melrano.investor.R

internal class IllustrationResolverImpl(
    private val illustrations: Map<String, IllustrationRef?>,
    private val defaultIllustrationRes: Int = R.drawable.ds_ill_256_castle_barrier
) : IllustrationProvider {

    override fun getIllustration(name: String) = illustrations[name] ?: WF_ILL_MAP[name] ?: IllustrationRef(defaultIllustrationRes)

    override fun provideIllustration(name: String) = illustrations[name] ?: WF_ILL_MAP[name]
}
