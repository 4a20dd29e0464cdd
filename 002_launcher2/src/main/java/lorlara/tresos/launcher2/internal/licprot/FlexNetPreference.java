package lorlara.tresos.launcher2.internal.licprot;

import lorlara.tresos.launcher2.plugin.IPreferenceConstants;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.util.Files;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.service.datalocation.Location;

/**
 * Wrapper class for a FlexNet license source preference
 * <p>
 */
public class FlexNetPreference implements IPreferenceConstants {

  public final static String FLEXLM_DEFAULT_CONFIG_FILENAME = "flexlm.cfg";

  private final static String DEFAULT_PORT = "27000";

  private String m_path = "";
  private String m_host = "";
  private boolean m_useDefaultPort = true;
  /**
   * This stays DEFAULT_PORT until changed, but getPort() ignores it while m_useDefaultPort is
   * true.
   */
  private String m_port = DEFAULT_PORT;

  /**
   * @return  path
   */
  public String getPath() {
    return m_path;
  }

  /**
   * @param path path
   */
  public void setPath(String path) {
    m_path = path;
  }

  /**
   * @return host
   */
  public String getHost() {
    return m_host;
  }

  /**
   * @param host host
   */
  public void setHost(String host) {
    m_host = host;
  }

  /**
   * @return true if should use default port
   */
  public boolean isUseDefaultPort() {
    return m_useDefaultPort;
  }

  /**
   * @return port or default port
   */
  public String getPort() {
    if (m_useDefaultPort) {
      return DEFAULT_PORT;
    }
    return m_port;
  }

  /**
   * @param port port
   */
  public void setPort(String port) {
    // A non-null port does not switch off the default flag; only null changes it, forcing the
    // default.
    m_port = port;
    if (port == null) {
      m_useDefaultPort = true;
    }
  }

  /**
   * Retrieve all default available flexNet configurations
   *
   * <p>
   * read the configuration file and add the bin path of the installation
   *
   * @return set of configurations
   */
  public static Set<FlexNetPreference> getDefaultConfigs() {

    // File entries come first and the bin directory last. Because sets are LinkedHashSet and
    // equals covers all four fields, identical entries appear once and insertion order is kept.
    Set<FlexNetPreference> configs = getConfigsFromFile();
    // add bin path
    Location installLocation = Platform.getInstallLocation();
    if (installLocation != null) {
      File binDir = new File(installLocation.getURL().getFile(), "bin");
      if (binDir.isDirectory()) {
        FlexNetPreference pref = new FlexNetPreference();
        pref.m_path = binDir.getAbsolutePath();
        configs.add(pref);
      }
    }
    return configs;
  }

  /**
   * Retrieve all user available flexNet configurations
   *
   * <p>
   * populate from eclipse preferences
   *
   * @return set of configurations
   */
  public static Set<FlexNetPreference> getUserConfigs() {
    IPreferenceStore prefs =
        PlugInLauncher2.getDefault().getPreferenceStore();

    // There are three fixed preference slots. A slot with neither path nor host is skipped. A
    // RuntimeException stops reading later slots but keeps those already added.
    Set<FlexNetPreference> configs = new LinkedHashSet<FlexNetPreference>();
    if (prefs == null) {
      return configs;
    }

    try {
      FlexNetPreference pref1 = new FlexNetPreference();
      pref1.m_path =
          prefs.getString("pref_flexlm_path_1");
      pref1.m_host =
          prefs.getString("pref_flexlm_host_1");
      pref1.m_useDefaultPort =
          prefs.getBoolean(
              "pref_flexlm_use_default_port_host_1");
      pref1.m_port =
          prefs.getString("pref_flexlm_port_1");
      if (!pref1.isEmpty()) {
        configs.add(pref1);
      }

      FlexNetPreference pref2 = new FlexNetPreference();
      pref2.m_path =
          prefs.getString("pref_flexlm_path_2");
      pref2.m_host =
          prefs.getString("pref_flexlm_host_2");
      pref2.m_useDefaultPort =
          prefs.getBoolean(
              "pref_flexlm_use_default_port_host_2");
      pref2.m_port =
          prefs.getString("pref_flexlm_port_2");
      if (!pref2.isEmpty()) {
        configs.add(pref2);
      }

      FlexNetPreference pref3 = new FlexNetPreference();
      pref3.m_path =
          prefs.getString("pref_flexlm_path_3");
      pref3.m_host =
          prefs.getString("pref_flexlm_host_3");
      pref3.m_useDefaultPort =
          prefs.getBoolean(
              "pref_flexlm_use_default_port_host_3");
      pref3.m_port =
          prefs.getString("pref_flexlm_port_3");
      if (!pref3.isEmpty()) {
        configs.add(pref3);
      }

    } catch (RuntimeException ex) {
      // ignore
    }

    return configs;
  }

  /**
   * Retrieves all available flexNet configurations
   *
   * <p>
   * when the "use default" preference is set or no preference store is available,
   * return getDefaultConfigs() else return union of getUserConfigs() and
   * getDefaultConfigs()
   *
   * @return set of configuration
   */
  public static Set<FlexNetPreference> getConfigs() {
    IPreferenceStore prefs =
        PlugInLauncher2.getDefault().getPreferenceStore();

    // With no preference store or with the use-default flag set, user slots are ignored entirely.
    if (prefs == null
        || prefs.getBoolean("pref_flexlm_use_default")) {
      return getDefaultConfigs();
    }

    // user configs + default configs
    Set<FlexNetPreference> userConfigs = getUserConfigs();
    userConfigs.addAll(getDefaultConfigs());
    return userConfigs;
  }

  /**
   * Push all available flexNet configurations to FlexNet
   * @param status A status object to collect exceptional case messages in
   */
  public static void pushConfigsToFlexNet(OperationStatus status) {
    Set<FlexNetPreference> configs = getConfigs();
    // The array follows the set's insertion order, so user sources precede default ones.
    FlexNetWrapper.INSTANCE.setLicenseSources(status,
        configs.toArray());
  }

  /**
   * parse at most three flexNet configurations from file
   *
   * @return set of flexNet configurations
   */
  private static Set<FlexNetPreference> getConfigsFromFile() {
    Set<FlexNetPreference> ret = new LinkedHashSet<FlexNetPreference>();

    LineNumberReader reader = null;
    try {
      // A null install location throws here. The catch logs it and returns the empty set.
      File binDir = new File(Platform.getInstallLocation().getURL()
          .getFile(), "bin");
      if (!binDir.isDirectory()) {
        return ret;
      }
      File configFile = new File(binDir, FLEXLM_DEFAULT_CONFIG_FILENAME);
      if (!configFile.exists()) {
        return ret;
      }

      reader = new LineNumberReader(new FileReader(configFile));

      String line;
      while ((line = reader.readLine()) != null) {
        FlexNetPreference pref = readConfigEntry(line);
        if (pref != null) {
          ret.add(pref);
        }

        // Reading stops after three distinct entries; duplicate lines do not count toward the
        // limit.
        if (ret.size() >= 3) {
          break;
        }
      }
      return ret;
    } catch (Exception re) {
      ErrorLog.INSTANCE.log(re);
      return ret;
    } finally {
      Files.close(reader);
    }
  }

  /**
   * parse flexNet configuration from entry line
   *
   * @param entry entry string
   * @return flexNet configuration or null in case of error
   */
  private static FlexNetPreference readConfigEntry(String entry) {
    // Lines are trimmed, and blank or '#' lines give null. Only the first '@' splits the line:
    // "27001@lic" gives port "27001" and host "lic"; "@lic" keeps the default port; "27001@" is
    // rejected. A line without '@' is kept as a path only if that file exists.
    if (entry == null) {
      return null;
    }

    entry = entry.trim();
    if (entry.length() == 0) {
      return null;
    } else if (entry.charAt(0) == '#') {
      return null;
    }
    FlexNetPreference pref = new FlexNetPreference();
    int at = entry.indexOf('@');

    if (at >= 0) {
      pref.m_host = entry;

      if (at > 0) {
        pref.m_port = entry.substring(0, at);
        pref.m_useDefaultPort = false;
      }

      if (at >= entry.length() - 1) {
        return null; // broken entry
      }
      pref.m_host = entry.substring(at + 1);
    } else {
      File file = new File(entry);
      if (!file.exists()) {
        return null;
      }
      pref.m_path = entry;
    }
    return pref;
  }

  /**
   * @return true if object has no content
   */
  private boolean isEmpty() {
    // A port alone does not count as content.
    return !isSet(m_path) && !isSet(m_host);
  }

  private boolean isSet(String val) {
    return val != null && !val.isEmpty();
  }

  @Override
  public String toString() {
    // A path takes priority over a host. A host is written in the config-file syntax, so port
    // "27001" with host "lic" gives "27001@lic", and the default port gives "@lic".
    if (isSet(m_path)) {
      return m_path;
    }

    StringBuilder sb = new StringBuilder();
    if (isSet(m_host)) {
      if (!m_useDefaultPort && isSet(m_port)) {
        sb.append(m_port);
      }
      sb.append('@');
      sb.append(m_host);
    }

    return sb.toString();
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((m_host == null) ? 0 : m_host.hashCode());
    result = prime * result + ((m_path == null) ? 0 : m_path.hashCode());
    result = prime * result + ((m_port == null) ? 0 : m_port.hashCode());
    result = prime * result + (m_useDefaultPort ? 1231 : 1237);
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    FlexNetPreference other = (FlexNetPreference) obj;
    if (m_host == null) {
      if (other.m_host != null) {
        return false;
      }
    } else if (!m_host.equals(other.m_host)) {
      return false;
    }
    if (m_path == null) {
      if (other.m_path != null) {
        return false;
      }
    } else if (!m_path.equals(other.m_path)) {
      return false;
    }
    if (m_port == null) {
      if (other.m_port != null) {
        return false;
      }
    } else if (!m_port.equals(other.m_port)) {
      return false;
    }
    if (m_useDefaultPort != other.m_useDefaultPort) {
      return false;
    }
    return true;
  }
}
