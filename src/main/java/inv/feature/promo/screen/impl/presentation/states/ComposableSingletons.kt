/*
 * Holds one ComposableLambdaImpl per lambda class. Each is created once, when this file's
 * top-level properties initialize, by passing false, its own fixed integer and the class's shared
 * companion instance to ComposableLambdas.create.
 */
package inv.feature.promo.screen.impl.presentation.states

import androidx.compose.runtime.internal.ComposableLambdaImpl
import lambda.ComposableLambdas

val placeholderLambda: ComposableLambdaImpl =
    ComposableLambdas.create(false, -139609012, PlaceholderLambda.instance)

val backgroundBoxLambda: ComposableLambdaImpl =
    ComposableLambdas.create(false, -757357184, BackgroundBoxLambda.instance)

val spinnerColumnLambda: ComposableLambdaImpl =
    ComposableLambdas.create(false, 1169964962, SpinnerColumnLambda.instance)

val skeletonColumnLambda: ComposableLambdaImpl =
    ComposableLambdas.create(false, -1220731079, SkeletonColumnLambda.instance)
