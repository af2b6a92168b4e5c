/*
 * Obscures output by XORing each byte with an int key; FilterOutputStream writes only the low
 * byte, and its array writes route through write(int).
 */
package com.evneto.security;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CipherOutputStream extends FilterOutputStream {
  private int securityKey;

  public CipherOutputStream(OutputStream out, int securityKey) {
    super(out);
    this.securityKey = securityKey;
  }

  public void write(int b) throws IOException {
    out.write(b ^ securityKey);
  }
}
