/*
 * Hosts the PK invite-friend list in the content container and opens the add-friend screen from
 * its row. initData creates a new list fragment. initView either adopts a
 * PKInviteFriendListFragment already in the container or adds the new one. For that reason
 * initData must run before initView, or the add gets a null fragment.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.modules.im.widget.AddFriendActivity;
import com.zenvetia.meiyu.modules.im.widget.PKInviteFriendListFragment;

public class PKInviteFriendActivity extends BaseActivity {


    AppBarLayout al_main;
    RelativeLayout rl_add_new_friend;

    PKInviteFriendListFragment friendListFragment;

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // When the container already holds a list fragment, that one is reused, so a second one is
        // not stacked on top.
        if (fragmentManager.findFragmentById(R.id.content) instanceof PKInviteFriendListFragment) {
            friendListFragment = (PKInviteFriendListFragment) fragmentManager.findFragmentById(R.id.content);
        } else {
            fragmentManager.beginTransaction().add(R.id.content, friendListFragment).commit();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        friendListFragment = new PKInviteFriendListFragment();
    }

    @Override
    protected void initEvent() {
        // Each tap opens the add-friend screen; this screen stays on the back stack.
        rl_add_new_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(AddFriendActivity.class);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pkinvite_friend);
    }

    @Override
    public void initPresenter() {

    }

}
