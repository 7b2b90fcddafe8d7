package shimmerstate

import androidx.compose.runtime.Composable
import app.shimmer.ShimmerConfig

/** The shimmer config a cell's slots are registered with. */
typealias ConstraintsProvider = ShimmerConfig

/** The shimmer config of the current theme. */
@Composable
fun rememberShimmerConfig(): ShimmerConfig = config.rememberShimmerConfig()
