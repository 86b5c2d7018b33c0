// Stand-in for the Lokalise SDK's update listener (com.lokalise.sdk.LokaliseCallback), which no
// registry here serves; see Lokalise for what an update does here.
package com.lokalise.sdk;

public interface LokaliseCallback {

    void onUpdated(long oldBundleId, long newBundleId);

    void onUpdateFailed(LokaliseUpdateError error);

    void onUpdateNotNeeded();
}
