package app.clicks

import android.content.Context
import feed.vo.ProviderVO
import inv.feature.feed.composite.api.composite.model.Provider
import providers.toProviderVO

/** The provider block of a section as the cells show it (see providers.toProviderVO); no provider gives null. */
fun toProviderVO(provider: Provider?, context: Context): ProviderVO? = provider.toProviderVO(context)
