package app.home

import android.view.View
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.feature.widgets.databinding.DialogWidgetsPromoBinding
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import app.interaction.DialogViewProvider
import app.dialog.DialogHost
import app.ixvonia.ui.AttributionClickListener

class WidgetsPromoDialogFactory : DialogViewProvider {

  override fun createView(
    config: InteractionDialogConfig,
    context: InteractionDialog,
    dialogInterface: DialogHost
  ): View {
    // Inflated with no parent, so layout params come from whoever attaches the view.
    val dialogBinding = DialogWidgetsPromoBinding.bind(context.layoutInflater.inflate(R.layout.dialog_widgets_promo, null,
      false))
    val titleTextView = dialogBinding.title
    // The title font is derived from the inflated text view's current typeface, keeping its style.
    // Marked // : the title font comes from FontLoader, not in this tree yet.
//    titleTextView.setTypeface(FontLoader.createTypeface(context, titleTextView.typeface, FontRegistry.TITLE))
    titleTextView.setText(config.title)

    val descriptionTextView = dialogBinding.description
    descriptionTextView.setText(config.subtitle)

    // The primary button hands the dialog host to the click listener with code 15; the description
    // has no action.
    dialogBinding.primaryButton.setOnClickListener(AttributionClickListener(dialogInterface, 15))

    val rootView = dialogBinding.rootView
    return rootView
  }
}
