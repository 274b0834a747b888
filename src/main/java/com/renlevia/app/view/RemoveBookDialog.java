/*
 * Bottom-styled dialog that asks the user to confirm removing a book and shows a checkbox option.
 * Confirm passes the checkbox state to the registered ConfirmListener and then dismisses; cancel
 * only dismisses. setConfirmListener returns the dialog so calls can be chained, and a listener
 * must be set before confirm is tapped.
 */
package com.renlevia.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlevia.app.R;

public class RemoveBookDialog extends Dialog implements View.OnClickListener{

    private Activity context;
    private TextView confirm;
    private TextView cancel;
    private ConfirmListener confirmListener;
    private CheckBox mCheckBox;

    public RemoveBookDialog(Activity context) {
        super(context, R.style.BottomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_remove_book);
        // The dialog's views exist only after setContentView, so they are looked up here and not
        // in the constructor.
        initView();
    }

    public void initView(){
        View.inflate(context, R.layout.layout_dialog_remove_book, null);

        // These lookups search the content set in onCreate, so initView has to run after it.
        mCheckBox = this.findViewById(R.id.checkbox_dialog_remove);
        confirm = this.findViewById(R.id.messageDialog_confirm);
        cancel = this.findViewById(R.id.messageDialog_cancle);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public RemoveBookDialog setConfirmListener(ConfirmListener listener){
        this.confirmListener = listener;
        return this;
    }

    public interface ConfirmListener {

        /**
         * Receives true if the checkbox was ticked when confirm was pressed.
         */
        void whichItem(boolean item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.messageDialog_confirm:
                // The listener runs before dismiss, so the checkbox state is read while the dialog
                // is still showing.
                confirmListener.whichItem(mCheckBox.isChecked());
                dismiss();
                break;
            case R.id.messageDialog_cancle:
                dismiss();
                break;
        }
    }
}
