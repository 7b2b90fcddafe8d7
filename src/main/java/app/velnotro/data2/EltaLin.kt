package app.velnotro.data2

import he1.a_2
import he1.o_2
import inv.feature.velnotro.impl.data.models.common.request.VelnoTroRequest
import inv.feature.velnotro.impl.data.models.common.response.VelnoTroResponse
import inv.network.annotation.IgnoreBodyUnwrapping

internal interface EltaLin {

    @o_2("api/depository/v1.0/corp-actions/list")
    @IgnoreBodyUnwrapping
    suspend fun fetchVelnoTro(@a_2 rq: VelnoTroRequest): VelnoTroResponse
}
