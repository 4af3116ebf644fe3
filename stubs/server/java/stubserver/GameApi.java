/*
 * Stand-in server (not the app's real backend): the games — the game list and resources, the level game
 * ("through"), the PK rooms with UDP 607-610 to the rival, guess-the-word, piano, music, puzzle and colour games,
 * gold and power, leaderboards and honours.
 */
package stubserver;

import static stubserver.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class GameApi extends Api {
    /** The skin package com.skin_uitls.SkinManager loads (built from stubs/server/skin). */
    private static final String SKIN = "{origin}/files/app-skin-release.apk";

    GameApi(StubServer srv) {
        super(srv);
        on("getPkGameList", r -> {
            JsonObject h = honor(r.uid(), null);
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject g : st.all("games")) {
                JsonObject c = g.deepCopy();
                c.addProperty("waitting_reward", unclaimed(r.uid(), s(g, "uniqueu_code")) > 0 ? "1" : "0");
                games.add(c);
            }
            return ok(o("list", page(r, games), "rest_time", restOfWeek(), "update_time", s(st.conf, "resource_time"),
                    "url_file", SKIN, "honor", h, "honor_tips", o("desc", "PK获胜可以获得荣誉", "list", st.all("honors")),
                    "add_gold", 0, "mine_gold_num", n(r.user, "gold")));
        });
        // game_type 1: the level game's pack, unzipped to zip/cg/ (HomeRevisionFragment); 2: the games' skin (StudyGameFragment)
        on("getResource", r -> ok(o("url_file", r.i("game_type") == 1 ? levelPack() : SKIN, "update_time", s(st.conf, "resource_time"), "type", r.i("type"))));
        on("getGameHonorList", r -> {
            // one HonorBean a game: its honours (honor_num), the ones earned and how each is earned
            Map<String, JsonObject> games = new LinkedHashMap<>();
            int mine = 0;
            for (JsonObject h : st.all("honors")) {
                JsonObject g = games.computeIfAbsent(s(h, "game_code"), k -> o("game_name", s(h, "game_name"), "game_unique_code", k, "honor_num", 0,
                        "honor", new JsonArray(), "honor_tips", o("desc", s(st.find("games", "uniqueu_code", k), "description"), "list", new JsonArray())));
                g.addProperty("honor_num", n(g, "honor_num") + 1);
                list(obj(g, "honor_tips"), "list").add(o("level", s(h, "honor_name"), "cond", s(h, "cond")));
                if (reached(r.uid(), s(h, "game_code")) < n(h, "need")) continue;
                mine++;
                list(g, "honor").add(o("id", s(h, "id"), "name", s(h, "honor_name"), "icon", s(h, "icon"), "game_code", s(h, "game_code")));
            }
            return ok(o("honor_total", st.all("honors").size(), "mine_honor_num", mine, "list", a(games.values())));
        });
        on("getWaittingRewardGold", r -> {
            String key = "reward_" + r.s("uniqueu_code");
            if (unclaimed(r.uid(), r.s("uniqueu_code")) <= 0) return err(1, "没有可以领取的奖励");
            int add = n(obj(st.conf, "reward"), "game_reward");
            log(r, key);
            return ok(o("add_gold", t(add), "mine_gold_num", t(gold(r.user, add))));
        });
        on("exchange", r -> {
            for (JsonElement e : list(conf("power_conf"), "package")) {
                JsonObject p = e.getAsJsonObject();
                if (n(p, "physical") != r.i("physical")) continue;
                if (n(r.user, "gold") < n(p, "gold")) return err(1, "金币不足");
                if (power(r.user, 0) + r.i("physical") > n(conf("power_conf"), "total_physical")) return err(1, "体力不能超过" + n(conf("power_conf"), "total_physical"));
                gold(r.user, -n(p, "gold"));
                r.user.addProperty("power", n(r.user, "power") + r.i("physical"));
                return ok(o("mine_gold_num", n(r.user, "gold"), "physical", n(r.user, "power")));
            }
            return err(1, "没有这个兑换套餐");
        });
        // ---- the level game: themes of levels, one question each
        on("getThroughGameList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : st.all("through")) {
                if (r.i("type") > 0 && r.i("type") != n(t, "type")) continue;
                JsonObject o = t.deepCopy();
                o.remove("levels");
                o.addProperty("mine_level", level(r.uid(), "through", s(t, "tid")));
                int got = 0; // the gold this student earned in the theme's levels
                for (JsonObject x : st.where("log", "uid", r.uid(), "kind", "through_gold", "tid", s(t, "tid"))) got += n(x, "gold");
                o.addProperty("add_gold_num", got);
                l.add(o);
            }
            return ok(fame(r, o("list", page(r, l))));
        });
        on("getThroughLevelList", r -> {
            JsonObject t = st.find("through", "tid", r.s("tid"));
            if (t == null) return err(1, "关卡不存在");
            int mine = level(r.uid(), "through", r.s("tid"));
            List<JsonObject> levels = new ArrayList<>();
            for (int i = 1; i <= list(t, "levels").size(); i++) {
                JsonArray friends = new JsonArray();
                for (JsonObject f : st.where("friends", "uid", r.uid(), "state", "0")) {
                    JsonObject fs = student(s(f, "fid"));
                    if (fs != null && level(n(fs, "uid"), "through", r.s("tid")) + 1 == i) friends.add(pick(fs, "head_img", "name", "sex"));
                }
                levels.add(o("sort", i, "tid", r.s("tid"), "friend_data", friends));
            }
            return ok(fame(r, o("level_list", levels, "list", levels, "mine_level", mine, "mine_unlock_level", throughUnlocked(r, t))));
        });
        on("getThroughLevelInfo", r -> {
            JsonObject t = st.find("through", "tid", r.s("tid"));
            JsonArray lv = list(t, "levels");
            if (t == null || r.i("sort") < 1 || r.i("sort") > lv.size()) return err(1, "关卡不存在");
            if (r.i("sort") > level(r.uid(), "through", r.s("tid")) + 1 || r.i("sort") > throughUnlocked(r, t)) return err(1, "请先解锁该关卡");
            int need = n(conf("through_conf"), "physical");
            if (power(r.user, 0) < need) return err(1, "体力不足");
            power(r.user, need);
            return ok(o("question", qOut(question(str(lv.get(r.i("sort") - 1))), r.user), "mine_gold_num", n(r.user, "gold"), "type", n(t, "type")));
        });
        on("unlockThroughLevel", r -> {
            int cost = n(conf("through_conf"), "unlock_gold_number");
            if (n(r.user, "gold") < cost) return err(1, "金币不足");
            gold(r.user, -cost);
            unlock(r, "through", r.s("tid"), r.i("sort"));
            return ok(o("mine_gold_num", n(r.user, "gold")));
        });
        on("uploadThroughResult", r -> {
            JsonObject t = st.find("through", "tid", r.s("tid"));
            if (t == null) return err(1, "关卡不存在");
            JsonObject res = grade(r, "through", r.s("tid") + ":" + r.s("sort"), r.s("result"));
            int acc = n(res, "accuracy");
            String pre = fameName(r.uid());
            int preStars = stars(r.uid());
            int add = 0;
            if (acc >= 60 && r.i("sort") > level(r.uid(), "through", r.s("tid"))) {
                setLevel(r.uid(), "through", r.s("tid"), r.i("sort"));
                add = n(conf("through_conf"), "rewards");
                gold(r.user, add);
                st.add("log", o("uid", r.uid(), "kind", "through_gold", "tid", r.s("tid"), "gold", add, "day", today(), "time", now()));
            }
            // type: 1 the fame rose, 2 it fell, 0 it stayed
            String cur = fameName(r.uid());
            return ok(o("return", o("correct", acc >= 60 ? "1" : "0", "score", n(res, "score")), "correct", acc >= 60 ? 1 : 2, "pass_accuracy", 60,
                    "accuracy", acc, "mine_gold_num", n(r.user, "gold"), "add_gold_num", add, "fame_unique_code", s(st.find("fames", "fame_name", cur), "fame_code"),
                    "pre_fame_name", pre, "curr_fame_name", cur, "type", cur.equals(pre) ? 0 : stars(r.uid()) > preStars ? 1 : 2,
                    "fame_star_num", (float) (stars(r.uid()) - n(st.find("fames", "fame_name", cur), "star_num"))));
        });
        // ---- PK
        on("createPkRoom", r -> room(r, 2, "wait"));
        on("matchPkGameRobot", r -> room(r, 3, "play"));
        on("startMatchPkGame", r -> {
            spend(r, "xinzhigame_pk");
            for (JsonObject room : st.where("pk_rooms", "match_type", 1, "state", "match")) {
                if (n(room, "uid") == r.uid() || now() - n(room, "created") > 60) continue;
                room.addProperty("rival", r.uid());
                room.addProperty("state", "play");
                JsonObject qs = questionList(room, r.user);
                push(n(room, "uid"), "code", 610, "from", r.uid(), "content", o("room_id", n(room, "id"), "user_type", 1, "match_type", 1,
                        "user_name", s(r.user, "name"), "question_list", qs).toString());
                return ok(o("room_id", n(room, "id"), "user_type", 2, "match_type", 1, "match_time", 0,
                        "user_name", s(student(s(room, "uid")), "name"), "question_list", qs));
            }
            return room(r, 1, "match");
        });
        on("inviteFriendJoinRoom", r -> {
            JsonObject room = st.byId("pk_rooms", r.s("room_id"));
            if (room == null || n(room, "uid") != r.uid()) return err(1, "房间不存在");
            if (st.find("friends", "uid", r.uid(), "fid", r.s("invitee_id")) == null) return err(1, "对方不是你的好友");
            room.addProperty("invitee", r.i("invitee_id"));
            spend(r, "xinzhigame_pk");
            return ok(o("room_id", n(room, "id"), "question_list", questionList(room, r.user)));
        });
        on("inviteeEnterRoom", r -> {
            JsonObject room = st.byId("pk_rooms", r.s("room_id"));
            if (room == null || n(room, "uid") != r.i("inviter_id") || !"wait".equals(s(room, "state"))) return err(1, "该房间已失效");
            room.addProperty("rival", r.uid());
            room.addProperty("state", "play");
            push(n(room, "uid"), "code", 607, "from", r.uid(), "content", o("room_id", n(room, "id"), "user_name", s(r.user, "name")).toString());
            return ok(o("room_id", n(room, "id"), "question_list", questionList(room, r.user)));
        });
        on("startPkGame", r -> {
            JsonObject room = myRoom(r);
            return room == null ? err(1, "房间不存在") : ok(o("questions", questionList(room, r.user)));
        });
        on("uploadPkQuestionAnswer", r -> {
            JsonObject room = myRoom(r);
            if (room == null) return err(1, "房间不存在");
            JsonArray ids = list(room, "question_ids");
            int sort = r.i("sort");
            if (sort < 1 || sort > ids.size()) return err(1, "题目不存在");
            JsonObject q = question(str(ids.get(sort - 1)));
            List<String> c = correct(q);
            JsonArray opts = list(obj(q, "answer"), "options");
            String right = c == null || c.isEmpty() ? "" : s(opts.get(toInt(c.get(0))).getAsJsonObject(), "text");
            boolean hit = !r.s("answer").isEmpty() && (r.s("answer").equals(right) || judge(q, r.s("answer")) == 1);
            // a right answer scores the served attack_val row whose range [start, end) holds its used_time (the tips' table)
            int val = 0;
            for (JsonElement row : list(conf("game_conf", "xinzhigame_pk"), "attack_val")) {
                if (hit && r.i("used_time") >= n(row.getAsJsonObject(), "start") && r.i("used_time") < n(row.getAsJsonObject(), "end")) val = n(row.getAsJsonObject(), "val");
            }
            JsonArray mine = list(room.getAsJsonObject("scores"), s(r.user, "uid"));
            while (mine.size() < sort) mine.add("0");
            mine.set(sort - 1, el(t(val)));
            int sum = sum(mine);
            int rival = rival(room, r.uid());
            if (rival > 0) push(rival, "code", 608, "from", r.uid(), "content", o("room_id", n(room, "id"), "sum_attack_val", sum, "now_attack_val", val).toString());
            return ok(o("answer_state", hit ? 1 : 2, "now_attack_val", val, "sum_attack_val", sum, "pk_result", result(room, r.uid(), 0)));
        });
        on("balancePkGameResult", r -> {
            JsonObject room = myRoom(r);
            if (room == null) return err(1, "房间不存在");
            if (r.i("is_robot") == 1) room.add("robot_score", el(r.s("robot_score")));
            JsonObject me = result(room, r.uid(), r.i("robot_score"));
            if (!obj(room, "paid").has(s(r.user, "uid"))) {
                // the rule the tips show (DialogPKMasterTipFragment): deco.gold for each deco.attack attack points, added.reward when added.question_num answers are right
                JsonObject c = conf("game_conf", "xinzhigame_pk");
                int add = sum(list(me, "self")) / Math.max(1, n(obj(c, "deco"), "attack")) * n(obj(c, "deco"), "gold");
                int added = n(me, "question_num") >= n(obj(c, "added"), "question_num") ? n(obj(c, "added"), "reward") : 0;
                gold(r.user, add + added);
                if (!room.has("paid")) room.add("paid", new JsonObject());
                room.getAsJsonObject("paid").add(s(r.user, "uid"), o("gold", add, "added_gold", added));
            }
            if (n(me, "rt_state") == 1 && st.find("pk_wins", "uid", r.uid(), "room", n(room, "id")) == null) {
                st.add("pk_wins", o("uid", r.uid(), "room", n(room, "id"), "time", now()));
            }
            me = result(room, r.uid(), r.i("robot_score"));
            int rival = rival(room, r.uid());
            if (rival > 0) push(rival, "code", 609, "from", r.uid(), "content", o("pk_result", result(room, rival, 0)).toString());
            return ok(o("pk_result", me));
        });
        on("quitPkGame", r -> {
            JsonObject room = myRoom(r);
            if (room != null) room.addProperty("state", "quit");
            return ok("");
        });
        on("invitePk", r -> {
            if (student(r.s("invite_student_id")) == null) return err(1, "同学不存在");
            st.add("pk_invites", o("uid", r.uid(), "to", r.i("invite_student_id"), "gid", r.i("gid"), "msg", r.s("msg"), "time", now()));
            return ok("");
        });
        on("roomPk", r -> ok(classBoard(r, "pk", r.s("gid"))));
        on("roomPkQuestion", r -> ok(classBoard(r, "pk", r.s("gid"))));
        on("uploadGameResult", r -> {
            if (r.has("music_id")) {
                spend(r, "xinzhigame_qinjian");
                String key = r.s("gid") + ":" + r.s("music_id");
                int before = best(r.uid(), "music", key), had = reached(r.uid(), "xinzhigame_qinjian");
                score(r, "music", key, r.i("num"), r.i("used_time"));
                JsonObject b = board(r, "music", key, false);
                JsonObject me = obj(b, "student_info");
                JsonObject h = newHonor("xinzhigame_qinjian", had, r.i("num"));
            return ok(o("score", r.i("num"), "max_score", Math.max(before, r.i("num")), "now_ranking", n(me, "ranking"), "honor_name", s(h, "honor_name"),
                    "honor_icon", s(h, "icon"), "honor_sub_id", h == null ? "0" : s(h, "id")));
            }
            score(r, "pk", r.s("gid"), r.i("num"), r.i("used_time"));
            JsonObject b = board(r, "pk", r.s("gid"), false);
            JsonObject me = obj(b, "student_info");
            return ok(o("all_ranking", b.get("list"), "school_ranking", schoolOnly(b, r), "answer_num", r.i("num"), "correct_num", r.i("num"),
                    "max_num", n(me, "score"), "ranking", n(me, "ranking"), "room_name", s(schoolInfo(r.user), "room_name"),
                    "student_name", s(r.user, "name"), "used_time", r.i("used_time"), "m_student_id", r.uid()));
        });
        on("questionRanking", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject x : st.all("results")) {
                for (JsonObject[] g : graded(x, 3, r.s("question_id"))) {
                    JsonObject s = student(s(x, "uid"));
                    if (s != null) all.add(o("m_student_id", s(s, "uid"), "name", s(s, "name"), "used_time", s(g[1], "time"),
                            "room_name", s(schoolInfo(s), "room_name"), "accuracy", n(g[1], "ok") == 1 ? 100 : 0, "school_id", s(s, "school_id")));
                }
            }
            all.sort((a, b) -> n(b, "accuracy") != n(a, "accuracy") ? n(b, "accuracy") - n(a, "accuracy") : n(a, "used_time") - n(b, "used_time"));
            List<JsonObject> school = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                all.get(i).addProperty("ranking", i + 1);
                if (s(all.get(i), "school_id").equals(s(r.user, "school_id"))) school.add(all.get(i));
            }
            return ok(o("school_ranking", school, "all_ranking", all));
        });
        // ---- guess the word
        on("playWordGame", r -> ok(wordState(r)));
        on("getWordLevelQuestion", r -> {
            List<JsonObject> words = st.all("words");
            int sort = r.i("sort");
            if (sort < 1 || sort > words.size()) return err(1, "关卡不存在");
            if (sort > level(r.uid(), "word", "") + 1 || sort > wordUnlocked(r.uid())) return err(1, "请先解锁该关卡");
            spend(r, "xinzhigame_tianzi");
            JsonObject w = words.get(sort - 1).deepCopy();
            w.remove("answer");
            JsonObject o = wordState(r);
            o.add("question", w);
            w.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            o.add("conf", conf());
            o.addProperty("mine_gold_num", n(r.user, "gold"));
            return ok(o);
        });
        on("uploadWordGameResult", r -> {
            List<JsonObject> words = st.all("words");
            int sort = toInt(r.s("sort"));
            if (sort < 1 || sort > words.size()) return err(1, "关卡不存在");
            JsonObject w = words.get(sort - 1);
            boolean right = s(w, "answer").equals(r.s("answer"));
            if (right) {
                score(r, "word", "", sort, r.i("used_time"));
                if (sort > level(r.uid(), "word", "")) setLevel(r.uid(), "word", "", sort);
            }
            JsonObject h = honor(r.uid(), "xinzhigame_pk");
            return ok(o("correct", right ? 1 : 0, "answer_parse", s(w, "answer_parse"), "over_rate", overRate("word", "", level(r.uid(), "word", "")),
                    "honor_name", s(h, "honor_name"), "honor_icon", s(h, "icon"), "honor_sub_id", "0"));
        });
        on("playGame", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : st.all("words")) {
                if (r.has("gid") && r.i("gid") != 0 && !r.s("gid").equals(s(w, "gid"))) continue;
                // PlayGameBean: the word's picture in content, answer the options JSON as text (the answers of the game's words),
                // correct the index of this word's answer among them
                JsonArray options = new JsonArray();
                int correct = 0;
                for (JsonObject x : st.where("words", "gid", s(w, "gid"))) {
                    if (x == w) correct = options.size();
                    options.add(o("text", s(x, "answer")));
                }
                JsonObject o = w.deepCopy();
                o.addProperty("content", s(w, "content") + (w.has("image") ? "<img>" + s(w, "image") + "</img>" : ""));
                o.addProperty("answer", o("options", options).toString());
                o.addProperty("correct", t(correct));
                l.add(o);
            }
            return ok(l);
        });
        on("wordRankingList", r -> ok(board(r, "word", "", false)));
        on("unlock", r -> {
            if (r.i("type") != 2) return pay(r, n(st.find("musics", "music_id", r.s("music_id")), "unlock_gold_number"), "music", r.s("music_id"));
            // guess-the-word (type 2): the next block of question_number levels
            int cost = n(conf("game_conf", "xinzhigame_tianzi"), "unlock_gold_number");
            if (n(r.user, "gold") < cost) return err(1, "金币不足");
            gold(r.user, -cost);
            unlock(r, "word", "", Math.min(st.all("words").size(), wordUnlocked(r.uid()) + wordStep()));
            return ok(o("mine_gold_num", n(r.user, "gold")));
        });
        // ---- piano, music, puzzle, colour
        on("getPianoList", r -> ok(o("list", page(r, unlocked(r, "pianos", "piano", "id")))));
        on("unlockPiano", r -> pay(r, n(st.byId("pianos", r.s("piano_id")), "unlock_gold_number"), "piano", r.s("piano_id")));
        on("uploadPianoResult", r -> {
            spend(r, "xinzhigame_gangqin");
            int before = reached(r.uid(), "xinzhigame_gangqin");
            score(r, "piano", r.s("piano_id"), r.i("score"), r.i("used_time"));
            JsonObject me = obj(board(r, "piano", r.s("piano_id"), false), "student_info");
            JsonObject h = newHonor("xinzhigame_gangqin", before, r.i("score"));
            return ok(o("music_name", s(st.byId("pianos", r.s("piano_id")), "name"), "score", r.i("score"), "max_score", n(me, "score"),
                    "ranking", n(me, "ranking"), "now_ranking", n(me, "ranking"), "honor_name", s(h, "honor_name"), "honor_icon", s(h, "icon"),
                    "honor_sub_id", h == null ? "0" : s(h, "id"), "mine_gold_num", n(r.user, "gold")));
        });
        on("getPianoRanking", r -> ok(ranks(board(r, "piano", r.s("piano_id"), false))));
        on("getGameMusicList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : unlocked(r, "musics", "music", "music_id")) {
                m.addProperty("max_score", best(r.uid(), "music", s(m, "gid") + ":" + s(m, "music_id")));
                if (!r.has("gid") || r.s("gid").equals(s(m, "gid"))) l.add(m);
            }
            return ok(l);
        });
        on("getMusicGameRanking", r -> {
            JsonObject b = board(r, "music", r.s("gid") + ":" + r.s("music_id"), false);
            JsonObject o = obj(b, "student_info").deepCopy();
            o.add("all_ranking", ranks(b));
            return ok(o);
        });
        on("getPuzzleList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.all("puzzles")) {
                JsonObject o = p.deepCopy();
                o.addProperty("is_pass", best(r.uid(), "puzzle", s(p, "id")) > 0 ? 1 : 0);
                l.add(o);
            }
            return ok(o("list", page(r, l)));
        });
        on("completeGame", r -> {
            if (st.byId("puzzles", r.s("puzzle_id")) == null) return err(1, "拼图不存在");
            spend(r, "xinzhigame_puzzle");
            if (r.i("is_pass") == 1) score(r, "puzzle", r.s("puzzle_id"), 1, r.i("used_time"));
            return ok(board(r, "puzzle", r.s("puzzle_id"), true));
        });
        on("rankingList", r -> ok(board(r, "puzzle", r.s("puzzle_id"), true)));
        on("gameNotice", r -> {
            int cost = n(conf("game_conf", "xinzhigame_puzzle"), "notice_gold");
            if (n(r.user, "gold") < cost) return err(1, "金币不足");
            return ok(o("mine_gold_num", gold(r.user, -cost)));
        });
        on("submitYlgGameLevel", r -> {
            spend(r, "xinzhigame_ylj");
            int before = best(r.uid(), "color", "");
            if (r.i("level") > before) score(r, "color", "", r.i("level"), 0);
            JsonObject me = obj(board(r, "color", "", false), "student_info");
            JsonObject h = newHonor("xinzhigame_ylj", before, r.i("level"));
            return ok(o("level", r.i("level"), "max_level", Math.max(before, r.i("level")), "is_new_record", r.i("level") > before ? 0 : 1,
                    "student_rank_num", n(me, "ranking"), "honor_name", s(h, "honor_name"), "honor_icon", s(h, "icon"), "honor_sub_id", h == null ? "0" : s(h, "id")));
        });
        on("ylgRankingList", r -> ok(board(r, "color", "", false)));
    }

    /** A game's power (game_conf.<game>.physical) spent on the phone at its start, which sends this request (or, where it sends none, its record). */
    private void spend(Req r, String game) {
        power(r.user, n(conf("game_conf", game), "physical"));
    }

    /**
     * The student's power as the phone counts it, less cost (not below 0, AppContext.removeUserPawer): back to init_physical
     * on a new day (LoginActivity), else physical_num more each `time` minutes up to total_physical (UdpService's timer).
     */
    private int power(JsonObject u, int cost) {
        JsonObject c = conf("power_conf");
        long step = Math.max(1, n(c, "time")) * 60L, last = u.has("power_time") ? n(u, "power_time") : now(), grown = (now() - last) / step;
        int p = n(u, "power"), max = n(c, "total_physical");
        if (!date(last, "yyyy-MM-dd").equals(today())) {
            p = Math.max(p, n(c, "init_physical"));
            last = now();
        } else if (p < max) {
            p = (int) Math.min(max, p + grown * n(c, "physical_num"));
            last += grown * step;
        } else last = now();
        u.addProperty("power", Math.max(0, p - cost));
        u.addProperty("power_time", last);
        return p;
    }

    /** The last level of a theme open to the caller: the first question_number levels, then as far as unlocked with gold. */
    private int throughUnlocked(Req r, JsonObject theme) {
        int step = Math.max(1, n(conf("through_conf"), "question_number"));
        JsonObject u = st.find("unlocks", "uid", r.uid(), "kind", "through", "key", s(theme, "tid"));
        return Math.min(list(theme, "levels").size(), Math.max(step, n(u, "level")));
    }

    // ------------------------------------------------------------ PK helpers

    private JsonObject room(Req r, int matchType, String state) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject q : st.all("questions")) if (n(q, "question_type") == 1 && correct(q) != null) pool.add(q);
        Collections.shuffle(pool);
        int n = Math.max(1, n(conf("game_conf", "xinzhigame_pk"), "question_number"));
        JsonArray ids = new JsonArray();
        for (JsonObject q : pool.subList(0, Math.min(n, pool.size()))) ids.add(n(q, "id"));
        JsonObject room = st.add("pk_rooms", o("uid", r.uid(), "rival", 0, "match_type", matchType, "state", state, "question_ids", ids,
                "scores", new JsonObject(), "created", now()));
        return ok(o("room_id", n(room, "id"), "user_type", 1, "match_type", matchType, "match_time", matchType == 1 ? 30 : 0,
                "user_name", matchType == 3 ? "机器人" : "", "question_list", questionList(room, r.user)));
    }

    private JsonObject questionList(JsonObject room, JsonObject u) {
        return group(qOut(questions(list(room, "question_ids")), u), "question_type", null);
    }

    private JsonObject myRoom(Req r) {
        JsonObject room = st.byId("pk_rooms", r.s("room_id"));
        return room != null && (n(room, "uid") == r.uid() || n(room, "rival") == r.uid()) ? room : null;
    }

    private static int rival(JsonObject room, int uid) {
        return n(room, "uid") == uid ? n(room, "rival") : n(room, "uid");
    }

    private static int sum(JsonArray a) {
        int s = 0;
        for (JsonElement e : a) s += toInt(str(e));
        return s;
    }

    /** The pk_result seen by uid: 1 won, 2 lost, 3 the rival is still answering. */
    private JsonObject result(JsonObject room, int uid, int robotScore) {
        JsonObject scores = obj(room, "scores");
        JsonArray self = scores.has(t(uid)) ? scores.getAsJsonArray(t(uid)) : new JsonArray();
        int rv = rival(room, uid);
        JsonArray other = scores.has(t(rv)) ? scores.getAsJsonArray(t(rv)) : new JsonArray();
        if (rv == 0 && room.has("robot_score")) other = arr(s(room, "robot_score"));
        int n = list(room, "question_ids").size();
        int mine = sum(self), theirs = rv == 0 && robotScore > 0 ? robotScore : sum(other);
        int state = rv != 0 && other.size() < n ? 3 : mine > theirs ? 1 : 2;
        int right = 0;
        for (JsonElement e : self) right += toInt(str(e)) > 0 ? 1 : 0;
        JsonObject s = student(uid);
        JsonObject h = honor(uid, "xinzhigame_pk");
        // gold and added_gold: what this match paid uid (0 before its clearing)
        JsonObject paid = obj(obj(room, "paid"), t(uid));
        return o("gold", n(paid, "gold"), "added_gold", n(paid, "added_gold"), "mine_gold_num", n(s, "gold"), "win_num", wins(uid),
                "self", a(strings(self)), "another", a(strings(other)), "rt_state", state, "honor_name", s(h, "honor_name"),
                "honor_icon", s(h, "icon"), "honor_sub_id", "0", "question_num", right, "room_id", n(room, "id"));
    }

    private int wins(int uid) {
        return st.where("pk_wins", "uid", uid).size();
    }

    /** The honour reached last (by reachedAt) in a game, or in every game when game is null (an empty one when none). */
    private JsonObject honor(int uid, String game) {
        JsonObject best = o("honor_name", "", "icon", "");
        long last = 0;
        for (JsonObject h : st.all("honors")) {
            long at = game == null || game.equals(s(h, "game_code")) ? reachedAt(uid, s(h, "game_code"), n(h, "need")) : -1;
            if (at >= last) {
                best = h;
                last = at;
            }
        }
        return best;
    }

    /** What a game's honours ask ("need") that the caller has reached: PK wins, else the best score (music, piano) or level (colour). */
    private int reached(int uid, String game) {
        if (game.equals("xinzhigame_pk")) return wins(uid);
        int b = 0;
        for (JsonObject x : st.where("scores", "uid", uid, "game", kind(game))) b = Math.max(b, n(x, "score"));
        return b;
    }

    /** When a game's need was reached: the time of the win that made need PK wins, else of the first score at or above it (-1 when not yet). */
    private long reachedAt(int uid, String game, int need) {
        if (game.equals("xinzhigame_pk")) {
            List<JsonObject> wins = st.where("pk_wins", "uid", uid);
            return wins.size() >= need ? n(wins.get(need - 1), "time") : -1;
        }
        long at = -1;
        for (JsonObject x : st.where("scores", "uid", uid, "game", kind(game))) if (n(x, "score") >= need && (at < 0 || n(x, "time") < at)) at = n(x, "time");
        return at;
    }

    /** The scores rows' game of an honour's game code. */
    private static String kind(String game) {
        return game.equals("xinzhigame_qinjian") ? "music" : game.equals("xinzhigame_gangqin") ? "piano" : game.equals("xinzhigame_ylj") ? "color" : "";
    }

    /** Honours of a game earned and not yet claimed (each claim of getWaittingRewardGold is logged). */
    private int unclaimed(int uid, String game) {
        int earned = 0;
        for (JsonObject h : st.where("honors", "game_code", game)) earned += reached(uid, game) >= n(h, "need") ? 1 : 0;
        return earned - st.where("log", "uid", uid, "kind", "reward_" + game).size();
    }

    /** The highest honour of a game that a new result reaches for the first time (from before to now), or null. */
    private JsonObject newHonor(String game, int before, int now) {
        JsonObject h = null;
        for (JsonObject x : st.where("honors", "game_code", game)) if (n(x, "need") > before && n(x, "need") <= now) h = x;
        return h;
    }

    // ------------------------------------------------------------ levels, unlocks, scores

    private int level(int uid, String kind, String key) {
        return n(st.find("levels", "uid", uid, "kind", kind, "key", key), "level");
    }

    private void setLevel(int uid, String kind, String key, int level) {
        st.remove("levels", x -> n(x, "uid") == uid && s(x, "kind").equals(kind) && s(x, "key").equals(key));
        st.add("levels", o("uid", uid, "kind", kind, "key", key, "level", level));
    }

    private void unlock(Req r, String kind, String key, int level) {
        st.remove("unlocks", x -> n(x, "uid") == r.uid() && s(x, "kind").equals(kind) && s(x, "key").equals(key));
        st.add("unlocks", o("uid", r.uid(), "kind", kind, "key", key, "level", level));
    }

    private JsonObject pay(Req r, int cost, String kind, String key) {
        if (st.find("unlocks", "uid", r.uid(), "kind", kind, "key", key) != null) return ok(o("mine_gold_num", n(r.user, "gold")));
        if (n(r.user, "gold") < cost) return err(1, "金币不足");
        gold(r.user, -cost);
        unlock(r, kind, key, 0);
        return ok(o("mine_gold_num", n(r.user, "gold")));
    }

    /** A collection's items with is_unlock set for the caller (free ones are always unlocked). */
    private List<JsonObject> unlocked(Req r, String col, String kind, String idKey) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.all(col)) {
            JsonObject o = x.deepCopy();
            boolean open = n(x, "unlock_gold_number") == 0 || st.find("unlocks", "uid", r.uid(), "kind", kind, "key", s(x, idKey)) != null;
            o.addProperty("is_unlock", open ? 1 : 0);
            l.add(o);
        }
        return l;
    }

    private void score(Req r, String game, String key, int score, int usedTime) {
        st.add("scores", o("uid", r.uid(), "game", game, "key", key, "score", score, "used_time", usedTime, "time", now()));
        log(r, "game");
    }

    private int best(int uid, String game, String key) {
        int b = 0;
        for (JsonObject x : st.where("scores", "uid", uid, "game", game, "key", key)) b = Math.max(b, n(x, "score"));
        return b;
    }

    /** A leaderboard {list, student_info}: each student's best (highest score, then least time; fastest first when byTime). */
    private JsonObject board(Req r, String game, String key, boolean byTime) {
        Map<Integer, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject x : st.where("scores", "game", game, "key", key)) {
            JsonObject b = best.get(n(x, "uid"));
            if (b == null || better(x, b, byTime)) best.put(n(x, "uid"), x);
        }
        List<JsonObject> l = new ArrayList<>(best.values());
        l.sort((a, b) -> better(a, b, byTime) ? -1 : better(b, a, byTime) ? 1 : 0);
        List<JsonObject> out = new ArrayList<>();
        JsonObject mine = o("ranking", 0, "cnt", "", "score", 0, "less_time", 0, "wsort", 0); // cnt empty: not ranked (未上榜)
        for (int i = 0; i < l.size(); i++) {
            JsonObject s = student(s(l.get(i), "uid"));
            if (s == null) continue;
            JsonObject info = schoolInfo(s);
            JsonObject o = o("m_student_id", s(s, "uid"), "student_id", s(s, "uid"), "name", s(s, "name"), "student_name", s(s, "name"),
                    "head_img", s(s, "head_img"), "sex", s(s, "sex"), "school_name", s(info, "school_name"), "room_name", s(info, "room_name"),
                    "score", n(l.get(i), "score"), "correct_num", n(l.get(i), "score"), "max_level", n(l.get(i), "score"),
                    "used_time", n(l.get(i), "used_time"), "less_time", n(l.get(i), "used_time"), "ranking", i + 1, "cnt", i + 1, "wsort", n(l.get(i), "score"));
            out.add(o);
            if (n(s, "uid") == r.uid()) mine = o;
        }
        return o("list", out, "student_info", mine, "cnt", s(mine, "cnt"), "max_level", n(mine, "max_level"), "honor_name", "", "honor_icon", "",
                "honor_sub_id", "0", "mine_gold_num", n(r.user, "gold"));
    }

    /** A leaderboard as {my_ranking, ranking_list}. */
    private static JsonObject ranks(JsonObject board) {
        return o("my_ranking", obj(board, "student_info"), "ranking_list", board.get("list"));
    }

    private static boolean better(JsonObject a, JsonObject b, boolean byTime) {
        if (n(a, "score") != n(b, "score")) return n(a, "score") > n(b, "score");
        return byTime && n(a, "used_time") < n(b, "used_time");
    }

    private JsonArray schoolOnly(JsonObject board, Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list(board, "list")) {
            if (s(student(s(e.getAsJsonObject(), "m_student_id")), "school_id").equals(s(r.user, "school_id"))) a.add(e);
        }
        return a;
    }

    /** The class's students ranked by their best in a game (PKClassBean / JiexiBean). */
    private List<JsonObject> classBoard(Req r, String game, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : list(board(r, game, key, false), "list")) {
            JsonObject o = e.getAsJsonObject();
            if (!s(student(s(o, "m_student_id")), "room_id").equals(s(r.user, "room_id"))) continue;
            o.addProperty("id", s(o, "m_student_id"));
            o.addProperty("accuracy", s(o, "score"));
            o.addProperty("ranking", l.size() + 1);
            l.add(o);
        }
        return l;
    }

    private String overRate(String game, String key, int score) {
        int n = 0, below = 0;
        for (JsonObject s : st.all("students")) {
            n++;
            below += best(n(s, "uid"), game, key) < score ? 1 : 0;
        }
        return t(n == 0 ? 0 : below * 100 / n);
    }

    /** Guess-the-word progress: student_level the levels cleared, student_max_level the last level unlocked. */
    private JsonObject wordState(Req r) {
        int lv = level(r.uid(), "word", "");
        return o("student_level", t(lv), "student_max_level", t(wordUnlocked(r.uid())), "max_level", t(st.all("words").size()),
                "over_rate", overRate("word", "", lv));
    }

    private int wordStep() {
        return Math.max(1, n(conf("game_conf", "xinzhigame_tianzi"), "question_number"));
    }

    /** Levels open without gold: the first block; each unlock opens the next one. */
    private int wordUnlocked(int uid) {
        return Math.min(st.all("words").size(), Math.max(wordStep(), n(st.find("unlocks", "uid", uid, "kind", "word", "key", ""), "level")));
    }

    // ------------------------------------------------------------ fame (level game ranks)

    private int stars(int uid) {
        int s = 0;
        for (JsonObject x : st.where("levels", "uid", uid, "kind", "through")) s += n(x, "level");
        return s;
    }

    /**
     * Makes the level game's pack: zip/cg/ counts as loaded with 32 files in it (CommonUtils.localZipCGResouce); the
     * screens show "<fame_code>_2x.png" of the fame reached. It holds those of the stored fames, plain placeholders besides.
     */
    private String levelPack() throws IOException {
        byte[] png = srv.file("img.png");
        List<String> names = new ArrayList<>();
        for (JsonObject f : st.all("fames")) names.add(s(f, "fame_code") + "_2x.png");
        for (int i = 1; names.size() < 32; i++) names.add("cg_" + i + ".png");
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            for (String n : names) {
                z.putNextEntry(new ZipEntry(n));
                z.write(png);
                z.closeEntry();
            }
        }
        srv.put("/files/res/cg.zip", b.toByteArray());
        return "{origin}/files/res/cg.zip";
    }

    private String fameName(int uid) {
        String name = "";
        for (JsonObject f : st.all("fames")) if (stars(uid) >= n(f, "star_num")) name = s(f, "fame_name");
        return name;
    }

    private JsonObject fame(Req r, JsonObject o) {
        JsonObject cur = null;
        for (JsonObject f : st.all("fames")) if (stars(r.uid()) >= n(f, "star_num")) cur = f;
        // star_num: the caller's stars above the threshold of the fame reached
        JsonObject f = cur == null ? o("fame_id", "0", "fame_code", "", "fame_name", "") : pick(cur, "fame_id", "fame_code", "fame_name");
        f.addProperty("star_num", t(stars(r.uid()) - n(cur, "star_num")));
        o.add("fame", f);
        o.add("fame_tips", o("desc", "闯关获得星星提升段位", "list", st.all("fames")));
        o.addProperty("rest_time", restOfWeek());
        return o;
    }

    static String restOfWeek() {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        java.time.LocalDateTime end = now.toLocalDate().plusDays(8 - now.getDayOfWeek().getValue()).atStartOfDay();
        long m = java.time.Duration.between(now, end).toMinutes();
        return (m / 1440) + "天" + (m % 1440 / 60) + "小时";
    }
}
