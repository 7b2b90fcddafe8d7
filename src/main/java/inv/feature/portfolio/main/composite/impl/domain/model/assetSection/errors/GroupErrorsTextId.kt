package inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors

/**
 * Keys of the asset groups' error texts: groupText1 (errors in roubles) and groupText2 (errors of
 * the selected period).
 */
enum class GroupErrorsTextId {
    GROUP_TEXT_1,
    GROUP_TEXT_2
}
