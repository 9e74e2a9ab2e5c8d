// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView. The camera is a device: its
// frames are the Bitmaps a caller hands to onPreviewFrame. While spotting, each frame is decoded
// and the delegate hears, on the main thread, a found code and any change between dark and light.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final int DARK_LUMINANCE = 60;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean spotting;
    private boolean dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startSpotAndShowRect() {
        spotting = true;
    }

    public void stopSpotAndHiddenRect() {
        spotting = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopSpotAndHiddenRect();
        delegate = null;
    }

    /** A frame from the camera; ignored unless spotting. */
    public void onPreviewFrame(Bitmap frame) {
        if (!spotting || delegate == null) return;
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        long sum = 0;
        for (int p : pixels) sum += (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
        boolean isDark = sum < (long) DARK_LUMINANCE * pixels.length;
        String result = processData(pixels, width, height);
        Delegate target = delegate;
        mainHandler.post(() -> {
            if (isDark != dark) {
                dark = isDark;
                target.onCameraAmbientBrightnessChanged(isDark);
            }
            if (result != null) target.onScanQRCodeSuccess(result);
        });
    }

    /** The text of the code in the ARGB pixels, or null when there is none. */
    protected abstract String processData(int[] pixels, int width, int height);
}
