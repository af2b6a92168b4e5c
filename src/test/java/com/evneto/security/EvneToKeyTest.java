/*
 * Exercises EvneToKey: security keys decode back to their fields, expired keys are refused, cipher
 * streams round-trip bytes, and makeKey writes a serialized DES key to a file.
 */
package com.evneto.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.security.Key;
import java.util.Arrays;

import org.junit.Test;

public class EvneToKeyTest {
  private static final String[] INFO = {"alice", "report.pdf"};

  @Test
  public void securityKeysDecodeToTheirFields() throws Exception {
    // The boolean argument chooses the third decoded field; the one-argument overload yields "1".
    assertArrayEquals(new String[] {"alice", "report.pdf", "0"},
                      EvneToKey.getDecodeKey(EvneToKey.getSecurityKey(INFO, 10, false)));
    assertArrayEquals(new String[] {"alice", "report.pdf", "1"},
                      EvneToKey.getDecodeKey(EvneToKey.getSecurityKey(INFO)));
    assertArrayEquals(INFO, EvneToKey.getDecodeKey(EvneToKey.getSecurityKeyEx(INFO)));
    // Delimiter-like characters and empty fields, including a trailing one, must survive the Ex
    // round trip.
    String[] odd = {"a<b", "", "report.pdf", ""};
    assertArrayEquals(odd, EvneToKey.getDecodeKey(EvneToKey.getSecurityKeyEx(odd)));
  }

  @Test
  public void expiredKeyIsRefused() throws Exception {
    // An argument of -1 with true yields a key that decoding rejects with this message.
    String key = EvneToKey.getSecurityKey(INFO, -1, true);
    try {
      EvneToKey.getDecodeKey(key);
      fail("expired key decoded");
    }
    catch (Exception e) {
      assertEquals("过期!", e.getMessage());
    }
  }

  @Test
  public void cipherStreamsRoundTrip() throws Exception {
    byte[] plain = "hello 你好".getBytes("UTF-8");
    ByteArrayOutputStream sealed = new ByteArrayOutputStream();
    OutputStream out = EvneToKey.getCipherOutputStream(sealed, 1000);
    out.write(plain);
    out.close();
    // Key 1000 acts only through its low byte, 232, so every output byte differs from its input
    // byte.
    assertFalse(Arrays.equals(plain, sealed.toByteArray()));
    InputStream in = EvneToKey.getCipherInputStream(
        new ByteArrayInputStream(sealed.toByteArray()), 1000);
    byte[] read = new byte[plain.length];
    // The single-byte read returns the unsigned value, hence the mask on the expected byte.
    assertEquals(plain[0] & 0xFF, in.read());
    // The bulk read fills from offset 1 and must decrypt in place.
    assertEquals(plain.length - 1, in.read(read, 1, plain.length - 1));
    assertEquals(-1, in.read());
    read[0] = plain[0];
    assertArrayEquals(plain, read);
  }

  @Test
  public void makeKeyWritesADesKey() throws Exception {
    File file = new File("c:\\key.bin");
    try {
      EvneToKey.makeKey();
      ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
      Key key = (Key) in.readObject();
      in.close();
      assertEquals("DES", key.getAlgorithm());
    }
    finally {
      // Deleting in finally removes the fixed-path file even when an assertion fails.
      file.delete();
    }
  }
}
