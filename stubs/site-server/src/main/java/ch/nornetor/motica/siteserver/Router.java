package ch.nornetor.motica.siteserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Matches a request to a route of the table in {@link Routes}. Paths are the app's Retrofit paths
 * ("Smart/Patients/{id}/Tags"); literal segments match without regard to case, {name} segments
 * capture a value, and where two routes match the one with more literal segments wins.
 * Part of the site-server stand-in (see README.md).
 */
final class Router {
    enum Access { PUBLIC, SIGNED, SESSION }

    interface Handler {
        Object handle(Req request);
    }

    record Route(String method, String path, Access access, Handler handler) {
        String[] segments() {
            return path.split("/");
        }
    }

    record Match(Route route, Map<String, String> values) { }

    private final List<Route> routes = new ArrayList<>();

    void add(String method, String path, Access access, Handler handler) {
        routes.add(new Route(method, path, access, handler));
    }

    List<Route> routes() {
        return routes;
    }

    /** The best route for the path, or null; throws 405 when only another method matches. */
    Match match(String method, String[] segments) {
        Match best = null;
        int bestLiterals = -1;
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> values = matchPath(route.segments(), segments);
            if (values == null) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            int literals = route.segments().length - values.size();
            if (literals > bestLiterals) {
                best = new Match(route, values);
                bestLiterals = literals;
            }
        }
        if (best == null && pathKnown) throw new Req.HttpError(405, method + " not allowed here");
        return best;
    }

    private static Map<String, String> matchPath(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) return null;
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                values.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
            } else if (!pattern[i].equalsIgnoreCase(segments[i])) {
                return null;
            }
        }
        return values;
    }
}
