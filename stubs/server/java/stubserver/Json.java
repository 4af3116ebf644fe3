/*
 * Stand-in server (not the app's real backend): small JSON helpers shared by the stand-in's handlers.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from key/value pairs: o("code", 0, "msg", ""). Null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add(String.valueOf(kv[i]), el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    static JsonArray arr(Object... items) {
        return a(java.util.Arrays.asList(items));
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return a((Collection<?>) v);
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static String t(Object v) {
        return String.valueOf(v);
    }

    /** The text of a value: "" for a missing or null one, the plain text of a primitive, else its JSON. */
    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k) {
        return o == null ? "" : str(o.get(k));
    }

    static int n(JsonObject o, String k) {
        return toInt(s(o, k));
    }

    static int toInt(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray list(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            if (o != null) o.add(k, e);
        }
        return e.getAsJsonArray();
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(str(e));
        return l;
    }

    static boolean has(JsonArray a, Object v) {
        for (JsonElement e : a) if (str(e).equals(String.valueOf(v))) return true;
        return false;
    }

    static void remove(JsonArray a, Object v) {
        for (int i = a.size() - 1; i >= 0; i--) if (str(a.get(i)).equals(String.valueOf(v))) a.remove(i);
    }

    /** A copy holding only the given keys (those present). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Epoch seconds as local time text: date(t, "yyyy-MM-dd HH:mm"). */
    static String date(Object secs, String pattern) {
        return java.time.format.DateTimeFormatter.ofPattern(pattern).format(java.time.LocalDateTime.ofEpochSecond(toInt(t(secs)),
                0, java.time.ZoneId.systemDefault().getRules().getOffset(java.time.Instant.now())));
    }

    /** Epoch seconds of this moment the given number of months ago (the app's record filters send 3, 6 or 12). */
    static long since(int months) {
        return java.time.ZonedDateTime.now().minusMonths(months).toEpochSecond();
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }
}
