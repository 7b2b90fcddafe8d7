package shimmerstate

import androidx.compose.runtime.Composable
import app.shimmer.ShimmerConfig

/** The shimmer config a cell's slots are registered with. */
internal typealias ConstraintsProvider = ShimmerConfig

/** The shimmer config of the current theme. */
@Composable
internal fun rememberShimmerConfig(): ShimmerConfig = config.rememberShimmerConfig()
