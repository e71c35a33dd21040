/*
 * JSON body for the delete call: the data set and the primary keys to remove, along with the app
 * id and the user's access token.
 */
package com.bytedance.ttgame.module.location.impl;

import java.util.List;

public class DelDataRequest {
    public String dataSet;
    public String appId;
    public String accessToken;
    public List<String> primaryKeys;

    public DelDataRequest(String dataSet, String appId, String accessToken, List<String> primaryKeys) {
        this.dataSet = dataSet;
        this.appId = appId;
        this.accessToken = accessToken;
        this.primaryKeys = primaryKeys;
    }
}
