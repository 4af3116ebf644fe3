/*
 * Stand-in server (not the app's real backend): the home extras (ads, splash, gold/power configuration, sign-in,
 * daily tasks, news), growth, archives and activities, report cards, specialty certificates, off-campus practice,
 * VIP packages (orders are made; payment never completes) and the music map's shops.
 */
package stubserver;

import static stubserver.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class MiscApi extends Api {
    MiscApi(StubServer srv) {
        super(srv);
        on("getTeacherAd", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : st.all("ads")) {
                if ((r.i("type") == 0 || r.i("type") == n(a, "type")) && (n(a, "school_id") == 0 || s(a, "school_id").equals(s(r.user, "school_id")))) l.add(a);
            }
            return ok(l);
        });
        pub("getLandingAd", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : st.all("splash")) if (n(a, "start_time") <= now() && now() <= n(a, "end_time")) l.add(a);
            return ok(l);
        });
        on("getGoldPowerConf", r -> {
            JsonObject c = conf().deepCopy();
            JsonObject sign = signConf(r);
            c.add("daysign_conf", sign);
            return ok(o("grade", n(r.user, "grade"), "semester", n(r.user, "semester"), "mine_gold_num", s(r.user, "gold"),
                    "mine_power", n(r.user, "power"), "daysign_conf", sign, "conf", c, "growth", o("growth_num", s(obj(st.conf, "growth_prize"), "rank"),
                            "exam_score", t(weight(this, "test")), "teaching_score", t(weight(this, "single")), "homework_score", t(weight(this, "homework")),
                            "review_score", t(weight(this, "review")), "end_time", date(now() + 86400 * 30, "yyyy-MM-dd"))));
        });
        on("daySign", r -> {
            if (doneToday(r.uid(), "sign") > 0) {
                return ok(o("is_received", received(r), "add_gold", "0", "signed_else", true, "mine_gold_num", s(r.user, "gold"), "signed", t(streak(r))));
            }
            log(r, "sign");
            JsonArray days = list(obj(conf(), "daysign_conf"), "day_list");
            int n = streak(r);
            int add = days.size() == 0 ? 0 : toInt(str(days.get((n - 1) % days.size())));
            gold(r.user, add);
            return ok(o("is_received", received(r), "add_gold", t(add), "signed_else", false, "mine_gold_num", s(r.user, "gold"), "signed", t(n)));
        });
        on("getDaySignAdditionalRewardGold", r -> {
            if (streak(r) < 7) return err(1, "连续签到7天才能领取");
            if (received(r)) return err(1, "本周奖励已经领取过了");
            log(r, "sign_reward");
            int add = n(obj(conf(), "daysign_conf"), "add_reward");
            return ok(o("add_gold", t(add), "mine_gold_num", t(gold(r.user, add))));
        });
        on("getDayTask", r -> {
            JsonArray tasks = new JsonArray();
            for (JsonElement e : list(st.conf, "day_tasks")) {
                JsonObject t = e.getAsJsonObject();
                JsonArray detail = new JsonArray();
                int done = 0;
                for (JsonElement d : list(t, "detail")) {
                    JsonObject o = d.getAsJsonObject().deepCopy();
                    int n = doneToday(r.uid(), s(o, "kind"));
                    o.addProperty("done", n);
                    o.addProperty("is_finish", n >= n(o, "condition") ? 1 : 0);
                    done += n >= n(o, "condition") ? 1 : 0;
                    detail.add(o);
                }
                tasks.add(o("name", s(t, "name"), "add_reward", n(t, "add_reward"), "num", detail.size(), "done_num", done, "detail", detail));
            }
            return ok(o("task", tasks, "is_received_today", doneToday(r.uid(), "task_reward") > 0));
        });
        on("getDayTaskAdditionalRewardGold", r -> {
            // the day's reward is claimed once (the app keeps one flag for it): the claim pays the groups done then
            if (doneToday(r.uid(), "task_reward") > 0) return err(1, "今天的奖励已经领取过了");
            int add = 0, done = 0;
            for (JsonElement e : list(st.conf, "day_tasks")) {
                if (!taskDone(this, r.uid(), e.getAsJsonObject())) continue;
                done++;
                add += n(e.getAsJsonObject(), "add_reward");
            }
            if (done == 0) return err(1, "任务还没有完成");
            log(r, "task_reward");
            return ok(o("add_gold", t(add), "mine_gold_num", t(gold(r.user, add))));
        });
        on("NewListStudent", r -> {
            List<JsonObject> l = newestFirst(st.all("news"), "publish_time");
            return ok(o("cnt", l.size(), "list", page(r, l)));
        });
        on("shareStatistics", r -> {
            log(r, "share");
            return ok("");
        });
        on("getGrowthRanking", r -> {
            List<JsonObject> l = growthList(r);
            int[] me = growthRank(this, r.user);
            return ok(o("list", l, "rest_time", GameApi.restOfWeek(), "student_info", o("cnt", me[0], "score", me[1])));
        });
        on("getGrowthDetail", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newestFirst(st.where("results", "uid", r.uid()), "create_time")) {
                l.add(o("create_time", date(s(x, "create_time"), "yyyy-MM-dd HH:mm"), "description", label(s(x, "kind")) + "，答对" + n(x, "right") + "题", "growth", s(x, "right")));
            }
            return ok(o("list", page(r, l)));
        });
        on("getGrowthMonthDetail", r -> {
            JsonArray months = new JsonArray();
            LocalDate first = LocalDate.now().withDayOfMonth(1);
            for (int i = 5; i >= 0; i--) {
                LocalDate a = first.minusMonths(i);
                long from = a.toEpochDay() * 86400, to = a.plusMonths(1).toEpochDay() * 86400;
                int g = 0;
                for (JsonObject x : st.where("results", "uid", r.uid())) if (n(x, "create_time") >= from && n(x, "create_time") < to) g += n(x, "right") * weight(this, s(x, "kind"));
                months.add(o("start_time", a.toString().replace('-', '.'), "end_time", a.plusMonths(1).minusDays(1).toString().replace('-', '.'), "grow_val", t(g)));
            }
            return ok(o("data", months, "growth_total", t(growth(this, r.uid()))));
        });
        // ---- archives ("zone")
        on("getNewStudentArchives", r -> ok(feed(r, null)));
        on("mobileStudentGrowthArchiversInfo", this::records);
        on("getActivityAttendanceInfo", r -> ok(feed(r, r.s("activity_id"))));
        on("getArchives", r -> {
            JsonObject a = st.byId("archives", r.s("evaluation_id"));
            return a == null ? err(1, "该记录已被删除") : ok(zone(a, r.uid()));
        });
        on("createArchives", r -> {
            JsonArray files = new JsonArray();
            for (String f : r.s("files").split(",")) if (!f.trim().isEmpty()) files.add(f.trim());
            if (r.s("content").isEmpty() && files.size() == 0 && !r.has("video")) return err(1, "请填写内容或添加图片");
            JsonObject a = st.add("archives", o("m_student_id", r.uid(), "contents", r.s("content"), "img", files, "video", r.s("video"), "sub_type", r.s("sub_type"),
                    "type3", r.i("type3"), "tag_id", r.s("tag_id"), "e_type", r.s("e_type"), "limit_type", r.i("limit_type"), "activity_id", r.i("activity_id"),
                    "state", "1", "create_time", now(), "supports", new JsonArray(), "comments", new JsonArray()));
            log(r, "archive");
            return ok(o("id", n(a, "id")));
        });
        on("archivesAddSupport", r -> {
            JsonObject a = st.byId("archives", r.s("evaluation_id"));
            if (a == null) return err(1, "该记录已被删除");
            JsonArray sup = list(a, "supports");
            remove(sup, r.uid());
            if (r.i("state") != 2) {
                sup.add(r.uid());
                notifyOwner(a, r, 3, "");
            }
            return ok(o("evaluation_id", n(a, "id"), "id", r.uid(), "list", list(zone(a, r.uid()), "support")));
        });
        on("archivesAddComment", r -> {
            JsonObject a = st.byId("archives", r.s("evaluation_id"));
            if (a == null) return err(1, "该记录已被删除");
            if (r.s("content").isEmpty()) return err(1, "评论内容不能为空");
            JsonArray cs = list(a, "comments");
            int id = 1;
            for (JsonObject x : st.all("archives")) for (JsonElement c : list(x, "comments")) id = Math.max(id, n(c.getAsJsonObject(), "id") + 1);
            cs.add(o("id", id, "m_student_id", r.uid(), "content", r.s("content"), "type", r.i("type"), "to_id", r.i("to_id"), "create_time", now()));
            notifyOwner(a, r, 1, r.s("content"));
            return ok(o("id", id, "list", list(zone(a, r.uid()), "comment")));
        });
        on("archivesDelComment", r -> {
            JsonObject a = st.byId("archives", r.s("evaluation_id"));
            JsonArray cs = list(a, "comments");
            for (int i = 0; i < cs.size(); i++) {
                JsonObject c = cs.get(i).getAsJsonObject();
                if (!s(c, "id").equals(r.s("comment_id"))) continue;
                if (n(c, "m_student_id") != r.uid() && n(a, "m_student_id") != r.uid()) return err(1, "不能删除别人的评论");
                cs.remove(i);
                st.add("comment_deleted", o("cid", s(c, "id"), "evaluation_id", n(a, "id"), "m_student_id", s(c, "m_student_id"), "owner", n(a, "m_student_id"), "time", now()));
                notifyOwner(a, r, 2, s(c, "content"));
                return ok("");
            }
            return err(1, "评论不存在");
        });
        on("archivesDelete", r -> {
            JsonObject a = st.byId("archives", r.s("evaluation_id"));
            if (a == null) return err(1, "该记录已被删除");
            if (n(a, "m_student_id") != r.uid()) return err(1, "不能删除别人的记录");
            st.all("archives").remove(a);
            st.add("archive_deleted", o("aid", n(a, "id"), "time", now()));
            return ok("");
        });
        on("GetArchivesEvaluationQuatoNew1", r -> ok(list(st.conf, "labels")));
        on("mobileStudentGrowthArchiversDetail", r -> ok(list(st.conf, "labels")));
        on("getActivityList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : newestFirst(st.all("activities"), "create_time")) {
                if (StudyApi.match(r, a, "stype", "stage", "level") && s(a, "title").contains(r.s("keyword"))) l.add(a);
            }
            return ok(o("list", page(r, l)));
        });
        on("getActivityDetail", r -> {
            JsonObject a = st.byId("activities", r.s("id"));
            return a == null ? err(1, "活动不存在") : ok(a);
        });
        // ---- activity applications
        on("activity_profile?act=getActivityProfileList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : st.all("activity_profiles")) {
                if (r.i("type") == 0 || r.i("type") == n(a, "type")) l.add(o("a_id", s(a, "a_id"), "name", s(a, "name"), "img_url", s(a, "img_url"), "active_content", s(a, "active_content"),
                        "end_time", date(s(a, "end_time"), "yyyy-MM-dd"), "state", s(a, "state"), "type", s(a, "type")));
            }
            return ok(l);
        });
        on("activity_profile?act=getActivityProfileListDetail", r -> {
            JsonObject a = st.find("activity_profiles", "a_id", r.s("a_id"));
            if (a == null) return err(1, "活动不存在");
            JsonObject o = a.deepCopy();
            JsonObject ap = st.find("applications", "a_id", r.s("a_id"), "uid", r.uid());
            o.addProperty("bm_end", date(s(a, "end_time"), "yyyy-MM-dd"));
            o.addProperty("apply_state", ap == null ? "" : s(ap, "apply_state"));
            o.addProperty("apply_content", s(ap, "apply_content"));
            o.add("file", ap == null ? new JsonArray() : list(ap, "file"));
            if (!o.has("other_img")) o.add("other_img", new JsonArray());
            return ok(o);
        });
        on("activity_profile?act=activityApplication", r -> {
            JsonObject a = st.find("activity_profiles", "a_id", r.s("a_id"));
            if (a == null) return err(1, "活动不存在");
            if (n(a, "end_time") < now()) return err(1, "报名已截止");
            if ("-1".equals(s(a, "type")) && r.s("apply_content").isEmpty()) return err(1, "请填写报名内容");
            JsonObject ap = st.find("applications", "a_id", r.s("a_id"), "uid", r.uid());
            if (ap == null) ap = st.add("applications", o("id", st.nextId("applications"), "a_id", r.s("a_id"), "uid", r.uid(), "create_time", now()));
            JsonArray files = new JsonArray();
            for (String f : r.s("file").split(";")) if (!f.trim().isEmpty()) files.add(f.trim());
            ap.addProperty("apply_id", s(ap, "id"));
            ap.addProperty("apply_content", r.s("apply_content"));
            ap.add("file", files);
            ap.addProperty("apply_state", "0");
            return ok("报名成功，请等待审核");
        });
        on("activity_profile?act=getMyActivityProfileList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ap : newestFirst(st.where("applications", "uid", r.uid()), "create_time")) {
                JsonObject a = st.find("activity_profiles", "a_id", s(ap, "a_id"));
                if (a == null || (r.has("type") && r.i("type") != 0 && r.i("type") != n(a, "type"))) continue;
                if (r.has("a_status") && r.i("a_status") != 0 && !r.s("a_status").equals(s(a, "state"))) continue;
                JsonObject o = pick(a, "type", "name", "remark", "a_id", "attendance", "date_interval", "point");
                o.addProperty("activity_state", s(a, "state"));
                o.add("apply_state", ap.get("apply_state"));
                o.add("apply_content", ap.get("apply_content"));
                o.add("apply_id", ap.get("apply_id"));
                o.addProperty("create_time", date(s(ap, "create_time"), "yyyy-MM-dd"));
                o.add("file", list(ap, "file"));
                o.addProperty("isCommunityPass", "1".equals(s(ap, "apply_state")));
                l.add(o);
            }
            return ok(page(r, l));
        });
        // ---- report cards
        on("evaluation?act=getStudentAcademicRecords", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : st.where("evaluations", "uid", r.uid())) l.add(pick(e, "evaluation_id", "grade", "my_total_score", "semester", "pf"));
            return ok(l);
        });
        on("evaluation?act=getStudentScoreDetail", r -> {
            JsonObject e = evaluation(r);
            if (e == null) return err(1, "没有成绩记录");
            JsonObject o = e.deepCopy();
            o.remove("changes");
            o.addProperty("total_score", s(e, "my_total_score"));
            return ok(o);
        });
        on("evaluation?act=getStudentScoreChangeRecord", r -> {
            JsonObject e = evaluation(r);
            List<JsonObject> l = new ArrayList<>();
            if (e != null) for (JsonElement x : list(e, "changes")) {
                JsonObject c = x.getAsJsonObject().deepCopy();
                c.addProperty("add_time", date(s(c, "add_time"), "yyyy-MM-dd HH:mm"));
                if (!r.has("item_fd") || r.s("item_fd").equals(s(c, "item_fd"))) l.add(c);
            }
            return ok(l);
        });
        on("getStudentArchivesScoreNew1", r -> {
            // with stype (AcademicRecordsFragment) the records of that subject; without, both subjects keyed "1" music and "2" art
            if (r.i("stype") > 0) return ok(o("score_record", subjectScores(r, r.i("stype"))));
            JsonObject list = new JsonObject(), record = new JsonObject();
            for (int stype = 1; stype <= 2; stype++) {
                list.add(t(stype), o("score_list", subjectScores(r, stype)));
                record.add(t(stype), o("score_record", subjectScores(r, stype)));
            }
            return ok(o("score_list", list, "score_record", record));
        });
        // ---- specialty certificates
        on("student_certificate?act=details", r -> {
            JsonObject c = myCert(r);
            if (c == null) return err(1, "认证不存在");
            JsonObject d = pick(c, "title", "content", "type", "grade", "state", "score");
            d.addProperty("imgs", String.join("#", strings(list(c, "imgs"))));
            return ok(o("details", d));
        });
        on("student_certificate?act=save", r -> {
            if (r.s("title").isEmpty()) return err(1, "请填写认证名称");
            JsonObject c = r.has("id") ? myCert(r) : null;
            if (c == null) c = st.add("certificates", o("uid", r.uid()));
            else if ("2".equals(s(c, "state"))) return err(1, "已通过的认证不能修改");
            JsonArray imgs = new JsonArray();
            for (String f : r.s("imgs").split("[#,]")) if (!f.trim().isEmpty()) imgs.add(f.trim());
            for (String k : new String[]{"title", "type", "grade", "content"}) c.addProperty(k, r.s(k));
            c.add("imgs", imgs);
            c.addProperty("state", "0");
            c.addProperty("score", "");
            c.addProperty("opt_time", t(now()));
            return o("code", 0, "msg", "提交成功，请等待老师认证", "data", "");
        });
        on("student_certificate2?act=getCertificateList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : newestFirst(st.where("certificates", "uid", r.uid()), "opt_time")) {
                JsonObject o = pick(c, "id", "title", "imgs", "score", "state");
                o.addProperty("opt_time", date(s(c, "opt_time"), "yyyy-MM-dd HH:mm"));
                l.add(o);
            }
            return ok(l);
        });
        on("student_certificate2?act=rejectReason", r -> {
            JsonObject c = myCert(r);
            if (c == null) return err(1, "认证不存在");
            return ok(o("id", s(c, "id"), "tid", s(c, "id"), "title", s(c, "title"), "student_id", s(c, "uid"), "type", s(c, "type"), "tag", "",
                    "content", s(c, "reason"), "tab", "", "looked", "1", "opt_time", date(s(c, "opt_time"), "yyyy-MM-dd HH:mm")));
        });
        on("student_certificate2?act=revocation", r -> {
            JsonObject c = myCert(r);
            if (c == null) return err(1, "认证不存在");
            if (!"0".equals(s(c, "state"))) return err(1, "已审核的认证不能撤销");
            st.all("certificates").remove(c);
            return ok(true);
        });
        // ---- off-campus practice
        on("practice_outside?act=studentPracticeList", r -> ok(page(r, newestFirst(st.where("outside", "uid", r.uid()), "pra_time"))));
        on("practice_outside?act=savePracticeData", r -> {
            if (r.i("type") == 3 && r.s("pra_name").isEmpty()) return err(1, "请填写实践名称");
            JsonObject o = o("uid", r.uid());
            for (String k : new String[]{"type", "pra_time", "pra_addr", "parent_score", "parent_comment", "pra_organi", "pra_name", "pra_context", "pra_video_audio"}) o.addProperty(k, r.s(k));
            JsonArray imgs = new JsonArray();
            for (String f : r.s("pra_imgs").split("#")) if (!f.trim().isEmpty()) imgs.add(f.trim());
            o.add("pra_imgs", imgs);
            o.addProperty("pra_id", t(st.nextId("outside")));
            st.add("outside", o);
            return o("code", 0, "msg", "提交成功", "data", "");
        });
        on("practice_outside?act=isSemesterTeacherRating", r -> ok(o("reviewed", st.find("ratings", "uid", r.uid()) == null ? 0 : 1)));
        on("practice_outside?act=semesterTeacherRatingDetail", r -> {
            JsonObject x = st.find("ratings", "uid", r.uid());
            if (x == null) return err(1, "老师还没有评价");
            JsonObject o = pick(x, "score", "comment", "key_score");
            o.addProperty("total", t(st.where("outside", "uid", r.uid()).size()));
            return ok(o);
        });
        // ---- VIP
        on("vip_package", r -> {
            List<JsonObject> l = new ArrayList<>();
            JsonObject mine = null;
            for (JsonObject v : st.all("vips")) {
                JsonObject o = v.deepCopy();
                boolean own = StudyApi.vip(r.user) && n(r.user, "vip_id") == n(v, "id");
                o.addProperty("is_buy", own ? 1 : 0);
                if (own) mine = v;
                l.add(o);
            }
            int qn = 0;
            for (JsonObject q : st.all("questions")) qn += n(q, "vip") > 0 ? 1 : 0;
            // my_vip is the id of the caller's package: the free one (price 0) while not a member
            JsonObject free = null;
            for (JsonObject v : st.all("vips")) if (Double.parseDouble("0" + s(v, "price")) == 0) free = v;
            return ok(o("question_num", t(qn), "paper_num", t(countVipPapers()), "my_vip", mine == null ? s(free, "id") : s(mine, "id"),
                    "my_vip_end_date", mine == null ? "" : date(s(r.user, "vip_end"), "yyyy-MM-dd"), "vips", l));
        });
        on("buy_package", r -> {
            JsonObject v = st.byId("vips", r.s("vip_id"));
            if (v == null) return err(1, "套餐不存在");
            JsonObject o = st.add("orders", o("uid", r.uid(), "vip_id", n(v, "id"), "total_fee", s(v, "price"), "state", "unpaid", "time", now()));
            o.addProperty("out_trade_no", "VIP" + now() + n(o, "id"));
            return ok(o("out_trade_no", s(o, "out_trade_no")));
        });
        on("buy_vip", r -> {
            JsonObject o = st.find("orders", "out_trade_no", r.s("out_trade_no"), "uid", r.uid());
            if (o == null) return err(1, "订单不存在");
            String nonce = md5(r.s("out_trade_no") + now()).substring(0, 16);
            long ts = now();
            o.addProperty("prepayid", "wx" + ts + n(o, "id"));
            return ok(o("prepayid", s(o, "prepayid"), "nonceStr", nonce, "timestamp", ts, "sign", md5(s(o, "prepayid") + nonce + ts).toUpperCase()));
        });
        // ---- music map
        on("findShop", r -> {
            JsonArray res = new JsonArray();
            for (JsonObject sh : st.all("shops")) {
                if (!s(sh, "shop_name").contains(r.s("key")) && !s(sh, "subjects").contains(r.s("key"))) continue;
                for (JsonElement e : list(sh, "subjects")) {
                    JsonObject sub = e.getAsJsonObject();
                    JsonObject obj = pick(sh, "addr", "describe", "head_img", "shop_name");
                    obj.addProperty("_id", s(sh, "id"));
                    obj.addProperty("subject", s(sub, "subject_name"));
                    res.add(o("_id", s(sub, "subject_id"), "shop_id", s(sh, "id"), "subject_name", s(sub, "subject_name"), "dis", s(sh, "dis"), "obj", obj));
                }
            }
            return ok(o("dis", "", "list", o("results", res)));
        });
        on("getShop", r -> {
            JsonObject sh = st.byId("shops", r.s("shop_id"));
            return sh == null ? err(1, "机构不存在") : ok(sh);
        });
        on("getShopSubject", r -> {
            JsonObject sh = st.byId("shops", r.s("shop_id"));
            return sh == null ? err(1, "机构不存在") : ok(o("list", list(sh, "subjects")));
        });
        on("getSubject", r -> {
            JsonObject sh = st.byId("shops", r.s("shop_id"));
            for (JsonElement e : list(sh, "subjects")) if (s(e.getAsJsonObject(), "subject_id").equals(r.s("subject_id"))) return ok(o("subject", e, "shop", pick(sh, "id", "shop_name", "addr")));
            return err(1, "课程不存在");
        });
        on("addApply", r -> {
            if (!r.s("tel").matches("1\\d{10}")) return err(1, "请填写正确的手机号");
            if (r.s("name").isEmpty()) return err(1, "请填写姓名");
            st.add("shop_applies", o("uid", r.uid(), "shop_id", r.s("shop_id"), "subject_id", r.s("subject_id"), "tel", r.s("tel"), "name", r.s("name"), "content", r.s("content"), "time", now()));
            return ok("");
        });
    }

    // ------------------------------------------------------------ helpers

    static boolean taskDone(Api a, int uid, JsonObject task) {
        for (JsonElement d : list(task, "detail")) {
            if (a.doneToday(uid, s(d.getAsJsonObject(), "kind")) < n(d.getAsJsonObject(), "condition")) return false;
        }
        return true;
    }

    /** Growth points: per right answer what seed conf.growth gives its kind of result (1 when it names none), two per sign-in. */
    static int growth(Api a, int uid) {
        int g = 2 * a.st.where("log", "uid", uid, "kind", "sign").size();
        for (JsonObject x : a.st.where("results", "uid", uid)) g += n(x, "right") * weight(a, s(x, "kind"));
        return g;
    }

    static int weight(Api a, String kind) {
        JsonObject w = obj(a.st.conf, "growth");
        return w.has(kind) ? n(w, kind) : 1;
    }

    /** A subject's report-card rows (music: the *_y/*yyf items, art: *_m/*msf, with the items both share), one an evaluation. */
    private List<JsonObject> subjectScores(Req r, int stype) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.where("evaluations", "uid", r.uid())) {
            int total = 0;
            for (java.util.Map.Entry<String, JsonElement> x : e.entrySet()) {
                String k = x.getKey();
                if (!k.matches("[a-z_]+f(_[ym])?") || k.equals("pf")) continue;
                boolean music = k.endsWith("_y") || k.endsWith("yyf"), art = k.endsWith("_m") || k.endsWith("msf");
                if (stype == 1 ? art : music) continue;
                total += toInt(str(x.getValue()));
            }
            l.add(o("year", n(e, "year"), "grade", n(e, "grade"), "semester", s(e, "semester"), "pf", s(e, "pf"), "my_total_score", total,
                    "record_count", list(e, "changes").size()));
        }
        return l;
    }

    /** {rank in the class, growth points}. */
    static int[] growthRank(Api a, JsonObject u) {
        int mine = growth(a, n(u, "uid")), rank = 1;
        for (JsonObject s : a.st.where("students", "room_id", s(u, "room_id"))) if (n(s, "uid") != n(u, "uid") && growth(a, n(s, "uid")) > mine) rank++;
        return new int[]{rank, mine};
    }

    private List<JsonObject> growthList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : r.i("type") == 2 ? st.where("students", "school_id", s(r.user, "school_id")) : st.where("students", "room_id", s(r.user, "room_id"))) {
            JsonObject info = schoolInfo(s);
            l.add(o("m_student_id", s(s, "uid"), "name", s(s, "name"), "head_img", s(s, "head_img"), "sex", s(s, "sex"), "score", growth(this, n(s, "uid")),
                    "room_name", s(info, "room_name"), "school_name", s(info, "school_name"), "isMine", n(s, "uid") == r.uid() ? 1 : 0));
        }
        l.sort((a, b) -> n(b, "score") - n(a, "score"));
        for (int i = 0; i < l.size(); i++) l.get(i).addProperty("cnt", i + 1);
        return l;
    }

    private static String label(String kind) {
        switch (kind) {
            case "homework": return "完成作业";
            case "review": return "完成复习";
            case "test": return "完成模拟考试";
            case "practice": return "完成练习";
            default: return "完成答题";
        }
    }

    /** Consecutive signed days up to today (0 when today isn't signed). */
    private int streak(Req r) {
        int n = 0;
        for (LocalDate d = LocalDate.now(); st.find("log", "uid", r.uid(), "kind", "sign", "day", d.toString()) != null; d = d.minusDays(1)) n++;
        return n;
    }

    private boolean received(Req r) {
        LocalDate monday = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1);
        for (JsonObject x : st.where("log", "uid", r.uid(), "kind", "sign_reward")) if (!LocalDate.parse(s(x, "day")).isBefore(monday)) return true;
        return false;
    }

    private JsonObject signConf(Req r) {
        JsonObject c = obj(conf(), "daysign_conf").deepCopy();
        c.addProperty("is_signed_today", doneToday(r.uid(), "sign") > 0);
        c.addProperty("signed_times", t(streak(r)));
        return c;
    }

    private int countVipPapers() {
        int n = 0;
        for (JsonObject p : st.all("papers")) n += n(p, "vip_package") > 0 ? 1 : 0;
        return n;
    }

    private JsonObject evaluation(Req r) {
        List<JsonObject> l = st.where("evaluations", "uid", r.uid());
        for (JsonObject e : l) if (s(e, "evaluation_id").equals(r.s("evaluation_id"))) return e;
        if (r.has("grade") && r.has("semester")) return st.find("evaluations", "uid", r.uid(), "grade", r.s("grade"), "semester", r.s("semester"));
        return l.isEmpty() || r.has("evaluation_id") ? null : l.get(0);
    }

    private JsonObject myCert(Req r) {
        JsonObject c = st.byId("certificates", r.s("id"));
        return c != null && n(c, "uid") == r.uid() ? c : null;
    }

    /** UDP 211 to the post's owner: 1 comment, 2 comment deleted, 3 like. */
    private void notifyOwner(JsonObject a, Req r, int type, String content) {
        int owner = n(a, "m_student_id");
        if (owner == r.uid()) return;
        push(owner, "code", 211, "from", r.uid(), "content", o("type", type, "evaluation_id", n(a, "id"), "student_name", s(r.user, "name"),
                "content", content, "time", now()).toString());
    }

    /** An archive post as the app's ZoneBean. */
    private JsonObject zone(JsonObject a, int viewer) {
        JsonObject o = a.deepCopy();
        JsonObject owner = student(s(a, "m_student_id"));
        o.remove("supports");
        o.remove("comments");
        o.addProperty("evaluation_id", n(a, "id"));
        o.addProperty("user_name", s(owner, "name"));
        o.addProperty("head_img", s(owner, "head_img"));
        o.addProperty("sex", s(owner, "sex"));
        o.addProperty("content", s(a, "contents"));
        o.addProperty("img", String.join(",", strings(list(a, "img"))));
        o.addProperty("source", 0);
        o.addProperty("school_name", s(schoolInfo(owner == null ? new JsonObject() : owner), "school_name"));
        o.addProperty("is_support", has(list(a, "supports"), viewer) ? 1 : 0);
        o.addProperty("unapprove_index", 0);
        o.addProperty("finish", false);
        // e_type is the first level of the labels (its "type": 1 艺术欣赏, 2 艺术特长), tag_id the second
        JsonObject top = null, tag = null;
        for (JsonElement row : list(st.conf, "labels")) for (JsonElement t : row.getAsJsonArray()) {
            if (s(t.getAsJsonObject(), "id").equals(s(a, "e_type"))) top = t.getAsJsonObject();
            for (JsonElement g : list(t.getAsJsonObject(), "tags")) if (s(g.getAsJsonObject(), "id").equals(s(a, "tag_id"))) tag = g.getAsJsonObject();
        }
        o.addProperty("type", s(top, "type"));
        o.addProperty("tag_name", s(tag, "name"));
        JsonArray sup = new JsonArray();
        for (String u : strings(list(a, "supports"))) {
            sup.add(o("id", toInt(u), "m_student_id", u, "user_name", s(student(u), "name"), "evaluation_id", n(a, "id")));
        }
        JsonArray com = new JsonArray();
        for (JsonElement e : list(a, "comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("evaluation_id", n(a, "id"));
            c.addProperty("user_name", s(student(s(c, "m_student_id")), "name"));
            c.addProperty("context", s(c, "content"));
            // a reply names the author of the comment it answers (to_id is that comment's id)
            for (JsonElement t : list(a, "comments")) {
                if (n(c, "to_id") > 0 && s(t.getAsJsonObject(), "id").equals(s(c, "to_id"))) {
                    c.addProperty("to_m_student_id", s(t.getAsJsonObject(), "m_student_id"));
                    c.addProperty("to_user_name", s(student(s(t.getAsJsonObject(), "m_student_id")), "name"));
                }
            }
            com.add(c);
        }
        o.add("support", sup);
        o.add("comment", com);
        return o;
    }

    /** NewStudentArchivesResponse.data: posts of a friend (fid), of an activity, or by zone type: 1 the caller's, 2 friends', 3 the school's. */
    private JsonObject feed(Req r, String activity) {
        List<Integer> who = new ArrayList<>();
        if (r.i("fid") > 0) who.add(r.i("fid"));
        else if (r.i("type") == 3) for (JsonObject s : st.where("students", "school_id", s(r.user, "school_id"))) who.add(n(s, "uid"));
        else if (r.i("type") == 2) for (JsonObject f : st.where("friends", "uid", r.uid(), "state", "0")) who.add(n(f, "fid"));
        else who.add(r.uid());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : newestFirst(st.all("archives"), "create_time")) {
            if (activity != null ? !activity.equals(s(a, "activity_id")) : !who.contains(n(a, "m_student_id"))) continue;
            if (r.i("last_id") > 0 && n(a, "id") >= r.i("last_id")) continue;
            if (!StudyApi.match(r, a, "sub_type", "tag_id", "type3", "e_type") || !s(a, "contents").contains(r.s("keyword"))) continue;
            l.add(zone(a, r.uid()));
        }
        long since = r.i("last_time");
        JsonArray newComment = new JsonArray(), newSupport = new JsonArray(), deleted = new JsonArray();
        for (JsonObject a : st.where("archives", "m_student_id", r.uid())) {
            JsonObject z = zone(a, r.uid());
            for (JsonElement c : list(z, "comment")) if (n(c.getAsJsonObject(), "create_time") > since && n(c.getAsJsonObject(), "m_student_id") != r.uid()) newComment.add(c);
            if (since > 0) for (JsonElement s : list(z, "support")) if (n(s.getAsJsonObject(), "m_student_id") != r.uid()) newSupport.add(s);
        }
        for (JsonObject d : st.all("archive_deleted")) if (n(d, "time") > since) deleted.add(o("id", s(d, "aid")));
        JsonArray deletedComments = new JsonArray();
        for (JsonObject d : st.where("comment_deleted", "owner", r.uid())) {
            if (n(d, "time") > since) deletedComments.add(o("id", toInt(s(d, "cid")), "evaluation_id", n(d, "evaluation_id"), "m_student_id", s(d, "m_student_id")));
        }
        JsonArray acts = new JsonArray();
        for (JsonObject a : st.all("activities")) acts.add(o("id", s(a, "id"), "activity_id", n(a, "id"), "contents", s(a, "title"), "create_time", s(a, "create_time")));
        // an activity's posts (参加详情) come by page, the zones' after last_id
        return o("list", activity != null ? page(r, l) : l.subList(0, Math.min(10, l.size())), "time", now(), "new_comment", newComment, "new_support", newSupport, "new_delete", deleted,
                "new_unapprove", new JsonArray(), "new_comment_delete", deletedComments, "activity_list", acts, "activity_time", t(now()),
                "expired_activity_ids", new JsonArray());
    }

    /**
     * StudentArchiversInfoResponse.data: a student's growth records since last_time, by rt_type (1 archive posts, 4 exams,
     * 5 homework, 6 practice, 7 reviews; rt_type 0 = all), and the posts deleted since then.
     */
    private JsonObject records(Req r) {
        int uid = r.i("student_id") > 0 ? r.i("student_id") : r.uid();
        JsonObject u = student(uid);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : st.where("archives", "m_student_id", uid)) {
            JsonObject o = pick(a, "id", "contents", "video", "state", "activity_id", "create_time", "sub_type");
            o.addProperty("stype", n(a, "sub_type") == 1 || n(a, "sub_type") == 2 ? s(a, "sub_type") : "3");
            o.add("img_arr", list(a, "img"));
            o.addProperty("tag_name", s(zone(a, r.uid()), "tag_name"));
            l.add(rt(o, 1));
        }
        for (JsonObject e : st.where("exams", "room_id", s(u, "room_id"))) {
            if (obj(e, "scores").has(t(uid))) l.add(rt(o("id", s(e, "id"), "exam_name", s(e, "name"), "exam_type", s(e, "exam_type"), "score",
                    s(obj(e, "scores"), t(uid)), "total_score", "100", "create_time", s(e, "start_time"), "stype", e.has("stype") ? s(e, "stype") : "3"), 4));
        }
        String[] kinds = {"homework", "practice", "review"}, of = {"homeworks", "practices", "reviews"};
        for (int k = 0; k < kinds.length; k++) {
            for (JsonObject x : st.where("results", "uid", uid, "kind", kinds[k])) {
                JsonObject hw = k == 0 ? st.byId("homeworks", s(st.byId("homework_records", s(x, "ref")), "homeworks_id")) : st.byId(of[k], s(x, "ref"));
                int stype = n(hw, "stype");
                l.add(rt(o("id", s(x, "id"), "name", k == 0 ? s(hw, "name") : label(kinds[k]), "score", s(x, "score"), "homework_total_score", k == 0 ? s(x, "full_score") : null,
                        "accuracy", n(x, "accuracy"), "review_question_num", k == 2 ? s(x, "total") : null, "create_time", s(x, "create_time"),
                        "stype", t(stype == 1 || stype == 2 ? stype : 3)), 5 + k));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst(l, "create_time")) {
            if ((r.i("rt_type") == 0 || r.i("rt_type") == n(o, "rt_type")) && n(o, "create_time") > r.i("last_time")) out.add(o);
        }
        JsonArray deleted = new JsonArray();
        for (JsonObject d : st.all("archive_deleted")) if (n(d, "time") > r.i("last_time")) deleted.add(s(d, "aid"));
        return ok(o("list", out, "time", t(now()), "new_delete", o("1", deleted)));
    }

    private static JsonObject rt(JsonObject o, int type) {
        o.addProperty("rt_type", t(type));
        return o;
    }
}
