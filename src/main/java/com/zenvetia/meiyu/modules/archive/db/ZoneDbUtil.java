package com.zenvetia.meiyu.modules.archive.db;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.modules.archive.beans.CommentsBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneBean;
import com.zenvetia.meiyu.modules.archive.beans.ZoneSupportBean;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;
import com.zenvetia.meiyu.modules.archive.widget.ZoneFragment;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The local cache of the archive feed (成长档案) in the IM database: the posts of each zone kind per
 * viewer (ZoneDBBean), their comments (ZoneCommentDBBean) and likes (ZoneSupportDBBean). The
 * screens show the cache page by page and keep it in step with the server's changes.
 */
public class ZoneDbUtil {
    /** Posts per page, as the server pages them. */
    public static final int PAGE_SIZE = 10;

    private static final Gson GSON = new Gson();

    private ZoneDbUtil() {
    }

    /**
     * Stores a page of posts of one zone kind with their comments and likes, then applies the
     * changes the response reports: deleted and rejected posts, new and deleted comments, new
     * likes, and (for the student's own zone) the activity entries.
     */
    public static void saveZoneToDb(List<ZoneBean> list, DbUtils db, int type, int uid,
                                    NewStudentArchivesResponse response) {
        try {
            if (list != null) {
                for (ZoneBean zone : list) {
                    saveZone(zone, db, type, uid);
                }
            }
            NewStudentArchivesResponse.DataBean data = response == null ? null : response.getData();
            if (data == null) {
                return;
            }
            if (data.getNew_delete() != null) {
                for (ZoneBean zone : data.getNew_delete()) {
                    delZone(zone.getId(), db);
                }
            }
            if (data.getNew_unapprove() != null) {
                for (ZoneBean changed : data.getNew_unapprove()) {
                    for (ZoneDBBean row : findRows(db, changed.getId(), null)) {
                        ZoneBean zone = GSON.fromJson(row.json, ZoneBean.class);
                        zone.setState(changed.getState());
                        zone.setUnapprove_index(changed.getUnapprove_index());
                        row.json = toJson(zone);
                        db.saveOrUpdate(row);
                    }
                }
            }
            if (data.getNew_comment() != null) {
                for (CommentsBean comment : data.getNew_comment()) {
                    addCommentBean(comment, db);
                }
            }
            if (data.getNew_comment_delete() != null) {
                for (CommentsBean comment : data.getNew_comment_delete()) {
                    delCommentBean(comment, db);
                }
            }
            if (data.getNew_support() != null) {
                for (ZoneSupportBean support : data.getNew_support()) {
                    saveSupport(support, db);
                }
            }
            if (type == ZoneFragment.MY_ZONE && data.getActivity_list() != null) {
                for (ZoneBean activity : data.getActivity_list()) {
                    activity.setSource(1);
                    saveZone(activity, db, type, uid);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A page of cached posts of one zone kind, newest first, with their comments and likes: the
     * first page when first is true, else the page after the posts already shown.
     */
    public static List<ZoneBean> getZoneFromDb(List<ZoneBean> shown, DbUtils db, int type, int uid,
                                               boolean first) {
        List<ZoneBean> zones = new ArrayList<>();
        try {
            List<ZoneDBBean> rows = db.findAll(Selector.from(ZoneDBBean.class)
                    .where("uid", "=", uid).and("type", "=", type)
                    .orderBy("time", true).limit(PAGE_SIZE).offset(first ? 0 : shown.size()));
            if (rows == null) {
                return zones;
            }
            for (ZoneDBBean row : rows) {
                ZoneBean zone = GSON.fromJson(row.json, ZoneBean.class);
                List<ZoneCommentDBBean> comments = db.findAll(Selector.from(ZoneCommentDBBean.class)
                        .where("evaluation_id", "=", zone.getId()).orderBy("time"));
                List<ZoneSupportDBBean> supports = db.findAll(Selector.from(ZoneSupportDBBean.class)
                        .where("evaluation_id", "=", zone.getId()).orderBy("create_time"));
                zone.setComment(comments == null ? new ArrayList<CommentsBean>()
                        : new ArrayList<CommentsBean>(comments));
                zone.setSupport(supports == null ? new ArrayList<ZoneSupportBean>()
                        : new ArrayList<ZoneSupportBean>(supports));
                zones.add(zone);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return zones;
    }

    public static void addCommentBean(CommentsBean comment, DbUtils db) {
        try {
            ZoneCommentDBBean row = GSON.fromJson(GSON.toJson(comment), ZoneCommentDBBean.class);
            long time = StringUtils.parseLong(comment.getCreate_time());
            row.time = time > 0 ? time : System.currentTimeMillis() / 1000;
            db.saveOrUpdate(row);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void delCommentBean(CommentsBean comment, DbUtils db) {
        try {
            db.deleteById(ZoneCommentDBBean.class, comment.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** Stores the student's like and the post's new is_support in every cached copy of it. */
    public static void addSupportBean(ZoneBean zone, ZoneSupportBean support, DbUtils db, int uid) {
        try {
            saveSupport(support, db);
            setIsSupport(zone, db, uid);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void delSupportBean(ZoneBean zone, ZoneSupportBean support, DbUtils db, int uid) {
        try {
            db.deleteById(ZoneSupportDBBean.class, support.getEvaluation_id() + "_" + support.getM_student_id());
            setIsSupport(zone, db, uid);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** Drops a post from every zone kind, with its comments and likes. */
    public static void delZone(String zoneId, DbUtils db) {
        try {
            db.delete(ZoneDBBean.class, WhereBuilder.b("zone_id", "=", zoneId));
            db.delete(ZoneCommentDBBean.class, WhereBuilder.b("evaluation_id", "=", zoneId));
            db.delete(ZoneSupportDBBean.class, WhereBuilder.b("evaluation_id", "=", zoneId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** Drops the posts of a friend who is no longer one from the viewer's cache. */
    public static void delFriendZone(DbUtils db, int uid, int fid) {
        try {
            db.delete(ZoneDBBean.class, WhereBuilder.b("uid", "=", uid).and("owner", "=", String.valueOf(fid)));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private static void saveZone(ZoneBean zone, DbUtils db, int type, int uid) throws DbException {
        ZoneDBBean row = new ZoneDBBean();
        row.key = uid + "_" + type + "_" + (zone.getSource() == 1 ? "a" : "") + zone.getId();
        row.zone_id = zone.getId();
        row.uid = uid;
        row.type = type;
        row.owner = zone.getM_student_id();
        row.time = StringUtils.parseLong(zone.getCreate_time());
        row.json = toJson(zone);
        db.saveOrUpdate(row);
        if (zone.getComment() != null) {
            db.delete(ZoneCommentDBBean.class, WhereBuilder.b("evaluation_id", "=", zone.getId()));
            for (CommentsBean comment : zone.getComment()) {
                addCommentBean(comment, db);
            }
        }
        if (zone.getSupport() != null) {
            db.delete(ZoneSupportDBBean.class, WhereBuilder.b("evaluation_id", "=", zone.getId()));
            for (ZoneSupportBean support : zone.getSupport()) {
                saveSupport(support, db);
            }
        }
    }

    private static void saveSupport(ZoneSupportBean support, DbUtils db) throws DbException {
        ZoneSupportDBBean row = GSON.fromJson(GSON.toJson(support), ZoneSupportDBBean.class);
        row.key = support.getEvaluation_id() + "_" + support.getM_student_id();
        db.saveOrUpdate(row);
    }

    private static void setIsSupport(ZoneBean zone, DbUtils db, int uid) throws DbException {
        for (ZoneDBBean row : findRows(db, zone.getId(), uid)) {
            ZoneBean cached = GSON.fromJson(row.json, ZoneBean.class);
            cached.setIs_support(zone.getIs_support());
            row.json = toJson(cached);
            db.saveOrUpdate(row);
        }
    }

    private static List<ZoneDBBean> findRows(DbUtils db, String zoneId, Integer uid) throws DbException {
        Selector selector = Selector.from(ZoneDBBean.class).where("zone_id", "=", zoneId);
        if (uid != null) {
            selector.and("uid", "=", uid);
        }
        List<ZoneDBBean> rows = db.findAll(selector);
        return rows == null ? new ArrayList<ZoneDBBean>() : rows;
    }

    /** The post without its comments and likes, which have tables of their own. */
    private static String toJson(ZoneBean zone) {
        List<CommentsBean> comments = zone.getComment();
        List<ZoneSupportBean> supports = zone.getSupport();
        zone.setComment(null);
        zone.setSupport(null);
        String json = GSON.toJson(zone);
        zone.setComment(comments);
        zone.setSupport(supports);
        return json;
    }
}
