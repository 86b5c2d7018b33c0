package ch.nornetor.motica.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One request as a handler sees it: path and query values, the JSON body, the caller's session.
 * Part of the site-server stand-in (see README.md).
 */
final class Req {
    /** Returned by handlers whose endpoint has no response body (the app's {@code Void}). */
    static final Object NO_CONTENT = new Object();

    /** A file answer (Files/Images, Files/Reports, Files/Rings). */
    record Bytes(String contentType, byte[] data) { }

    /** Ends a request with an HTTP status and a message. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final String method;
    final Map<String, String> path;
    final Map<String, String> query;
    final byte[] rawBody;
    final String contentType;
    /** The caller's session; null only on the routes that need none. */
    final Sessions.Session session;
    /** The staff id a valid request signature names, or -1. */
    final int signedStaffId;
    private JsonElement body;

    Req(String method, Map<String, String> path, Map<String, String> query, byte[] rawBody,
        String contentType, Sessions.Session session, int signedStaffId) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.rawBody = rawBody;
        this.contentType = contentType;
        this.session = session;
        this.signedStaffId = signedStaffId;
    }

    static HttpError notFound(String what) {
        return new HttpError(404, what + " not found");
    }

    static HttpError badRequest(String message) {
        return new HttpError(400, message);
    }

    int id() {
        return intPath("id");
    }

    int intPath(String name) {
        String value = path.get(name);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            throw badRequest("path value " + name + " is not a number: " + value);
        }
    }

    /** A path value, or the query value of the same name (for routes called either way). */
    String text(String name) {
        String value = path.get(name);
        return value != null ? value : query.get(name);
    }

    Integer intQuery(String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty() || value.equals("null")) return null;
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw badRequest("query value " + name + " is not a number: " + value);
        }
    }

    int intQuery(String name, int fallback) {
        Integer value = intQuery(name);
        return value == null ? fallback : value;
    }

    boolean boolQuery(String name) {
        return Boolean.parseBoolean(query.get(name));
    }

    JsonElement body() {
        if (body == null) {
            String text = new String(rawBody, StandardCharsets.UTF_8).trim();
            try {
                body = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw badRequest("body is not JSON");
            }
        }
        return body;
    }

    JsonObject bodyObject() {
        JsonElement element = body();
        if (!element.isJsonObject()) throw badRequest("body must be a JSON object");
        return element.getAsJsonObject();
    }

    JsonArray bodyArray() {
        JsonElement element = body();
        if (!element.isJsonArray()) throw badRequest("body must be a JSON array");
        return element.getAsJsonArray();
    }

    /** The logged-in staff member's person id. */
    int staffId() {
        return session.staffId;
    }
}
