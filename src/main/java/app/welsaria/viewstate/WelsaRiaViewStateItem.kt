/*
 * Internal testing-result state for TestingViewState; @JvmField exposes code as a plain Java
 * field.
 */
package app.welsaria.viewstate

import inv.feature.unqualtesting.impl.enums.TestingType

internal data class WelsaRiaViewStateItem(
    val testingType: TestingType,
    val isPassed: Boolean,
    val profileTitle: String,
    @JvmField
    val code: String
) : TestingViewState
