package lorlara.tresos.launcher2.license.internal;

import java.util.ArrayList;

public class FlexLMFeature {

  public static final String DEFAULT_VERSION;

  private final String featureId;
  private final String featureVersion;
  private final String featureKey;

  private static final String[] stringTable;

  static {
    DEFAULT_VERSION = decode("");
    stringTable = new String[] {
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
      switch (index % 5) {
        case 0:
          key = 30;
          break;
        case 1:
          key = 124;
          break;
        case 2:
          key = 97;
          break;
        case 3:
          key = 86;
          break;
        default:
          key = 8;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  /**
   * Feature object consisting of the featureId and version
   * 
   * @param featureId
   * @param version
   *          if null or blank default version is set
   */
  public FlexLMFeature(String featureId, String version) {
    if ((featureId == null) || (featureId.trim().length()) < 1) {
      throw new IllegalArgumentException(stringTable[1]);
    }

    this.featureId = featureId;
    this.featureVersion = (((version != null) && (version.trim().length() > 0)) ? version
      : FlexLMFeature.DEFAULT_VERSION);
    featureKey = this.featureId + "" + this.featureVersion; //$NON-NLS-1$
  }

  public String getId() {
    return this.featureId;
  }

  public String getVersion() {
    return this.featureVersion;
  }

  @Override
  public String toString() {
    return featureKey;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof FlexLMFeature)) {
      return false;
    }

    FlexLMFeature feature = (FlexLMFeature) obj;
    return this.featureKey.equals(feature.featureKey);
  }

  @Override
  public int hashCode() {
    return featureKey.hashCode();
  }

  /**
   * parses multiple Features from a feature String; each feature may carry a
   * version as suffix separated by colon ':', otherwise DEFAULT_VERSION is
   * used
   * 
   * @param featureString
   */
  public final static ArrayList<FlexLMFeature> parseFlexLMFeatures(
    String featureString) {
    final ArrayList<FlexLMFeature> features = new ArrayList<FlexLMFeature>(2);
    if (featureString == null) {
      return features;
    }

    String[] featureArray = featureString.trim().split(stringTable[0]);
    for (String featureInfo : featureArray) {
      int separator;
      String featureId = featureInfo;
      String featureVersion = DEFAULT_VERSION;

      if ((separator = featureInfo.indexOf(':')) > 0) {
        // a version is specified for the feature
        featureId = featureInfo.substring(0, separator);
        featureVersion = featureInfo.substring(separator + 1);
      } else {
        // featureVersion was set to default above
      }

      // create new feature and add to list
      features.add(new FlexLMFeature(featureId, featureVersion));
    }

    return features;
  }
}
