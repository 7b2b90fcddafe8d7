/*
 * Returns the earlier of two dates; on a tie, minOf returns the first argument.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.date

import java.util.Date

object DateValidationFactory2 : (Date, Date) -> Date {

    override fun invoke(p1: Date, p2: Date): Date =
        minOf(p1, p2)
}
