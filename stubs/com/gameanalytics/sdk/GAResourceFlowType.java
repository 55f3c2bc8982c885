// Stand-in for GameAnalytics' resource flow types, in the order of their values.
package com.gameanalytics.sdk;

public enum GAResourceFlowType {
    Undefined, Source, Sink
}
