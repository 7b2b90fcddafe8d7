package app.loader;

import inv.util.extension.InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1;

/**
 * flow() is typed as a concrete mapResult flow class, not a general Flow.
 */
public interface FlowProvider {
    InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1 flow();
}
