package ch.nornetor.motica.siteserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Logged-in sessions of the site-server stand-in: one per staff member, found by the id the app
 * sends back in its {@code Session} header.
 */
final class Sessions {
    static final class Session {
        final long id;
        final int staffId;
        final int roleId;
        final List<Integer> groupIds;
        final int clientId;
        int status = -1;
        boolean phoneScreen = true;

        Session(long id, int staffId, int roleId, List<Integer> groupIds, int clientId) {
            this.id = id;
            this.staffId = staffId;
            this.roleId = roleId;
            this.groupIds = groupIds;
            this.clientId = clientId;
        }
    }

    private final Map<Long, Session> byId = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Opens a session, closing the one the same staff member had. */
    Session open(int staffId, int roleId, List<Integer> groupIds, int clientId) {
        byId.values().removeIf(s -> s.staffId == staffId);
        long id;
        do {
            id = 1 + random.nextInt(Integer.MAX_VALUE - 1);
        } while (byId.containsKey(id));
        Session session = new Session(id, staffId, roleId, new ArrayList<>(groupIds), clientId);
        byId.put(id, session);
        return session;
    }

    Session find(String header) {
        try {
            return header == null ? null : byId.get(Long.parseLong(header.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Session ofStaff(int staffId) {
        return byId.values().stream().filter(s -> s.staffId == staffId).findFirst().orElse(null);
    }

    List<Session> all() {
        return new ArrayList<>(byId.values());
    }

    void close(Session session) {
        byId.remove(session.id);
    }

    /** How many sessions other staff members hold. */
    int countOthers(int staffId) {
        return (int) byId.values().stream().filter(s -> s.staffId != staffId).count();
    }
}
