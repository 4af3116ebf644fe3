/*
 * Shows a message dialog with an optional hint, a confirm button that only dismisses, and a grid
 * of friend entries. The strings travel through the arguments bundle built by newInstance and are
 * read back in initData, while the friend list is held in a field filled by updateList.
 * onCreateView styles and sizes the window before returning what BaseFragment.onCreateView builds.
 * initView then fills the texts, attaches a ChuangguanFriendGridAdapter over the list and fixes
 * the grid height when there are more than four entries.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.modules.pk.adapter.ChuangguanFriendGridAdapter;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelListResponse;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogFragmentWithFriendHead extends BaseFragment {
    /**
     * Package-private so the view binder in this package can assign them.
     */
    TextView tv_confirm;
    TextView tv_message;
    TextView tv_hint;
    GridView gridview_friend;
    private ChuangguanFriendGridAdapter adapter;

    /**
     * Must be set through updateList before initView runs, because initView reads its size.
     */
    private List<GetGameLevelListResponse.DataBean.LevelListBean.FriendDataBean> friendBeanList;
    private String message;// 正文
    private String hint;
    private String confirm;

    /**
     * message[0] is read without a length check, so at least one string is required; a second
     * fills the hint and a third the confirm text. For example, newInstance("a", "b") leaves
     * confirm unset, and strings past the third are ignored.
     */
    public static DialogFragmentWithFriendHead newInstance(String... message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message[0]);
        if (message.length > 1) {
            bundle.putString("hint", message[1]);
        }
        if (message.length > 2) {
            bundle.putString("confirm", message[2]);
        }
        DialogFragmentWithFriendHead dialogFragment = new DialogFragmentWithFriendHead();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        new DisplayUtil(getContext());
        // At 800dp or wider, the width is 540dp. Otherwise it is full width minus the side
        // padding.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) {
            lp.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        // The confirm button only closes the dialog; no listener is notified.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // getArguments() is used without a null check, so the fragment must be built through
        // newInstance; keys missing from the bundle read back as null, which initView treats as
        // empty.
        message = getArguments().getString("message");
        hint = getArguments().getString("hint");
        confirm = getArguments().getString("confirm");
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        adapter = new ChuangguanFriendGridAdapter(getContext(), friendBeanList);
        gridview_friend.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // With five or more entries the grid is fixed at 140dp, converted to pixels; four or fewer
        // keep the layout's height.
        if (friendBeanList.size() > 4) {
            gridview_friend.getLayoutParams().height = DisplayUtil.dp2px(getContext(), 140f);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_friend_head;
    }

    public void updateList(List<GetGameLevelListResponse.DataBean.LevelListBean.FriendDataBean> list) {
        // Copies into a fresh list, so later changes to the caller's list don't reach the adapter;
        // a null argument throws on addAll.
        friendBeanList = new ArrayList<>();
        friendBeanList.clear();
        friendBeanList.addAll(list);
    }
}
