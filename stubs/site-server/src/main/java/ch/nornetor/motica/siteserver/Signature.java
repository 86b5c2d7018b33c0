package ch.nornetor.motica.siteserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request signature the stand-in checks: the app's {@code Authorization} header, made by
 * {@code RequestSigner.sign(version, keyId, method, lowercased url, secret, body)}.
 * The key id is the staff member's id and the secret is that member's password, so a signed
 * request proves the password without sending it (the app sends {@code LoginData.Password} empty).
 * <pre>
 *   string to sign = version + "\n" + keyId + "\n" + METHOD + "\n" + url (lower case, as sent) + "\n" + base64(SHA-256(body))
 *   header         = "SMART-HMAC-SHA256 " + version + ":" + keyId + ":" + base64(HMAC-SHA256(secret, string to sign))
 * </pre>
 * Version 1 is the only one known. Part of the site-server stand-in (see README.md).
 */
final class Signature {
    static final int VERSION = 1;
    static final String SCHEME = "SMART-HMAC-SHA256 ";

    private Signature() { }

    static String sign(int version, String keyId, String method, String url, String secret, byte[] body) {
        try {
            String digest = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body));
            String toSign = version + "\n" + keyId + "\n" + method.toUpperCase() + "\n" + url + "\n" + digest;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
            return SCHEME + version + ":" + keyId + ":" + signature;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key id that the header names, or null when the header is not of this form. */
    static String keyId(String header) {
        if (header == null || !header.startsWith(SCHEME + VERSION + ":")) return null;
        int start = (SCHEME + VERSION + ":").length();
        int colon = header.indexOf(':', start);
        return colon < 0 ? null : header.substring(start, colon);
    }

    static boolean verify(String header, String method, String url, String secret, byte[] body) {
        String keyId = keyId(header);
        if (keyId == null || secret == null) return false;
        byte[] expected = sign(VERSION, keyId, method, url, secret, body).getBytes(StandardCharsets.UTF_8);
        return MessageDigest.isEqual(expected, header.getBytes(StandardCharsets.UTF_8));
    }
}
