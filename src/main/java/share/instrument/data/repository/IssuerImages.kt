package share.instrument.data.repository

import app.format3.PathResolver
import inv.network.entity.dictionary.Company

/** The address of the issuer's small logo under this resolver's base path. */
fun PathResolver.getIssuerImageUrl(company: Company): String = resolve(company.logoUrlSmall)
