// Stand-in for Lottie's LottieComposition: a placeholder animation read from an asset JSON.
package com.airbnb.lottie;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

public final class LottieComposition {
    public final float frameRate;
    public final float startFrame;
    public final float endFrame;
    public final int width;
    public final int height;
    /** Colour of the placeholder shape. */
    public final int color;
    /** Text drawn in the middle of the shape, or null. */
    public final String text;

    /** Reads fr, ip, op, w, h, color ("#RRGGBB") and the optional text. */
    public LottieComposition(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        frameRate = (float) o.getDouble("fr");
        startFrame = (float) o.getDouble("ip");
        endFrame = (float) o.getDouble("op");
        width = o.getInt("w");
        height = o.getInt("h");
        color = Color.parseColor(o.getString("color"));
        text = o.has("text") ? o.getString("text") : null;
    }

    public long durationMillis() {
        return (long) ((endFrame - startFrame) / frameRate * 1000f);
    }
}
