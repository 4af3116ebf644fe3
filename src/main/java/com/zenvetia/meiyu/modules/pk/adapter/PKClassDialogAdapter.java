/*
 * Supplies PKClassBean items to a RecyclerArrayAdapter list and creates one PKClassDialogHolder
 * per row from the pk_class_dialog_item layout. The context, check listener and type given to the
 * constructor are passed unchanged to every holder, along with the adapter itself.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.PKClassBean;
import com.zenvetia.meiyu.modules.pk.holder.PKClassDialogHolder;

public class PKClassDialogAdapter extends RecyclerArrayAdapter<PKClassBean>{
    Context context;
    PKClassDialogHolder.CheckListener checkListener;
    /**
     * The type value is not read here; it is only forwarded to each holder.
     */
    int type;
    public PKClassDialogAdapter(Context context, PKClassDialogHolder.CheckListener checkListener,int type) {
        super(context);
        this.context = context;
        this.checkListener = checkListener;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PKClassDialogHolder(context,checkListener,this,parent,R.layout.pk_class_dialog_item,type);
    }
}
