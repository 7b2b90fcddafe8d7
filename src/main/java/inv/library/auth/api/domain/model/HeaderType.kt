/*
 * Names JWT header keys; the default header in JwtSignature uses the ALG and TYP values.
 */
package inv.library.auth.api.domain.model

enum class HeaderType(val value : String){
    ALG("alg"),
    TYP("typ"),
    CTY("cty");
}
