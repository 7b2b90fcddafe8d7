package shared

/** ReadyPortfoliosCheckerImpl under the name that the first commit's imports give it. */
typealias ReadyPortfoliosCheckerImpl = readyportfoliosimpl.ReadyPortfoliosCheckerImpl
