/*
 * Dismiss listener whose kind selects both the target's type and the action. Kind 0 logs a
 * history-clear cancel event, kind 1 finishes a PurchaseActivity, and any other kind finishes a
 * SubscriptionFragment's host activity.
 */
package app.history;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity;
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment;

import app.analytics.AnalyticsLoggingKt;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
  public final int kind;
  /**
   * Must be of the type the kind expects, or the cast in onDismiss throws.
   */
  public final Object target;

  public DialogDismissHandler(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override // android.content.DialogInterface.OnDismissListener
  public final void onDismiss(DialogInterface dialogInterface) {
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
      case 0:
        HistoryFragment historyFragment = (HistoryFragment) obj;
        HistoryViewModel viewModel = historyFragment.getViewModel();
        AnalyticsLoggingKt.logEvent(viewModel.analytics, "ClearHistoryDialogCancel");
        break;
      case 1:
        ((PurchaseActivity) obj).finish();
        break;
      default:
        SubscriptionFragment fragment = (SubscriptionFragment) obj;
        Activity activity = fragment.getActivity();
        // A fragment that is no longer attached has no activity, so nothing is finished.
        if (activity != null) {
          activity.finish();
          break;
        }
        break;
    }
  }
}
