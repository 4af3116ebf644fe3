/*
 * Turns server friend-list entries into FriendsBean records for the local IM database and filters
 * them in the same pass. moreTomore maps each entry with oneToone, leaves out entries whose state
 * is "1" and deletes any stored row with that id. Every other entry is appended to the caller's
 * list. oneToone builds the id from uid and fid and derives pinyin and a sort letter from the mark
 * name, or from the name when the mark name is empty.
 */
package com.zenvetia.meiyu.modules.im.map;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsFromServerBean.ListBean;
import com.zenvetia.meiyu.utils.CharacterParser;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class FriendServerToLocal implements
        ServerToLocalDataByMore<ListBean, FriendsBean>,
        ServerToLocalDataByOne<ListBean, FriendsBean> {

    CharacterParser characterParser;
    DbUtils imDb;

    public FriendServerToLocal(Context context) {
        this.characterParser = CharacterParser.getInstance();
        // The database handle is used only to delete records for entries whose state is "1".
        this.imDb = DBUtil.initIM_DB(context);
    }

    @Override
    public List<FriendsBean> moreTomore(List<ListBean> moreResult,
            List<FriendsBean> moreTarget) {
        if (moreResult != null) {
            FriendsBean target = null;
            for (ListBean bean : moreResult) {
                target = new FriendsBean();
                oneToone(bean, target);
                // The delete runs only if findById finds a stored row; a DbException is printed
                // and the loop moves on, so one bad entry does not stop the rest.
                if ("1".equals(target.getState())) {
                    try {
                        FriendsBean f = imDb.findById(FriendsBean.class,
                                target.getId());
                        if (f != null) {
                            imDb.deleteById(FriendsBean.class, target.getId());
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else {
                    moreTarget.add(target);
                }
            }

        }
        return moreTarget;
    }

    @Override
    public FriendsBean oneToone(ListBean oneResult, FriendsBean oneTarget) {
        // Example: uid "7" and fid "42" give id "7_42", the key that AddFriendServerToLocadData
        // looks up.
        oneTarget.setId(oneResult.getUid() + "_" + oneResult.getFid());
        oneTarget.setFriend_name(oneResult.getName());
        oneTarget.setSchool(oneResult.getSchool_name());
        oneTarget.setCreate_time(oneResult.getCreate_time());
        oneTarget.setFriend_id(oneResult.getFid());
        oneTarget.setUpdate_time(oneResult.getUpdate_time());
        oneTarget.setUserID(oneResult.getUid());
        oneTarget.setGender(oneResult.getSex());
        oneTarget.setGrade(oneResult.getGrade());
        oneTarget.setState(oneResult.getState());
        oneTarget.setUrl(oneResult.getHead_img());
        oneTarget.setIs_shield(oneResult.getIs_shield());
        oneTarget.setRoom_name(oneResult.getRoom_name());
        oneTarget.setVip_id(oneResult.getVip_id());
        oneTarget.setMark_name(oneResult.getMarkname());

        // 判断name是否为空
        if (StringUtils.isEmpty(oneResult.getName())) {
            oneTarget.setFriend_name("");
        }
        String pinyin = null;
        // The mark name, when present, takes priority over the name for pinyin and sorting.
        if (StringUtils.isEmpty(oneResult.getMarkname())) {
            pinyin = oneResult.getName();
        } else {
            pinyin = oneResult.getMarkname();
        }
        oneTarget.setAllPinyin(characterParser.getSelling(pinyin));
        oneTarget.setFirstPinyin(characterParser.getFistSpelling(pinyin));
        // 汉字转换成拼音
        String pinyinl = characterParser.getSelling(pinyin);
        // Example: pinyin "zhangsan" gives "Z"; empty pinyin, or a first character outside A-Z
        // such as a digit, gives "#".
        String sortString = "#";
        if (!StringUtils.isEmpty(pinyinl)) {
            sortString = pinyinl.substring(0, 1).toUpperCase();
        }
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            oneTarget.setSortLetters(sortString.toUpperCase());
        } else {
            oneTarget.setSortLetters("#");
        }
        return oneTarget;
    }

}
