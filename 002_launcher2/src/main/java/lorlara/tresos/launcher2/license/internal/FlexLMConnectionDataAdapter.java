/*
 * Configures the FlexLM connection with a display name, a 20 second server timeout and heartbeat
 * setup. initHeartbeat raises the heartbeat interval to at least 30 seconds and hands the
 * heartbeat to the shared listener, which judges connectivity from that interval.
 */
package lorlara.tresos.launcher2.license.internal;

import com.macrovision.flexlm.ConnectionDataAdapter;
import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.Heartbeat;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;

public class FlexLMConnectionDataAdapter extends ConnectionDataAdapter {

  private static final int minHeartbeatInterval = 30;

  @Override
  public String getDisplay() {
    return Launcher2NLS.TXT_FLEXNET_DISPLAYNAME();
  }

  @Override
  public int getServerTimeout() {
    return 20;
  }

  @Override
  public void initHeartbeat(Heartbeat heartbeat)
    throws FlexlmException {

    int heartbeatInterval = heartbeat.getMinimumHeartbeatInterval();
    // For example, a library minimum of 10 gives 30, and a minimum of 45 gives 45.
    heartbeatInterval = (heartbeatInterval > minHeartbeatInterval) ? heartbeat
      .getMinimumHeartbeatInterval() : minHeartbeatInterval;
    heartbeat.setHeartbeatInterval(heartbeatInterval);

    // Replaces any heartbeat the shared listener held before.
    EBHeartbeatListener.INSTANCE.setHeartbeat(heartbeat);
  }

}
