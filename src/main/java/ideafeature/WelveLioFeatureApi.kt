package ideafeature

import app.di5.RoutingModule

/**
 * The invest ideas feature's module, which the features that use invest ideas name among their
 * dependencies: the same module as [RoutingModule], which lists the ideas feature's api.
 */
typealias WelveLioFeatureApi = RoutingModule
