// Stand-in for the Lokalise Android SDK (com.lokalise.sdk.Lokalise), which no registry here serves.
// No translation service is reachable from this build: the translations are the app's own string
// resources, shown in the locale that setLocale chooses, and an update never finds a newer bundle.
package com.lokalise.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Lokalise {

    private static final List<LokaliseCallback> callbacks = new CopyOnWriteArrayList<>();
    private static Context appContext;
    /** The locale chosen through setLocale; null keeps the device's. */
    private static volatile Locale locale;

    private Lokalise() {
    }

    /** The token and project name a translation service would need; with none to ask, they are not kept. */
    public static void init(Context context, String sdkToken, String projectId) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (locale != null) {
            localise(appContext.getResources());
        }
    }

    /** Pre-release bundles come from the service too; the bundled resources are the only bundle. */
    public static void setPreRelease(boolean preRelease) {
    }

    /** The bundled resources are the newest translations there are, so every listener hears "not needed". */
    public static void updateTranslations() {
        for (LokaliseCallback callback : callbacks) {
            callback.onUpdateNotNeeded();
        }
    }

    public static void addCallback(LokaliseCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void removeCallback(LokaliseCallback callback) {
        callbacks.remove(callback);
    }

    /** Takes a language ("de") or a whole locale ("en_US", "fr-CH"). */
    public static void setLocale(String locale) {
        String[] parts = locale.split("[_-]", 2);
        setLocale(parts[0], parts.length > 1 ? parts[1] : "");
    }

    public static void setLocale(String language, String country) {
        Locale chosen = new Locale(language, country);
        locale = chosen;
        Locale.setDefault(chosen);
        if (appContext != null) {
            localise(appContext.getResources());
        }
    }

    /** Puts the chosen locale into the resources' configuration, so their strings come in that language. */
    static Resources localise(Resources resources) {
        Locale chosen = locale;
        Configuration current = resources.getConfiguration();
        if (chosen != null && !chosen.equals(current.getLocales().get(0))) {
            Configuration changed = new Configuration(current);
            changed.setLocale(chosen);
            resources.updateConfiguration(changed, resources.getDisplayMetrics());
        }
        return resources;
    }
}
