// Stand-in for GameAnalytics' progression statuses, in the order of their values.
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
    Undefined, Start, Complete, Fail
}
