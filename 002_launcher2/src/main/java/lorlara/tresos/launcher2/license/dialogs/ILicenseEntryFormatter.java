/*
 * Hooks the details view uses to order row keys and to format each key and value into HTML.
 */
package lorlara.tresos.launcher2.license.dialogs;

public interface ILicenseEntryFormatter
{
  public String[] sortKeys(LicenseDetailsComposite parent, String[] keys);

  public String formatKey(LicenseDetailsComposite parent, String key);

  public String formatValue(LicenseDetailsComposite parent, String key);
}
