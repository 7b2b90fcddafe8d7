package inv.feature.portfolio.main.composite.impl.domain.sorting

import java.math.BigDecimal
import java.util.Comparator

/**
 * Компаратор, сравнивающий BigDecimal по модулю, завернутый в Comparator.nullsLast.
 */
val defaultAbsDecimalComparatorNullsLast = Comparator.nullsLast<BigDecimal> { o1, o2 ->
    o1.abs().compareTo(o2.abs())
}

/**
 * Компаратор, сравнивающий BigDecimal по модулю, завернутый в Comparator.nullsFirst.
 */
val defaultAbsDecimalComparatorNullsFirst = Comparator.nullsFirst<BigDecimal> { o1, o2 ->
    o1.abs().compareTo(o2.abs())
}

/**
 * Компаратор, сравнивающий BigDecimal, завернутый в Comparator.nullsLast.
 */
val defaultDecimalComparatorNullsLast = Comparator.nullsLast<BigDecimal> { o1, o2 ->
    o1.compareTo(o2)
}

/**
 * Компаратор, сравнивающий BigDecimal, завернутый в Comparator.nullsFirst.
 */
val defaultDecimalComparatorNullsFirst = Comparator.nullsFirst<BigDecimal> { o1, o2 ->
    o1.compareTo(o2)
}

// The same comparators under the short names that the assets sorters read, as fields for Java.

@JvmField
val absDecimalComparatorNullsLast: Comparator<BigDecimal> = defaultAbsDecimalComparatorNullsLast

@JvmField
val absDecimalComparatorNullsFirst: Comparator<BigDecimal> = defaultAbsDecimalComparatorNullsFirst

@JvmField
val decimalComparatorNullsLast: Comparator<BigDecimal> = defaultDecimalComparatorNullsLast

@JvmField
val decimalComparatorNullsFirst: Comparator<BigDecimal> = defaultDecimalComparatorNullsFirst
