// Stand-in for the configuration that the AppLovin SDK hands over once initialised.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
