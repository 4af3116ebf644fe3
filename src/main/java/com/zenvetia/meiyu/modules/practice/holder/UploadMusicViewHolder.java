/*
 * Renders one TestingActivity upload entry as a status row with a question label, a progress bar
 * and a retry link, whose visibility depends on the entry's state. States are compared by their
 * value fields. The retry link posts a reupload or recheck event on the shared bus, and the
 * activity handles that event.
 */
package com.zenvetia.meiyu.modules.practice.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.RecheckMusicEvent;
import com.zenvetia.meiyu.event.ReuploadMusicEvent;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;

public class UploadMusicViewHolder extends BaseViewHolder<TestingActivity.Upload> {
    TextView tv_index_state;
    TextView tv_re_upload;
    ProgressBar progress;
    public UploadMusicViewHolder(ViewGroup itemView, int resourceId) {
        super(itemView, resourceId);
        tv_index_state= (TextView) $(R.id.tv_index_state);
        tv_re_upload= (TextView) $(R.id.tv_re_upload);
        progress = (ProgressBar) $(R.id.progress);
    }

    @Override
    public void setData(final TestingActivity.Upload data) {
        super.setData(data);
        if (data.state.value== TestingActivity.UploadState.UPLOADING.value){
            // index is zero-based, so an entry with index 0 is labelled as question 1.
            tv_index_state.setText("第"+(data.index+1)+"题   上传中");
            progress.setVisibility(View.VISIBLE);
            // Multiplying by 1.f forces floating-point division before the cast; for example, 512
            // of 2048 bytes gives 0.25, and then 25.
            int progress_value = (int) ((data.currentBytes/(data.contentLength*1.f))*100);
            progress.setProgress(progress_value);
            tv_re_upload.setVisibility(View.GONE);
        }
        if (data.state.value== TestingActivity.UploadState.UPLOADFAILED.value){
            tv_index_state.setText("第"+(data.index+1)+"题   上传失败");
            tv_re_upload.setVisibility(View.VISIBLE);
            tv_re_upload.setText("重新上传");
            progress.setVisibility(View.GONE);
        }
        if (data.state.value== TestingActivity.UploadState.CHECKING.value){
            tv_index_state.setText("第"+(data.index+1)+"题   检测中");
            tv_re_upload.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        }
        if (data.state.value== TestingActivity.UploadState.CHECKFAILED.value){
            tv_index_state.setText("第"+(data.index+1)+"题   检测失败");
            tv_re_upload.setVisibility(View.VISIBLE);
            tv_re_upload.setText("重新检测");
            progress.setVisibility(View.GONE);
        }
        // The listener reads data.state at click time, not at bind time, so the event it posts
        // follows the entry's current state; in any state other than the two failure states, a
        // click posts nothing.
        tv_re_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.state.value== TestingActivity.UploadState.UPLOADFAILED.value)
                BusProvider.getBusInstance().post(new ReuploadMusicEvent(data));
                if (data.state.value== TestingActivity.UploadState.CHECKFAILED.value)
                BusProvider.getBusInstance().post(new RecheckMusicEvent(data));
            }
        });
    }

}
