package app.list2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base type for the view holders of this list.
 */
public abstract class BaseViewHolder extends RecyclerView.e_2 {
}
