/*
 * Static helpers that keep the local instant-messaging data in step with server replies and UDP
 * messages, using xUtils DbUtils. Friend and friend-request rows are keyed "<ownUid>_<friendId>".
 * A friend row with state "0" is an active friend; deleteFriendInLocal sets a row's state to "1"
 * instead of removing it, and friendIsExist and saveToDB read that state. saveFriendToDB turns a
 * server reply into a FriendsBean with pinyin sort keys. saveToDB and saveNewFriendToMessageDB
 * turn one incoming UDPMessage into a friend-request row, a chat row and a message-list row. Every
 * DbException is caught and printed, so callers see only the default result (false, null or no
 * write), while JSONException from message content reaches the callers of the last two.
 */
package com.zenvetia.meiyu.modules.im.friendsdbutil;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.common.UDPMessage;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.NewFriendBean;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.utils.CharacterParser;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendDBUtil {

    /**
     * Removes the current user's chat rows from sender fid. Only rows whose is_dis is 0 are
     * deleted, so rows from the same sender with any other is_dis value stay.
     */
    public static void deleteFriendMessage(DbUtils dbUtils,int fid){
        try {
            dbUtils.delete(ChatBean.class, WhereBuilder.b("uid","=", AppContext.getStudentUserId())
                    .and("fromId","=",fid)
                    .and("is_dis","=",0));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every friend-request row owned by the current student user id, matched on the u_id
     * column.
     */
    public static void deleteNewFriendList(DbUtils dbUtils){
        try {
            dbUtils.delete(NewFriendBean.class, WhereBuilder.b("u_id","=",AppContext.getStudentUserId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Soft delete: the row stays with state '1', so findFriendById still returns it while
     * friendIsExist reports false. If no row has that key, the update changes nothing. The key is
     * built from the login info's uid, not from getStudentUserId.
     */
    public static void deleteFriendInLocal(String fid,DbUtils dbUtils){
        String id=AppContext.getInstance().getLoginInfoFromDb().uid+"_"+fid;
        try {
            dbUtils.execNonQuery(new SqlInfo("update "+ TableUtils.getTableName(FriendsBean.class)+" set state = '1'"+" where id = ?", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a row with this key exists and its state is exactly "0". A missing row, state
     * "1", or a DbException all give false.
     */
    public static boolean friendIsExist(String fid,DbUtils dbUtils){
        boolean isExist=false;
        String id=AppContext.getInstance().getLoginInfoFromDb().uid+"_"+fid;
        try {
            FriendsBean friendsBean= dbUtils.findById(FriendsBean.class,id);
            if (friendsBean!=null&&"0".equals( friendsBean.getState())){
                isExist=true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * 本地保存到数据库
     * @param result
     * @param mContext
     */
    public static void saveFriendToDB(String result, final Context mContext, String imageView){
        // If the reply lacks data, student or id, the bean keeps only the fields parsed so far and
        // is still saved below.
        final FriendsBean friendsBean = new FriendsBean();
        CharacterParser characterParser=CharacterParser.getInstance();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("data")) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData.has("student")) {
                    JSONObject studnet = jsonData.getJSONObject("student");
                    if (studnet.has("id")) {
                        String uid=AppContext.getInstance().getLoginInfoFromDb().uid;
                        // Builds the same "<ownUid>_<friendId>" key that friendIsExist and
                        // deleteFriendInLocal look up, so this save makes the friend visible to
                        // them.
                        friendsBean.setId(uid+"_"+studnet.getString("id"));
                        friendsBean.setUserID(uid);
                        friendsBean.setFriend_id(studnet.getString("id"));
                    }
                    if (studnet.has("sex")) {
                        friendsBean.setGender(studnet.getString("sex"));
                    }
                    if (studnet.has("grade")) {
                        friendsBean.setGrade(studnet.getString("grade"));
                    }
                    if (studnet.has("head_img")) {
                        friendsBean.setUrl(studnet.getString("head_img"));
                    }
                    if (studnet.has("name")) {
                        String name=studnet.getString("name");
                        // A name that StringUtils.isEmpty judges empty becomes "", so the pinyin
                        // helpers below get a string.
                        if (StringUtils.isEmpty(name)){
                            name="";
                        }
                        friendsBean.setFriend_name(name);
                        friendsBean.setAllPinyin(characterParser.getSelling(name));
                        friendsBean.setFirstPinyin(characterParser.getFistSpelling(name));
                        // Appending "#" means substring(0, 1) still has a character when the
                        // pinyin is empty, and that case falls through to the "#" bucket. For
                        // example, pinyin "zhangsan" gives sort letter "Z", while pinyin that
                        // starts with a digit gives "#".
                        String firstLetter = (characterParser.getSelling(name) + "#").substring(0, 1).toUpperCase();
                        if (firstLetter.matches("[A-Z]"))
                            friendsBean.setSortLetters(firstLetter.toUpperCase());
                        else friendsBean.setSortLetters("#");
                    }
                    // A non-empty imageView value is stored as the mark name and overwrites the
                    // pinyin fields and sort letter derived from name, so the list sorts by the
                    // mark name.
                    if (!StringUtils.isEmpty(imageView)){
                        friendsBean.setMark_name(imageView);
                        friendsBean.setAllPinyin(characterParser.getSelling(imageView));
                        friendsBean.setFirstPinyin(characterParser.getFistSpelling(imageView));
                        String firstLetter = characterParser.getSelling(imageView).substring(0, 1).toUpperCase();
                        if (firstLetter.matches("[A-Z]"))
                            friendsBean.setSortLetters(firstLetter.toUpperCase());
                        else friendsBean.setSortLetters("#");
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a JSONException. Because the key is "<uid>_<studentId>", saving again
        // for the same friend replaces the earlier row.
        DbUtils dbUtils = DBUtil.initIM_DB(mContext);
        try {
            dbUtils.saveOrUpdate(friendsBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates or updates the friend request from msg.from in the new-friend database, and reads
     * the friend row for the same key from the IM database. A status of 0, 3 or 4 is stored as
     * that digit. Any other value leaves the status the found row already had, or the new bean's
     * default. For example, status 2 on a row holding "3" keeps "3".
     */
    public static void saveToDB(UDPMessage msg, Context mContext,int status) throws JSONException {

        DbUtils dbUtils_newfriend = DBUtil.initNew_Friend_DB(mContext);
        DbUtils dbUtils_im = DBUtil.initIM_DB(mContext);
        NewFriendBean newFriendBean = null;
        FriendsBean friendsBean=null;
        try {
            NewFriendBean foundBean= dbUtils_newfriend.findById(NewFriendBean.class, msg.uid+"_"+msg.from);
            friendsBean=dbUtils_im.findById(FriendsBean.class,msg.uid+"_"+msg.from);
            // If the first findById throws, the friend lookup is skipped: friendsBean stays null
            // and newFriendBean stays null until the fallback below.
            newFriendBean = foundBean == null ? new NewFriendBean() : foundBean;
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (newFriendBean == null) {
            newFriendBean = new NewFriendBean();
        }
        newFriendBean.setId(msg.uid+"_"+msg.from);
        newFriendBean.setU_id(msg.uid);
        newFriendBean.setFrom_id(msg.from);
        if (status==0)
            newFriendBean.setStatus("0");
        if (status==3)
            newFriendBean.setStatus("3");
        if (status==4)
            newFriendBean.setStatus("4");

        // A FriendsBean row for this pair with state "0" forces status "1", whatever status was
        // passed. A row with state '1' from deleteFriendInLocal does not count.
        if (friendsBean!=null&&"0".equals(friendsBean.getState()))
            newFriendBean.setStatus("1");

        String result = msg.content;
        // msg.content must be a JSON object. Otherwise the JSONException leaves the method before
        // anything is saved.
        JSONObject jsonObject = new JSONObject(result);
        if (jsonObject.has("reason")){
            newFriendBean.setReason(jsonObject.getString("reason"));
        }
        if (jsonObject.has("student")) {
            JSONObject jsonStudent = jsonObject.getJSONObject("student");
            if (jsonStudent.has("mobile"))newFriendBean.setMobile(jsonStudent.getString("mobile"));
            if (jsonStudent.has("name"))newFriendBean.setName(jsonStudent.getString("name"));
            if (jsonStudent.has("password"))newFriendBean.setPassword(jsonStudent.getString("password"));
            if (jsonStudent.has("sex"))newFriendBean.setSex(jsonStudent.getString("sex"));
            if (jsonStudent.has("school_id"))newFriendBean.setSchool_id(jsonStudent.getString("school_id"));
            if (jsonStudent.has("admin_id"))newFriendBean.setAdmin_id(jsonStudent.getString("admin_id"));
            if (jsonStudent.has("student_id"))newFriendBean.setStudent_id(jsonStudent.getString("student_id"));
            if (jsonStudent.has("student_no"))newFriendBean.setStudent_no(jsonStudent.getString("student_no"));
            if (jsonStudent.has("mobile"))newFriendBean.setMobile(jsonStudent.getString("mobile"));
            if (jsonStudent.has("grade"))newFriendBean.setGrade(jsonStudent.getString("grade"));
            if (jsonStudent.has("semester"))newFriendBean.setSemester(jsonStudent.getString("semester"));
            if (jsonStudent.has("head_img"))newFriendBean.setHead_img(jsonStudent.getString("head_img"));
            if (jsonStudent.has("state"))newFriendBean.setState(jsonStudent.getString("state"));
            if (jsonStudent.has("vip_id"))newFriendBean.setVip_id(jsonStudent.getString("vip_id"));
            if (jsonStudent.has("room_id"))newFriendBean.setRoom_id(jsonStudent.getString("room_id"));
            if (jsonStudent.has("time"))newFriendBean.setCreate_time(jsonStudent.getString("time"));
            // The create time always ends up as the current time in milliseconds, written as a
            // string. This replaces any "time" value set just above, but only when a student
            // object is present.
            newFriendBean.setCreate_time(System.currentTimeMillis()+"");
        }

        try {
            // Saved even when the content has no student object, in which case the row carries
            // only the key, ids, status and reason.
            dbUtils_newfriend.saveOrUpdate(newFriendBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存新的朋友的消息到消息列表
     * @param msg
     * @param mContext
     * @param status
     * @throws JSONException
     */
    public static void saveNewFriendToMessageDB(UDPMessage msg, Context mContext,int status) throws JSONException{

        // Writes to the IM database only. The chat row is written only when the student object has
        // a name, but the list row is saved in every case that parses.
        DbUtils dbUtils = DBUtil.initIM_DB(mContext);
        MessageListBean messageListBean=new MessageListBean();
        // The "_0" suffix keeps this list key distinct from the two-part "<uid>_<from>" key used
        // for the chat row below.
        messageListBean.id=msg.uid+"_"+msg.from+"_0";
        messageListBean.uid=msg.uid;
        messageListBean.fid=msg.from;

        String result = msg.content;
        JSONObject jsonObject = new JSONObject(result);
        if (jsonObject.has("student")) {
            JSONObject jsonStudent = jsonObject.getJSONObject("student");
            if (jsonStudent.has("name")){
                messageListBean.name=jsonStudent.getString("name");
                MsgData msgData=new MsgData();
                // A single text item is wrapped in MsgData and serialized by MessageUtil. The same
                // content string goes to both the list row and the chat row.
                SimpleData simpleData=new SimpleData("你已经添加了"+messageListBean.name+"为好友，现在可以聊天了");
                List<BaseData> datas=new ArrayList<>();
                datas.add(simpleData);
                msgData.datas=datas;
                messageListBean.content=MessageUtil.generateMessageContent(msgData);
                ChatBean cattingBean=new ChatBean();
                cattingBean.content=messageListBean.content;
                cattingBean.type=0;
                // The cast applies before the multiply, so the seconds-to-milliseconds product is
                // computed as a long. For example, 1,700,000,000 seconds becomes 1,700,000,000,000
                // ms, which is beyond int range.
                cattingBean.createTime=(long)msg.time*1000;
                // The chat row reuses the pair key, so a repeated greeting for the same pair
                // targets the same id.
                cattingBean.id=msg.uid+"_"+msg.from;
                cattingBean.uid=msg.uid;
                cattingBean.fromId=msg.from;
                try {
                    dbUtils.saveOrUpdate(cattingBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // The time and unread flag are set only when a student object exists. Without one, the
            // list row holds just its id, uid and fid.
            messageListBean.time=(long)msg.time*1000;
            messageListBean.isRed=1;
            if (jsonStudent.has("head_img"))messageListBean.imagePath=jsonStudent.getString("head_img");
        }
        try {
            dbUtils.saveOrUpdate(messageListBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the full "<ownUid>_<friendId>" key, not a bare friend id. Returns the row whatever
     * its state, and returns null when no row exists or a DbException occurs.
     */
    public static FriendsBean findFriendById(DbUtils dbUtils,String friendIdString){
        FriendsBean friendsBean=null;
        try {
                friendsBean = dbUtils.findById(FriendsBean.class, friendIdString);
             } catch (DbException e) {
            e.printStackTrace();
        }
        return friendsBean;
    }

}
