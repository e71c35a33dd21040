// Stand-in for the SDK's server, run in-process on 127.0.0.1: the points of interest of each app
// and data set in memory, the app settings and a table of addresses and their locations, both
// filled by the host. Every answer is {"code", "message", "data"}; code 0 is success.
package com.bytedance.ttgame.sdk.server;

import com.bytedance.ttgame.framework.module.settings.SettingsFetcher;
import com.bytedance.ttgame.module.location.api.model.lbs.NearPoiDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.PoiFilter;
import com.bytedance.ttgame.module.location.impl.DelDataRequest;
import com.bytedance.ttgame.module.location.impl.GetNearRequest;
import com.bytedance.ttgame.module.location.impl.LatLng;
import com.bytedance.ttgame.module.location.impl.Point;
import com.bytedance.ttgame.module.location.impl.ReportDataRequest;
import com.bytedance.ttgame.module.loccom.LocationCommonService;
import com.bytedance.ttgame.sdk.module.location.model.Location;
import com.bytedance.ttgame.sdk.module.utils.JsonUtil;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkServer {
    /** The app settings, by section. */
    public final Map<String, Object> appSettings = new ConcurrentHashMap<>();
    /** Each address's location, for the location by IP. */
    public final Map<String, Location> addresses = new ConcurrentHashMap<>();
    // app id and data set -> primary key -> point
    private final Map<String, Map<String, Point>> dataSets = new ConcurrentHashMap<>();
    private final HttpServer server;

    public SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(SettingsFetcher.PATH, exchange -> reply(exchange, 0, "success", appSettings));
        server.createContext(LocationCommonService.PATH, exchange -> {
            Location location = addresses.get(exchange.getRemoteAddress().getAddress().getHostAddress());
            reply(exchange, location == null ? 1 : 0, location == null ? "unknown address" : "success", location);
        });
        server.createContext("/gsdk/lbs/poi/report", exchange -> {
            ReportDataRequest request = read(exchange, ReportDataRequest.class);
            if (loggedIn(exchange, request.accessToken)) {
                Map<String, Point> points = points(request.appId, request.dataSet);
                request.points.forEach(point -> points.put(point.primaryKey, point));
                reply(exchange, 0, "success", null);
            }
        });
        server.createContext("/gsdk/lbs/poi/near", exchange -> {
            GetNearRequest request = read(exchange, GetNearRequest.class);
            if (loggedIn(exchange, request.accessToken)) {
                List<NearPoiDataResult.PoiData> near = new ArrayList<>();
                for (Point point : points(request.appId, request.dataSet).values()) {
                    double distance = distance(request.latLng, point.latLng);
                    if (distance >= request.min && distance <= request.max && matches(point, request.filters)) {
                        near.add(new NearPoiDataResult.PoiData(point.primaryKey, point.properties, point.latLng.longitude, point.latLng.latitude, distance));
                    }
                }
                near.sort(Comparator.comparingDouble(poi -> poi.distance));
                reply(exchange, 0, "success", new NearPoiDataResult(near.subList(0, Math.min(request.count, near.size()))));
            }
        });
        server.createContext("/gsdk/lbs/poi/delete", exchange -> {
            DelDataRequest request = read(exchange, DelDataRequest.class);
            if (loggedIn(exchange, request.accessToken)) {
                points(request.appId, request.dataSet).keySet().removeAll(request.primaryKeys);
                reply(exchange, 0, "success", null);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, Point> points(String appId, String dataSet) {
        return dataSets.computeIfAbsent(appId + "/" + dataSet, key -> new ConcurrentHashMap<>());
    }

    private static boolean matches(Point point, List<PoiFilter> filters) {
        if (filters != null) {
            for (PoiFilter filter : filters) {
                if (point.properties == null || !filter.value.equals(point.properties.get(filter.name))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Haversine distance in metres. */
    static double distance(LatLng from, LatLng to) {
        double latitudes = Math.toRadians(to.latitude - from.latitude);
        double longitudes = Math.toRadians(to.longitude - from.longitude);
        double h = Math.pow(Math.sin(latitudes / 2), 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(longitudes / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    /** A request without an access token is refused, as the login server would. */
    private static boolean loggedIn(HttpExchange exchange, String accessToken) throws IOException {
        if (accessToken == null || accessToken.isEmpty()) {
            reply(exchange, 10001, "invalid access token", null);
            return false;
        }
        return true;
    }

    private static <T> T read(HttpExchange exchange, Class<T> type) {
        return new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), type);
    }

    private static void reply(HttpExchange exchange, int code, String message, Object data) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        byte[] bytes = JsonUtil.toJsonString(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
