/*
 * Displays the contact list grouped by letter. Each row shows the remark name or friend name, a
 * line of school and grade text, and an avatar. A letter header appears only on the first row
 * whose sort string starts with that character. getView uses the two SectionIndexer methods to
 * decide where headers go, so the list must already be grouped by that first character.
 * updateListView swaps in a new list and redraws.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter implements SectionIndexer {

    private List<FriendsBean> friendsBeanList = new ArrayList<>();
    Context context;

    public FriendListAdapter(Context context, List<FriendsBean> friendsBeanList) {
        this.context = context;
        this.friendsBeanList = friendsBeanList;
    }

    @Override
    public int getCount() {
        return friendsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the caller's list by reference and redraws.
     */
    public void updateListView(List<FriendsBean> list) {
        friendsBeanList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Views are reused through the holder stored in the tag, so every field below is set on
        // each call to overwrite the previous row's content.
        final FriendsBean friendsBean = friendsBeanList.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (StringUtils.isEmpty(friendsBean.getMark_name())) {
            viewHolder.tv_name.setText(friendsBean.getFriend_name());
        } else {
            viewHolder.tv_name.setText(friendsBean.getMark_name());
        }
        String school = friendsBean.getSchool();
        if (school == null) {
            school = "";
        }
        // Grade arrives as a string; it goes through StringUtils.parseInt, then getGradeStr turns
        // it into display text, joined to the school with a space.
        int grade = StringUtils.parseInt(friendsBean.getGrade());
        // A null school is shown as empty text.
        viewHolder.tv_content.setText(school + " " + StringUtils.getGradeStr(grade));
        ImageLoaderUtils.displayFriendHeaderByGlide(context, friendsBean.getUrl(), friendsBean.getGender(), viewHolder.iv_head);

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Example with sort letters A, B, B: row 2 gives section 66, whose first row is 1, so
            // row 2's header is hidden.
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(friendsBean.getSortLetters());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        return convertView;
    }


    static final class ViewHolder {
        TextView tv_name;
        TextView catalog;
        TextView tv_content;
        CircleImageView iv_head;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first row whose upper-cased first character equals the code, or -1 if none
        // does. The whole list is scanned on each call.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = friendsBeanList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the sort string's first character; an empty sort string
        // throws.
        return friendsBeanList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Takes the first trimmed character, upper-cased, if it is A–Z, and "#" otherwise; for
     * example, "zhang" gives "Z" and "3d" gives "#".
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        //正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

}
