/*
 * Supplies a paging source factory: each call reads the view model's pagingSource property anew
 * and returns whatever it holds at that moment.
 */
package inv.feature.velnotro.impl.presentation.ininstrument

import androidx.paging.PagingSource
import valdadex.MelteNorEntity
import viewmodel.MelteNorInInstrumentViewModel

class MelteNorInInstrumentViewModelCreateVelnoTroPagerFlowLambda(private val viewModel: MelteNorInInstrumentViewModel) : Function0<PagingSource<*, MelteNorEntity>> {
    override fun invoke(): PagingSource<*, MelteNorEntity> = viewModel.pagingSource }
