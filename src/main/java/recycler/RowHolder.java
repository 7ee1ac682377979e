/*
 * A plain ViewHolder that keeps only the row view given to it.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RowHolder extends RecyclerView.ViewHolder {

    public RowHolder(View itemView) {
        super(itemView);
    }
}
