/*
 * Empty ColorSpaces implementation, usable for the sessionHolder slot of the auth holders.
 */
package app.auth.module;

public final class AuthStateDefaults implements ColorSpaces {
}
