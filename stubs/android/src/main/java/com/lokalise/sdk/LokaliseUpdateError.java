// Stand-in for the Lokalise SDK's update failure (com.lokalise.sdk.LokaliseUpdateError), which no
// registry here serves. The stand-in's update never fails, so nothing creates one.
package com.lokalise.sdk;

public final class LokaliseUpdateError {

    private LokaliseUpdateError() {
    }
}
