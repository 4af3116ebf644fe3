/*
 * Stand-in server (not the app's real backend): the in-memory store, collections of JSON objects
 * loaded from stubs/server/seed.json. Every handler reads and changes it under one lock.
 */
package stubserver;

import static stubserver.Json.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    private final Map<String, List<JsonObject>> cols = new LinkedHashMap<>();
    /** Settings that are configuration rather than records (game/gold configuration, update info...). */
    final JsonObject conf;

    Store(Path seed) throws IOException {
        JsonObject root = fix(JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))).getAsJsonObject();
        conf = obj(root, "conf");
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> l = all(e.getKey());
            for (JsonElement x : e.getValue().getAsJsonArray()) l.add(x.getAsJsonObject());
        }
    }

    /** Seed times are written relative to the start: "now", "now-86400", "now+3600" become epoch seconds. */
    private static JsonElement fix(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(fix(x.getValue()));
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, fix(e.getAsJsonArray().get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().matches("now([+-]\\d+)?")) {
            String s = e.getAsString();
            return new JsonPrimitive(now() + (s.length() > 3 ? Long.parseLong(s.substring(3).replace("+", "")) : 0));
        }
        return e;
    }

    List<JsonObject> all(String col) {
        return cols.computeIfAbsent(col, k -> new ArrayList<>());
    }

    /** Objects whose fields equal the given values (compared as text): where("friends", "uid", 1001). */
    List<JsonObject> where(String col, Object... kv) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : all(col)) {
            boolean ok = true;
            for (int i = 0; ok && i + 1 < kv.length; i += 2) ok = s(o, (String) kv[i]).equals(t(kv[i + 1]));
            if (ok) r.add(o);
        }
        return r;
    }

    JsonObject find(String col, Object... kv) {
        List<JsonObject> l = where(col, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The student whose account, mobile or school number (system_no) is who, or null. */
    JsonObject student(String who) {
        for (String k : new String[]{"account", "mobile", "system_no"}) {
            JsonObject s = who.isEmpty() ? null : find("students", k, who);
            if (s != null) return s;
        }
        return null;
    }

    JsonObject byId(String col, Object id) {
        return find(col, "id", id);
    }

    int nextId(String col) {
        int max = 0;
        for (JsonObject o : all(col)) max = Math.max(max, n(o, "id"));
        return max + 1;
    }

    /** Adds o, giving it the next "id" when it has none. */
    JsonObject add(String col, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId(col));
        all(col).add(o);
        return o;
    }

    boolean remove(String col, Predicate<JsonObject> p) {
        return all(col).removeIf(p);
    }
}
