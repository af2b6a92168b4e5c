/*
 * Checks that CliperKey round-trips text, including non-ASCII characters, through hex.
 */
package com.evneto.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CliperKeyTest {
  @Test
  public void encryptsToHexAndBack() {
    String text = "EvneTo 字符串加解密";
    String hex = CliperKey.getEncryptKey(text);
    // Output must be uppercase hex in whole 16-digit, eight-byte groups.
    assertTrue(hex, hex.matches("([0-9A-F]{16})+"));
    assertEquals(text, CliperKey.getDecryptKey(hex));
  }

  @Test
  public void nonHexInputComesBackUnchanged() {
    // Decryption passes non-hex input through.
    assertEquals("not hex", CliperKey.getDecryptKey("not hex"));
  }
}
