// Plain stand-in for the Google Mobile Ads SDK: a banner view that draws a placeholder bar and
// loads nothing from a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdView extends ViewGroup {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setAdSize(AdSize size) {
        this.adSize = size;
        requestLayout();
    }

    // No unit is fetched, so the id is not needed.
    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * Reports onAdLoaded to the listener on the main thread, or onAdFailedToLoad with code 2
     * (network error) when the device has no connected network.
     */
    public void loadAd(AdRequest request) {
        // Unlike the SDK, which throws when the ad size or unit id is unset, this stub loads
        // anyway.
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        mainHandler.post(() -> {
            if (adListener == null) {
                return;
            }
            if (online) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(2, "network"));
            }
        });
    }

    // A placeholder banner has nothing to pause or resume.
    public void pause() {
    }

    public void resume() {
    }

    // Drops load results that have not been reported yet.
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    // As wide as the AdSize allows and exactly its height; no size set means 0 x 0.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.widthDp * density), widthSpec),
                resolveSize((int) (adSize.heightDp * density), heightSpec));
    }

    // The banner has no child views to place.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    // A solid grey bar with the word "Ad" in the middle
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFFE0E0E0);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFF606060);
        paint.setTextSize(getHeight() * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText("Ad", getWidth() / 2f, baseline, paint);
    }
}
