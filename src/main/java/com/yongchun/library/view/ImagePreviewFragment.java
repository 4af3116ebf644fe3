/*
 * Shows one media item whose path and type arrive in the fragment arguments. Type 2 plays a video
 * in a VideoView behind a Glide-loaded first frame; any other type shows either a GIF from local
 * or cached files or a still image from http or a file, wrapped in a PhotoViewAttacher for zoom.
 * onCreateView picks the branch and binds views, and onStart wires the video controls. A Handler
 * polls playback every 500 ms to move the seek bar; pausing, completion and onPause stop that
 * polling. Taps call the host ImagePreviewActivity's switchBarVisibility, so only that activity
 * can host the fragment.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yongchun.library.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewFragment extends Fragment {
    public static final String PATH = "path";
    ImageView image_first;
    LinearLayout ll_controle;
    TextView tv_cur_time;
    TextView tv_totle_time;
    FrameLayout fl_pause;
    ImageView image_pause;
    SeekBar seekbar;
    private ImageView mMediaPlay;
    private VideoView video_view;
    public static final String TYPE = "TYPE";
    /**
     * Last playback position in milliseconds, refreshed by uiHandle on each poll.
     */
    private int cur_time = 0;
    /**
     * The handler compares msg.what against the literal 1, so this code must stay 1 for polling to
     * work.
     */
    private final int UPDATE_UI = 1;

    /**
     * Storing path and type in the arguments Bundle lets them survive fragment recreation;
     * onCreateView reads both, and outside the video branch a null path would fail at toLowerCase
     * or startsWith.
     */
    public static ImagePreviewFragment getInstance(String path,int type) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_preview, container, false);

        final ImageView mPreviewImage = (ImageView) rootView.findViewById(R.id.preview_image);
        final GifImageView gifImagview = (GifImageView) rootView.findViewById(R.id.gif_imageview);
        final FrameLayout fl_video = (FrameLayout) rootView.findViewById(R.id.fl_video);
        mMediaPlay = (ImageView) rootView.findViewById(R.id.media_play);
        video_view = (VideoView) rootView.findViewById(R.id.video_view);
        image_first = (ImageView) rootView.findViewById(R.id.image_first);
        ll_controle = (LinearLayout) rootView.findViewById(R.id.ll_controle);
        tv_cur_time = (TextView) rootView.findViewById(R.id.tv_cur_time);
        tv_totle_time = (TextView) rootView.findViewById(R.id.tv_totle_time);
        fl_pause = (FrameLayout) rootView.findViewById(R.id.fl_pause);
        image_pause = (ImageView) rootView.findViewById(R.id.image_pause);
        seekbar = (SeekBar) rootView.findViewById(R.id.seekbar);
        // In the video branch the first frame is decoded by Glide into image_first as a poster,
        // and the path is only set on the VideoView; playback waits for a tap on the play button
        // or the pause control.
        if (getArguments().getInt(TYPE)==2) {
            fl_video.setVisibility(View.VISIBLE);
            gifImagview.setVisibility(View.GONE);
            mPreviewImage.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(getArguments().getString(PATH))
                    .asBitmap().into(image_first);
            video_view.setVideoPath(getArguments().getString(PATH));
        } else {
            fl_video.setVisibility(View.GONE);
            // Being final, mAttacher must be assigned on every branch below so the tap listener
            // can be attached to whichever view ends up in use.
            final PhotoViewAttacher mAttacher;
            // The suffix test is case-insensitive, so both "a.gif" and "a.GIF" take the GIF
            // branch.
            if (getArguments().getString(PATH).toLowerCase().endsWith("gif")) {
                mAttacher = new PhotoViewAttacher(gifImagview);
                String filePath = getArguments().getString(PATH);
                gifImagview.setVisibility(View.VISIBLE);
                mPreviewImage.setVisibility(View.GONE);
                if(filePath != null && !"".equals(filePath)){
                    String fileName = getHttpFileName(filePath);

                    // Cached copies are looked up by the last path segment, directly under
                    // STORAGEPATH and under its "gif/" subfolder.
                    File cachGif = new File(STORAGEPATH + fileName);
                    File cachGif_compress = new File(STORAGEPATH + "gif/" + fileName);
                    File sdCardGif = new File(filePath);
                    try {
                        // The original path wins over the plain cache copy; the compressed copy is
                        // checked separately afterwards and, when present, its drawable and size
                        // replace whatever was shown before.
                        if (sdCardGif.exists()){
                            showGif(gifImagview, sdCardGif);
                        } else if (cachGif.exists()){
                            showGif(gifImagview, cachGif);
                        }
                        if (cachGif_compress.exists()){
                            showGif(gifImagview, cachGif_compress);
                        }
                    }catch (Exception e){
                        Log.e("ImagePreviewFragment", "GIF could not be loaded: " + filePath, e);
                        Toast.makeText(getContext(), "图片读取失败", Toast.LENGTH_SHORT).show();
                    }

                }


            } else {
                // Paths starting with "http" are loaded by URL; anything else is treated as a
                // local file path.
                if (getArguments().getString(PATH).startsWith("http")) {
                    mAttacher = new PhotoViewAttacher(mPreviewImage);
                    // The 480x800 target asks Glide to downsample the bitmap, and update() makes
                    // the attacher recompute its zoom matrix for the new image size.
                    Glide.with(container.getContext())
                            .load(getArguments().getString(PATH))
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(480, 800){
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    mPreviewImage.setImageBitmap(resource);
                                    mAttacher.update();
                                }
                            });
                } else {
                    mAttacher = new PhotoViewAttacher(mPreviewImage);
                    gifImagview.setVisibility(View.GONE);
                    mPreviewImage.setVisibility(View.VISIBLE);
                    Glide.with(container.getContext())
                            .load(new File(getArguments().getString(PATH)))
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(480, 800){
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    mPreviewImage.setImageBitmap(resource);
                                    mAttacher.update();
                                }
                            });
                }
            }


            mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                @Override
                public void onViewTap(View view, float x, float y) {
                    ((ImagePreviewActivity) getActivity()).switchBarVisibility();
                }
            });
        }
        return rootView;
    }
    public String APPNAME = "xzmusic";
    /**
     * Field initializers run in textual order, so APPNAME is already set when this path is built
     * at construction.
     */
    public String STORAGEPATH = Environment.getExternalStorageDirectory()
            + "/" + APPNAME + "/";
    public String getHttpFileName(String httpUrl) {
        String[] urlStrings = httpUrl.split("/");
        return urlStrings[urlStrings.length - 1];
    }
    /**
     * The GIF is set as the view's background and the view is resized to screen width with the
     * GIF's aspect ratio; this needs the view's layout params to be RelativeLayout.LayoutParams
     * and the context to be an Activity, otherwise the casts throw.
     */
    private void showGif(GifImageView imageView, File cachGif) throws IOException{
        GifDrawable mGifDrawable = new GifDrawable(cachGif);
        imageView.setBackgroundDrawable(mGifDrawable);
        //根据drawable的宽高来设置图片显示的大小。
        int drawable_width = mGifDrawable.getIntrinsicWidth();
        int drawable_heigth = mGifDrawable.getIntrinsicHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen_width = dm.widthPixels;
        params.width = screen_width;
        // The float division keeps the fraction: a 200x150 GIF on a 1080-pixel-wide screen gives
        // 1080 / 200 * 150 = 810 pixels high.
        params.height = (int) (((float)screen_width / drawable_width) * drawable_heigth);
        imageView.setLayoutParams(params);
    }
    @Override
    public void onStart() {
        super.onStart();
        // The listeners are registered in onStart, so each restart replaces them rather than
        // adding more.
        mMediaPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImagePreviewActivity) getActivity()).switchBarVisibility();
                playLocalVideo();
            }
        });
        // 注册一个监听器,当视频播放完毕时调用完成事件的处理
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                resetVideo();
            }
        });
        // Each press toggles the control bar; returning false leaves the event to the VideoView's
        // own handling.
        video_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ImagePreviewActivity) getActivity()).switchBarVisibility();
                    if (ll_controle.getVisibility() == View.VISIBLE) {
                        ll_controle.setVisibility(View.GONE);
                    } else {
                        ll_controle.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        // 监听视频播放就绪事件
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // The total-time label can only be filled once the player is prepared and knows the
            // duration.
            @Override
            public void onPrepared(MediaPlayer mp) {
                int duration = mp.getDuration();
                setTime(tv_totle_time, duration);
            }
        });
        // onProgressChanged fires both for user drags and for the handler's updates, so the
        // current-time label follows playback as well as seeking.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setTime(tv_cur_time, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling is stopped during a drag so handler updates do not pull the thumb away
                // from the finger.
                uiHandle.removeMessages(UPDATE_UI);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Polling resumes and playback jumps to the released position; progress is in
                // milliseconds because the handler sets max to the duration.
                uiHandle.sendEmptyMessage(UPDATE_UI);
                int progress = seekBar.getProgress();
                video_view.seekTo(progress);
            }
        });
        fl_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles pause and resume; resuming also hides the poster frame and play button,
                // in case playback starts from here rather than from mMediaPlay.
                if (video_view.isPlaying()) {
                    image_pause.setBackgroundResource(R.mipmap.image_video_play2);
                    uiHandle.removeMessages(UPDATE_UI);
                    video_view.pause();
                } else {
                    image_pause.setBackgroundResource(R.mipmap.image_video_pause);
                    image_first.setVisibility(View.GONE);
                    mMediaPlay.setVisibility(View.GONE);
                    uiHandle.sendEmptyMessage(UPDATE_UI);
                    video_view.start();
                }
            }
        });
    }
    /**
     * Converts milliseconds to mm:ss, adding hours only when nonzero: 65000 gives "01:05" and
     * 3725000 gives "01:02:05".
     */
    private void setTime(TextView view, int progress) {
        int totle_m = progress / 1000;
        int h = totle_m / 3600;
        int m = totle_m % 3600 / 60;
        int s = totle_m % 60;
        if (h == 0) {
            view.setText(String.format("%02d:%02d", m, s));
        } else {
            view.setText(String.format("%02d:%02d:%02d", h, m, s));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen rewinds to the start and stops polling, so playback never continues
        // in the background.
        resetVideo();
    }
    /**
     * Each UPDATE_UI message copies position and duration into the seek bar and schedules the next
     * update 500 ms later; removeMessages is the only way this loop stops.
     */
    Handler uiHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                cur_time = video_view.getCurrentPosition();
                int totle_time = video_view.getDuration();
                seekbar.setMax(totle_time);
                seekbar.setProgress(cur_time);
                uiHandle.sendEmptyMessageDelayed(UPDATE_UI,500);
            }
        }
    };

    /**
     * Shared by completion, onPause and playback reset: it restores the poster and play button,
     * rewinds to 0, pauses and cancels pending polls.
     */
    private void resetVideo() {
        image_first.setVisibility(View.VISIBLE);
        mMediaPlay.setVisibility(View.VISIBLE);
        image_pause.setBackgroundResource(R.mipmap.image_video_play2);
        seekbar.setProgress(0);
        video_view.seekTo(0);
        video_view.pause();
        uiHandle.removeMessages(UPDATE_UI);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 若该VideoView不会再被使用,因为视频占用着资源,把资源给释放掉
        video_view.suspend();
    }


    /**
     * Starts playback from the play button; the first poll is sent right after start so the seek
     * bar begins moving at once.
     */
    private void playLocalVideo() {
        image_first.setVisibility(View.GONE);
        mMediaPlay.setVisibility(View.GONE);
        image_pause.setBackgroundResource(R.mipmap.image_video_pause);
        video_view.start();
        uiHandle.sendEmptyMessage(UPDATE_UI);
    }
}
