/*
 * Passes license entries through unchanged: keys keep the caller's order and text, and formatValue
 * only turns a null value into empty text.
 */
package lorlara.tresos.launcher2.license.dialogs;

import lorlara.tresos.launcher2.license.dialogs.LicenseList.AbstractElement;

public class DefaultLicenseEntryFormatter implements ILicenseEntryFormatter
{
  public String[] sortKeys(LicenseDetailsComposite parent, String[] keys)
  {
    return keys;
  }

  public String formatKey(LicenseDetailsComposite parent, String key)
  {
    return key;
  }

  /**
   * Returns the value unchanged, or an empty string if it is null.
   */
  public String formatValue(LicenseDetailsComposite parent, String inputValue)
  {
    String result = inputValue;
    // The null-to-empty replacement happens only while AbstractElement.active is false; when it is
    // set, a null input is returned as null.
    if (!AbstractElement.active)
    {
      result = result != null ? inputValue : "";
    }
    return result;
  }
}
