// Stand-in for the Lokalise SDK's string source (com.lokalise.sdk.LokaliseResources), which no
// registry here serves: strings from the app's resources in the locale chosen through
// Lokalise.setLocale. A key with no string gives "", as a translation that has none.
package com.lokalise.sdk;

import android.content.Context;
import android.content.res.Resources;

public class LokaliseResources {

    private final Context context;

    public LokaliseResources(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        try {
            return Lokalise.localise(context.getResources()).getString(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
