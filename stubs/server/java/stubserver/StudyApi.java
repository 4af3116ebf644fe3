/*
 * Stand-in server (not the app's real backend): the home page, homework, practice, mock exams, reviews, the
 * wrong-question book, favourites, e-books and appreciation. Submissions are graded against the stored answers.
 */
package stubserver;

import static stubserver.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class StudyApi extends Api {
    StudyApi(StubServer srv) {
        super(srv);
        on("getHomePageData", this::home);
        on("getMyTask", this::myTask);
        on("getMyTaskByWeek", this::myTask);
        on("homeworkTestResult", r -> homeworkSubmit(r, "homework"));
        on("homeworkWeekTestResult", r -> homeworkSubmit(r, "week"));
        on("getHomeworkResultInfo", r -> {
            JsonObject res = recordResult(r);
            return res == null ? err(1, "还没有提交作业") : ok(performance(res, r.user));
        });
        on("homeworkErrorQuestionAnalyze", r -> {
            boolean week = r.has("homework_record_week_id");
            JsonObject res = week ? result("week", r.s("homework_record_week_id"), r.uid()) : recordResult(r);
            if (res == null) return err(1, "还没有提交作业");
            if (r.has("id") && (!r.s("qid").isEmpty() && !r.s("qid").equals("-1") || r.i("type") != 3)) return ok(analyses(res, r.i("type"), r.s("qid"), r.user));
            return ok(group(analyses(res, 3, "", r.user), "stype", "question_type"));
        });
        on("getStudentHomeworkResult", r -> {
            JsonObject rec = st.byId("homework_records", r.s("id"));
            JsonObject hw = st.byId("homeworks", rec == null ? r.s("id") : s(rec, "homeworks_id"));
            if (hw == null) return err(1, "作业不存在");
            List<Integer> scores = new ArrayList<>();
            for (JsonObject x : st.where("homework_records", "homeworks_id", s(hw, "id"))) if (n(x, "state") > 0) scores.add(n(x, "score"));
            JsonObject mine = st.find("homework_records", "homeworks_id", s(hw, "id"), "student_id", r.uid());
            // scores are points of the homework's questions; pass_score is a percentage of them
            int full = 0;
            for (JsonObject q : questions(list(hw, "question_ids"))) full += score(q);
            return ok(stats(scores, full, n(hw, "pass_score") * full / 100, s(mine, "score"), s(mine, "id"), s(hw, "id")));
        });
        on("getSpecialQuestion", this::practice);
        on("questionPractice", this::practice);
        on("uploadPracticeResult", r -> {
            JsonObject p = st.byId("practices", r.s("practice_id"));
            if (p == null || n(p, "uid") != r.uid()) return err(1, "练习不存在");
            return ok(summary(reward(grade(r, "practice", r.s("practice_id"), r.s("result")), r.user)));
        });
        on("getPracticeResult", r -> {
            JsonObject res = result("practice", r.s("practice_id"), r.uid());
            if (res == null) return err(1, "没有找到练习记录");
            if (r.has("paper_id")) return top(performance(res, r.user));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject[] g : graded(res, 3, "")) l.add(small(g[0], g[1], res));
            return ok(o("practice_accuracy", s(res, "accuracy"), "used_time", s(res, "used_time"), "analytical", analytical(res), "questions", group(l, "question_type", null)));
        });
        on("practiceErrorQuestionAnalyze", r -> ok(analyses(result("practice", r.s("id"), r.uid()), r.i("type"), r.s("qid"), r.user)));
        on("singleTestResult", r -> {
            // TestingActivity sends one "id[,custom_select_id]:select"; analytical echoes the select (the fill-in page reads it back)
            String[] f = r.s("result").split(":", 2);
            JsonObject res = grade(r, "single", f[0].split(",")[0], f[0] + ":0:" + (f.length > 1 ? f[1] : ""));
            List<JsonObject[]> g = graded(res, 3, "");
            if (g.isEmpty()) return err(1, "题目不存在");
            int okv = n(g.get(0)[1], "ok");
            return ok(o("correct", t(okv), "detail", detail(g.get(0)[0], s(g.get(0)[1], "select")), "analytical", s(g.get(0)[1], "select"), "score", n(res, "score"), "growth", okv == 1 ? 1 : 0));
        });
        on("checkAudio", r -> {
            // the uploaded recording: 1 loud enough to be heard, 3 too quiet, 2 no such recording
            int[] p = pitches(srv.bytes(path(r.s("audio"))));
            int res = p == null ? 2 : java.util.Arrays.stream(p).anyMatch(x -> x >= 0) ? 1 : 3;
            return ok(o("result", t(res), "add_gold", 0, "done", 1, "mine_gold_num", n(r.user, "gold")));
        });
        on("uploadQuestionAnswer", r -> {
            if (!r.has("upload_answer")) return err(1, "请先上传作品");
            st.remove("answers", a -> n(a, "uid") == r.uid() && s(a, "qid").equals(r.s("qid")) && s(a, "paper_id").equals(r.s("paper_id")));
            st.add("answers", o("uid", r.uid(), "paper_id", r.s("paper_id"), "qid", r.s("qid"), "upload_answer", r.s("upload_answer"), "time", now()));
            return o("code", 0, "msg", "", "img_path", r.s("upload_answer"));
        });
        on("getPackagePaper", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.all("papers")) {
                if (!match(r, p, "grade", "stype", "difficult", "semester")) continue;
                JsonObject o = p.deepCopy();
                o.remove("question_ids");
                JsonObject res = result("test", s(p, "id"), r.uid());
                int full = 0;
                for (JsonObject q : questions(list(p, "question_ids"))) full += score(q);
                o.addProperty("question_total", t(list(p, "question_ids").size()));
                o.addProperty("score_total", t(full));
                o.addProperty("recent_score", res == null ? "" : s(res, "score"));
                o.addProperty("state", res == null ? "0" : "1");
                o.addProperty("student_vip_package", s(r.user, "vip_id"));
                l.add(o);
            }
            return ok(l);
        });
        on("startSystemPaper", r -> {
            JsonObject p = st.byId("papers", r.s("paper_id"));
            if (p == null) return err(1, "试卷不存在");
            if (n(p, "vip_package") > 0 && !vip(r.user)) return err(1, "该试卷为会员专享，请先开通会员");
            return o("code", 0, "msg", "", "paper_id", n(p, "id"), "questions", group(qOut(questions(list(p, "question_ids")), r.user), "stype", "question_type"));
        });
        on("uploadTestResult", r -> {
            JsonObject p = st.byId("papers", r.s("paper_id"));
            if (p == null) return err(1, "试卷不存在");
            return ok(summary(examReward(grade(r, "test", r.s("paper_id"), r.s("result")), p, r.user)));
        });
        on("getTestResultInfo", r -> {
            JsonObject res = result("test", r.s("paper_id"), r.uid());
            return res == null ? err(1, "没有找到考试记录") : top(performance(res, r.user));
        });
        on("testErrorQuestionAnalyze", r -> {
            JsonObject res = result("test", r.s("id"), r.uid());
            if (r.has("m_student_id")) return ok(group(analyses(res, r.i("type"), "", r.user), "stype", "question_type"));
            return ok(analyses(res, r.i("type"), r.s("qid"), r.user));
        });
        on("getTestResult", r -> {
            if (r.has("type")) return ok(testRecords(r));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : newestFirst(roomExams(r.user), "start_time")) {
                JsonObject o = pick(e, "id", "exam_type", "offline_state", "offline_type", "name", "state", "time", "classroom_name", "year_grade");
                o.addProperty("start_time", date(s(e, "start_time"), "yyyy-MM-dd HH:mm"));
                o.addProperty("room_id_str", s(e, "room_id"));
                o.addProperty("student_num", t(obj(e, "scores").size()));
                o.addProperty("score", s(obj(e, "scores"), s(r.user, "uid")));
                l.add(o);
            }
            return ok(page(r, l));
        });
        on("getStudentExamResult", r -> {
            JsonObject e = st.byId("exams", r.s("id"));
            if (e == null) return err(1, "考试不存在");
            List<Integer> scores = new ArrayList<>();
            obj(e, "scores").entrySet().forEach(x -> scores.add(toInt(str(x.getValue()))));
            // ExaminationAnalysis parses exam_score as a number: "0" before the caller has one
            String mine = obj(e, "scores").has(s(r.user, "uid")) ? s(obj(e, "scores"), s(r.user, "uid")) : "0";
            return ok(stats(scores, 100, n(e, "pass_score"), mine, s(result("exam", s(e, "id"), r.uid()), "id"), s(e, "id")));
        });
        on("getTestResultInfoNew", r -> {
            // record_id is the caller's exam result (getStudentExamResult), else the exam's id finds it; qid "0" (ExaminationAnalysis) = all
            JsonObject res = r.has("record_id") ? mine(st.byId("results", r.s("record_id")), r) : null;
            if (res == null) res = result("exam", r.s("id"), r.uid());
            return ok(group(analyses(res, 3, r.i("qid") > 0 ? r.s("qid") : "", r.user), "stype", "question_type"));
        });
        on("examSchedule", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : roomExams(r.user)) {
                // day "2024-3-01 00:00:00" asks for that month ("0" for all), source 1..3 for the exam type 0..2 (普通, 模考, 抽考)
                if (!r.s("day").matches("0?") && !date(s(e, "start_time"), "yyyy-M").equals(r.s("day").replaceFirst("-\\d+( .*)?$", "")) || r.has("source") && r.i("source") - 1 != n(e, "exam_type")) continue;
                l.add(o("type", s(e, "exam_type"), "start_time", date(s(e, "start_time"), "yyyy-MM-dd HH:mm"), "time", s(e, "time"), "classroom", s(e, "classroom_name"),
                        "state", s(e, "state"), "record_id", s(e, "id"), "name", s(e, "name")));
            }
            return ok(page(r, l));
        });
        on("getReviewQuestion", r -> {
            List<JsonObject> qs = new ArrayList<>();
            for (JsonObject q : st.all("questions")) if (match(r, q, "stype", "grade", "unit") && !art(q, 5)) qs.add(q); // a drawing posts no answer in a review
            qs = qs.subList(0, Math.min(qs.size(), r.i("num") > 0 ? r.i("num") : 10));
            if (qs.isEmpty()) return err(1, "暂无复习题");
            JsonArray ids = new JsonArray();
            qs.forEach(q -> ids.add(n(q, "id")));
            JsonObject rv = st.add("reviews", o("uid", r.uid(), "stype", r.i("stype"), "unit", r.s("unit"), "question_ids", ids, "create_time", now()));
            return ok(o("review_id", n(rv, "id"), "questions", group(qOut(qs, r.user), "question_type", null)));
        });
        on("uploadReviewResultNew", r -> {
            JsonObject rv = st.byId("reviews", r.s("review_id"));
            if (rv == null || n(rv, "uid") != r.uid()) return err(1, "复习不存在");
            // TestingActivity uploads one answer at a time: the review is rewarded once, by the upload that completes it, from its accuracy
            int all = list(rv, "question_ids").size(), before = n(result("review", r.s("review_id"), r.uid()), "total");
            JsonObject res = grade(r, "review", r.s("review_id"), r.s("result"));
            if (before < all && n(res, "total") >= all) reward(res, r.user);
            JsonObject o = summary(res);
            o.addProperty("record_id", r.s("review_id"));
            o.addProperty("type", n(rv, "stype"));
            return ok(o);
        });
        on("getReviewResult", r -> {
            JsonObject res = result("review", r.s("review_id"), r.uid());
            if (res == null) return err(1, "没有找到复习记录");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject[] g : graded(res, 3, "")) l.add(small(g[0], g[1], res));
            return ok(o("review_accuracy", s(res, "accuracy"), "used_time", s(res, "used_time"), "analytical", analytical(res),
                    "growth_score", s(res, "right"), "add_gold_num", n(res, "gold"), "mine_gold_num", n(r.user, "gold"), "is_limit", n(res, "is_limit"),
                    "questions", group(l, "question_type", null)));
        });
        on("getReviewList", r -> {
            List<JsonObject> l = new ArrayList<>();
            int qn = 0, acc = 0;
            for (JsonObject x : newestFirst(st.where("results", "kind", "review", "uid", r.uid()), "create_time")) {
                JsonObject rv = st.byId("reviews", s(x, "ref"));
                if (r.i("stype") > 0 && r.i("stype") != n(rv, "stype")) continue;
                if (r.i("time") > 0 && n(x, "create_time") < since(r.i("time"))) continue;
                qn += n(x, "total");
                acc += n(x, "accuracy");
                l.add(o("id", s(x, "ref"), "stype", s(rv, "stype"), "question_num", s(x, "total"), "used_time", s(x, "used_time"),
                        "add_gold_num", s(x, "gold"), "create_time", date(s(x, "create_time"), "yyyy-MM-dd HH:mm"), "avg_accuracy", n(x, "accuracy"),
                        "actual_question_num", n(x, "total"), "name", "单元复习" + s(rv, "unit")));
            }
            return ok(o("review_question_num", t(qn), "accuracy", t(l.isEmpty() ? 0 : acc / l.size()),
                    "review_num", t(l.size()), "list", page(r, l)));
        });
        on("getReviewInfo", r -> {
            List<String> units = new ArrayList<>();
            for (JsonObject q : st.all("questions")) if (match(r, q, "stype", "grade") && !units.contains(s(q, "unit"))) units.add(s(q, "unit"));
            List<JsonObject> l = new ArrayList<>();
            for (String u : units) {
                int n = 0, right = 0;
                for (JsonObject x : st.where("results", "kind", "review", "uid", r.uid())) {
                    for (JsonObject[] g : graded(x, 3, "")) {
                        if (!s(g[0], "unit").equals(u) || !match(r, g[0], "stype")) continue;
                        n++;
                        right += n(g[1], "ok") == 1 ? 1 : 0;
                    }
                }
                l.add(o("unit", u, "avg_accuracy", n == 0 ? 0 : right * 100 / n));
            }
            return ok(o("list", l));
        });
        on("reviewErrorQuestionAnalyze", r -> ok(analyses(result("review", r.s("id"), r.uid()), r.i("type"), r.s("qid"), r.user)));
        on("extended_review?act=getReviewLibraryList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.all("review_library")) if (match(r, x, "stype", "grade")) l.add(x);
            return ok(l);
        });
        on("getErrorQuestion", r -> {
            List<JsonObject> l = qOut(wrong(r, r.i("stype")), r.user);
            for (JsonObject q : l) {
                q.addProperty("correct", correctText(question(s(q, "id"))));
                q.addProperty("upload_answer", s(st.find("wrong", "uid", r.uid(), "qid", s(q, "id")), "select"));
            }
            return ok(page(r, l));
        });
        on("getErrorQuestionByRand", r -> {
            List<JsonObject> l = wrong(r, 0);
            Collections.shuffle(l);
            return ok(qOut(l.subList(0, Math.min(5, l.size())), r.user));
        });
        on("errorQuestionTestResult", r -> {
            JsonObject res = reward(grade(r, "error", st.nextId("results"), r.s("result")), r.user);
            return ok(o("record_id", s(res, "id"), "accuracy", n(res, "accuracy")));
        });
        on("getErrorQuestionTestResult", r -> {
            JsonObject res = mine(st.byId("results", r.s("record_id")), r);
            return res == null ? err(1, "没有找到记录") : ok(performance(res, r.user));
        });
        on("errorQuestionTestAnalyze", r -> ok(analyses(mine(st.byId("results", r.s("record_id")), r), r.i("type"), r.s("qid"), r.user)));
        on("uploadErrorQuestionResult", r -> {
            JsonObject res = grade(r, "error", st.nextId("results"), r.s("result"));
            JsonObject conf = obj(st.conf, "day_clear");
            int done = doneToday(r.uid(), "cleared");
            int add = 0;
            if (done >= n(conf, "num") && st.find("log", "uid", r.uid(), "kind", "day_clear_reward", "day", today()) == null) {
                add = n(conf, "reward");
                gold(r.user, add);
                log(r, "day_clear_reward");
            }
            res.addProperty("gold", add);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject[] g : graded(res, 3, "")) l.add(small(g[0], g[1], res));
            JsonObject o = summary(res);
            o.addProperty("done", done);
            o.addProperty("add_gold", add);
            o.addProperty("result", n(res, "accuracy") >= 60 ? 1 : 0);
            o.addProperty("practice_accuracy", s(res, "accuracy"));
            o.addProperty("used_time", s(res, "used_time"));
            o.addProperty("analytical", analytical(res));
            o.add("questions", group(l, "stype", null));
            return ok(o);
        });
        on("delErrorQuestion", r -> {
            st.remove("wrong", w -> n(w, "uid") == r.uid() && s(w, "qid").equals(r.s("qid")));
            return ok(o("growth", 0));
        });
        on("getDayClearConf", r -> {
            JsonObject c = obj(st.conf, "day_clear");
            return ok(o("num", s(c, "num"), "done", t(doneToday(r.uid(), "cleared")), "reward", s(c, "reward"),
                    "error_question_total", t(wrong(r, 0).size()), "rhythm_accuracy", s(c, "rhythm_accuracy"), "sing_accuracy", s(c, "sing_accuracy")));
        });
        on("questionCollection", r -> {
            if (question(r.s("question_id")) == null) return err(1, "题目不存在");
            if (st.find("favorites", "uid", r.uid(), "qid", r.s("question_id")) == null) {
                st.add("favorites", o("uid", r.uid(), "qid", r.s("question_id"), "time", now()));
            }
            return ok(o("growth", 0));
        });
        on("delQuestionCollection", r -> {
            st.remove("favorites", f -> n(f, "uid") == r.uid() && s(f, "qid").equals(r.s("question_id")));
            return ok(o("growth", 0));
        });
        on("getQuestionCollection", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : newestFirst(st.where("favorites", "uid", r.uid()), "time")) {
                JsonObject q = question(s(f, "qid"));
                if (q != null && (r.i("stype") == 0 || r.i("stype") == 3 || r.i("stype") == n(q, "stype"))) l.add(qOut(q, r.user));
            }
            return ok(page(r, l));
        });
        on("getTextbooks", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : st.all("books")) {
                // grade is the school year BookFilterActivity sends (1..9)
                if (match(r, b, "stype", "ttype", "paper_range") && (r.i("grade") <= 0 || r.i("grade") == year(b))
                        && (r.i("type") != 1 || collected(r, b)) && s(b, "name").contains(r.s("keyword"))) l.add(book(b, r));
            }
            return ok(o("list", page(r, l)));
        });
        on("getHomeTextbooks", r -> {
            List<JsonObject> mine = new ArrayList<>(), other = new ArrayList<>();
            for (JsonObject b : st.all("books")) (collected(r, b) ? mine : other).add(book(b, r));
            JsonArray dates = new JsonArray(), data = new JsonArray();
            for (int i = 6; i >= 0; i--) {
                LocalDate d = LocalDate.now().minusDays(i);
                dates.add(d.toString().substring(5));
                data.add((float) st.where("log", "uid", r.uid(), "kind", "book", "day", d.toString()).size());
            }
            return ok(o("my_list", mine, "other_list", page(r, other), "chart_date_arr", dates, "chart_data_arr", data));
        });
        on("collectTextbook", r -> {
            JsonObject b = st.byId("books", r.s("textbook_id"));
            if (b == null) return err(1, "教材不存在");
            st.remove("collected", c -> n(c, "uid") == r.uid() && s(c, "book").equals(r.s("textbook_id")));
            if (r.i("type") != 1) st.add("collected", o("uid", r.uid(), "book", r.s("textbook_id")));
            return ok("");
        });
        on("getTextbookContent", r -> {
            JsonObject b = st.byId("books", r.s("textbook_id"));
            if (b == null) return err(1, "教材不存在");
            JsonObject qs = new JsonObject();
            for (String part : new String[]{"1", "2"}) {
                JsonArray rows = new JsonArray();
                for (com.google.gson.JsonElement row : list(obj(b, "parts"), part)) {
                    List<JsonObject> unit = new ArrayList<>();
                    for (String id : strings(row.getAsJsonArray())) if (st.byId("book_pages", id) != null) unit.add(page(st.byId("book_pages", id), r));
                    rows.add(a(unit));
                }
                qs.add(part, rows);
            }
            return ok(o("list", o("questions", qs)));
        });
        on("getTextbookDetail", r -> {
            // item_id is an appreciation's book: its first page
            JsonObject p = st.find("book_pages", "textbook_id", r.s("item_id"));
            return p == null ? err(1, "内容不存在") : ok(o("data", page(p, r)));
        });
        on("getTextbookQuestion", r -> {
            // item_id is the book page shown (TestingActivity): its exercises
            List<JsonObject> qs = questions(list(st.byId("book_pages", r.s("item_id")), "question_ids"));
            if (qs.isEmpty()) return err(1, "暂无习题");
            return ok(o("questions", group(qOut(qs, r.user), "question_type", null), "mine_gold_num", n(r.user, "gold")));
        });
        on("uploadTextbookStudyRecord", r -> {
            if (st.byId("books", r.s("textbook_id")) == null) return err(1, "教材不存在");
            log(r, "book");
            st.add("study", o("uid", r.uid(), "book", r.s("textbook_id"), "item", r.s("textbook_item_id"), "index", r.i("index"), "time", now()));
            return ok("");
        });
        on("updateAppreciation", r -> {
            // TestingActivity sends time_status "0" when the three minutes ended, "1" when the student leaves before; it reads
            // type 0 "+0.5", 2 the limit (this book's task already counted), 4 "未到三分钟", anything else (1: no task) nothing
            JsonObject a = st.find("appreciations", "item_id", r.s("textbook_id"), "room_id", s(r.user, "room_id"));
            if (a == null) return ok(o("type", 1));
            if (st.find("study", "uid", r.uid(), "book", r.s("textbook_id"), "status", "0") != null) return ok(o("type", 2));
            if (!r.s("time_status").equals("0")) return ok(o("type", 4));
            st.add("study", o("uid", r.uid(), "book", r.s("textbook_id"), "status", "0", "time", now()));
            log(r, "appreciation");
            return ok(o("type", 0));
        });
        on("getAppreciationList", r -> {
            List<JsonObject> l = new ArrayList<>();
            int done = 0, total = 0;
            for (JsonObject a : appreciations(r)) {
                boolean d = "1".equals(s(a, "state"));
                done += d ? 1 : 0;
                total += n(a, "use_time");
                if ((r.i("state") == 1 && d) || (r.i("state") == 2 && !d) || (r.i("item_id") != 0 && !r.s("item_id").equals(s(a, "item_id")))) continue;
                if (r.i("stype") > 0 && r.i("stype") != 3 && r.i("stype") != n(a, "stype")) continue;
                l.add(a);
            }
            int all = appreciations(r).size();
            return ok(o("rate", t(all == 0 ? 0 : done * 100 / all), "cnt", t(l.size()), "total_time", t(total), "list", page(r, l)));
        });
    }

    // ------------------------------------------------------------ helpers

    /** True when every given field that the request sets (non-zero) equals the object's; stype 3 means both subjects. */
    static boolean match(Req r, JsonObject o, String... keys) {
        for (String k : keys) {
            String v = r.s(k);
            if (v.isEmpty() || v.equals("0") || v.equals("-1") || (k.equals("stype") && v.equals("3")) || !o.has(k)) continue;
            if (!v.equals(s(o, k))) return false;
        }
        return true;
    }

    static boolean vip(JsonObject u) {
        return n(u, "vip_id") > 0 && Long.parseLong("0" + s(u, "vip_end").replaceAll("\\D", "")) > now();
    }

    /** A homework record's result: submitted as homework, or as a weekly package (whose week id is the record's id). */
    private JsonObject recordResult(Req r) {
        JsonObject res = result("homework", r.s("homework_record_id"), r.uid());
        return res != null ? res : result("week", r.s("homework_record_id"), r.uid());
    }

    private JsonObject mine(JsonObject res, Req r) {
        return res != null && n(res, "uid") == r.uid() ? res : null;
    }

    /** Gold for a graded result: the amount configured for its accuracy (100/80/60) less what it already earned, within the daily limit. */
    private JsonObject reward(JsonObject res, JsonObject u) {
        JsonObject c = obj(st.conf, "reward");
        int acc = n(res, "accuracy"), had = n(res, "gold");
        int add = Math.max(0, (acc >= 100 ? n(c, "accuracy_10") : acc >= 80 ? n(c, "accuracy_8") : acc >= 60 ? n(c, "accuracy_6") : 0) - had);
        int today = 0;
        for (JsonObject x : st.where("results", "uid", s(u, "uid"))) if (n(x, "create_time") / 86400 == now() / 86400) today += n(x, "gold");
        int limit = n(c, "gold_limit");
        if (today + add > limit) {
            add = Math.max(0, limit - today);
            res.addProperty("is_limit", 1);
        }
        res.addProperty("gold", had + add);
        res.addProperty("added", add);
        gold(u, add);
        return res;
    }

    /** Gold for a mock exam: exam_conf's row for the paper's difficulty at its accuracy (100/80/60), once a day a paper, within exam_conf's daily limit; is_received when that day's was taken before. */
    private JsonObject examReward(JsonObject res, JsonObject paper, JsonObject u) {
        JsonObject c = conf("exam_conf"), row = null;
        for (com.google.gson.JsonElement e : list(c, "exam_conf")) if (n(e.getAsJsonObject(), "difficult") == n(paper, "difficult")) row = e.getAsJsonObject();
        int acc = n(res, "accuracy"), today = 0;
        boolean received = st.find("log", "uid", s(u, "uid"), "kind", "test_gold", "ref", s(res, "ref"), "day", today()) != null;
        int add = received ? 0 : acc >= 100 ? n(row, "accuracy_10") : acc >= 80 ? n(row, "accuracy_8") : acc >= 60 ? n(row, "accuracy_6") : 0;
        for (JsonObject x : st.where("log", "uid", s(u, "uid"), "kind", "test_gold", "day", today())) today += n(x, "gold");
        if (today + add > n(c, "gold_limit")) {
            add = Math.max(0, n(c, "gold_limit") - today);
            res.addProperty("is_limit", 1);
        }
        if (add > 0) st.add("log", o("uid", n(u, "uid"), "kind", "test_gold", "ref", s(res, "ref"), "gold", add, "day", today(), "time", now()));
        res.addProperty("is_received", received ? 1 : 0);
        res.addProperty("gold", add);
        res.addProperty("added", add);
        gold(u, add);
        return res;
    }

    private JsonObject summary(JsonObject res) {
        return o("accuracy", n(res, "accuracy"), "avg_accuracy", n(res, "accuracy"), "correct", n(res, "sub_acc") >= 60 ? 1 : 2, "question", n(res, "total"),
                "score", n(res, "score"), "pass_accuracy", 60, "question_accuracy", n(res, "sub_acc"), "add_gold_num", n(res, "added"),
                "mine_gold_num", n(student(s(res, "uid")), "gold"), "is_limit", n(res, "is_limit"), "record_id", s(res, "id"));
    }

    private JsonObject homeworkSubmit(Req r, String kind) {
        JsonObject rec = st.byId("homework_records", r.s("homework_record_id"));
        if (rec == null || n(rec, "student_id") != r.uid()) return err(1, "作业不存在");
        JsonObject hw = st.byId("homeworks", s(rec, "homeworks_id"));
        String ref = kind.equals("week") && r.has("homework_record_week_id") ? r.s("homework_record_week_id") : s(rec, "id");
        JsonObject res = grade(r, kind, ref, r.s("result"));
        rec.addProperty("state", now() > n(hw, "deadline_time") ? "2" : "1");
        rec.addProperty("score", s(res, "score"));
        rec.addProperty("accuracy", s(res, "accuracy"));
        rec.addProperty("used_time", s(res, "used_time"));
        rec.addProperty("submit_time", t(now()));
        log(r, "homework");
        return ok(summary(res));
    }

    /** The caller's homework records, made for every homework of the caller's class that has none yet. */
    List<JsonObject> records(JsonObject u) {
        for (JsonObject h : st.where("homeworks", "room_id", s(u, "room_id"))) {
            if (st.find("homework_records", "homeworks_id", s(h, "id"), "student_id", s(u, "uid")) == null) {
                st.add("homework_records", o("homeworks_id", n(h, "id"), "student_id", n(u, "uid"), "state", "0", "score", "0", "accuracy", "0",
                        "used_time", "0", "submit_time", "", "create_time", s(h, "start_time")));
            }
        }
        return newestFirst(st.where("homework_records", "student_id", s(u, "uid")), "create_time");
    }

    private JsonObject myTask(Req r) {
        List<JsonObject> l = new ArrayList<>();
        int acc = 0, done = 0, qn = 0;
        boolean skipping = r.i("state") == 2 && r.i("homework_id") != 0;
        for (JsonObject rec : records(r.user)) {
            JsonObject h = st.byId("homeworks", s(rec, "homeworks_id"));
            if (h == null) continue;
            boolean finished = n(rec, "state") > 0;
            // with state 2 (the records' load-more) homework_id is the last row shown: the page after it
            if (skipping) {
                skipping = n(h, "id") != r.i("homework_id");
                continue;
            }
            if (r.i("state") != 2 && r.has("homework_id") && r.i("homework_id") != 0 && r.i("homework_id") != n(h, "id")) continue;
            if (r.has("homework_record_id") && r.i("homework_record_id") != 0 && r.i("homework_record_id") != n(rec, "id")) continue;
            if (r.i("state") == 2 && !finished) continue;
            if (r.i("stype") > 0 && r.i("stype") != 3 && r.i("stype") != n(h, "stype")) continue;
            if (r.i("time") > 0 && n(rec, "create_time") < since(r.i("time"))) continue;
            List<JsonObject> qs = qOut(questions(list(h, "question_ids")), r.user);
            for (JsonObject q : qs) q.addProperty("homeworks_id", s(h, "id"));
            JsonObject o = o("id", s(rec, "id"), "homeworks_record_id", s(rec, "id"), "homeworks_id", s(h, "id"), "student_id", s(rec, "student_id"),
                    "uid", s(rec, "student_id"), "system_paper_id", "0", "state", s(rec, "state"), "score", s(rec, "score"), "accuracy", s(rec, "accuracy"),
                    "used_time", s(rec, "used_time"), "submit_time", s(rec, "submit_time"), "school_id", s(h, "school_id"), "room_id", s(h, "room_id"),
                    "unit", s(h, "unit"), "art_unit", s(h, "unit"), "deadline_time", s(h, "deadline_time"), "start_time", s(h, "start_time"),
                    "end_time", s(h, "deadline_time"), "create_time", s(h, "start_time"), "update_time", s(rec, "submit_time"),
                    "homework_name", s(h, "name"), "name", s(h, "name"), "homework_type", s(h, "type"), "analytical", analytical(result("homework", s(rec, "id"), r.uid())),
                    "grade", s(h, "grade"), "semester", s(h, "semester"), "paper_range", s(h, "paper_range"), "pass_score", s(h, "pass_score"),
                    "stype", n(h, "stype"), "contents", s(h, "contents"), "questions", group(qs, "stype", "question_type"));
            l.add(o);
            qn += qs.size();
            if (finished) {
                done++;
                acc += n(rec, "accuracy");
            }
        }
        if (r.has("limit") && r.i("limit") > 0) l = l.subList(0, Math.min(l.size(), r.i("limit")));
        return ok(o("list", l, "cnt", t(l.size()), "correct_rate", t(done == 0 ? 0 : acc / done), "question_total", t(qn)));
    }

    private JsonObject practice(Req r) {
        List<JsonObject> qs = new ArrayList<>();
        for (JsonObject q : st.all("questions")) {
            // type is one question type or a list of them ("3,4,5,6,7" singing, "8,9" rhythm); 0 or none = any
            if (match(r, q, "stype") && (r.i("type") == 0 && !r.s("type").contains(",") || java.util.Arrays.asList(r.s("type").replace(" ", "").split(",")).contains(s(q, "question_type")))) qs.add(q);
        }
        List<JsonObject> byGrade = new ArrayList<>();
        for (JsonObject q : qs) if (match(r, q, "grade")) byGrade.add(q);
        if (!byGrade.isEmpty()) qs = byGrade;
        qs = qs.subList(0, Math.min(qs.size(), r.i("num") > 0 ? r.i("num") : 5));
        if (qs.isEmpty()) return err(1, "暂无练习题");
        JsonArray ids = new JsonArray();
        qs.forEach(q -> ids.add(n(q, "id")));
        JsonObject p = st.add("practices", o("uid", r.uid(), "question_ids", ids, "stype", r.i("stype"), "create_time", now()));
        return ok(o("practice_id", s(p, "id"), "questions", group(qOut(qs, r.user), "question_type", null)));
    }

    /** LoadTestResultResponse.data: the caller's mock-exam results of the last "time" months (0 = all), newest first, with a chart of their scores. */
    private JsonObject testRecords(Req r) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray dates = new JsonArray(), scores = new JsonArray();
        int qn = 0, passed = 0;
        for (JsonObject x : newestFirst(st.where("results", "kind", "test", "uid", r.uid()), "create_time")) {
            JsonObject p = st.byId("papers", s(x, "ref"));
            if (p == null || r.i("time") > 0 && n(x, "create_time") < since(r.i("time"))) continue;
            l.add(o("id", s(p, "id"), "score", s(x, "score"), "used_time", s(x, "used_time"), "create_time", date(s(x, "create_time"), "yyyy-MM-dd HH:mm"),
                    "avg_accuracy", s(x, "accuracy"), "name", s(p, "name"), "stype", n(p, "stype")));
            dates.add(date(s(x, "create_time"), "MM-dd"));
            scores.add(n(x, "score"));
            qn += n(x, "total");
            passed += n(x, "accuracy") >= 60 ? 1 : 0;
        }
        return o("exam_num", t(l.size()), "exam_question_num", t(qn), "exam_pass_rate", t(l.isEmpty() ? 0 : passed * 100 / l.size()),
                "chart_date_arr", dates, "chart_data_arr", scores, "list", page(r, l));
    }

    private List<JsonObject> wrong(Req r, int stype) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : newestFirst(st.where("wrong", "uid", r.uid()), "time")) {
            JsonObject q = question(s(w, "qid"));
            if (q != null && (stype == 0 || stype == 3 || stype == n(q, "stype"))) l.add(q);
        }
        return l;
    }

    private List<JsonObject> roomExams(JsonObject u) {
        return st.where("exams", "room_id", s(u, "room_id"));
    }

    /** ExaminationAnalysisResponse from the scores of a class. */
    private static JsonObject stats(List<Integer> scores, int full, int pass, String mine, String record, String paper) {
        int max = 0, min = scores.isEmpty() ? 0 : Integer.MAX_VALUE, sum = 0, passed = 0;
        int[] bands = new int[4];
        for (int s : scores) {
            max = Math.max(max, s);
            min = Math.min(min, s);
            sum += s;
            passed += s >= pass ? 1 : 0;
            int pct = full == 0 ? 0 : s * 100 / full;
            bands[pct >= 90 ? 0 : pct >= 75 ? 1 : s >= pass ? 2 : 3]++;
        }
        int n = scores.size();
        String[] names = {"优秀", "良好", "及格", "不及格"}, colors = {"#41A160", "#3F8EF7", "#FF9800", "#F44336"};
        JsonArray data = new JsonArray();
        for (int i = 0; i < 4; i++) {
            data.add(o("name", names[i], "num", t(bands[i]), "value", t(bands[i]), "rate", t(n == 0 ? 0 : bands[i] * 100 / n), "color", colors[i]));
        }
        return o("pass_score", t(pass), "show_arr", o("student_total", t(n), "avg_score", t(n == 0 ? 0 : sum / n),
                "max_score", t(max), "min_score", t(min), "exam_score", mine, "pass_num", t(passed),
                "pass_rate", t(n == 0 ? 0 : passed * 100 / n)), "data", data, "record_id", record, "paper_id", paper,
                "remark", n == 0 ? "" : "全班平均分" + sum / n + "分");
    }

    private boolean collected(Req r, JsonObject b) {
        return st.find("collected", "uid", r.uid(), "book", s(b, "id")) != null;
    }

    /** A book's school year (1..9) from its grade code (一年级 4 .. 六年级 9, 七年级 1 .. 九年级 3). */
    private static int year(JsonObject b) {
        return (n(b, "grade") + 5) % 9 + 1;
    }

    private JsonObject book(JsonObject b, Req r) {
        JsonObject o = b.deepCopy();
        o.remove("parts");
        o.addProperty("grade", t(year(b))); // the school year the app reads
        o.addProperty("mine", collected(r, b) ? 1 : 0);
        // the appreciation score the book earned (its three minutes recorded, TestingActivity's "+0.5"); "0" hides 得分
        o.addProperty("get_score", st.find("study", "uid", r.uid(), "book", s(b, "id"), "status", "0") == null ? "0" : "0.5");
        return o;
    }

    /** A book page as EBookMusicFragment reads it: its songs in answer.background_files, each "studyed" once the caller played it. */
    private JsonObject page(JsonObject p, Req r) {
        JsonObject q = p.deepCopy();
        JsonArray songs = new JsonArray();
        for (com.google.gson.JsonElement e : list(p, "songs")) {
            JsonObject song = e.getAsJsonObject().deepCopy();
            song.addProperty("index", songs.size() + 1);
            song.addProperty("studyed", st.find("study", "uid", r.uid(), "item", s(p, "id"), "index", songs.size() + 1) == null ? 0 : 1);
            songs.add(song);
        }
        q.remove("songs");
        q.remove("question_ids");
        obj(q, "answer").addProperty("background_files", songs.toString());
        JsonObject o = qOut(q, r.user);
        o.addProperty("type", s(p, "type")); // the page's kind: 1 sing, 2 play, 3 listen
        for (String part : new String[]{"1", "2"}) {
            JsonArray rows = list(obj(st.byId("books", s(p, "textbook_id")), "parts"), part);
            for (int i = 0; i < rows.size(); i++) if (has(rows.get(i).getAsJsonArray(), s(p, "id"))) o.addProperty("unit_name", t(i + 1));
        }
        return o;
    }

    /** The caller's class appreciation tasks (GetPracticeBean), state "1" once the caller finished listening. */
    List<JsonObject> appreciations(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : st.where("appreciations", "room_id", s(r.user, "room_id"))) {
            JsonObject b = st.byId("books", s(a, "item_id"));
            List<JsonObject> ends = st.where("study", "uid", r.uid(), "book", s(a, "item_id"), "status", "0");
            JsonObject o = pick(a, "id", "item_id", "room_id", "stype", "ttype", "duration", "deadline_time", "create_time");
            o.addProperty("name", s(b, "name"));
            o.addProperty("record_id", s(a, "id"));
            o.addProperty("student_id", s(r.user, "uid"));
            o.addProperty("school_id", s(r.user, "school_id"));
            o.addProperty("state", ends.isEmpty() ? "0" : "1");
            o.addProperty("use_time", ends.isEmpty() ? "0" : s(a, "duration"));
            o.addProperty("rest_time", t(Math.max(0, n(a, "deadline_time") - now())));
            o.addProperty("submit_time", ends.isEmpty() ? "" : s(ends.get(0), "time"));
            l.add(o);
        }
        return l;
    }

    private JsonObject home(Req r) {
        JsonObject u = r.user;
        List<JsonObject> recs = records(u);
        JsonArray unfinished = new JsonArray();
        int done = 0;
        for (JsonObject rec : recs) {
            JsonObject h = st.byId("homeworks", s(rec, "homeworks_id"));
            if (n(rec, "state") > 0) done++;
            else if (h != null) unfinished.add(o("deadline_time", date(s(h, "deadline_time"), "M,d"), "name", s(h, "name"), "stype", s(h, "stype"), "homework_id", s(h, "id")));
        }
        JsonArray appr = new JsonArray();
        for (JsonObject a : appreciations(r)) if (!"1".equals(s(a, "state"))) appr.add(pick(a, "item_id", "name", "duration", "state", "stype", "record_id", "deadline_time"));
        JsonObject next = null;
        for (JsonObject e : roomExams(u)) if (n(e, "start_time") > now() && (next == null || n(e, "start_time") < n(next, "start_time"))) next = e;
        JsonArray tasks = list(st.conf, "day_tasks");
        int taskDone = 0;
        for (com.google.gson.JsonElement t : tasks) if (MiscApi.taskDone(this, r.uid(), t.getAsJsonObject())) taskDone++;
        JsonObject sys = null;
        for (JsonObject m : newestFirst(st.all("system_msgs"), "time")) {
            if ((n(m, "uid") == 0 || n(m, "uid") == r.uid()) && !has(list(m, "read"), r.uid())) {
                sys = pick(m, "id", "title", "contents", "time", "image", "url");
                break;
            }
        }
        int[] rank = MiscApi.growthRank(this, u);
        return ok(o("url", "", "homework_num", recs.size(), "done_homework_num", done, "task_num", tasks.size(), "task_done_num", taskDone,
                "exam_num", roomExams(u).size(), "practice_num", st.where("results", "kind", "practice", "uid", r.uid()).size(),
                "err_question_num", st.where("wrong", "uid", r.uid()).size(), "favorite_question_num", st.where("favorites", "uid", r.uid()).size(),
                "review_num", st.where("results", "kind", "review", "uid", r.uid()).size(),
                "exam_last", next == null ? null : o("name", s(next, "name"), "exam_id", s(next, "id"), "start_time", date(s(next, "start_time"), "yyyy-MM-dd HH:mm")),
                "homework_unfinish", unfinished, "appreciation_unfinish", appr, "appreciation_num", t(appr.size()),
                "my_growth_rank", o("cnt", rank[0], "score", rank[1]), "new_system_msg", sys));
    }
}
