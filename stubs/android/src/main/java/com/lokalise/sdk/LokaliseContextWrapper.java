// Stand-in for the Lokalise SDK's context wrapper (com.lokalise.sdk.LokaliseContextWrapper), which
// no registry here serves: an activity's base context whose strings come from the app's resources
// in the locale chosen through Lokalise.setLocale, also when it is chosen after the wrap.
package com.lokalise.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class LokaliseContextWrapper extends ContextWrapper {

    private LokaliseContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new LokaliseContextWrapper(base);
    }

    @Override
    public Resources getResources() {
        return Lokalise.localise(super.getResources());
    }
}
