/*
 * Inflates the default dialog layout and fills it from an InteractionDialogConfig. Each optional
 * part is hidden when its config field is null. Both buttons behave the same, closing through the
 * DialogHost.
 */
package app.interaction

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.dialog.DialogHost
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityInteractionDialogDefaultViewBinding
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig

/**
 * The default content: image, title, message and up to two buttons from the config; a button
 * closes the dialog.
 */
class DialogViewFactory : DialogViewProvider {

    override fun createView(config: InteractionDialogConfig, context: InteractionDialog, dialogInterface: DialogHost): View {
        // Inflated with no parent and not attached; the dialog adds the returned view itself.
        val view = context.layoutInflater.inflate(R.layout.activity_interaction_dialog_default_view, null, false)
        ActivityInteractionDialogDefaultViewBinding.bind(view)

        val image = view.findViewById<ImageView>(R.id.image)
        // A null image hides the view and leaves its drawable unset; otherwise the resource id is
        // loaded.
        image.isVisible = config.image != null
        config.image?.let { image.setImageResource(it.resId) }

        view.findViewById<TextView>(R.id.title).text = config.title

        val message = view.findViewById<TextView>(R.id.message)
        // When the subtitle is null the message view is hidden, and its text is set to null and so
        // stays empty.
        message.isVisible = config.subtitle != null
        message.text = config.subtitle

        // The primary and secondary buttons share bindButton, so neither reports which one was
        // pressed; both only close the dialog.
        bindButton(view.findViewById(R.id.primary_button), config.primaryButton, dialogInterface)
        bindButton(view.findViewById(R.id.secondary_button), config.secondaryButton, dialogInterface)
        return view
    }

    private fun bindButton(button: RedistButton, config: InteractionDialogButton?, dialogInterface: DialogHost) {
        // A missing button config hides the button and sets no text or listener.
        button.isVisible = config != null
        if (config != null) {
            button.text = button.context.getString(config.textResId)
            // Clicking close goes through DialogHost rather than finishing the activity directly.
            button.setOnClickListener { dialogInterface.close() }
        }
    }
}
