// Moved unchanged out of ElraNoFeatureImpl.definitions: neither selector.ServiceSelector nor
// readyportfolios.ReadyPortfoliosChecker exists in the tree (ReadyPortfoliosChecker stands under
// a dozen package names for unrelated members), and nothing of the ElraNo feature gets one.
package inv.feature.infoservice.elrano.impl.di

import readyportfolios.ReadyPortfoliosChecker
import selector.ServiceSelector

            // As above, the cast to ReadyPortfoliosChecker fails at lookup time, not at
            // registration, if result has another type.
            factory<ReadyPortfoliosChecker> { ServiceSelector(get(), 9).result as ReadyPortfoliosChecker }
