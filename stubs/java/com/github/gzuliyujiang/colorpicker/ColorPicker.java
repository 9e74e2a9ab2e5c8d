// Stand-in for AndroidPicker's com.github.gzuliyujiang.colorpicker.ColorPicker: a dialog with a
// preview and red, green and blue sliders; OK hands the opaque colour shown to the listener.
package com.github.gzuliyujiang.colorpicker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.github.gzuliyujiang.dialog.ModalDialog;

public class ColorPicker extends ModalDialog {
    private OnColorPickedListener listener;
    private int color = Color.WHITE;

    public ColorPicker(Activity activity) {
        super(activity);
    }

    public void setOnColorPickListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    public void setInitColor(int color) {
        this.color = color | 0xFF000000;
    }

    @Override
    protected View createBodyView() {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        View preview = new View(activity);
        preview.setBackgroundColor(color);
        body.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        for (int shift = 16; shift >= 0; shift -= 8) {
            final int channel = shift;
            SeekBar bar = new SeekBar(activity);
            bar.setMax(255);
            bar.setProgress((color >> channel) & 0xFF);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    color = (color & ~(0xFF << channel)) | (progress << channel);
                    preview.setBackgroundColor(color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            body.addView(bar);
        }
        return body;
    }

    @Override
    protected void onOk() {
        if (listener != null) listener.onColorPicked(color);
    }
}
