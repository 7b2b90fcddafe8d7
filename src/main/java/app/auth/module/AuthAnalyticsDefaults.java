/*
 * Empty implementation of AmountFormatter that adds no members of its own.
 */
package app.auth.module;

public final class AuthAnalyticsDefaults implements AmountFormatter {
}
