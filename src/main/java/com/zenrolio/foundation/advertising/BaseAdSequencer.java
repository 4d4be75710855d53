/*
 * Runs a chain of named ad states one at a time, each optionally after a delay scheduled on the UI
 * thread. moveNextState replaces any pending state, processPendingAction either runs it at once or
 * schedules it, and completePendingChange clears the pending fields before invoking it. A counter
 * tags each request so that a delayed callback fires only if no newer request arrived. Stop and
 * pause flags block execution; pausing keeps the remaining delay and resuming re-queues the state
 * with it.
 */
package com.zenrolio.foundation.advertising;

import events.Action;

import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;
import com.zenrolio.foundation.advertising.mediation.IAdUnitMediator;

import logging.LogTarget;
import logging.Logger;

import time.Clock;

public abstract class BaseAdSequencer implements IAdSequencer {

  private final IAdDiagnostics adDiagnostics;

  private final IAdExecutionContext executionContext;

  protected IAdUnitMediator adUnitMediator;

  private final Logger log;

  private Action onResumeAction;

  /**
   * Bumped on every cancel; a scheduled callback compares its captured copy with this value to
   * detect that it has been superseded.
   */
  private int sequenceId;

  private StateAction nextStateAction;

  private boolean scheduledNextAction;

  private int delayMilliseconds;

  /**
   * Holds the absolute time the pending state is due, that is the clock at scheduling plus the
   * delay.
   */
  private long delayStartTimeMilliseconds;

  private int nextActionSequenceId;

  private boolean stopped;

  private boolean paused;

  public BaseAdSequencer(
      IAdExecutionContext executionContext,
      Logger log,
      IAdDiagnostics adDiagnostics,
      IAdUnitMediator adUnitMediator) {
    this.executionContext = executionContext;
    this.log = log;
    this.adDiagnostics = adDiagnostics;
    this.adUnitMediator = adUnitMediator;
  }

  private boolean canExecuteNextAction() {
    if (!stopped) {
      if (!paused) {
        if (nextStateAction != null) {
          return true;
        }
      }
    }
    return false;
  }

  private void cancelNextAction() {
    // Incrementing here invalidates any callback already scheduled, even before nextStateAction is
    // replaced.
    sequenceId++;
    if (nextStateAction != null) {
      Integer sequenceId = nextActionSequenceId;
      String name = nextStateAction.getName();
      LogTarget target = log.target;
      if (target.enabled) {
        target.write("WARN", "Ignored pending ad sequence state: %d - %s", sequenceId, name);
      }
    }
    nextStateAction = null;
    scheduledNextAction = false;
  }

  private void completePendingChange() {
    StateAction nextStateAction = this.nextStateAction;
    // Clearing before the invoke lets the invoked state call moveNextState to queue its successor
    // without that request being wiped afterwards.
    this.nextStateAction = null;
    delayMilliseconds = 0;
    scheduledNextAction = false;
    if (nextStateAction != null) {
      String sequenceStateKey = String.valueOf(sequenceId) + " - " + nextStateAction.getName();
      StringBuilder sb = new StringBuilder("Changing ad sequence state: ");
      sb.append(sequenceStateKey);
      log.info(sb.toString());
      setStatus(sequenceStateKey);
      nextStateAction.Invoke();
    }
  }

  private void processPendingAction() {
    // Returns if stopped, paused, nothing is pending, or a callback is already waiting.
    if (!canExecuteNextAction() || scheduledNextAction) {
      return;
    }
    // A zero delay runs the state synchronously inside this call.
    if (delayMilliseconds == 0) {
      completePendingChange();
      return;
    }
    final int capturedNextActionSequenceId = sequenceId;
    nextActionSequenceId = capturedNextActionSequenceId;
    log.infoFormat(
        "Pending ad sequence state: %d - %s (in %d ms)",
        capturedNextActionSequenceId, nextStateAction.getName(), delayMilliseconds);
    delayStartTimeMilliseconds = Clock.currentTimeMillis() + (long) delayMilliseconds;
    executionContext.scheduleOnUiThread(
        new Action() {
          @Override
          public void Invoke() {
            // A callback firing while paused or stopped does nothing; after a pause, resumeAds
            // re-queues the state, which bumps sequenceId so this callback stays inert.
            if (!canExecuteNextAction()) {
              return;
            }
            // Only run if no newer state change has been requested meanwhile.
            if (capturedNextActionSequenceId == sequenceId) {
              completePendingChange();
            }
          }
        },
        delayMilliseconds);
    scheduledNextAction = true;
  }

  @Override
  public void destroyAds() {
    stopped = true;
    adUnitMediator.destroyAds();
  }

  public void disable() {
    setStatus("Stopped ads (permanently)");
    stopped = true;
  }

  public int getRemainingActionDelayMillis() {
    long n = Clock.currentTimeMillis();
    long diff = delayStartTimeMilliseconds - n;
    // Clamps to zero once past due; e.g. due at 10,000 with the clock at 7,000 gives 3,000, and at
    // 12,000 gives 0.
    if (delayStartTimeMilliseconds < n) {
      diff = 0;
    }
    return (int) diff;
  }

  public boolean isActive() {
    return canExecuteNextAction();
  }

  public void moveNextState(StateAction nextStateAction, int delayMilliseconds) {
    cancelNextAction();
    this.nextStateAction = nextStateAction;
    this.delayMilliseconds = delayMilliseconds;
    processPendingAction();
  }

  @Override
  public void pauseAds() {
    if (paused) {
      final String str = "pauseAds, already paused";
      log.debug(str);
      return;
    }
    paused = true;
    setStatus("Pausing ads");
    // Only a state with a scheduled callback is captured; the resume action re-requests it with
    // whatever delay was left.
    if (scheduledNextAction) {
      onResumeAction = new Action() {
        @Override
        public void Invoke() {
          BaseAdSequencer.StateAction nextStateAction = BaseAdSequencer.this.nextStateAction;
          int remainingTimeMillis = getRemainingActionDelayMillis();
          moveNextState(nextStateAction, Math.max(remainingTimeMillis, 0));
        }
      };
    }
    adUnitMediator.pauseAds();
  }

  @Override
  public void resumeAds() {
    if (!paused) {
      log.debug("resumeAds already resumed");
      return;
    }
    paused = false;
    Action onResumeAction = this.onResumeAction;
    this.onResumeAction = null;
    setStatus("Resuming ads");
    // With no captured action, a pending state that was never scheduled gets another chance to
    // run.
    if (onResumeAction != null) {
      onResumeAction.Invoke();
    } else {
      processPendingAction();
    }
    adUnitMediator.resumeAds();
  }

  public void setStatus(String status) {
    // Every status is reported under the banner ad type.
    adDiagnostics.setAdSequencerStatus(IAdDiagnostics.AdType.BANNER, status);
    log.info(status);
  }

  /**
   * An inner class, so each state action is tied to one sequencer instance.
   */
  public abstract class StateAction extends Action {

    private final String name;

    public StateAction(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }
  }
}
