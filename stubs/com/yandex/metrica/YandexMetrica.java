// Plain stand-in for Yandex AppMetrica: analytics are not sent anywhere, so activation does nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig metricaConfig) {
    }

    // There is no session tracking to switch on.
    public static void enableActivityAutoTracking(Application application) {
    }
}
