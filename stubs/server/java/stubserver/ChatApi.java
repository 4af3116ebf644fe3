/*
 * Stand-in server (not the app's real backend): chat — friends and friend requests (UDP 301-305), group
 * discussions (UDP 500-506), single messages (UDP 400), expressions and system messages.
 */
package stubserver;

import static stubserver.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ChatApi extends Api {
    ChatApi(StubServer srv) {
        super(srv);
        on("getFirendList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : st.where("friends", "uid", r.uid())) {
                if (n(f, "update_time") < r.i("timestamp")) continue;
                JsonObject fs = student(s(f, "fid"));
                if (fs == null) continue;
                JsonObject info = schoolInfo(fs);
                l.add(o("id", s(f, "fid"), "uid", s(f, "uid"), "fid", s(f, "fid"), "name", s(fs, "name"), "markname", s(f, "markname"),
                        "head_img", s(fs, "head_img"), "sex", s(fs, "sex"), "grade", s(fs, "grade"), "school_name", s(info, "school_name"),
                        "room_name", s(info, "room_name"), "state", s(f, "state"), "is_shield", s(f, "is_shield"), "vip_id", s(fs, "vip_id"),
                        "create_time", s(f, "create_time"), "update_time", s(f, "update_time")));
            }
            return ok(o("list", l, "time", now()));
        });
        on("searchFirend", r -> {
            String key = r.s("key");
            // the first search (AddFriendActivity) has no key: every name holds "", so it lists everyone
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject candidate : st.all("students")) {
                if (n(candidate, "uid") == r.uid() || !(s(candidate, "mobile").equals(key) || s(candidate, "name").contains(key) || s(candidate, "student_no").equals(key))) continue;
                JsonObject o = pick(schoolInfo(candidate), "name", "sex", "student_no", "school_name", "school_id", "room_name", "grade");
                o.addProperty("id", s(candidate, "uid"));
                o.addProperty("head_img", s(candidate, "head_img"));
                o.addProperty("vip_id", s(candidate, "vip_id"));
                l.add(o);
            }
            return ok(o("list", l));
        });
        on("addFirendApply", r -> {
            JsonObject to = student(r.s("fid"));
            if (to == null || n(to, "uid") == r.uid()) return err(1, "用户不存在");
            if (friends(r.uid(), n(to, "uid"))) return err(1, "你们已经是好友了");
            st.remove("friend_applies", a -> n(a, "uid") == r.uid() && n(a, "fid") == n(to, "uid"));
            st.add("friend_applies", o("uid", r.uid(), "fid", n(to, "uid"), "reason", r.s("reason"), "state", 0, "time", now()));
            push(n(to, "uid"), "code", 301, "from", r.uid(), "content", o("reason", r.s("reason"), "student", profile(r.user)).toString());
            return ok("");
        });
        on("processFirendApply", r -> {
            JsonObject a = st.find("friend_applies", "uid", r.s("fid"), "fid", r.uid(), "state", 0);
            if (a == null) return err(1, "没有这条好友申请");
            long now = now();
            a.addProperty("state", r.i("state") == 1 ? 1 : 2);
            if (r.i("state") != 1) {
                push(n(a, "uid"), "code", 303, "from", r.uid(), "content", o("reason", r.s("reason"), "student", profile(r.user)).toString());
                return ok(o("state", 2, "time", now));
            }
            befriend(r.uid(), n(a, "uid"), r.s("markname"));
            befriend(n(a, "uid"), r.uid(), "");
            push(n(a, "uid"), "code", 302, "from", r.uid(), "content", o("reason", "", "student", profile(r.user)).toString());
            return ok(o("time", now));
        });
        on("removeFirend", r -> {
            if (!friends(r.uid(), r.i("fid"))) return err(1, "对方不是你的好友");
            for (JsonObject f : st.all("friends")) {
                if ((n(f, "uid") == r.uid() && n(f, "fid") == r.i("fid")) || (n(f, "uid") == r.i("fid") && n(f, "fid") == r.uid())) {
                    f.addProperty("state", "1");
                    f.addProperty("update_time", now());
                }
            }
            push(r.i("fid"), "code", 304, "from", r.uid(), "content", "");
            return ok("");
        });
        on("setFirendAttr", r -> {
            JsonObject f = st.find("friends", "uid", r.uid(), "fid", r.s("fid"), "state", "0");
            if (f == null) return err(1, "对方不是你的好友");
            String[] k = r.s("fields").split(","), v = r.s("vals").split(",", -1);
            for (int i = 0; i < k.length && i < v.length; i++) if (!k[i].isEmpty()) f.addProperty(k[i], v[i]);
            f.addProperty("update_time", now());
            return ok("");
        });
        on("setFriendMarkname", r -> {
            JsonObject f = st.find("friends", "uid", r.uid(), "fid", r.s("fid"), "state", "0");
            if (f == null) return err(1, "对方不是你的好友");
            f.addProperty("markname", r.s("markname"));
            f.addProperty("update_time", now());
            return ok("");
        });
        on("studentData", r -> {
            int fid = r.i("fid") > 0 ? r.i("fid") : r.uid();
            JsonArray l = new JsonArray();
            String[][] kinds = {{"homework", "完成了作业"}, {"practice", "做了练习"}, {"review", "完成了复习"}, {"test", "参加了模拟考试"}, {"game", "玩了游戏"}};
            for (String[] k : kinds) {
                List<JsonObject> logs = newestFirst(st.where("log", "uid", fid, "kind", k[0]), "time");
                if (!logs.isEmpty()) l.add(o("name", k[1], "time", s(logs.get(0), "time"), "cnt", t(logs.size())));
            }
            List<JsonObject> posts = newestFirst(st.where("archives", "m_student_id", fid), "create_time");
            return ok(o("data", l, "evaluation", posts.isEmpty() ? "" : s(posts.get(0), "contents")));
        });
        on("sendMessage", r -> {
            if (!friends(r.uid(), r.i("fid"))) return err(500, "对方不是你的好友，不能发送消息");
            if (r.s("content").isEmpty()) return err(1, "消息内容不能为空");
            int id = srv.nextMsgId();
            long now = now();
            st.add("messages", o("msgid", id, "from", r.uid(), "to", r.i("fid"), "content", r.s("content"), "time", now));
            push(r.i("fid"), "code", 400, "msgid", id, "from", r.uid(), "content", r.s("content"), "time", now);
            return ok(o("msgid", id, "time", now));
        });
        on("sendMsgToDiscussion", r -> {
            JsonObject d = discussion(r.s("disc_id"));
            if (d == null || !has(list(d, "members"), r.uid())) return err(500, "你是非群组成员，不能发送消息");
            JsonObject old = r.has("guid") ? st.find("messages", "guid", r.s("guid"), "from", r.uid()) : null;
            if (old != null) return ok(o("msgid", n(old, "msgid"), "time", n(old, "time")));
            int id = srv.nextMsgId();
            long now = now();
            st.add("messages", o("msgid", id, "from", r.uid(), "disc_id", n(d, "id"), "guid", r.s("guid"), "content", r.s("content"), "time", now));
            d.addProperty("update_time", now);
            for (String m : strings(list(d, "members"))) {
                if (toInt(m) != r.uid()) push(toInt(m), "code", 500, "msgid", id, "from", r.uid(), "disc_id", n(d, "id"), "content", r.s("content"), "time", now);
            }
            return ok(o("msgid", id, "time", now));
        });
        on("getDiscusstionList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.all("discussions")) {
                boolean in = has(list(d, "members"), r.uid());
                if ((in || has(list(d, "left"), r.uid())) && n(d, "update_time") >= r.i("time")) l.add(discOut(d, in ? s(d, "del") : "1"));
            }
            return ok(o("time", now(), "list", l));
        });
        on("getDiscussionDetail", r -> {
            JsonObject d = discussion(r.s("disc_id"));
            if (d == null || !has(list(d, "members"), r.uid())) return err(1, "你不是该群组成员");
            return ok(discOut(d, s(d, "del")));
        });
        on("setDiscussion", r -> {
            long now = now();
            if (r.i("disc_id") > 0) {
                JsonObject d = discussion(r.s("disc_id"));
                if (d == null || !has(list(d, "members"), r.uid())) return err(1, "你不是该群组成员");
                if (r.has("topic")) d.addProperty("topic", r.s("topic"));
                d.addProperty("update_time", now);
                JsonObject info = o("discussion", pick(d, "id", "topic", "classroom_id", "is_classroom", "is_open", "update_time"));
                toMembers(d, 503, r.uid(), info.toString(), false);
                return ok(o("time", now, "head", s(d, "head"), "id", n(d, "id")));
            }
            JsonArray members = arr(r.uid());
            List<String> names = new ArrayList<>();
            names.add(s(r.user, "name"));
            for (String u : r.s("uids").split(",")) {
                JsonObject m = student(u.trim());
                if (m == null || has(members, n(m, "uid"))) continue;
                members.add(n(m, "uid"));
                names.add(s(m, "name"));
            }
            if (members.size() < 2) return err(1, "请选择群成员");
            JsonObject d = st.add("discussions", o("id", st.nextId("discussions"), "uid", r.uid(), "topic", r.has("topic") ? r.s("topic") : String.join("、", names),
                    "head", "{origin}/files/img.png", "is_open", r.i("is_open"), "is_classroom", r.i("is_classroom"), "classroom_id", 0, "del", "0",
                    "create_time", now, "update_time", now, "members", members, "left", new JsonArray(), "marknames", new JsonObject()));
            JsonArray users = new JsonArray();
            for (String m : strings(members)) users.add(card(student(m)));
            for (String m : strings(members)) {
                push(toInt(m), "code", 501, "from", r.uid(), "disc_id", n(d, "id"), "time", now, "user", users,
                        "discussion", pick(d, "id", "uid", "topic", "head", "create_time", "update_time", "classroom_id"));
            }
            return ok(o("time", now, "head", s(d, "head"), "id", n(d, "id")));
        });
        on("addDiscussionUser", r -> {
            JsonObject d = discussion(r.s("disc_id"));
            if (d == null || !has(list(d, "members"), r.uid())) return err(1, "你不是该群组成员");
            JsonArray added = new JsonArray();
            for (String u : r.s("add_uid").split(",")) {
                JsonObject m = student(u.trim());
                if (m == null || has(list(d, "members"), n(m, "uid"))) continue;
                list(d, "members").add(n(m, "uid"));
                remove(list(d, "left"), n(m, "uid"));
                added.add(card(m));
            }
            if (added.size() == 0) return err(1, "没有可以添加的成员");
            long now = now();
            d.addProperty("update_time", now);
            JsonObject disc = new JsonObject();
            for (String k : new String[]{"id", "uid", "topic", "head", "create_time", "update_time", "classroom_id", "del", "is_open", "is_classroom"}) disc.addProperty(k, s(d, k));
            disc.addProperty("size", t(list(d, "members").size()));
            toMembers(d, 504, r.uid(), o("discussion", disc, "user", added).toString(), true);
            return ok(o("time", now));
        });
        on("exitDiscussion", r -> {
            JsonObject d = discussion(r.s("disc_id"));
            if (d == null || !has(list(d, "members"), r.uid())) return err(1, "你不是该群组成员");
            JsonArray gone = new JsonArray();
            for (String u : (r.has("uids") ? r.s("uids") : t(r.uid())).split(",")) {
                int id = toInt(u.trim());
                if (!has(list(d, "members"), id) || (id != r.uid() && n(d, "uid") != r.uid())) continue;
                gone.add(t(id));
            }
            if (gone.size() == 0) return err(1, "只有群主可以移除成员");
            long now = now();
            d.addProperty("update_time", now);
            if (n(d, "uid") == r.uid() && has(gone, r.uid())) {
                for (String m : strings(list(d, "members"))) if (toInt(m) != r.uid()) push(toInt(m), "code", 502, "from", r.uid(), "disc_id", n(d, "id"), "time", now);
                list(d, "left").addAll(list(d, "members"));
                d.add("members", new JsonArray());
                d.addProperty("del", "1");
                return ok(o("time", now));
            }
            JsonObject info = o("exit", gone, "discussion", o("id", n(d, "id"), "size", list(d, "members").size() - gone.size(), "head", s(d, "head"),
                    "classroom_id", n(d, "classroom_id")));
            toMembers(d, 505, r.uid(), info.toString(), true);
            for (String g : strings(gone)) {
                remove(list(d, "members"), g);
                list(d, "left").add(toInt(g));
            }
            if (list(d, "members").size() == 0) d.addProperty("del", "1");
            return ok(o("time", now));
        });
        on("setDiscussionUser", r -> {
            JsonObject d = discussion(r.s("disc_id"));
            if (d == null || !has(list(d, "members"), r.uid()) || !has(list(d, "members"), r.i("remark_uid"))) return err(1, "你不是该群组成员");
            if (!d.has("marknames")) d.add("marknames", new JsonObject());
            d.getAsJsonObject("marknames").addProperty(r.s("remark_uid"), r.s("markname"));
            long now = now();
            d.addProperty("update_time", now);
            toMembers(d, 506, r.uid(), o("discussion", o("id", n(d, "id")), "user", o("uid", r.i("remark_uid"), "markname", r.s("markname"))).toString(), false);
            return ok(o("time", now));
        });
        on("getSudentSystemMsg", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : newestFirst(st.all("system_msgs"), "time")) {
                if (n(m, "uid") != 0 && n(m, "uid") != r.uid()) continue;
                JsonObject o = pick(m, "id", "title", "contents", "time", "image", "url");
                o.addProperty("uid", r.uid());
                o.addProperty("is_read", has(list(m, "read"), r.uid()) ? 1 : 0);
                l.add(o);
            }
            return ok(l);
        });
        on("readSystemMsg", r -> {
            for (String id : r.s("ids").split(",")) {
                JsonObject m = st.byId("system_msgs", id.trim());
                if (m != null && !has(list(m, "read"), r.uid())) list(m, "read").add(r.uid());
            }
            return ok("");
        });
        on("getExpressionPackage", r -> ok(obj(st.conf, "expression_package")));
        on("getUserExpress", r -> ok(express(r)));
        on("addBatchUserExpress", r -> {
            if (!r.has("url")) return err(1, "表情不存在");
            // the chat's long press sends md5 empty: the sticker is then known by its url's md5
            String md5 = r.has("md5") ? r.s("md5") : md5(r.s("url"));
            if (st.find("expressions", "uid", r.uid(), "md5", md5) != null) return ok(o("ids", false));
            st.add("expressions", o("uid", r.uid(), "url", r.s("url"), "w", r.i("w"), "h", r.i("h"), "md5", md5, "size", r.i("size")));
            // the chat takes ids[0] as the sticker just collected: the newest comes first
            List<JsonObject> l = express(r);
            l.add(0, l.remove(l.size() - 1));
            return ok(o("ids", l));
        });
        on("delUserExpress", r -> {
            List<String> md5 = java.util.Arrays.asList(r.s("md5").split(","));
            st.remove("expressions", e -> n(e, "uid") == r.uid() && md5.contains(s(e, "md5")));
            return ok("");
        });
    }

    private boolean friends(int a, int b) {
        return st.find("friends", "uid", a, "fid", b, "state", "0") != null;
    }

    private void befriend(int uid, int fid, String markname) {
        st.remove("friends", f -> n(f, "uid") == uid && n(f, "fid") == fid);
        st.add("friends", o("uid", uid, "fid", fid, "markname", markname, "is_shield", "0", "state", "0", "create_time", now(), "update_time", now()));
    }

    /** The student part of friend pushes (301-303). */
    private JsonObject profile(JsonObject u) {
        JsonObject o = pick(u, "name", "sex", "head_img", "school_id", "student_id", "student_no", "mobile", "grade", "semester", "vip_id", "room_id", "state", "uid");
        o.addProperty("time", now());
        return o;
    }

    private JsonObject discussion(String id) {
        JsonObject d = st.byId("discussions", id);
        return d == null || "1".equals(s(d, "del")) ? null : d;
    }

    private JsonObject discOut(JsonObject d, String del) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "uid", "topic", "head", "is_open", "is_classroom", "create_time", "update_time"}) o.addProperty(k, s(d, k));
        o.addProperty("classroom_id", n(d, "classroom_id"));
        o.addProperty("size", t(list(d, "members").size()));
        o.addProperty("is_shield", "0");
        o.addProperty("del", del);
        JsonArray users = new JsonArray();
        for (String m : strings(list(d, "members"))) {
            JsonObject s = student(m);
            if (s == null) continue;
            JsonObject c = card(s);
            c.addProperty("del", "0");
            c.addProperty("markname", s(obj(d, "marknames"), m));
            users.add(c);
        }
        o.add("user", users);
        return o;
    }

    /** Pushes a group event (content = JSON text) to the members, the sender too when self. */
    private void toMembers(JsonObject d, int code, int from, String content, boolean self) {
        for (String m : strings(list(d, "members"))) {
            if (self || toInt(m) != from) push(toInt(m), "code", code, "from", from, "disc_id", n(d, "id"), "content", content, "time", now());
        }
    }

    private List<JsonObject> express(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.where("expressions", "uid", r.uid())) {
            JsonObject o = pick(e, "id", "url", "w", "h", "md5", "size");
            o.addProperty("checked", 0);
            l.add(o);
        }
        return l;
    }
}
