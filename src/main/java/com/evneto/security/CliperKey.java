/*
 * Static facade that turns strings into hex text and back by delegating to EvneToKey.
 */
package com.evneto.security;

public class CliperKey {
  public static String getEncryptKey(String src) {
    return EvneToKey.getEncHexString(src);
  }

  public static String getDecryptKey(String src) {
    return EvneToKey.getDecHexString(src);
  }
}
