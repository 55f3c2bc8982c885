// Stand-in for the AppLovin SDK's settings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    /** The stand-in writes no SDK log, so there is nothing to make verbose. */
    public void setVerboseLogging(boolean verbose) {
    }
}
