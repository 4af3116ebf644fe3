/*
 * Builds the rows of an alphabetised friend picker for forwarding. Each row has a letter header, a
 * name, an avatar and a checkbox. Toggling a box marks the FriendsBean as checked and posts a
 * ForwardToAllCheckEvent on the bus. Selection is capped by the size of the shared forwardList:
 * once it holds ten entries, only friends already checked can be toggled. When a member list is
 * given, friends found in it by id keep their stored checked state but are disabled. Letter
 * headers come from the SectionIndexer pair, which expects the list to be grouped by the first
 * character of each sort string.
 */
package com.zenvetia.meiyu.modules.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ForwardToAllCheckEvent;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾名思义,这是一个好友选择列表的adapter
 */
public class ForWardFriendListInDiscussionAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Rows shown, in display order; updateListView replaces the whole list.
     */
    private List<FriendsBean> friendsBeanList = new ArrayList<>();
    /**
     * Selection list owned by the caller. The adapter only reads its size to enforce the
     * ten-friend cap and never adds to it here, so the cap follows whatever the caller keeps in
     * it.
     */
    private List<FriendsBean> forwardList = new ArrayList<>();
    /**
     * Optional list of friends to lock, matched by id; when null (first constructor), every row is
     * selectable.
     */
    private List<FriendsBean> fDisMmebers;
    Context context;

    public ForWardFriendListInDiscussionAdapter(Context context, List<FriendsBean> friendsBeanList, List<FriendsBean> forwardList) {
        this.context = context;
        this.friendsBeanList = friendsBeanList;
        this.forwardList = forwardList;
    }

    public ForWardFriendListInDiscussionAdapter(Context context, List<FriendsBean> friendsBeanList, List<FriendsBean> forwardList, List<FriendsBean> fDisMmebers) {
        this.context = context;
        this.friendsBeanList = friendsBeanList;
        this.forwardList = forwardList;
        this.fDisMmebers = fDisMmebers;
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
     * Takes the caller's list by reference and redraws, so later changes to that list appear on
     * the next redraw.
     */
    public void updateListView(List<FriendsBean> list) {
        friendsBeanList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Read first so the listeners below capture this row's bean. Listeners are reattached on
        // every call because a recycled view would otherwise still act on an earlier row's bean.
        final FriendsBean friendsBean = friendsBeanList.get(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.forward_all_list_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.name_text);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.sdv_head = (CircleImageView) convertView.findViewById(R.id.sdv_head);
            viewHolder.checbox = (CheckBox) convertView.findViewById(R.id.checbox);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CheckBox checkBox = viewHolder.checbox;
        // Re-enables the box and row first, since a recycled view may last have shown a locked
        // member row.
        viewHolder.checbox.setEnabled(true);
        viewHolder.ll_item.setEnabled(true);
        final ViewHolder finalViewHolder = viewHolder;

        if (fDisMmebers == null) {
            if (friendsBean.isChecked()) {
                viewHolder.checbox.setChecked(true);
            } else {
                viewHolder.checbox.setChecked(false);
            }
            viewHolder.checbox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A size above 9 means ten friends are already chosen. Returning true consumes
                    // the touch, so the box cannot toggle on for a new pick, while a checked
                    // friend can still be unchecked. For example, size 10 and unchecked shows the
                    // toast and nothing changes; size 10 and checked falls through to the click.
                    if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                        Toast.makeText(context, "最多选择10位好友", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    return false;
                }
            });
            viewHolder.checbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats the cap for clicks that reach the box without a touch, such as
                    // performClick from the row, and forces the box back to unchecked.
                    if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                        Toast.makeText(context, "最多选择10位好友", Toast.LENGTH_SHORT).show();
                        checkBox.setChecked(false);
                        return;
                    }
                    // The box has already toggled when onClick runs, so its new state is what gets
                    // stored on the bean and sent in the event.
                    boolean isChecked = checkBox.isChecked();
                    friendsBean.setChecked(isChecked);
                    BusProvider.getBusInstance().post(new ForwardToAllCheckEvent(friendsBean, isChecked));
                }
            });
        } else {
            // Friends not in the member list behave exactly as when no member list is given.
            if (!isFDisMember(friendsBean)) {
                if (friendsBean.isChecked()) {
                    viewHolder.checbox.setChecked(true);
                } else {
                    viewHolder.checbox.setChecked(false);
                }
                viewHolder.checbox.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                            Toast.makeText(context, "最多选择10位好友", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        return false;
                    }
                });
                viewHolder.checbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                            Toast.makeText(context, "最多选择10位好友", Toast.LENGTH_SHORT).show();
                            checkBox.setChecked(false);
                            return;
                        }
                        boolean isChecked = checkBox.isChecked();
                        friendsBean.setChecked(isChecked);
                        BusProvider.getBusInstance().post(new ForwardToAllCheckEvent(friendsBean, isChecked));
                    }
                });
            } else {
                // Members keep their stored checked state, but both the box and the row are
                // disabled so they cannot be toggled here.
                viewHolder.checbox.setChecked(friendsBean.isChecked());
                viewHolder.checbox.setEnabled(false);
                viewHolder.ll_item.setEnabled(false);
            }
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Example with sort letters A, A, B: position 0 gives section 65 and
            // getPositionForSection(65) returns 0, so the header shows. Position 1 also gives 65,
            // but 0 ≠ 1, so its header is hidden.
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(friendsBean.getSortLetters());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        // The remark name is shown when it is not empty; otherwise the friend name is shown.
        if (StringUtils.isEmpty(friendsBean.getMark_name())) {
            viewHolder.tv_name.setText(friendsBean.getFriend_name());
        } else {
            viewHolder.tv_name.setText(friendsBean.getMark_name());
        }
        ImageLoaderUtils.displayFriendHeaderByGlide(context, friendsBean.getUrl(), friendsBean.getGender(), viewHolder.sdv_head);

        // A tap anywhere on the row checks the cap, then forwards to the checkbox through
        // performClick. The box's own click listener then does the toggling and posts the event.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                    Toast.makeText(context, "最多选择10位好友", Toast.LENGTH_SHORT).show();
                    return;
                }
                finalViewHolder.checbox.performClick();
            }
        });

        return convertView;
    }


    /**
     * Child views are cached in the row's tag so recycled rows skip the findViewById lookups.
     */
    static final class ViewHolder {
        TextView tv_name;
        TextView catalog;
        CircleImageView sdv_head;
        CheckBox checbox;
        LinearLayout ll_item;
    }

    /**
     * Supplies no section array; headers are placed using only the two position/section methods
     * below.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top on each call, and getView calls it for every row. The first match
        // wins, and -1 means no row starts with that character. The sort string is upper-cased
        // before comparing, and an empty sort string throws.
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
        // Returns the character code of the sort string's first character; for example, "B" gives
        // 66. An empty sort string throws.
        return friendsBeanList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Trims the string and upper-cases its first character, returning that character if it is A–Z
     * and "#" otherwise. For example, " bob" gives "B" and "1a" gives "#". An empty or all-space
     * string throws.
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

    /**
     * Compares ids with equals and stops at the first hit; a member with a null id throws. It is
     * only reached when fDisMmebers is not null.
     */
    private boolean isFDisMember(FriendsBean friend) {
        boolean isMember = false;
        for (FriendsBean friendsBean : fDisMmebers) {
            if (friendsBean.getId().equals(friend.getId())) {
                isMember = true;
                break;
            }
        }
        return isMember;
    }

}
