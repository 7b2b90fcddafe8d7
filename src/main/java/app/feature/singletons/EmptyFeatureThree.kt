/*
 * A single BondInfo instance that adds no members of its own.
 */
package app.feature.singletons

import app.style.BondInfo

object EmptyFeatureThree : BondInfo() {
}
