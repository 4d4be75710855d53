/*
 * Wraps each ad lifecycle call of the base control site with a log line before and after it,
 * written at error level to the default logcat tag, and logs an initializing state on
 * construction.
 */
package com.zenrolio.foundation.advertising;

import logcat.LogCatLog;

public class LoggingAdControlSite extends AdControlSite {

  public LoggingAdControlSite() {
    LoggingAdControlSite.setAdSystemState("initializing");
  }

  private static void setAdSystemState(String str) {
    LogCatLog.getInstance().forDefaultTag().error("adSystemState: " + str);
  }

  @Override
  public void destroyAds() {
    LoggingAdControlSite.setAdSystemState("destroying");
    super.destroyAds();
    LoggingAdControlSite.setAdSystemState("destroyed");
  }

  @Override
  public void pauseAds() {
    LoggingAdControlSite.setAdSystemState("pausing");
    super.pauseAds();
    LoggingAdControlSite.setAdSystemState("paused");
  }

  @Override
  public void resumeAds() {
    LoggingAdControlSite.setAdSystemState("resuming");
    super.resumeAds();
    LoggingAdControlSite.setAdSystemState("resumed");
  }
}
