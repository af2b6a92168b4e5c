/*
 * Provides static helpers around one DES key loaded from a serialized resource: strings are
 * encrypted to uppercase hex or decrypted back, and lists of fields are packed into a hex token
 * that may carry an expiry. A token is built by joining an expiry in minutes, the current time in
 * milliseconds and the fields with the "<<" separator, encoding the text as GBK and hex-encoding
 * the bytes; decodeKey reverses these steps, checks the expiry and returns only the fields. The
 * key and both ciphers are static fields created on first use and reused by every later call.
 * Failures during key loading and cipher work are printed rather than thrown, so callers get null
 * or their unchanged input instead.
 */
package com.evneto.security;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class EvneToKey {
  private static Cipher decCipher;

  private static Cipher encCipher;

  private static Key key;

  /**
   * Parses two hex digits; values above 7F wrap to negative bytes, so "FF" gives 255 and then -1.
   */
  private static byte HEXToByte(String ib) {
    return Integer.valueOf(ib, 16).byteValue();

  }

  /**
   * Expects an even-length hex string, and each pair becomes one byte, so "0A1B" gives {10, 27};
   * with an odd length the last substring runs past the end and throws.
   */
  private static byte[] HEXToBytes(String ib) {
    byte[] result;
    result = new byte[ib.length() / 2];
    for (int i = 0; i < ib.length(); i += 2) {
      result[i / 2] = EvneToKey.HEXToByte(ib.substring(i, i + 2));
    }
    return result;
  }

  private static int HEXToInt(String ib) {
    return Integer.valueOf(ib, 16).intValue();

  }

  /**
   * The unsigned shift and the mask pick the high and low nibble, so negative bytes map correctly:
   * -1 (0xFF) gives "FF" and 60 gives "3C".
   */
  private final static String byteHEX(byte ib) {
    char[] Digit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                   'C', 'D', 'E', 'F'};
    char[] ob = new char[2];
    ob[0] = Digit[ (ib >>> 4) & 0X0F];
    ob[1] = Digit[ib & 0X0F];
    return new String(ob);
  }
  /**
   * Two characters per byte, so the output is twice as long as the array.
   */
  private static String bytesHEX(byte[] b) {
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < b.length; i++) {
      s.append(byteHEX(b[i]));
    }
    return s.toString();
  }

  private static String[] decodeKey(String key) throws Exception {
    byte[] c;
    c = new byte[key.length() / 2];
    for (int i = 0; i < key.length(); i += 2) {
      c[i / 2] = EvneToKey.HEXToByte(key.substring(i, i + 2));
    }
    // Text is read back as GBK to match encodeKey. The first field is the expiry in minutes and
    // the second the creation time in milliseconds, so the token needs at least two fields or the
    // result size goes negative.
    String[] temp = split(new String(c, "GBK"), SEP_PATH);
    String[] result = new String[temp.length - 2];
    // An expiry of "0" means no limit; otherwise "30" with creation time T fails once the current
    // time passes T plus 30 minutes.
    if (!temp[0].equals("0")) {
      int m = Integer.parseInt(temp[0]);
      Date date = new Date(Long.parseLong(temp[1]));
      Calendar last = Calendar.getInstance();
      Calendar now = Calendar.getInstance();
      last.setTime(date);
      last.add(Calendar.MINUTE, m);
      if (now.after(last)) {
        throw new Exception("过期!");
      }
    }
    // Only the fields after the header are returned, so "0<<T<<a<<b" yields {"a","b"}.
    for (int i = 2; i < temp.length; i++) {
      result[i - 2] = temp[i];
    }
    return result;
  }

  private static String encodeKey(String[] source, int expiredMinute) throws
      Exception {
    // The header is the expiry followed by the current time, so an expiry of 0 at time T gives
    // "0<<T".
    String result = new StringBuffer().append(expiredMinute).append(SEP_PATH).append(
        Calendar.getInstance().getTime().getTime()).toString();
    String key = null;
    // A null source returns null even though the header was already built.
    if (source == null) {
      return null;
    }
    for (int i = 0; i < source.length; i++) {
      // Each field follows a separator; a field that itself contains "<<" would come back as extra
      // fields after decoding.
      result = new StringBuffer(result).append(SEP_PATH).append(source[i]).toString();
    }
    try {
      // GBK bytes become two hex characters each; if encoding fails, the method returns null.
      key = bytesHEX(result.getBytes("GBK"));
    }
    catch (Exception e) {}
    return key;
  }

  public static InputStream getCipherInputStream(InputStream in, int securityKey) throws
      Exception {

    return new CipherInputStream(in, securityKey);
  }

  public static OutputStream getCipherOutputStream(final OutputStream out,
                                                   final int securityKey) throws
      Exception {
    return new CipherOutputStream(out, securityKey);
  }

  public static Cipher getDecCipher() {
    // Created once and cached, so every later call shares the same instance, which is initialized
    // for decryption with getKey().
    if (decCipher == null) {
      try {
        decCipher = Cipher.getInstance("DES");
        decCipher.init(Cipher.DECRYPT_MODE, EvneToKey.getKey());

      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    return decCipher;
  }

  static String getDecHexString(String src) {
    Cipher cipher = EvneToKey.getDecCipher();
    byte b[];
    String result = src;
    try {
      // The input must be hex as produced by getEncHexString; on any failure the original src is
      // returned. The bytes become text in the platform default charset, matching getBytes() in
      // getEncHexString.
      b = cipher.doFinal(HEXToBytes(src));
      result = new String(b);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static String[] getDecodeKey(String securityKey) throws Exception {
    String[] result = decodeKey(securityKey);
    return result;
  }

  public static Cipher getEncCipher() {
    if (encCipher == null) {
      try {
        encCipher = Cipher.getInstance("DES");
        encCipher.init(Cipher.ENCRYPT_MODE, EvneToKey.getKey());

      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    return encCipher;
  }

  static String getEncHexString(String src) {
    Cipher cipher = EvneToKey.getEncCipher();
    byte b[];
    String result = null;
    try {
      // With the provider's default DES mode, the plaintext is padded to whole 8-byte blocks, so 5
      // bytes become 8 and then 16 hex characters; the method returns null if encryption fails.
      b = cipher.doFinal(src.getBytes());
      result = bytesHEX(b);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static Key getKey() {
    // The key is loaded from the resource only while it is still null.
    if (key == null) {
      init();
    }
    return key;
  }

  public static String getSecurityKey(String[] info, boolean download) throws
      Exception {
    // Zero minutes means decodeKey never treats the token as expired.
    return getSecurityKey(info, 0, download);
  }

  public static String getSecurityKey(String[] info) throws Exception {
    return getSecurityKey(info, 0, true);
  }

  public static String getSecurityKey(String[] info, int expiredMinutes,
                                      boolean download) throws Exception {
    // Copies info and appends a flag field, "1" when download is true and "0" otherwise, so {"u"}
    // with true becomes {"u","1"} before encoding.
    String[] temp = new String[info.length + 1];
    String result = null;
    for (int i = 0; i < info.length; i++) {
      temp[i] = info[i];
    }
    if (download) {
      temp[info.length] = "1";
    }
    else {
      temp[info.length] = "0";
    }
    result = encodeKey(temp, expiredMinutes);
    return result;
  }

  public static String getSecurityKeyEx(String[] source) throws Exception {
    // No flag field is appended; the fields are encoded as given, with no expiry.
    return encodeKey(source, 0);
  }

  private static void init() {
    ObjectInputStream in = null;
    try {
      in = new ObjectInputStream(EvneToKey.class.getResourceAsStream("key.bin"));
      key = (Key) (in.readObject());
      in.close();

    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      try {
        if (in != null) {
          // Closing again in finally covers failures that happen before the close inside the try.
          in.close();
        }
      }
      catch (Exception e1) {

      }
    }
  }

  private static String join(String[] src, String delim) {
    String result = null;
    if (src == null) {
      return result;
    }
    if (delim == null) {
      return src.toString();
    }
    result = "";
    for (int i = 0; i < src.length; i++) {
      // Appends every element followed by the delimiter and then removes the last delimiter, so
      // {"a","b"} with "<<" gives "a<<b"; an empty array gives "".
      result = new StringBuffer(result).append(src[i]).append(delim).toString();
    }
    if (result.endsWith(delim)) {
      result = result.substring(0, result.length() - delim.length());
    }
    return result;
  }

  public static void main(String[] args) {
    try {
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.ENCRYPT_MODE, getKey());
      Provider[] providers = Security.getProviders();
      for (int i = 0; i < providers.length; i++) {
      }

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void makeKey() {
    try {
      KeyGenerator keyGenerator = KeyGenerator.getInstance("DES");
      // DES uses a 56-bit key; the generated key is serialized to a file for later loading.
      keyGenerator.init(56);
      Key newKey = keyGenerator.generateKey();
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
          "c:\\key.bin"));
      out.writeObject(newKey);
      out.close();

    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  private static String makeMD5(String source) throws Exception {
    // Null input returns an empty string; otherwise the 16-byte MD5 digest of the default-charset
    // bytes becomes 32 hex characters.
    if (source == null) {
      return "";
    }
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(source.getBytes());
      byte[] b = md.digest();
      return bytesHEX(b);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new Exception("No found SsoKey by " + source);
    }
  }

  private static String[] split(String src, String delim) {
    String[] result = null;
    List list = new ArrayList();
    if (src == null) {
      return new String[0];
    }
    // Pattern.quote makes the separator literal, and the limit of -1 keeps trailing empty fields,
    // so "a<<" gives {"a",""}.
    list.addAll(Arrays.asList(src.split(Pattern.quote(delim), -1)));
    result = new String[list.size()];
    for (int i = 0; i < list.size(); i++) {
      result[i] = list.get(i).toString();
    }
    return result;
  }

  private static String toHEX(int b) {
    // Uppercase hex without zero padding, so 10 gives "A".
    return Integer.toHexString(b).toUpperCase();
  }

  /**
   * Separator between token fields, used by encodeKey to build tokens and by decodeKey to split
   * them.
   */
  private static String SEP_PATH = "<<";
}
