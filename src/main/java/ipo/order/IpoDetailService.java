/*
 * Suspend-style contract that fetches an IpoOfertaDetailModel for an isinOrCode value and delivers
 * it through the continuation.
 */
package ipo.order;

import ipo.model.IpoOfertaDetailModel;

import kotlin.coroutines.Continuation;

public interface IpoDetailService {

    Object getDetail(String isinOrCode,
                     Continuation<? super IpoOfertaDetailModel> $completion);
}
