// Stand-in for AndroidPicker's com.github.gzuliyujiang.colorpicker.OnColorPickedListener.
package com.github.gzuliyujiang.colorpicker;

public interface OnColorPickedListener {
    void onColorPicked(int pickedColor);
}
