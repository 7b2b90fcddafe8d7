/*
 * Lets call sites convert a GraphQL idea enum with .map(). Each of the three extensions only
 * delegates to IdeaEnumMappers, so a change to how a case maps belongs there, not here.
 */
package app.invest.mapping

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaSource
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaType
import inv.network.apollo.type.IdeaInstrumentMainType
import inv.network.apollo.type.IdeaSource
import inv.network.apollo.type.IdeaType

/** The GraphQL idea enums as the app's, through [IdeaEnumMappers]. */
fun IdeaInstrumentMainType.map(): InvestIdeaInstrumentType = IdeaEnumMappers.toInstrumentType(this)

fun IdeaType.map(): InvestIdeaType = IdeaEnumMappers.toIdeaType(this)

fun IdeaSource.map(): InvestIdeaSource = IdeaEnumMappers.toIdeaSource(this)
