package accounts

/** SolleVelModule under the name that the first commit's imports give it. */
typealias AccountsModule = sollevel.di.SolleVelModule
