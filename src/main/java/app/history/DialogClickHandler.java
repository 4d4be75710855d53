/*
 * Click listener for two dialogs, chosen by kind. Kind 0 logs an analytics event and clears the
 * history on the view model's coroutine scope. Any other kind opens this app's system details
 * settings page using the owner fragment's context.
 */
package app.history;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import app.base.BaseScreenFragment;
import app.analytics.AnalyticsLoggingKt;
import app.core.UnwantedStartActivityDetector;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Result;
import kotlin.ResultKt;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
  public final int kind;
  public final BaseScreenFragment owner;

  public DialogClickHandler(BaseScreenFragment baseScreenFragment, int i) {
    this.kind = i;
    this.owner = baseScreenFragment;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    int i2 = this.kind;
    BaseScreenFragment baseScreenFragment = this.owner;
    switch (i2) {
      case 0:
        // Kind 0 requires the owner to be the history screen (HistoryViewModel), otherwise the cast throws.
        HistoryViewModel viewModel = (HistoryViewModel) baseScreenFragment.getViewModel();
        AnalyticsLoggingKt.logEvent(viewModel.analytics, "ClearHistoryDialogClear");
        // Runs in viewModelScope, so the clear is cancelled if the view model is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> viewModel.clearHistory(continuation));
        break;
      default:
        Object obj = Result.Companion;
        // Any failure, such as no activity handling the settings action, is wrapped in a failure
        // Result and discarded, so the click just does nothing.
        try {
          Context context = baseScreenFragment.getContext();
          // A detached fragment has no context, so the click is ignored.
          if (context != null) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // This call only makes sure the detector exists; the extra below uses the same key as
            // allowStartActivity, so the detector lets this intent start.
            UnwantedStartActivityDetector.getInstance().getClass();
            intent.putExtra("allow_start_activity", true);
            intent.setData(
                Uri.fromParts(
                    "package",
                    baseScreenFragment.getContext() != null
                        ? baseScreenFragment.getContext().getPackageName()
                        : null,
                    null));
            context.startActivity(intent);
          }
        } catch (Throwable th) {
          Object obj2 = Result.Companion;
          ResultKt.createFailure(th);
        }
        break;
    }
  }
}
