/*
 * A bottom sheet that shows one message and a single button that closes it.
 */
package com.miveto.topup.extras;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.miveto.topup.R;

public class RegistrationConfirmationBottomSheet extends BottomSheetDialogFragment {

    /**
     * The framework uses the no-argument constructor to recreate the fragment. The message
     * survives that because it is stored in the arguments bundle.
     */
    public RegistrationConfirmationBottomSheet() {
    }

    public RegistrationConfirmationBottomSheet(String message) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loan_sheet, container, false);
        ((TextView) view.findViewById(R.id.loan_sheet_message)).setText(requireArguments().getString("message"));
        view.findViewById(R.id.loan_sheet_button).setOnClickListener(new SheetDismissListener(this, 0));
        return view;
    }
}
