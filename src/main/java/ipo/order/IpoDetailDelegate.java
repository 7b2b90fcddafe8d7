/*
 * Adapts an IpoDetailService to the IpoDetailSource interface by passing each detail request, with
 * the same isinOrCode and continuation, straight to the held service.
 */
package ipo.order;

import ipo.model.IpoOfertaDetailModel;

import kotlin.coroutines.Continuation;

public final class IpoDetailDelegate implements IpoDetailSource {

    public final IpoDetailService source;

    public IpoDetailDelegate(IpoDetailService source) {
        this.source = source;
    }

    @Override
    public Object getDetail(String isinOrCode,
                            Continuation<? super IpoOfertaDetailModel> $completion) {
        // Returns whatever the service returns, so a suspended call or its result passes through
        // unchanged.
        return source.getDetail(isinOrCode, $completion);
    }
}
