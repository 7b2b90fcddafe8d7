/*
 * Returns the later of two dates; on a tie, maxOf returns the first argument.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.date

import java.util.Date

object DateValidationFactory1 : (Date, Date) -> Date {

    override fun invoke(p1: Date, p2: Date): Date =
        maxOf(p1, p2)
}
