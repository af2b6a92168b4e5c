/*
 * Undoes CipherOutputStream by XORing each byte read with the same int key; only the key's low
 * eight bits change the data.
 */
package com.evneto.security;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CipherInputStream extends FilterInputStream {
  private int securityKey;

  public CipherInputStream(InputStream in, int securityKey) {
    super(in);
    this.securityKey = securityKey;
  }

  public int read() throws IOException {
    int b = in.read();
    if (b == -1) {
      return b;
    }
    // The mask keeps results in 0..255, so decrypted data never looks like end-of-stream.
    return (b ^ securityKey) & 0xFF;
  }

  public int read(byte[] b, int off, int len) throws IOException {
    int n = in.read(b, off, len);
    for (int i = off; i < off + n; i++) {
      b[i] = (byte) (b[i] ^ securityKey);
    }
    return n;
  }
}
