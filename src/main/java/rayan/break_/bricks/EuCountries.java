/*
 * Answers whether a code is in a fixed list of 27 codes. The match is exact and case-sensitive, so
 * "es" or " ES" gives false.
 */
package rayan.break_.bricks;

import java.util.Arrays;
import java.util.List;

/**
 * Upper-case ISO 3166 two-letter codes of the EU member states.
 */
public class EuCountries {
  private static final List<String> codes = Arrays.asList(
    "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
    "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE");

  public static boolean isEuCountry(String code)
  {
    return codes.contains(code);
  }
}
