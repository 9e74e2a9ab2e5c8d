/*
 * A view that draws nothing and, on API 23 and above, takes the system status bar height as its
 * measured height while keeping normal width rules; below API 23 it measures like a plain View.
 */
package com.torderia.android.xmap.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

public class TopStatusHolderView extends View {

    public TopStatusHolderView(Context context) {
        super(context);
        init();
    }

    public TopStatusHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopStatusHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TopStatusHolderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

    //自动获得状态栏高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Here heightMeasureSpec is ignored, so layout_height has no effect; the width follows the
        // parent's spec through getDefaultSize, or the suggested minimum when unspecified.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.setMeasuredDimension(
                    getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getStatusBarHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int getStatusBarHeight() {
        // 56 is used as a pixel height only when the platform dimen cannot be found, since
        // getIdentifier then returns 0.
        int result = 56;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
