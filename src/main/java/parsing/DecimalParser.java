package parsing;

import java.math.BigDecimal;

/**
 * Turns a typed amount into a number.
 */
public interface DecimalParser {
    BigDecimal parse(String rawValue);
}
