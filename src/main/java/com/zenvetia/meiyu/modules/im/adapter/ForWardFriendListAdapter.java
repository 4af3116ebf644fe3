/*
 * Backs a ListView of friends to pick as forward targets, grouped under letter headers by each
 * friend's sort letters. getView inflates or reuses a row, fills the name and avatar, shows a
 * header only on the first row of each letter, and wires the checkbox so picks are capped at ten.
 * A pick sets the bean's checked flag and posts a ForwardToAllCheckEvent on the bus. The cap reads
 * forwardList, which the caller shares and this adapter never changes. When the four-argument
 * constructor supplies discussion members, those friends show unchecked and cannot be picked.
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
import com.zenvetia.meiyu.modules.im.beans.ForwardBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：转发好友列表adapter
 */

public class ForWardFriendListAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Rows are read from this list by index; it is replaced, not copied, by the constructors and
     * updateListView.
     */
    private List<FriendsBean> friendsBeanList = new ArrayList<>();
    Context context;

    /**
     * Only its size is read, to enforce the limit of ten picks; keeping it current is up to
     * whoever handles the check events.
     */
    private List<ForwardBean> forwardList = new ArrayList<>();
    /**
     * Null in the three-argument form, which makes every friend selectable; otherwise any friend
     * whose id matches an entry is disabled.
     */
    private List<FriendsBean> fDisMmebers;

    public ForWardFriendListAdapter(Context context, List<FriendsBean> friendsBeanList, List<ForwardBean> forwardList) {
        super();
        this.context = context;
        this.friendsBeanList = friendsBeanList;
        this.forwardList = forwardList;
    }

    //带讨论组成员构造
    public ForWardFriendListAdapter(Context context, List<FriendsBean> friendsBeanList, List<ForwardBean> forwardList,List<FriendsBean> fDisMmebers) {
        super();
        this.context = context;
        this.friendsBeanList = friendsBeanList;
        this.forwardList = forwardList;
        // Uses discussion-member mode, in which getView blocks friends already in the group.
        this.fDisMmebers = fDisMmebers;
    }

    @Override
    public int getCount() {
        return this.friendsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id, so the position stands in.
        return position;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     */
    public void updateListView(List<FriendsBean> friendsBeanList) {
        // Swaps in the new list by reference and redraws; the sections are recomputed from it on
        // the next getView.
        this.friendsBeanList = friendsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final FriendsBean friendsBean = friendsBeanList.get(position);
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.forward_all_list_item, null);
            viewHolder.tv_name = (TextView) convertView
                    .findViewById(R.id.name_text);
            viewHolder.catalog = (TextView) convertView
                    .findViewById(R.id.catalog);
            viewHolder.sdv_head = (CircleImageView) convertView
                    .findViewById(R.id.sdv_head);
            viewHolder.checbox = (CheckBox) convertView
                    .findViewById(R.id.checbox);
            viewHolder.ll_item = (LinearLayout) convertView
                    .findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CheckBox checkBox = viewHolder.checbox;
        // Re-enabled on every bind, because a recycled row may have been disabled for a discussion
        // member.
        viewHolder.checbox.setEnabled(true);
        viewHolder.ll_item.setEnabled(true);
        if (fDisMmebers==null) {
            if (friendsBean.isChecked()){
                viewHolder.checbox.setChecked(true);
            }else {
                viewHolder.checbox.setChecked(false);
            }
            // Consuming the touch stops the checkbox from toggling once ten or more friends are
            // picked and this one is not among them. For example, with forwardList.size() at 10
            // and this friend unchecked, the toast shows and true is returned.
            viewHolder.checbox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (forwardList.size()>9&&!friendsBean.isChecked()){
                        Toast.makeText(context,"最多选择10位好友",Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    return false;
                }
            });
            // The click path checks the limit again, because a click can arrive without a touch
            // (for example from performClick), and it unchecks the box to undo the toggle.
            // Otherwise the new state goes onto the bean and is posted for whoever keeps
            // forwardList.
            viewHolder.checbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (forwardList.size()>9&&!friendsBean.isChecked()){
                        Toast.makeText(context,"最多选择10位好友",Toast.LENGTH_SHORT).show();
                        checkBox.setChecked(false);
                        return;
                    }
                    boolean isChecked = checkBox.isChecked();
                    friendsBean.setChecked(isChecked);
                    BusProvider.getBusInstance().post(new ForwardToAllCheckEvent(friendsBean,isChecked));
                }
            });
        }else {//设置checkbox
                //是否属于讨论组成员
            if (!isFDisMember(friendsBean)){
                if (friendsBean.isChecked()){
                    viewHolder.checbox.setChecked(true);
                }else {
                    viewHolder.checbox.setChecked(false);
                }
                viewHolder.checbox.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (forwardList.size()>9&&!friendsBean.isChecked()){
                            Toast.makeText(context,"最多选择10位好友",Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        return false;
                    }
                });
                viewHolder.checbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (forwardList.size()>9&&!friendsBean.isChecked()){
                            Toast.makeText(context,"最多选择10位好友",Toast.LENGTH_SHORT).show();
                            checkBox.setChecked(false);
                            return;
                        }
                        boolean isChecked = checkBox.isChecked();
                        friendsBean.setChecked(isChecked);
                        BusProvider.getBusInstance().post(new ForwardToAllCheckEvent(friendsBean,isChecked));
                    }
                });
            }else {//讨论组成员 不可选
                // Disabling both the checkbox and the row blocks picking a friend already in the
                // group, through the box or the row.
                viewHolder.checbox.setChecked(false);
                viewHolder.checbox.setEnabled(false);
                viewHolder.ll_item.setEnabled(false);
            }
        }

        // The mark name wins; the friend name is the fallback when it is empty.
        if (StringUtils.isEmpty(friendsBean.getMark_name())) {
            viewHolder.tv_name.setText(friendsBean.getFriend_name());
        }else {
            viewHolder.tv_name.setText(friendsBean.getMark_name());
        }
        ImageLoaderUtils.displayFriendHeaderByGlide(context,friendsBean.getUrl(),friendsBean.getGender(), viewHolder.sdv_head);

        // The section is the char code of the first sort letter, so 'A' gives 65.
        int section = getSectionForPosition(position);

        // The header shows only on the first row of its letter. With sort letters "A", "A", "B",
        // position 1 maps to 65, whose first row is 0, so the header is hidden; position 2 maps to
        // 66, whose first row is 2, so "B" shows.
        if (position == getPositionForSection(section)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(friendsBean.getSortLetters());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }
        final ViewHolder finalViewHolder = viewHolder;
        // The row is a larger tap target for the checkbox; a member row is disabled and does not
        // react.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops early at the limit, so the checkbox's click listener is not reached.
                if (forwardList.size()>9&&!friendsBean.isChecked()){
                    Toast.makeText(context,"最多选择10位好友",Toast.LENGTH_SHORT).show();
                    return;
                }
                // CheckBox.performClick toggles the box before running its click listener, so the
                // listener reads the new state.
                finalViewHolder.checbox.performClick();
            }
        });
        return convertView;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan that returns the first row whose upper-cased first sort letter equals the
        // section code, or -1. Each friend needs non-empty sort letters, since charAt(0) throws
        // otherwise.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = friendsBeanList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return friendsBeanList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are given, so any fast-scroll overlay has no letters to show.
        return null;
    }

    private String getAlpha(String str) {
        // Takes the first character after trimming, upper-cased: " bob" gives "B", and anything
        // outside A to Z gives "#". An empty or blank string throws.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Caches a row's views; one instance is stored in each inflated row's tag.
     */
    static final class ViewHolder {
        TextView tv_name;
        TextView catalog;
        CircleImageView sdv_head;
        CheckBox checbox;
        LinearLayout ll_item;
    }

    //是否是讨论组成员
    private boolean isFDisMember(FriendsBean fDisMember){
        // Matches by id with equals, so each friend's id must be non-null; returns false at once
        // on an empty member list.
        for (FriendsBean friendsBean:fDisMmebers){
            if (friendsBean.getId().equals(fDisMember.getId())){
                return true;
            }
        }
        return false;
    }
}
