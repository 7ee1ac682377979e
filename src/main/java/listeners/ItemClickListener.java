package listeners;

import android.view.View;

import com.miveto.topup.adapters.MobileBankingAdapter;
import com.miveto.topup.adapters.OfferAdapter;
import com.miveto.topup.adapters.VideoAdapter;

/**
 * A row tap: type 2 is a MobileBankingAdapter row, 3 an OfferAdapter row, 4 a VideoAdapter row.
 * Each hands the adapter's list and the row's position to the adapter's listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int type;

    public ItemClickListener(Object adapter, int position, int type) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 2:
                MobileBankingAdapter banking = (MobileBankingAdapter) adapter;
                banking.listener.onItemClick(banking.items, position);
                return;
            case 3:
                OfferAdapter offers = (OfferAdapter) adapter;
                offers.listener.onItemClick(offers.items, position);
                return;
            default:
                VideoAdapter videos = (VideoAdapter) adapter;
                videos.listener.onItemClick(videos.videos, position);
                return;
        }
    }
}
