/*
 * Forwards a gateway row click to its adapter's listener, along with that row's gateway object.
 * The type chooses the adapter class, the model class and the callback, and any type other than 1
 * takes the bank path. Adapter and item must therefore match the type, or the casts throw
 * ClassCastException.
 */
package listeners;

import android.view.View;

import com.miveto.topup.adapters.BankGatewayAdapter;
import com.miveto.topup.adapters.MobileGatewayAdapter;
import com.miveto.topup.model.BankGateway;
import com.miveto.topup.model.MobileGateway;

/** A gateway row tap: type 1 a MobileGatewayAdapter row, else a BankGatewayAdapter row. */
public final class GatewayClickListener implements View.OnClickListener {
    public final int type;
    public final Object adapter;
    public final Object item;

    public GatewayClickListener(int type, Object adapter, Object item) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                ((MobileGatewayAdapter) adapter).listener.onGatewaySelected((MobileGateway) item);
                return;
            default:
                ((BankGatewayAdapter) adapter).listener.onGatewayClick((BankGateway) item);
                return;
        }
    }
}
