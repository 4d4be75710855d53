/*
 * Schedules and cancels actions on the UI thread, optionally after a delay.
 */
package com.zenrolio.foundation.advertising;

import events.Action;

public interface IAdExecutionContext {
  void scheduleOnUiThread(Action action);

  void scheduleOnUiThread(Action action, int delayMillis);

  void cancelAction(Action action);
}
