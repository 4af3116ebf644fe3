/*
 * Stand-in server (not the app's real backend): the base of the route groups, with the request type and the
 * helpers they share (envelopes, students, questions, grading of the answers the app submits).
 */
package stubserver;

import static stubserver.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

abstract class Api {
    interface Handler {
        JsonObject run(Req r) throws Exception;
    }

    static final class Route {
        final boolean pub;
        final Handler handler;

        Route(boolean pub, Handler handler) {
            this.pub = pub;
            this.handler = handler;
        }
    }

    /** One request: its fields (query, form, JSON and multipart alike), the caller and the origin to build URLs on. */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final byte[][] file = new byte[1][];
        JsonObject user;
        String origin;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            return toInt(s(k));
        }

        boolean has(String k) {
            String v = s(k);
            return !v.isEmpty() && !v.equals("null");
        }

        int uid() {
            return n(user, "uid");
        }
    }

    final StubServer srv;
    final Store st;

    Api(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    /** A route that needs the caller's credentials. */
    void on(String name, Handler handler) {
        srv.routes.put(name, new Route(false, handler));
    }

    /** A route open without credentials. */
    void pub(String name, Handler handler) {
        srv.routes.put(name, new Route(true, handler));
    }

    static JsonObject ok(Object data) {
        return o("code", 0, "msg", "", "data", data);
    }

    /** An answer whose reader takes the fields at the top, beside code and msg (PerformanceAnalysisResponse). */
    static JsonObject top(JsonObject fields) {
        JsonObject o = o("code", 0, "msg", "");
        fields.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static JsonObject err(int code, String msg) {
        return o("code", code, "msg", msg);
    }

    /** Page "page" (from 1, 10 a page; 0 or missing = the first) of l. */
    static List<JsonObject> page(Req r, List<JsonObject> l) {
        int p = Math.max(1, r.i("page"));
        int size = r.has("limit") && r.i("limit") > 0 ? r.i("limit") : 10;
        return l.subList(Math.min(l.size(), (p - 1) * size), Math.min(l.size(), p * size));
    }

    static List<JsonObject> newestFirst(List<JsonObject> l, String key) {
        List<JsonObject> c = new ArrayList<>(l);
        // a tie (e.g. two practices of one day) puts the newer id first
        c.sort((a, b) -> {
            int d = Long.compare(Long.parseLong("0" + s(b, key).replaceAll("\\D", "")), Long.parseLong("0" + s(a, key).replaceAll("\\D", "")));
            return d != 0 ? d : Integer.compare(n(b, "id"), n(a, "id"));
        });
        return c;
    }

    /** The app's game/gold configuration (seed conf.gold_power.conf), or a part of it: conf("game_conf", "xinzhigame_pk"). */
    JsonObject conf(String... path) {
        JsonObject o = obj(obj(st.conf, "gold_power"), "conf");
        for (String k : path) o = obj(o, k);
        return o;
    }

    // ------------------------------------------------------------ students

    JsonObject student(Object uid) {
        return st.find("students", "uid", uid);
    }

    /** The school record fields of a student (LoginInfo, ModifyInfoResponse, get_bind_student_info). */
    JsonObject schoolInfo(JsonObject s) {
        JsonObject room = st.byId("rooms", s(s, "room_id"));
        JsonObject school = st.byId("schools", s(s, "school_id"));
        JsonObject t = room == null ? null : st.byId("teachers", s(room, "admin_id"));
        JsonObject at = room == null ? null : st.byId("teachers", s(room, "art_admin_id"));
        JsonObject o = pick(s, "name", "sex", "grade", "semester", "paper_range", "student_no", "system_no", "school_id", "room_id");
        o.addProperty("school_name", s(school, "name"));
        o.addProperty("room_name", s(room, "name"));
        o.addProperty("admin_id", s(room, "admin_id"));
        o.addProperty("art_admin_id", s(room, "art_admin_id"));
        o.addProperty("teacher_name", s(t, "name"));
        o.addProperty("art_teacher_name", s(at, "name"));
        // the school's class teachers, id -> name (DetailActivity.showSelectTeacher; saveStudentInfo's admin_id takes their class)
        JsonObject teachers = new JsonObject();
        for (JsonObject r : st.where("rooms", "school_id", s(s, "school_id"))) teachers.addProperty(s(r, "admin_id"), s(st.byId("teachers", s(r, "admin_id")), "name"));
        o.add("teacher_data", teachers);
        return o;
    }

    JsonObject loginInfo(JsonObject s) {
        JsonObject o = schoolInfo(s);
        for (String k : new String[]{"uid", "student_id", "mobile", "account", "head_img", "state", "vip_id", "create_time"}) o.add(k, s.get(k));
        o.addProperty("login_state", 1);
        o.addProperty("children_num", 0);
        o.addProperty("client", 1);
        o.addProperty("popup_url", s(s, "popup_url"));
        o.addProperty("popup_content", s(s, "popup_content"));
        o.addProperty("app_type", s.has("app_type") ? s(s, "app_type") : "1");
        return o;
    }

    /** A student as a chat member: uid, name, head_img, sex. */
    static JsonObject card(JsonObject s) {
        return pick(s, "uid", "name", "head_img", "sex");
    }

    static int gold(JsonObject s, int delta) {
        s.addProperty("gold", n(s, "gold") + delta);
        return n(s, "gold");
    }

    void log(Req r, String kind) {
        st.add("log", o("uid", r.uid(), "kind", kind, "day", today(), "time", now()));
    }

    int doneToday(int uid, String kind) {
        return st.where("log", "uid", uid, "kind", kind, "day", today()).size();
    }

    void push(int uid, Object... kv) {
        srv.udp.push(uid, o(kv));
    }

    // ------------------------------------------------------------ questions

    JsonObject question(Object id) {
        return st.byId("questions", id);
    }

    List<JsonObject> questions(JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : strings(ids)) {
            JsonObject q = question(id);
            if (q != null) l.add(q);
        }
        return l;
    }

    /** A question as the app's PracticeBean/HomeWorkQuestions: "answer" is the answer JSON as text. */
    JsonObject qOut(JsonObject q, JsonObject user) {
        JsonObject o = q.deepCopy();
        JsonElement a = o.get("answer");
        // a rhythm's notes are a file here; DialogBitFragmentByFeng.initRhythm reads rhythm_file as the note times (ms, "start-end" held), one a line
        String notes = a != null && a.isJsonObject() ? rhythmNotes(a.getAsJsonObject()) : null;
        if (notes != null) a.getAsJsonObject().addProperty("rhythm_file", notes);
        String ans = a == null ? "" : a.isJsonPrimitive() ? a.getAsString() : a.toString();
        o.addProperty("answer", ans);
        o.addProperty("question_answer", ans);
        o.addProperty("qid", s(q, "id"));
        o.addProperty("type", s(q, "stype"));
        o.addProperty("is_favorite", user != null && st.find("favorites", "uid", s(user, "uid"), "qid", s(q, "id")) != null ? 1 : 0);
        return o;
    }

    List<JsonObject> qOut(List<JsonObject> qs, JsonObject user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : qs) l.add(qOut(q, user));
        return l;
    }

    /** {"<k1>":{"<k2>":[..]}} (or {"<k1>":[..]} when k2 is null), keys in numeric order. */
    static JsonObject group(List<JsonObject> items, String k1, String k2) {
        TreeMap<Integer, List<JsonObject>> m = new TreeMap<>();
        for (JsonObject o : items) m.computeIfAbsent(n(o, k1), k -> new ArrayList<>()).add(o);
        JsonObject r = new JsonObject();
        m.forEach((k, l) -> r.add(t(k), k2 == null ? a(l) : group(l, k2, null)));
        return r;
    }

    static List<String> correct(JsonObject q) {
        JsonElement c = obj(q, "answer").get("correct");
        return c == null || !c.isJsonArray() ? null : strings(c.getAsJsonArray());
    }

    static boolean art(JsonObject q, int type) {
        return n(q, "stype") == 2 && n(q, "question_type") == type;
    }

    /** The key as PracticeBean.correct shows it: "0,2" (choices, colours), "x^y,x^y;x^y" (lines), ring colours, "1,2&3" (blanks). */
    static String correctText(JsonObject q) {
        JsonObject a = obj(q, "answer");
        List<String> l = new ArrayList<>();
        if (art(q, 8)) for (JsonElement e : list(a, "correct")) l.add(s(e.getAsJsonObject(), "points").replace('-', '^'));
        else if (art(q, 10)) l = ring(a);
        else if (correct(q) != null) return String.join(",", correct(q));
        else return s(a, "correct");
        return String.join(art(q, 8) ? ";" : ",", l);
    }

    /** Match colour: per area, the colour (1..12 on the ring) its group's base colour asks for: the base itself (1 neighbour) or opposite (2 contrast). */
    static List<String> ring(JsonObject a) {
        List<String> l = new ArrayList<>();
        for (JsonElement g : list(a, "options")) {
            for (JsonElement op : list(g.getAsJsonObject(), "op")) {
                int c = n(g.getAsJsonObject(), "color") + (n(op.getAsJsonObject(), "type") == 2 ? 6 : 0);
                l.add(t((c - 1) % 12 + 1));
            }
        }
        return l;
    }

    /**
     * 1 right, 2 wrong, 0 not answered, for the select each question type keeps (TestingActivity): option indexes, "l-r" lines,
     * 1-based pictures per place (sort, puzzle; the preset piece may be -1), "x^y,x^y;x^y" lines (30 units of 600x400 off at most),
     * colour indexes, ring colours (two steps off at most), base64url blanks joined by "@". Sung and tapped answers are right
     * when their percent() reaches the day_clear conf's sing_accuracy / rhythm_accuracy; the other questions without a stored
     * key (drawn, recorded) count as right once answered.
     */
    int judge(JsonObject q, String sel) {
        sel = sel == null ? "" : sel.trim();
        if (sel.isEmpty() || sel.equals("-1") || sel.equals("null")) return 0;
        JsonObject a = obj(q, "answer");
        List<String> c = correct(q);
        if (art(q, 8) || art(q, 10)) {
            String[] g = sel.split(art(q, 8) ? ";" : ","), w = correctText(q).split(art(q, 8) ? ";" : ",");
            if (g.length != w.length) return 2;
            for (int i = 0; i < g.length; i++) {
                String[] gp = g[i].split("[\\^,]"), wp = w[i].split("[\\^,]");
                if (gp.length != wp.length) return 2;
                for (int k = 0; k < gp.length; k++) {
                    int d = Math.abs(toInt(gp[k]) - toInt(wp[k]));
                    if (art(q, 8) ? d > 30 : toInt(gp[k]) < 1 || toInt(gp[k]) > 12 || Math.min(d, 12 - d) > 2) return 2;
                }
            }
            return 1;
        }
        if (art(q, 11)) {
            String[] got = sel.split("@", -1);
            JsonArray opts = list(a, "options");
            for (String group : s(a, "correct").split(",")) {
                List<String> pool = new ArrayList<>();
                for (String k : group.split("&")) pool.add(s(opts.get(toInt(k) - 1).getAsJsonObject(), "text").replaceAll("\\s", ""));
                for (String k : group.split("&")) {
                    int i = toInt(k) - 1;
                    String text;
                    try {
                        text = i < got.length ? new String(java.util.Base64.getUrlDecoder().decode(got[i]), java.nio.charset.StandardCharsets.UTF_8) : "";
                    } catch (IllegalArgumentException e) {
                        text = "";
                    }
                    if (!pool.remove(text.replaceAll("\\s", ""))) return 2;
                }
            }
            return 1;
        }
        int pct = percent(q, sel);
        if (pct >= 0) return pct >= n(obj(st.conf, "day_clear"), n(q, "question_type") >= 8 ? "rhythm_accuracy" : "sing_accuracy") ? 1 : 2;
        if (c == null) return 1;
        List<String> g = new ArrayList<>(Arrays.asList(sel.split("\\s*,\\s*")));
        c = new ArrayList<>(c);
        int preset = art(q, 7) ? n(a, "default_no") : 0;
        if (preset >= 1 && preset <= g.size()) g.set(preset - 1, t(preset));
        if (n(q, "question_type") == (n(q, "stype") == 2 ? 4 : 11) || n(q, "question_type") == 2) {
            Collections.sort(c);
            Collections.sort(g);
        }
        return c.equals(g) ? 1 : 2;
    }

    static int score(JsonObject q) {
        int s = n(q, "question_score");
        return s > 0 ? s : 10;
    }

    /**
     * Grades ScantronActivity's result "id[,custom_select_id]:seconds:select|..." against the stored answers and keeps it;
     * a resend of the same kind/ref replaces the questions it holds (a review sends one question at a time). "sub_acc" is
     * the accuracy of this submission alone. Wrong answers go to the caller's wrong-question book (with the answer given);
     * right answers of the "error" kind take them out again. "score" is the points got of "full_score", the points of its questions.
     */
    JsonObject grade(Req r, String kind, Object ref, String result) {
        String rf = t(ref);
        JsonObject old = result(kind, rf, r.uid());
        Map<String, JsonObject> items = new LinkedHashMap<>();
        if (old != null) for (JsonElement e : list(old, "items")) items.put(s(e.getAsJsonObject(), "qid"), e.getAsJsonObject());
        int subRight = 0, sub = 0;
        for (String e : result.split("\\|")) {
            String[] f = e.split(":", 3);
            JsonObject q = f.length < 2 ? null : question(f[0].split(",")[0]);
            if (q == null) continue;
            String sel = f.length > 2 ? f[2] : "";
            // a drawing's picture is uploaded on its own (uploadQuestionAnswer, paper_id the practice, homework record or paper): that is its answer
            if (art(q, 5) && judge(q, sel) == 0) sel = s(st.find("answers", "uid", r.uid(), "paper_id", rf, "qid", s(q, "id")), "upload_answer");
            int ok = judge(q, sel);
            sub++;
            subRight += ok == 1 ? 1 : 0;
            items.put(s(q, "id"), o("qid", s(q, "id"), "select", sel, "time", toInt(f[1]), "ok", ok));
            JsonObject w = st.find("wrong", "uid", r.uid(), "qid", s(q, "id"));
            if (ok == 2) {
                st.remove("wrong", x -> x == w);
                st.add("wrong", o("uid", r.uid(), "qid", s(q, "id"), "stype", n(q, "stype"), "select", sel, "time", now()));
            } else if (ok == 1 && kind.equals("error") && w != null) {
                // clearing the book takes a question out after set_times right answers (DelErrorActivity's choice, 1 by default)
                w.addProperty("rights", n(w, "rights") + 1);
                if (n(w, "rights") >= Math.max(1, r.i("set_times")) && st.remove("wrong", x -> x == w)) log(r, "cleared");
            }
        }
        int right = 0, time = 0, score = 0, full = 0;
        for (JsonObject it : items.values()) {
            JsonObject q = question(s(it, "qid"));
            time += n(it, "time");
            full += score(q);
            if (n(it, "ok") == 1) {
                right++;
                score += score(q);
            }
        }
        int n = items.size();
        st.remove("results", x -> x == old);
        log(r, kind);
        return st.add("results", o("kind", kind, "ref", rf, "uid", r.uid(), "items", a(items.values()), "accuracy", n == 0 ? 0 : right * 100 / n,
                "sub_acc", sub == 0 ? 0 : subRight * 100 / sub, "right", right, "total", n, "score", score,
                "full_score", full, "used_time", time, "gold", n(old, "gold"), "create_time", now()));
    }

    JsonObject result(String kind, Object ref, int uid) {
        return st.find("results", "kind", kind, "ref", ref, "uid", uid);
    }

    /** The graded items of a result: which 2 = wrong only, 3 (or anything else) = all; qid narrows to one question ("", "-1" and "0": all). */
    List<JsonObject[]> graded(JsonObject res, int which, String qid) {
        List<JsonObject[]> l = new ArrayList<>();
        if (res == null) return l;
        for (JsonElement e : list(res, "items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject q = question(s(it, "qid"));
            if (q == null || (which == 2 && n(it, "ok") == 1) || (!qid.isEmpty() && !qid.equals("-1") && !qid.equals("0") && !qid.equals(s(it, "qid")))) continue;
            l.add(new JsonObject[]{q, it});
        }
        return l;
    }

    /**
     * A graded question as the analysis screens read it (PracticeBean): "answer" 1 right / 2 wrong / 0 unanswered, the answer
     * given in "upload_answer", the key in "correct" (no "select": the app keeps that for a question being answered).
     */
    JsonObject analysis(JsonObject q, JsonObject it, JsonObject res, JsonObject user) {
        JsonObject o = qOut(q, user);
        int ok = n(it, "ok");
        o.addProperty("answer", t(ok));
        o.addProperty("correct", correctText(q));
        o.addProperty("upload_answer", s(it, "select"));
        o.addProperty("accuracy", ok == 1 ? "100" : "0");
        o.addProperty("used_time", s(it, "time"));
        o.addProperty("real_score", t(ok == 1 ? score(q) : 0));
        o.addProperty("practice_id", n(res, "ref"));
        o.addProperty("paper_id", s(res, "ref"));
        o.addProperty("review_id", s(res, "ref"));
        o.addProperty("detail", detail(q, s(it, "select")));
        return o;
    }

    /** The text of the rhythm file that a question's answer names, or null when the server holds none. */
    String rhythmNotes(JsonObject answer) {
        byte[] notes = srv.bytes(path(s(answer, "rhythm_file")));
        return notes == null ? null : new String(notes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * What PitchActivity draws for a sung answer (music types 3-7) whose select is the uploaded recording: "xml" the notes of
     * the question's accompaniment track (j phrase, n step, ts/te ms) and "user" the pitch heard in the recording every 50 ms
     * (n, t ms). For a tapped one (types 8, 9) the key VisualBitView draws: the question's rhythm file, one note a line.
     * "" for other questions or when the recording is not a wav the server holds.
     */
    String detail(JsonObject q, String select) {
        if (n(q, "stype") == 1 && (n(q, "question_type") == 8 || n(q, "question_type") == 9)) {
            String notes = rhythmNotes(obj(q, "answer"));
            return notes == null ? "" : notes;
        }
        if (n(q, "stype") != 1 || n(q, "question_type") < 3 || n(q, "question_type") > 7) return "";
        int[] user = pitches(srv.bytes(path(select)));
        if (user == null) return "";
        JsonArray xml = new JsonArray(), points = new JsonArray();
        int[] ref = pitches(srv.bytes(path(s(obj(q, "answer"), "mid_file"))));
        int j = 1;
        for (int i = 0; ref != null && i < ref.length; i++) {
            if (ref[i] < 0) {
                if (i > 0 && ref[i - 1] >= 0) j++;
                continue;
            }
            int from = i;
            while (i + 1 < ref.length && ref[i + 1] == ref[from]) i++;
            xml.add(o("j", j, "n", ref[from], "ts", from * 50, "te", (i + 1) * 50));
        }
        for (int i = 0; i < user.length; i++) if (user[i] >= 0) points.add(o("n", user[i], "t", i * 50));
        return o("xml", xml, "user", points).toString();
    }

    /**
     * 0..100 for a sung answer (music types 3-7, the uploaded recording: the share of the voiced 50 ms steps of the question's
     * mid_file sung on the same step at the same time; a question without notes takes any voice) and for a tapped one (types 8, 9,
     * tap times in ms, "start-end" for a held tap: the share of taps that start within rhythm_deviation seconds of the start of a
     * note of the question's rhythm file, as VisualBitView marks them in the review, of the taps or of the notes, whichever is
     * more); -1 for other questions.
     */
    int percent(JsonObject q, String sel) {
        int type = n(q, "question_type");
        if (n(q, "stype") != 1 || type < 3 || type > 9) return -1;
        if (type >= 8) {
            double dev = Double.parseDouble("0" + s(st.conf, "rhythm_deviation")) * 1000;
            String text = rhythmNotes(obj(q, "answer"));
            String[] notes = text == null || text.isBlank() ? new String[0] : text.trim().split("\\s+");
            int hits = 0, taps = 0;
            for (String tap : sel.split(",")) {
                int t = toInt(tap.split("-")[0]);
                if (t < 0) continue;
                taps++;
                hits += Arrays.stream(notes).anyMatch(note -> Math.abs(toInt(note.split("-")[0]) - t) <= dev) ? 1 : 0;
            }
            return taps == 0 ? 0 : hits * 100 / Math.max(taps, notes.length);
        }
        int[] user = pitches(srv.bytes(path(sel))), ref = pitches(srv.bytes(path(s(obj(q, "answer"), "mid_file"))));
        if (user == null) return 0;
        int voiced = 0, hit = 0;
        for (int i = 0; ref != null && i < ref.length; i++) {
            if (ref[i] < 0) continue;
            voiced++;
            hit += i < user.length && user[i] == ref[i] ? 1 : 0;
        }
        return voiced > 0 ? hit * 100 / voiced : java.util.Arrays.stream(user).anyMatch(x -> x >= 0) ? 100 : 0;
    }

    /** The path of a URL on this server ("{origin}/files/a.wav" or "http://host/files/a.wav" give "/files/a.wav"). */
    static String path(String url) {
        return url.replaceFirst("^(\\{origin\\}|https?://[^/]+)", "");
    }

    /**
     * The pitch of every 50 ms of a PCM wav (8 or 16 bit) as a step of the scale, octave * 7 + C..B (C4 = 28), found by
     * autocorrelation between 80 and 1000 Hz; -1 where it is too quiet to sing. null when the bytes are not such a wav.
     */
    static int[] pitches(byte[] w) {
        if (w == null || w.length < 44 || !new String(w, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("RIFF")) return null;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(w).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int ch = Math.max(1, b.getShort(22)), rate = b.getInt(24), bits = b.getShort(34), at = 12, len = 0;
        while (at + 8 <= w.length) {
            int size = b.getInt(at + 4);
            if (new String(w, at, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("data")) {
                at += 8;
                len = Math.min(size < 0 ? Integer.MAX_VALUE : size, w.length - at);
                break;
            }
            at += 8 + Math.max(0, size);
        }
        int step = ch * bits / 8, frame = rate / 20;
        if ((bits != 8 && bits != 16) || len <= 0 || frame <= 0) return null;
        double[] x = new double[len / step];
        for (int i = 0; i < x.length; i++) x[i] = bits == 16 ? b.getShort(at + i * step) / 32768.0 : ((w[at + i * step] & 0xff) - 128) / 128.0;
        int[] out = new int[x.length / frame];
        int[] degree = {0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6};
        for (int f = 0; f < out.length; f++) {
            double energy = 0;
            for (int i = f * frame; i < (f + 1) * frame; i++) energy += x[i] * x[i];
            out[f] = -1;
            if (Math.sqrt(energy / frame) < 0.02) continue;
            int best = 0;
            double bestCorr = 0;
            for (int lag = rate / 1000; lag <= rate / 80 && lag < frame; lag++) {
                double c = 0;
                for (int i = f * frame; i + lag < (f + 1) * frame; i++) c += x[i] * x[i + lag];
                if (c > bestCorr) {
                    bestCorr = c;
                    best = lag;
                }
            }
            if (best == 0) continue;
            int midi = (int) Math.round(69 + 12 * Math.log((double) rate / best / 440) / Math.log(2));
            out[f] = (midi / 12 - 1) * 7 + degree[midi % 12];
        }
        return out;
    }

    List<JsonObject> analyses(JsonObject res, int which, String qid, JsonObject user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject[] g : graded(res, which, qid)) l.add(analysis(g[0], g[1], res, user));
        return l;
    }

    /** PracticeAnalysisBean / ReviewAnanlysisBean of one graded question. */
    static JsonObject small(JsonObject q, JsonObject it, JsonObject res) {
        int ok = n(it, "ok");
        return o("id", n(q, "id"), "qid", s(q, "id"), "practice_id", s(res, "ref"), "paper_id", s(res, "ref"), "review_id", s(res, "ref"),
                "muid", s(res, "uid"), "answer", t(ok), "upload_answer", s(it, "select"), "accuracy", ok == 1 ? "100" : "0",
                "used_time", s(it, "time"), "question_type", s(q, "question_type"), "stype", n(q, "stype"),
                "set_score", t(score(q)), "real_score", t(ok == 1 ? score(q) : 0));
    }

    /** PerformanceAnalysisResponse of a result. */
    JsonObject performance(JsonObject res, JsonObject user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject[] g : graded(res, 3, "")) l.add(small(g[0], g[1], res));
        int acc = n(res, "accuracy");
        return o("test_score", s(res, "score"), "paper_score", s(res, "full_score"), "practice_accuracy", t(acc),
                "accuracy", t(acc), "used_time", s(res, "used_time"), "analytical", analytical(res),
                "questions", group(l, "stype", "question_type"), "add_gold_num", n(res, "gold"), "mine_gold_num", n(user, "gold"),
                "is_limit", n(res, "is_limit"), "is_received", n(res, "is_received"), "instrument_type_name", "", "growth_score", t(n(res, "right") * MiscApi.weight(this, s(res, "kind"))));
    }

    static String analytical(JsonObject res) {
        if (res == null) return "";
        int acc = n(res, "accuracy");
        return "共" + n(res, "total") + "题，答对" + n(res, "right") + "题，正确率" + acc + "%。" + (acc >= 80 ? "掌握得很好，继续保持！" : acc >= 60 ? "还有提高的空间，多练习错题。" : "基础还不牢固，请认真复习错题。");
    }
}
