/*
 * Shows string-resource ids as single-choice radio rows. Each bind checks the row whose position
 * equals selectedPosition, so a change to that field only shows once the affected rows are bound
 * again. Clicks on a row go to an ItemClickListener built from the adapter, the holder and the
 * row's resource id.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding
import recyclerview.binding.ViewHolderBinder
import ui.viewbinding.recyclerViewBinding

internal class QuizAdapter(private val items: List<Int>, private val itemClickListener: (Int) -> Unit) : RecyclerView.Adapter<QuizAdapter.QuizViewHolder>() {
    /**
     * Starts at NO_POSITION, so no row is checked until a position is set.
     */
    @JvmField
    var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: QuizViewHolder, position: Int) {
        val item = items[position]
        // Holders are recycled, so the checked state is set on every bind; otherwise a reused row
        // could keep an older check.
        holder.binding.radioButton.isChecked = selectedPosition == position
        // Each item is a resource id, resolved through the row view's context.
        holder.binding.radioButton.text = holder.view.context.getString((item))
        holder.itemView.setOnClickListener(ItemClickListener(this, holder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is not attached here (attachToRoot is false) because RecyclerView attaches it
        // itself.
        val view = checkNotNull(inflater.inflate(R.layout.item_feedback_quiz, parent, false))
        return QuizViewHolder(view, itemClickListener = itemClickListener)
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    inner class QuizViewHolder(val view: View, val itemClickListener: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        // Binds the item layout reflectively against this holder
        val binding: ItemFeedbackQuizBinding by recyclerViewBinding { ViewHolderBinder(ItemFeedbackQuizBinding::class.java).bind(this) }
    }
}
