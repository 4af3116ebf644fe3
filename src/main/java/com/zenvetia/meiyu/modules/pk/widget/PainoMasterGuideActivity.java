/*
 * Runs a full-screen tutorial that shows one image per tap and then launches the piano game.
 * initData copies bpm, xmljson and piano_id from the intent bundle. Each tap on image_guide
 * advances index and sets the next guide drawable, looked up by name in the skin resources. The
 * tap after the last image forwards the three values to PainoActivity and closes this activity.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.skin_uitls.SkinResourcess;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;

public class PainoMasterGuideActivity extends StudentBaseActivity{
    @Bind(R.id.image_guide)
    ImageView image_guide;
    /**
     * Number of the guide image on screen. Taps raise it to 2 through 6 to pick images 2 to 6, and
     * the seventh value ends the guide.
     */
    int index = 1;
    String bpm;
    String xmljson;
    String piano_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window setup runs before super.onCreate, because requestWindowFeature is only accepted
        // before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window _window = getWindow();
        WindowManager.LayoutParams params = _window.getAttributes();
        // IMMERSIVE together with HIDE_NAVIGATION keeps the navigation bar hidden until the user
        // swipes.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        _window.setAttributes(params);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires the "bundle" extra. A missing key gives null, which is forwarded unchanged to
        // PainoActivity.
        bpm = getIntent().getBundleExtra("bundle").getString("bpm");
        xmljson = getIntent().getBundleExtra("bundle").getString("xmljson");
        piano_id = getIntent().getBundleExtra("bundle").getString("piano_id");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_paino_master_guide);
    }

    @Override
    public void initPresenter() {

    }


    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initEvent() {
        image_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is raised before the checks, so the first tap shows image 2.
                index++;
                if (index == 2) {
                    // Each branch repeats this lookup and changes only the number in the image
                    // name; the package name is fixed.
                    int id = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_paino_master_guide2", "mipmap", "com.oreo.feng.skinapp");
                    Drawable drawable = SkinResourcess.getInstance().getSkinResources().getDrawable(id);
                    image_guide.setBackground(drawable);
                } else if (index == 3) {
                    int id = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_paino_master_guide3", "mipmap", "com.oreo.feng.skinapp");
                    Drawable drawable = SkinResourcess.getInstance().getSkinResources().getDrawable(id);
                    image_guide.setBackground(drawable);
                } else if (index == 4) {
                    int id = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_paino_master_guide4", "mipmap", "com.oreo.feng.skinapp");
                    Drawable drawable = SkinResourcess.getInstance().getSkinResources().getDrawable(id);
                    image_guide.setBackground(drawable);
                } else if (index == 5) {
                    int id = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_paino_master_guide5", "mipmap", "com.oreo.feng.skinapp");
                    Drawable drawable = SkinResourcess.getInstance().getSkinResources().getDrawable(id);
                    image_guide.setBackground(drawable);
                } else if (index == 6) {
                    int id = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_paino_master_guide6", "mipmap", "com.oreo.feng.skinapp");
                    Drawable drawable = SkinResourcess.getInstance().getSkinResources().getDrawable(id);
                    image_guide.setBackground(drawable);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("piano_id", piano_id);
                    bundle.putString("bpm", bpm);
                    bundle.putString("xmljson", xmljson);
                    toActivity(PainoActivity.class, bundle);
                    finish();
                }
            }
        });
    }


}
