/*
 * Orders AgreementSlices ascending by order, returning negative, zero or positive; instance is a
 * shared ready-made comparator.
 */
package ru.melrano.mobile.core.efs.workflow2.validators

import util.AgreementSlices

internal class ResultSliceComparator : (AgreementSlices, AgreementSlices) -> Int {

    override fun invoke(left: AgreementSlices, right: AgreementSlices): Int {
        return left.order - right.order
    }

    companion object {
        val instance = ResultSliceComparator()
    }
}
