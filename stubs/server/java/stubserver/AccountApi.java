/*
 * Stand-in server (not the app's real backend): accounts, verification codes, the student's own data, schools,
 * feedback and the update check.
 */
package stubserver;

import static stubserver.Json.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class AccountApi extends Api {
    private final Random random = new Random();

    AccountApi(StubServer srv) {
        super(srv);
        pub("compatibleStudentAccount", r -> {
            JsonObject u = st.student(r.s("mobile"));
            if (u == null) return err(1, "账号不存在，");
            if (!s(u, "password").equalsIgnoreCase(r.s("password"))) return err(1, "账号或密码错误，");
            return ok(o("student_id", s(u, "student_id"), "account", s(u, "account"), "popup_url", s(u, "popup_url"), "popup_content", s(u, "popup_content")));
        });
        pub("mobileLogin", r -> {
            JsonObject u = st.student(r.s("mobile"));
            if (u == null || !s(u, "password").equalsIgnoreCase(r.s("passwd"))) return err(700, "账号或密码错误，请重新登录");
            u.addProperty("last_login", now());
            return ok(loginInfo(u));
        });
        pub("mobileSendMessage", r -> {
            String m = r.has("mobile") ? r.s("mobile") : r.s("phone");
            int type = r.i("type");
            boolean known = st.find("students", "mobile", m) != null;
            if (!m.matches("1\\d{10}")) return err(1, "手机号格式不正确");
            if ((type == 1 || type == 4) && known) return err(1, "该手机号已注册");
            if ((type == 2 || type == 3) && !known) return err(1, "该手机号未注册");
            String code = String.format("%04d", random.nextInt(10000));
            srv.codes.put(m, code);
            st.remove("verified", v -> s(v, "mobile").equals(m));
            System.out.println("SMS to " + m + ": " + code);
            return ok("验证码已发送");
        });
        pub("checkMessageCode", r -> {
            String m = first(r, "mobile", "tel", "phone");
            String code = first(r, "code", "yzm");
            if (code.isEmpty() || !code.equals(srv.codes.get(m))) return err(1, "验证码错误");
            srv.codes.remove(m);
            st.add("verified", o("mobile", m, "time", now()));
            return ok("");
        });
        pub("mobileStudentRegister", r -> {
            String m = r.s("mobile");
            if (st.find("students", "mobile", m) != null) return err(1, "该手机号已注册");
            if (st.find("verified", "mobile", m) == null) return err(1, "请先验证手机号");
            if (r.s("passwd").isEmpty() || !r.s("passwd").equals(r.s("re_passwd"))) return err(1, "两次输入的密码不一致");
            if (r.s("name").isEmpty()) return err(1, "请输入姓名");
            st.remove("verified", v -> s(v, "mobile").equals(m));
            int uid = Math.max(st.nextId("students"), 1 + maxUid());
            st.add("students", o("id", uid, "uid", uid, "student_id", uid, "mobile", m, "account", m, "password", r.s("passwd").toLowerCase(),
                    "name", r.s("name"), "sex", r.i("sex"), "grade", r.i("grade"), "semester", Math.max(1, r.i("semester")), "paper_range", 1,
                    "school_id", 0, "room_id", 0, "student_no", "", "system_no", "", "head_img", "", "state", 1, "vip_id", 0,
                    "gold", n(conf("power_conf"), "init_gold"), "power", n(conf("power_conf"), "init_physical"), "create_time", now()));
            return ok(t(uid));
        });
        pub("mobileResetPasswd", r -> {
            String m = r.s("mobile");
            JsonObject u = st.find("students", "mobile", m);
            if (u == null) return err(1, "该手机号未注册");
            if (st.find("verified", "mobile", m) == null) return err(1, "请先验证手机号");
            if (r.s("new_passwd").isEmpty() || !r.s("new_passwd").equals(r.s("re_passwd"))) return err(1, "两次输入的密码不一致");
            st.remove("verified", v -> s(v, "mobile").equals(m));
            u.addProperty("password", r.s("new_passwd").toLowerCase());
            push(n(u, "uid"), "code", 224, "content", "密码已修改，请重新登录");
            return ok("");
        });
        on("resetPassword", r -> {
            if (r.has("old_pwd") && !s(r.user, "password").equalsIgnoreCase(r.s("old_pwd"))) return err(1, "原密码错误");
            if (r.s("new_passwd").isEmpty() || !r.s("new_passwd").equals(r.s("re_passwd"))) return err(1, "两次输入的密码不一致");
            r.user.addProperty("password", r.s("new_passwd").toLowerCase());
            return ok("");
        });
        on("bindPhone", r -> {
            String phone = r.s("phone");
            if (!r.s("code").equals(srv.codes.get(phone))) return err(1, "验证码错误");
            srv.codes.remove(phone);
            if (!phone.equals(s(r.user, "mobile"))) {
                if (st.find("students", "mobile", phone) != null) return err(1, "该手机号已注册");
                r.user.addProperty("mobile", phone);
            }
            return ok(true);
        });
        on("saveStudentInfo", r -> {
            JsonObject u = r.user;
            JsonObject changed = new JsonObject();
            JsonObject refused = r.p.containsKey("system_no") ? bind(r) : null;
            if (refused != null) return refused;
            for (String k : new String[]{"name", "sex", "head_img", "student_no", "system_no", "grade", "semester", "paper_range"}) {
                if (r.p.containsKey(k)) {
                    if (k.equals("name") && r.s(k).isEmpty()) return err(1, "姓名不能为空");
                    boolean num = k.equals("sex") || k.equals("grade") || k.equals("semester") || k.equals("paper_range");
                    u.add(k, el(num ? (Object) r.i(k) : r.s(k)));
                    changed.add(k, u.get(k));
                }
            }
            if (r.has("school_id")) {
                if (st.byId("schools", r.s("school_id")) == null) return err(1, "学校不存在");
                if (r.i("school_id") != n(u, "school_id")) u.addProperty("student_no", ""); // a number belongs to its school
                u.addProperty("school_id", r.i("school_id"));
                u.addProperty("room_id", 0);
                changed.addProperty("school_name", s(st.byId("schools", r.s("school_id")), "name"));
            }
            if (r.has("admin_id")) {
                JsonObject room = st.find("rooms", "admin_id", r.s("admin_id"));
                if (room == null) return err(1, "没有找到该老师的班级");
                u.addProperty("room_id", n(room, "id"));
                u.addProperty("school_id", n(room, "school_id"));
            }
            JsonObject note = pick(changed, "name", "sex", "head_img", "school_name");
            if (note.size() > 0) {
                for (JsonObject f : st.where("friends", "uid", r.uid(), "state", "0")) push(n(f, "fid"), "code", 305, "from", r.uid(), "content", note.toString());
            }
            return ok(schoolInfo(u));
        });
        on("compatibleBindSystemNo", r -> {
            JsonObject refused = bind(r);
            if (refused != null) return refused;
            JsonObject info = schoolInfo(r.user);
            JsonObject o = ok(info);
            info.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return o;
        });
        on("get_bind_student_info", r -> ok(schoolInfo(r.user)));
        on("mobileLogout", r -> {
            srv.udp.forget(r.uid());
            return ok("");
        });
        on("deleteAccount", r -> {
            int uid = r.uid();
            srv.udp.forget(uid);
            st.all("students").remove(r.user);
            st.remove("friends", f -> n(f, "uid") == uid || n(f, "fid") == uid);
            return ok("");
        });
        on("addIdea", r -> {
            if (r.s("content").isEmpty()) return err(1, "请填写反馈内容");
            st.add("ideas", o("uid", r.uid(), "content", r.s("content"), "mobile_info", r.s("mobile_info"), "version", r.s("version"), "time", now()));
            return ok("");
        });
        pub("getTopSchool", r -> ok(schools("")));
        pub("searchSchool", r -> ok(schools(r.s("search_key"))));
        pub("getClientVersion", r -> {
            // the announced version: -Dstub.client_version or STUB_CLIENT_VERSION (e.g. "110:3.7.0"), else the seed's
            JsonObject v = obj(st.conf, "client_version").deepCopy();
            String set = System.getProperty("stub.client_version", System.getenv().getOrDefault("STUB_CLIENT_VERSION", ""));
            if (!set.isEmpty()) v.addProperty("number", set);
            return ok(v);
        });
        on("getCfg", r -> {
            JsonObject t = new JsonObject();
            for (JsonObject x : st.where("teachers", "school_id", r.has("school_id") ? r.s("school_id") : s(r.user, "school_id"))) {
                t.addProperty(s(x, "id"), s(x, "name"));
            }
            return ok(o("rhythm_deviation", s(st.conf, "rhythm_deviation"), "teacher_arr", t));
        });
        on("getUserServices", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject q : st.all("qa")) {
                if ((!r.has("cat_id") || r.i("cat_id") == 0 || r.s("cat_id").equals(s(q, "cat_id"))) && s(q, "title").contains(r.s("keyword"))) l.add(q);
            }
            return ok(o("cats", st.all("qa_cats"), "list", page(r, l), "extra", obj(st.conf, "kefu")));
        });
    }

    /** Binds the caller to the roster's record of "system_no" (its school and class): null when bound, else the refusal. */
    private JsonObject bind(Req r) {
        JsonObject rec = st.find("roster", "system_no", r.s("system_no"));
        if (rec == null) return err(1, "学籍号不存在，请核对后重新输入");
        JsonObject other = st.find("students", "system_no", r.s("system_no"));
        if (other != null && other != r.user) return err(1, "该学籍号已被其他账号绑定");
        for (String k : new String[]{"name", "sex", "grade", "semester", "school_id", "room_id", "student_no", "system_no"}) r.user.add(k, rec.get(k));
        return null;
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) if (r.has(k)) return r.s(k);
        return "";
    }

    private int maxUid() {
        int m = 0;
        for (JsonObject s : st.all("students")) m = Math.max(m, n(s, "uid"));
        return m;
    }

    private List<JsonObject> schools(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : st.all("schools")) if (s(s, "name").contains(key)) l.add(pick(s, "id", "name"));
        return l;
    }
}
