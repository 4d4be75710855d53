/*
 * Moves the adapter's single selection to the clicked row, redraws the old and new rows, then
 * reports the click through the holder's callback.
 */
package app.list;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener
{
    public final QuizAdapter.QuizViewHolder holder;
    public final QuizAdapter adapter;
    public final int position;

    public ItemClickListener(QuizAdapter adapter, QuizAdapter.QuizViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Refresh the previously selected row, then select and refresh the clicked one
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition = holder.getBindingAdapterPosition());
        // Passes the position captured at construction, not the live binding position stored as
        // the selection above.
        holder.getItemClickListener().invoke(position);
    }
}
