/*
 * JSON body for the report call: the data set, app id and access token, and the points to store.
 */
package com.bytedance.ttgame.module.location.impl;

import java.util.List;

public class ReportDataRequest {
    public String dataSet;
    public String appId;
    public String accessToken;
    public List<Point> points;

    public ReportDataRequest(String dataSet, String appId, String accessToken, List<Point> points) {
        this.dataSet = dataSet;
        this.appId = appId;
        this.accessToken = accessToken;
        this.points = points;
    }
}
