/*
 * A base RecyclerView adapter whose rows are held in RowHolder instances.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowAdapter extends RecyclerView.Adapter<RowHolder> {
}
