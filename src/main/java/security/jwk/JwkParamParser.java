package security.jwk;

import com.nimbusds.jose.Algorithm;
import com.nimbusds.jose.jwk.KeyOperation;
import com.nimbusds.jose.jwk.KeyType;
import com.nimbusds.jose.jwk.KeyUse;

import java.text.ParseException;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.nimbusds.jose.util.JSONObjectUtils;
import com.nimbusds.jose.util.X509CertChainUtils;

public final class JwkParamParser {

  public static String parseString(Map<String, Object> json) throws ParseException {
    return JSONObjectUtils.getString(json, "");
  }

  public static Algorithm parseAlgorithm(Map<String, Object> json) throws ParseException {
    String algName = JSONObjectUtils.getString(json, "");
    return algName != null ? new Algorithm(algName) : null;
  }

  public static KeyType parseKeyType(Map<String, Object> json) throws ParseException {
    try {
      return KeyType.parse(JSONObjectUtils.getString(json, ""));
    } catch (IllegalArgumentException e) {
      throw new ParseException(e.getMessage(), 0);
    }
  }

  public static KeyUse parseKeyUse(Map<String, Object> json) throws ParseException {
    var use = JSONObjectUtils.getString(json, "");
    if (use == null) {
      return null;
    } else if (use.equals(KeyUse.SIGNATURE.identifier())) {
      return KeyUse.SIGNATURE;
    } else if (use.equals(KeyUse.ENCRYPTION.identifier())) {
      return KeyUse.ENCRYPTION;
    } else if (use.trim().isEmpty()) {
      throw new ParseException("JWK use value must not be empty or blank", 0);
    } else {
      return new KeyUse(use);
    }
  }

  public static LinkedHashSet<KeyOperation> parseKeyOperations(Map<String, Object> json) throws ParseException {
    var opList = JSONObjectUtils.getStringList(json, "");
    if (opList == null) {
      return null;
    }
    LinkedHashSet<KeyOperation> ops = new LinkedHashSet<>();
    for (var opName : opList) {
      if (opName == null) {
        continue;
      }
      KeyOperation op = null;
      for (var knownOp : KeyOperation.values()) {
        if (opName.equals(knownOp.identifier())) {
          op = knownOp;
          break;
        }
      }
      if (op == null) {
        throw new ParseException("Invalid JWK operation: " + opName, 0);
      } else {
        ops.add(op);
      }
    }
    return ops;
  }

  public static List parseCertificateChain(Map<String, Object> json) throws ParseException {
    var chain = X509CertChainUtils.toBase64List(JSONObjectUtils.getJSONArray(json, ""));
    return chain != null && chain.isEmpty() ? null : chain;
  }
}
