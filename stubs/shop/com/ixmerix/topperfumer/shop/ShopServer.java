/*
 * Stand-in for the shop's Magento-style REST API, which cannot be had here: a JDK HTTP server on
 * 127.0.0.1 that answers the app's calls from its data file, catalog.json beside it. It issues
 * tokens to the accounts in that file, refuses other calls without one of its tokens, and serves
 * the category tree, product searches and single products.
 */
package com.ixmerix.topperfumer.shop;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShopServer {

    /** The system property from which the app reads the shop's address. */
    public static final String BASE_URL_PROPERTY = "topperfumer.base_url";
    private static final String TOKEN = "/index.php/rest/all/V1/integration/admin/token";
    private static final String CATEGORIES = "/index.php/rest/V1/categories";
    private static final String PRODUCTS = "/index.php/rest/V1/products";

    private static ShopServer running;

    private final Gson gson = new Gson();
    /** The data file's content, which a test may change while it runs. */
    public final JsonObject catalog;
    /** User name to password, as in the data file. */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    /**
     * Tokens here never expire and stay valid until the JVM ends, unlike Magento, whose admin
     * tokens lapse after a set lifetime.
     */
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Each request's method and path with its query, in the order they came. */
    public final List<String> log = new CopyOnWriteArrayList<>();

    private ShopServer() throws IOException {
        try (Reader reader = new InputStreamReader(ShopServer.class.getResourceAsStream("catalog.json"),
                StandardCharsets.UTF_8)) {
            catalog = gson.fromJson(reader, JsonObject.class);
        }
        for (Map.Entry<String, JsonElement> account : catalog.getAsJsonObject("accounts").entrySet()) {
            accounts.put(account.getKey(), account.getValue().getAsString());
        }
    }

    /**
     * Starts the server on a free loopback port, once, and points the app's base-URL setting at it.
     */
    public static synchronized ShopServer start() throws IOException {
        if (running == null) {
            running = new ShopServer();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", running::handle);
            server.start();
            System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        log.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        int status = 200;
        JsonElement body;
        if (path.equals(TOKEN) && exchange.getRequestMethod().equals("POST")) {
            Login login = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Login.class);
            if (login != null && login.password != null && login.password.equals(accounts.get(login.username))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.add(token);
                body = new JsonPrimitive(token);
            } else {
                status = 401;
                body = message("The account sign-in was incorrect or your account is disabled temporarily.");
            }
        } else if (!tokens.contains(bearer(exchange.getRequestHeaders().getFirst("Authorization")))) {
            status = 401;
            body = message("The consumer isn't authorized to access %resources.");
        } else if (path.equals(CATEGORIES)) {
            // The whole tree is returned whatever the query, while Magento's category call honours
            // rootCategoryId and depth.
            body = catalog.get("categories");
        } else if (path.equals(PRODUCTS)) {
            body = search(query);
        } else if (path.startsWith(PRODUCTS + "/")) {
            body = product(path.substring(PRODUCTS.length() + 1));
            if (body == null) {
                status = 404;
                body = message("The product that was requested doesn't exist. Verify the product and try again.");
            }
        } else {
            status = 404;
            body = message("Request does not match any route.");
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private JsonObject product(String sku) {
        for (JsonElement product : catalog.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("sku").getAsString().equals(sku)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The products that every searchCriteria filter of the query matches, with brackets raw or
     * percent-encoded.
     */
    private JsonObject search(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement product : catalog.getAsJsonArray("products")) {
            boolean matches = true;
            // Every field and value pair must match, and condition_type is ignored, so every
            // filter tests equality. Magento ORs filters within one filter group, applies
            // condition_type (eq by default) and pages with pageSize and currentPage, none of
            // which this stub does.
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getKey().endsWith("[field]")) {
                    String value = params.get(param.getKey().replace("[field]", "[value]"));
                    matches &= values(product.getAsJsonObject(), param.getValue()).contains(new JsonPrimitive(String.valueOf(value)));
                }
            }
            if (matches) {
                items.add(product);
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        // The result carries no search_criteria, which Magento's search results include.
        result.addProperty("total_count", items.size());
        return result;
    }

    /**
     * A product's values of a field, as strings: a field of its own, else the custom attribute of
     * that code (category_id reads category_ids).
     */
    private static JsonArray values(JsonObject product, String field) {
        JsonArray values = new JsonArray();
        if (product.has(field)) {
            values.add(product.get(field).getAsString());
        }
        String code = field.equals("category_id") ? "category_ids" : field;
        for (JsonElement attribute : product.getAsJsonArray("custom_attributes")) {
            if (attribute.getAsJsonObject().get("attribute_code").getAsString().equals(code)) {
                JsonElement value = attribute.getAsJsonObject().get("value");
                for (JsonElement item : value.isJsonArray() ? value.getAsJsonArray() : singleton(value)) {
                    values.add(item.getAsString());
                }
            }
        }
        return values;
    }

    private static JsonArray singleton(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static class Login {
        String username;
        String password;
    }
}
