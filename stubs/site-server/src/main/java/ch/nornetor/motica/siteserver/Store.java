package ch.nornetor.motica.siteserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/**
 * The stand-in's in-memory state: tables of JSON records keyed by their "Id", loaded from the seed
 * file, plus the downloadable files. Records carry the app's wire names (see Shapes). Handlers run
 * one at a time (SiteServer locks on the store), so nothing here is synchronised on its own.
 */
final class Store {
    final JsonObject site;
    final JsonObject licence;
    private final Map<String, Map<Integer, JsonObject>> tables = new HashMap<>();
    private final Map<String, Req.Bytes> files = new HashMap<>();
    private int nextId;

    private Store(JsonObject seed) {
        site = seed.getAsJsonObject("site");
        licence = seed.getAsJsonObject("licence");
        for (String table : seed.keySet()) {
            if (!seed.get(table).isJsonArray()) continue;
            for (JsonElement e : seed.getAsJsonArray(table)) {
                nextId = Math.max(nextId, Json.num(e.getAsJsonObject(), "Id", 0));
            }
        }
        for (String table : seed.keySet()) {
            if (seed.get(table).isJsonArray()) {
                for (JsonElement e : seed.getAsJsonArray(table)) insert(table, e.getAsJsonObject());
            }
        }
        all("pictures").forEach(p -> putFile("Images", Json.str(p, "DisplayName", ""), "image/png",
                png(Json.num(p, "Width", 64), Json.num(p, "Height", 64), Json.str(p, "Color", "#808080"))));
        all("pictures").forEach(p -> p.addProperty("Hash", sha1(file("Images", Json.str(p, "DisplayName", "")).data())));
        // The app reads an alarm's IconUrl after its baseUrl, the Files/Reports/ folder.
        all("alarms").forEach(a -> putFile("Reports", Json.str(a, "IconUrl", ""), "image/png", png(32, 32, "#C62828")));
        all("rings").forEach(r -> putFile("Rings", Json.str(r, "DisplayName", ""), "audio/wav",
                tone(Json.num(r, "Frequency", 440))));
    }

    /** Loads the seed file given, or the bundled seed.json when it is null. */
    static Store load(InputStream seed) throws IOException {
        try (InputStream in = seed != null ? seed : Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json is missing");
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    int nextId() {
        return ++nextId;
    }

    private Map<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new LinkedHashMap<>());
    }

    List<JsonObject> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return all(table).stream().filter(test).toList();
    }

    JsonObject find(String table, int id) {
        return table(table).get(id);
    }

    JsonObject get(String table, int id) {
        JsonObject record = find(table, id);
        if (record == null) throw Req.notFound(table + " " + id);
        return record;
    }

    /** Stores a copy of the record under its Id, giving it a new one when it has none. */
    JsonObject insert(String table, JsonObject record) {
        JsonObject copy = record.deepCopy();
        int id = Json.num(copy, "Id", -1);
        if (id <= 0 || table(table).containsKey(id)) {
            id = nextId();
            copy.addProperty("Id", id);
        }
        table(table).put(id, copy);
        return copy;
    }

    void delete(String table, int id) {
        if (table(table).remove(id) == null) throw Req.notFound(table + " " + id);
    }

    void putFile(String folder, String name, String contentType, byte[] data) {
        files.put(folder + "/" + name, new Req.Bytes(contentType, data));
    }

    Req.Bytes file(String folder, String name) {
        Req.Bytes file = files.get(folder + "/" + name);
        if (file == null) throw Req.notFound("file " + folder + "/" + name);
        return file;
    }

    static String sha1(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A seeded picture: one solid colour. */
    private static byte[] png(int width, int height, String color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A seeded ring: half a second of a sine tone, 8 kHz 16-bit mono WAV. */
    private static byte[] tone(int frequency) {
        int rate = 8000;
        int samples = rate / 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
           .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
           .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
           .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        }
        return wav.array();
    }
}
