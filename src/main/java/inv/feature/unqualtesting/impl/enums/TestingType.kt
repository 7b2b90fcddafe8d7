package inv.feature.unqualtesting.impl.enums

import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * The groups the list of tests shows, in this order, each under its header [title]; [list] holds
 * the codes of the tests of the group in the order they are listed. OTHER takes every test that no
 * other group lists (margin trading, derivatives, repo, unlisted instruments).
 */
enum class TestingType(@JvmField val list: List<String>, @StringRes val title: Int) {
    BOND(listOf("4", "6", "7"), R.string.welsaria_testing_type_bond),
    FOND(listOf("5", "11"), R.string.welsaria_testing_type_fond),
    STOCK(listOf("9", "10"), R.string.welsaria_testing_type_stock),
    OTHER(listOf("1", "2", "3", "8"), R.string.welsaria_testing_type_other),
}
