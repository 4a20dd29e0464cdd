/*
 * Supplies the FlexLM client with vendor identity and key material. Strings come from a static
 * table filled once at class load by decode, which XORs each character with a key cycling through
 * five values. getVendorName and getPublicKey read fixed slots of that table. getPublicKey pairs
 * the vendor name with one entry per supported key type, and the other overrides return fixed
 * arrays and a default strength.
 */
package lorlara.tresos.launcher2.license.internal;

import com.macrovision.flexlm.FlexlmConstants;
import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.VendorInfo;
import com.macrovision.flexlm.misc.FlexlmPublicKey;

import java.security.PublicKey;

public class EBInfo
  extends VendorInfo
  implements FlexlmConstants {

  private static final String[] stringTable;

  static {
    // Filled during class initialization, so every call reads the same decoded entries.
    stringTable = new String[] {
        decode(""),
        decode(""),
        decode(""),
        decode("") };
  }

  /**
   * XOR-decodes an obfuscated string literal.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int index = 0;
    do {
      int key;
      // The key depends on the position modulo 5, so characters 0 and 5 share a key.
      switch (index % 5) {
        case 0:
          key = 112;
          break;
        case 1:
          key = 89;
          break;
        case 2:
          key = 39;
          break;
        case 3:
          key = 102;
          break;
        default:
          key = 25;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
      index++;
    } while (index < chars.length);
    // Interned so that equal decoded strings share one instance.
    return new String(chars).intern();
  }

  public EBInfo()
    throws FlexlmException {
  }

  @Override
  public String getVendorName() {
    return stringTable[0];
  }

  @Override
  public PublicKey getPublicKey(int keyType) {
    // Key types 2, 3 and 4 map to table slots 3, 1 and 2, and any other type returns null.
    switch (keyType) {
      case 2:
        return (new FlexlmPublicKey(getVendorName(), stringTable[3]));

      case 3:
        return (new FlexlmPublicKey(getVendorName(), stringTable[1]));

      case 4:
        return (new FlexlmPublicKey(getVendorName(), stringTable[2]));

      default:
        return (null);
    }
  }

  @Override
  public int[] getEncryptionSeeds() {
    // A new array is built on each call, so a caller changing it does not affect later calls.
    int seeds[] = new int[] { 0, 0 };

    return (seeds);
  }

  @Override
  public int[] getVendorKeys() {
    int vendorKeys[] = new int[] {};

    return (vendorKeys);
  }

  @Override
  public int[] getCroKeys() {
    int vendorCroKeys[] = new int[] { 0, 0 };

    return (vendorCroKeys);
  }

  @Override
  public int getDefaultStrength() {
    return (4);
  }

}
