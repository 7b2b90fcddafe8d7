/*
 * Suspend-style contract for an IpoOfertaDetailModel by isinOrCode; IpoDetailDelegate implements
 * it over IpoDetailService.
 */
package ipo.order;

import ipo.model.IpoOfertaDetailModel;

import kotlin.coroutines.Continuation;

public interface IpoDetailSource {

    Object getDetail(String isinOrCode, Continuation<?
            super IpoOfertaDetailModel> $completion);
}
