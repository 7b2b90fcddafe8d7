package availabilitymodule

/** ConfigLibraryModule under the name that the first commit's imports give it. */
typealias AvailabilityModule = l51.ConfigLibraryModule
