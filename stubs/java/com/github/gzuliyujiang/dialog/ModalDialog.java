// Stand-in for AndroidPicker's com.github.gzuliyujiang.dialog.ModalDialog: a dialog with a top bar
// (cancel, title, OK) over a body the picker builds from plain views; OK calls onOk and closes it.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {
    protected final Activity activity;
    private final TextView titleView;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** Built when the dialog is first shown, so it sees what was set before show(). */
    protected abstract View createBodyView();

    protected abstract void onOk();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(ok);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(createBodyView());
        setContentView(root);
    }
}
