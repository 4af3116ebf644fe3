/*
 * Renders one class row in the PK class selection dialog, with a checkbox held disabled by a
 * ten-minute cooldown. Cooldown state is a CDBean in the CD database, keyed by class id and type;
 * with no record, the class can be challenged. A locked record at least 600,000 ms old re-enables
 * the row and is saved back as challengeable. Toggling the checkbox writes the new state to the
 * matching adapter item's check flag.
 */
package com.zenvetia.meiyu.modules.pk.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.pk.adapter.PKClassDialogAdapter;
import com.zenvetia.meiyu.modules.pk.bean.CDBean;
import com.zenvetia.meiyu.modules.pk.bean.PKClassBean;
import com.zenvetia.meiyu.utils.TimeZoneUtil;

public class PKClassDialogHolder extends BaseViewHolder<PKClassBean> {
    TextView name_text;
    TextView class_text;
    TextView time_text;
    CheckBox checbox;
    /**
     * Appended to the class id to form the cooldown key, so each type has its own cooldown.
     */
    private int type;
    DbUtils dbUtils;
    DbUtils pk_dbUtils;
    Context context;
    PKClassDialogAdapter adapter;
    CheckListener checkListener;

    public interface CheckListener {
        void checked(boolean isChecked, int pos);
    }

    public PKClassDialogHolder(Context context, CheckListener checkListener, PKClassDialogAdapter adapter, ViewGroup parent, int layout, int type) {
        super(parent, layout);
        this.context = context;
        this.checkListener = checkListener;
        this.adapter = adapter;
        dbUtils = DBUtil.initCD_DB(context);
        pk_dbUtils = DBUtil.initClass_PK_DB(context);
        this.type = type;
        name_text = $(R.id.name_text);
        class_text = $(R.id.class_text);
        time_text = $(R.id.time_text);
        checbox = $(R.id.checbox);
    }

    private int check_num;

    @Override
    public void setData(final PKClassBean data) {
        name_text.setText(data.getName());
        class_text.setText(data.getRanking() + "");
        // The old listener is removed before the programmatic setChecked calls, so a recycled
        // listener cannot write this row's state into another item.
        checbox.setOnCheckedChangeListener(null);
        checbox.setChecked(false);

        boolean isPk = true;
        long time = 0;
        try {
            // Key format is id_type, e.g. id 12 with type 1 gives "12_1".
            CDBean cdBean = dbUtils.findById(CDBean.class, data.getId() + "_" + type);
            if (null != cdBean) {
                isPk = cdBean.isCanPK();
                time = cdBean.getTimeLog();
            } else {
                isPk = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        itemView.findViewById(R.id.tv_no_item);
        if (isPk) {
            checbox.setEnabled(true);
            time_text.setText("00:00");
            time_text.setTextColor(Color.parseColor("#808080"));
        } else {
            long curTime = System.currentTimeMillis();
            long timeDifference = curTime - time;
            // 冷却时间 10 分钟
            if (timeDifference >= 600000) {
                checbox.setEnabled(true);
                CDBean cdBean = new CDBean();
                cdBean.setId(data.getId() + "_" + type);
                cdBean.setCanPK(true);
                // Saving canPK=true lets later binds take the available branch without recomputing
                // the time.
                cdBean.setTimeLog(curTime);
                time_text.setText("00:00");
                time_text.setTextColor(Color.parseColor("#808080"));

                try {
                    dbUtils.saveOrUpdate(cdBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {

                checbox.setEnabled(false);
                // The remaining seconds, e.g. 150,000 ms elapsed gives (600000 − 150000) / 1000 =
                // 450.
                int reminTime = (int) (600000 - timeDifference) / 1000;
                final String s = TimeZoneUtil.transformTimeToMMss(reminTime);
                time_text.setText(s);
                time_text.setTextColor(Color.parseColor("#ff6900"));

            }
        }
        // The check state comes from the item after enabling, so a disabled row can still show a
        // tick its item already had.
        if (data.isCheck()) {
            checbox.setChecked(true);
        } else {
            checbox.setChecked(false);
        }

        // The listener is attached last, after every programmatic change on this bind.
        checbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.getItem(getAdapterPosition()).setCheck(isChecked);
            }
        });

    }

    private void updateItem(int adapterPosition) {

    }
}
