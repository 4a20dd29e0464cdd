/*
 * Tracks whether the heartbeat to a license server has been out of contact for too long. One
 * shared instance listens to one Heartbeat at a time. Reconnect callbacks record when trouble
 * began and clear that time on success. isConnected allows three heartbeat intervals before it
 * reports a loss, and it reports connected before any heartbeat is set or while no reconnect is
 * pending.
 */
package lorlara.tresos.launcher2.license.internal;

import com.macrovision.flexlm.Heartbeat;
import com.macrovision.flexlm.HeartbeatEvent;
import com.macrovision.flexlm.HeartbeatListener;

public class EBHeartbeatListener implements HeartbeatListener {

  private Heartbeat heartbeat = null;

  public static final EBHeartbeatListener INSTANCE = new EBHeartbeatListener();

  /**
   * Zero means no reconnect is pending; otherwise it holds the wall-clock milliseconds of the
   * first reconnect event since the last success.
   */
  private long reconnectStartMillis = 0;

  /**
   * private default constructor
   */
  private EBHeartbeatListener() {
  }

  public void setHeartbeat(Heartbeat heartbeat) {
    // Detaches from the earlier heartbeat so that only one heartbeat feeds this listener.
    if (this.heartbeat != null) {
      this.heartbeat.removeHeartbeatListener(this);
    }
    this.heartbeat = heartbeat;

    this.heartbeat.addHeartbeatListener(this);
  }

  public Heartbeat getHeartbeat() {
    return heartbeat;
  }

  public boolean isConnected() {
    if (heartbeat == null) {
      return true;
    }
    if (reconnectStartMillis < 1) {
      return true;
    }

    // Elapsed time is truncated to whole seconds. For example, a 30 s interval gives 90 s of
    // grace, so 95 s elapsed returns false.
    return (((System.currentTimeMillis() - reconnectStartMillis) / 1000) <= (heartbeat.getHeartbeatInterval() * 3));
  }

  @Override
  public void reconnectAttempted(HeartbeatEvent event) {
    // Only the first event sets the start; later events keep the earliest time so the grace period
    // is not extended.
    if (reconnectStartMillis < 1) {
      reconnectStartMillis = System.currentTimeMillis();
    }
  }

  @Override
  public void reconnectFailed(HeartbeatEvent event) {
    if (reconnectStartMillis < 1) {
      reconnectStartMillis = System.currentTimeMillis();
    }
  }

  @Override
  public void reconnectSucceeded(HeartbeatEvent event) {
    reconnectStartMillis = 0;
  }

}
