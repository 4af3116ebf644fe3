/*
 * Binds one chat message to a recycled row view. setData first hides every optional sub-view. It
 * then parses the message content into typed parts and, for each part, shows a text bubble, a
 * size-clamped picture or GIF, or a game-share card. Text and face parts are joined into one
 * string that is rendered once at the end. For the user's own messages, the send status is applied
 * after the parts and can override what the picture branch left visible. GIFs are looked for on
 * disk and decoded through a shared memory cache; if no file is found, a DownGifEvent is posted.
 * Taps and long presses are posted as bus events carrying the adapter position.
 */
package com.zenvetia.meiyu.modules.im.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import bubbleview.BubbleImageView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.BubbleImageView1;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.MyTextView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.DownGifEvent;
import com.zenvetia.meiyu.event.OnChatItemClickEvent;
import com.zenvetia.meiyu.event.OnChatItemHeadClickEvent;
import com.zenvetia.meiyu.event.OnChatItemLongClickEvent;
import com.zenvetia.meiyu.event.OnChatItemSendFailClickEvent;
import com.zenvetia.meiyu.event.OnChatShareGameItemClickEvent;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.FaceData;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.PictureData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.utils.BitmapMemoCache;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.FaceManager;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ChatViewHolder extends BaseViewHolder<ChatBean> {

    private static final String TAG = "ChatViewHolder";

    /**
     * Pixel bounds computed once, at class load, from 150dp and 40dp with the application context.
     * setData clamps every displayed picture and GIF size to these bounds.
     */
    public static int max_height = DisplayUtil.dp2px(AppContext._context, 150);
    public static int min_height = DisplayUtil.dp2px(AppContext._context, 40);
    public static int max_width = DisplayUtil.dp2px(AppContext._context, 150);
    public static int min_width = DisplayUtil.dp2px(AppContext._context, 40);
    /**
     * Starts at 2 and is only exposed through the getter and setter; nothing in this class reads
     * it.
     */
    int scrool_status = 2;
    /**
     * Lazily matches one bracketed token without whitespace, such as "[face_12]", which is the
     * shape setData builds for face parts.
     */
    private Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");
    private FaceManager fm = FaceManager.getInstance();
    /**
     * Each view is looked up once per holder and reused for every message bound to it. This is why
     * setData must reset each view's visibility on every bind.
     */
    public MyTextView tv_chatcontent = $(R.id.tv_chatcontent);
    CircleImageView iv_userhead = $(R.id.iv_userhead);
    RelativeLayout rl_text = $(R.id.rl_text);
    RelativeLayout rl_picture = $(R.id.rl_picture);
    public BubbleImageView1 iv_chat_item = $(R.id.iv_chat_item);
    ContentLoadingProgressBar pb_chat_item = $(R.id.pb_chat_item);
    /**
     * Visible only when one of the user's own messages has send status 2. Tapping it posts
     * OnChatItemSendFailClickEvent with the current position.
     */
    SimpleDraweeView sd_send_fail = $(R.id.sd_send_fail);
    /*
    暗黑色  默认色加载等结束
     */
    public BubbleImageView iv_chat_item_overlay = $(R.id.iv_chat_item_overlay);
    /***
     正在发送
     */
    TextView tv_progress = $(R.id.tv_progress);
    /**
     * Spinner shown together with the percentage text while one of the user's own messages has
     * send status 0.
     */
    ContentLoadingProgressBar pb_chat_item_send_status = $(R.id.pb_chat_item_send_status);
    LinearLayout ll_content = $(R.id.ll_content);
    TextView tv_sendtime = $(R.id.tv_sendtime);
    TextView tv_chat_dis_name = $(R.id.tv_chat_dis_name);
    /*
    Gif
     */
    public GifImageView gif_imageview = $(R.id.gif_imageview);
    /**
     * Placeholder shown while a GIF part is not yet decoded. showGif hides it again.
     */
    public ImageView gif_def = $(R.id.gif_def);

    LinearLayout ll_share_game = $(R.id.ll_share_game);
    ImageView image_share_game = $(R.id.image_share_game);
    TextView text_game_name = $(R.id.text_game_name);
    TextView text_game_bill = $(R.id.text_game_bill);
    Context context;

    /**
     * The stored context is used only for the Glide loads on share cards; the other loads use
     * getContext().
     */
    public ChatViewHolder(ViewGroup parent, int layoutRes, Context context) {
        super(parent, layoutRes);
        this.context = context;
    }

    public int getScrool_status() {
        return scrool_status;
    }

    public void setScrool_status(int scrool_status) {
        this.scrool_status = scrool_status;
    }

    @Override
    public void setData(ChatBean data, ChatBean preData) {
        super.setData(data, preData);

        List<BaseData> parseDatas;
        if (data.content == null) {
            parseDatas = new ArrayList<>();
            parseDatas.add(new SimpleData());
        } else {
            parseDatas = MessageUtil.parseMessage(data.content).datas;
        }

        StringBuilder sb = new StringBuilder();
        String time = CommonUtils.parseDateTimeToxinzhi(data.createTime);
        tv_sendtime.setText(time);

        ImageLoaderUtils.displayFriendHeaderByGlide(getContext(), data.headerUrl,
                data.sex, iv_userhead);
        // The time label is shown only when the gap to the previous message exceeds 3*60*1000 =
        // 180000 units, or when there is no previous message. For example, a gap of 200000 shows
        // it and a gap of 120000 hides it.
        if (preData != null) {
            if (data.createTime - preData.createTime > 3 * 60 * 1000) {
                tv_sendtime.setVisibility(View.VISIBLE);
            } else {
                tv_sendtime.setVisibility(View.GONE);
            }
        } else {
            tv_sendtime.setVisibility(View.VISIBLE);
        }

        // The bubble background follows the sender side. The two share cases set the own-side
        // background again.
        if (data.isMine) {
            rl_text.setBackgroundResource(R.drawable.r_new);
        } else {
            rl_text.setBackgroundResource(R.drawable.l_new);
        }

        // 重置
        rl_text.setVisibility(View.GONE);
        // Picture, text and share sections all start hidden; each part in the loop below turns its
        // own section back on.
        tv_chatcontent.setVisibility(View.GONE);
        rl_picture.setVisibility(View.GONE);
        ll_share_game.setVisibility(View.GONE);

        // The sender's mark name appears only on other people's messages in a discussion (is_dis).
        // Own messages and one-to-one chats hide it.
        if (data.is_dis && !data.isMine) {
            // 讨论组显示 用户名
            tv_chat_dis_name.setVisibility(View.VISIBLE);
            tv_chat_dis_name.setText(data.disMarkName);
        } else {
            tv_chat_dis_name.setVisibility(View.GONE);
        }

        // These progress, overlay, GIF and failure views are also reset, so a row reused from a
        // sending or failed message does not keep them.
        tv_progress.setVisibility(View.GONE);
        pb_chat_item.setVisibility(View.GONE);
        iv_chat_item_overlay.setVisibility(View.GONE);
        gif_imageview.setVisibility(View.GONE);
        pb_chat_item_send_status.setVisibility(View.GONE);
        sd_send_fail.setVisibility(View.GONE);
        gif_def.setVisibility(View.GONE);

        // Each part only ever turns its section on, so a message with several parts can show
        // several sections at once. Text and face parts are appended to sb in their original
        // order.
        for (BaseData baseData : parseDatas) {
            switch (baseData.type) {
                case 2: // face
                    rl_text.setVisibility(View.VISIBLE);
                    tv_chatcontent.setVisibility(View.VISIBLE);
                    // A face is encoded as a token for setSpanText to render; for example,
                    // sysfaceindex 12 becomes "[face_12]".
                    sb.append("[face_" + ((FaceData) baseData).sysfaceindex + "]");
                    break;
                case 1: // picture
                    rl_picture.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            iv_chat_item.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams_over = (RelativeLayout.LayoutParams)
                            iv_chat_item_overlay.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams_gif = (RelativeLayout.LayoutParams)
                            gif_imageview.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams_gif_def = (RelativeLayout.LayoutParams)
                            gif_def.getLayoutParams();
                    // The aspect ratio comes from the stored dp dimensions, which are then
                    // converted to pixels for clamping.
                    float ap = (float) data.image_width / data.image_height;
                    int width = DisplayUtil.dp2px(getContext(), data.image_width);
                    int height = DisplayUtil.dp2px(getContext(), data.image_height);

                    // Wide or square image: width is clamped first, height is derived from the
                    // ratio, then height is clamped. For example, on a 3x screen the bounds are
                    // 120 to 450 px; a 300x100 dp image is 900x300 px with ap 3, so width becomes
                    // 450 and height becomes 150, which is already inside the range.
                    if (ap >= 1) {
                        if (max_width <= width) {
                            width = max_width;
                        } else if (min_width >= width) {
                            width = min_width;
                        }
                        height = (int) (width / ap);

                        if (max_height <= height) {
                            height = max_height;
                        } else if (min_height >= height) {
                            height = min_height;
                        }

                    } else {
                        if (height >= max_height) {
                            height = max_height;
                        } else if (height <= min_height) {
                            height = min_height;
                        }
                        width = (int) (height * ap);

                        if (max_width <= width) {
                            width = max_width;
                        } else if (min_width >= width) {
                            width = min_width;
                        }
                    }

                    PictureData rawData = ((PictureData) baseData);
                    // The part counts as a GIF when either the server filepath or the local
                    // imagePath ends in ".gif" or ".GIF".
                    if (rawData.filepath.endsWith(".gif") || rawData.filepath.endsWith(".GIF")
                            || (!StringUtils.isEmpty(data.imagePath) && (data.imagePath.endsWith
                            (".gif") || data.imagePath.endsWith(".GIF")))) {
                        // For a GIF, the static picture views are hidden and the placeholder
                        // shows. The GIF view is sized but left INVISIBLE until showGif turns it
                        // visible. The placeholder only gets the height.
                        iv_chat_item.setVisibility(View.GONE);
                        iv_chat_item_overlay.setVisibility(View.GONE);
                        gif_def.setVisibility(View.VISIBLE);
                        layoutParams_gif.width = width;
                        layoutParams_gif.height = height;
                        gif_imageview.setLayoutParams(layoutParams_gif);
                        layoutParams_gif_def.height = height;
                        gif_def.setLayoutParams(layoutParams_gif_def);
                        gif_imageview.setVisibility(View.INVISIBLE);

                        // Lookup order is the local imagePath if that file exists, then
                        // getLocalGif. An IOException while decoding is only printed, which leaves
                        // the placeholder showing.
                        try {
                            if (!StringUtils.isEmpty(data.imagePath)) {
                                File tmpGif = new File(data.imagePath);
                                if (tmpGif.exists()) {
                                    showGif(data, tmpGif);
                                } else {
                                    if (!StringUtils.isEmpty(((PictureData) baseData).filepath)) {
                                        getLocalGif(data, (PictureData) baseData);
                                    }
                                }
                            } else {
                                if (!StringUtils.isEmpty(((PictureData) baseData).filepath)) {
                                    getLocalGif(data, (PictureData) baseData);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        gif_imageview.setVisibility(View.GONE);
                        gif_def.setVisibility(View.GONE);
                        iv_chat_item.setVisibility(View.VISIBLE);
                        iv_chat_item_overlay.setVisibility(View.VISIBLE);

                        layoutParams.height = height;
                        layoutParams_over.height = height;
                        layoutParams.width = width;
                        layoutParams_over.width = width;
                        iv_chat_item.setLayoutParams(layoutParams);
                        iv_chat_item_overlay.setLayoutParams(layoutParams_over);

                        // Without a local file, a server thumbnail is requested by appending the
                        // computed pixel size; for example, a filepath followed by "_450x150.jpg".
                        // Otherwise the local file is loaded directly.
                        if (StringUtils.isEmpty(data.imagePath)) {
                            ImageLoaderUtils.display(getContext(), iv_chat_item, rawData.filepath +
                                    "_" + width + "x" + height + ".jpg");
                        } else {
                            ImageLoaderUtils.display(getContext(), iv_chat_item, data.imagePath);
                        }
                    }

                    break;
                case 0: // simple text
                    rl_text.setVisibility(View.VISIBLE);
                    tv_chatcontent.setVisibility(View.VISIBLE);
                    sb.append(StringUtils.isEmpty(((SimpleData) baseData).content) ? "" : ((SimpleData)
                            baseData).content);
                    break;
                case 3: // game share

                    // Game-share card, drawn inside the text bubble. The card image comes from a
                    // bundled mipmap when the name matches one of a fixed set of game names;
                    // otherwise image_url is loaded with a placeholder.
                    if (data.isMine) {
                        rl_text.setBackgroundResource(R.drawable.r_new);
                    }
                    rl_text.setVisibility(View.VISIBLE);
                    ll_share_game.setVisibility(View.VISIBLE);
                    text_game_name.setText(((GameShareData) baseData).name);
                    text_game_bill.setText(((GameShareData) baseData).content);
                    if ("看图填字".equals(((GameShareData) baseData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_guess_word_share);
                    } else if ("弹弹琴块".equals(((GameShareData) baseData).name)) {
                        image_share_game.setImageResource(R.mipmap
                                .image_panio_share_to_friend);
                    } else if ("名画收藏家".equals(((GameShareData) baseData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_puzzle_share_to_friend);
                    } else if ("大钢琴师".equals(((GameShareData) baseData).name)) {
                        image_share_game.setImageResource(R.mipmap
                                .image_gangqin_share_to_friend);
                    } else if ("PK大师".equals(((GameShareData) baseData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_invite_pk);
                    } else if ("眼力劲".equals(((GameShareData) baseData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_eye_color_power_share);
                    } else if ("测测我的艺术天分".equals(((GameShareData) baseData).name)) {
                        ImageLoaderUtils.displayPlaceholderImageByGlide(context,
                                ((GameShareData) baseData).image_url, image_share_game, R.mipmap
                                        .image_konwage_link);
                    } else {
                        ImageLoaderUtils.displayPlaceholderImageByGlide(context,
                                ((GameShareData) baseData).image_url, image_share_game, R.mipmap
                                        .image_konwage_link);
                    }
                    break;
                // Invite card, which uses the same views as the game share. Only one name maps to
                // a bundled image; any other name loads image_url.
                case 6: // invite share
                    if (data.isMine) {
                        rl_text.setBackgroundResource(R.drawable.r_new);
                    }
                    rl_text.setVisibility(View.VISIBLE);
                    ll_share_game.setVisibility(View.VISIBLE);
                    text_game_name.setText(((GameShareData) baseData).name);
                    text_game_bill.setText(((GameShareData) baseData).content);
                    if ("PK大师".equals(((GameShareData) baseData).name)) {
                        image_share_game.setImageResource(R.mipmap.image_invite_pk);
                    } else {
                        ImageLoaderUtils.displayPlaceholderImageByGlide(context,
                                ((GameShareData) baseData).image_url, image_share_game, R.mipmap
                                        .image_konwage_link);
                    }
                    break;
            }
        }
        // The send status applies only to own messages and runs after the loop, so it overrides
        // the loop's overlay and GIF visibility. Status values other than 0, 1 and 2 keep the
        // loop's state.
        if (data.isMine) {
            MyLogUtil.d(TAG, "message_send_status: " + "\n" +
                    data.id + ": " + data.progress + ":" + data.message_send_status);
            switch (data.message_send_status) {
                case 0: // sending
                    // While sending, a GIF identified by its local imagePath is shown directly
                    // with no dark overlay. Any other message gets the overlay.
                    if (!StringUtils.isEmpty(data.imagePath) && (data
                            .imagePath.endsWith(".gif") || data.imagePath.endsWith(".GIF"))) {
                        // gif
                        gif_imageview.setVisibility(View.VISIBLE);
                        iv_chat_item_overlay.setVisibility(View.GONE);
                    } else {
                        gif_imageview.setVisibility(View.GONE);
                        iv_chat_item_overlay.setVisibility(View.VISIBLE);
                    }
                    pb_chat_item_send_status.setVisibility(View.VISIBLE);

                    tv_progress.setVisibility(View.VISIBLE);
                    // The progress value is shown as a percentage; for example, 42 becomes "42%".
                    tv_progress.setText(data.progress + "%");

                    break;
                case 1: // sent
                    tv_progress.setVisibility(View.GONE);
                    pb_chat_item.setVisibility(View.GONE);
                    iv_chat_item_overlay.setVisibility(View.GONE);
                    pb_chat_item_send_status.setVisibility(View.GONE);
                    sd_send_fail.setVisibility(View.GONE);
                    break;
                case 2: // send failed
                    tv_progress.setVisibility(View.GONE);
                    pb_chat_item.setVisibility(View.GONE);
                    iv_chat_item_overlay.setVisibility(View.GONE);
                    sd_send_fail.setVisibility(View.VISIBLE);
                    pb_chat_item_send_status.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        // The text is set once from the joined text and face parts. It is empty when the message
        // holds only pictures or share cards.
        tv_chatcontent.setSpanText(sb.toString(), data);

        // Listeners are replaced on each bind. Each one reads getAdapterPosition when the event
        // fires, so it reports the row's current position rather than the position at bind time.
        ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemLongClickEvent
                        (itemView.findViewById(R.id.ll_content), tv_chatcontent,
                                getAdapterPosition()));
                // Returning false leaves the long press unconsumed. The image and GIF long-press
                // handlers below return true instead.
                return false;
            }
        });
        iv_chat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted only while the image is actually on screen. GIF parts hide
                // this view.
                if (iv_chat_item.isShown()) {
                    BusProvider.getBusInstance().post(new OnChatItemClickEvent
                            (getAdapterPosition(), iv_chat_item));
                }
            }
        });
        gif_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemClickEvent(getAdapterPosition(),
                        gif_imageview));
            }
        });
        ll_share_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OnChatShareGameItemClickEvent(getAdapterPosition()));
            }
        });
        ll_share_game.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemLongClickEvent
                        (itemView.findViewById(R.id.ll_content), ll_share_game,
                                getAdapterPosition()));
                return false;
            }
        });
        iv_userhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemHeadClickEvent(getAdapterPosition
                        ()));
            }
        });
        iv_chat_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemLongClickEvent
                        (itemView.findViewById(R.id.ll_content), iv_chat_item, getAdapterPosition
                        ()));
                return true;
            }
        });
        gif_imageview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemLongClickEvent
                        (itemView.findViewById(R.id.ll_content), gif_imageview,
                                getAdapterPosition()));
                return true;
            }
        });
        sd_send_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new OnChatItemSendFailClickEvent
                        (getAdapterPosition()));
            }
        });
    }

    /**
     * The cache file name is taken from the URL and checked under G.STORAGEPATH, then under
     * G.APP_Gif. If neither file exists, a download event is posted with the position at this
     * moment, and this holder leaves the placeholder showing.
     */
    private void getLocalGif(ChatBean data, PictureData baseData) throws IOException {
        String fileName = CommonUtils.getHttpFileName(baseData.filepath);
        File oldGif = new File(G.STORAGEPATH + fileName);
        File newGif = new File(G.APP_Gif + fileName);
        if (oldGif.exists()) {
            showGif(data, oldGif);
        } else {
            if (newGif.exists()) {
                showGif(data, newGif);
            } else {
                downGif(baseData.filepath, data, getAdapterPosition());
            }
        }
    }

    /**
     * A GIF is decoded at most once per file name; later binds reuse the drawable from
     * BitmapMemoCache. Files with the same name in different folders share one entry. The drawable
     * is set as the view's background, not its image.
     */
    private void showGif(ChatBean data, File tmpGif) throws IOException {
        gif_imageview.setVisibility(View.VISIBLE);
        gif_def.setVisibility(View.GONE);
        String gif_name = tmpGif.getName();
        if (!BitmapMemoCache.getInstance().giflist.containsKey(gif_name)) {
            GifDrawable tmpGifDrawable = new GifDrawable(tmpGif);
            BitmapMemoCache.getInstance().setGifDrawable(gif_name, tmpGifDrawable);
        }
        gif_imageview.setBackground(BitmapMemoCache.getInstance().getGifDrawable(gif_name));
    }

    /**
     * Only posts the request on the bus; this holder does not download anything itself.
     */
    private void downGif(String fileUrl, ChatBean data, int position) {
        BusProvider.getBusInstance().post(new DownGifEvent(fileUrl, data, position));
    }

    /**
     * These getters expose the progress and status views so other code can update a row without
     * rebinding it.
     */
    public TextView getTv_progress() {
        return tv_progress;
    }

    public BubbleImageView getIv_chat_item_overlay() {
        return iv_chat_item_overlay;
    }

    public BubbleImageView1 getIv_chat_item() {
        return iv_chat_item;
    }

    public ContentLoadingProgressBar getPb_chat_item_send_status() {
        return pb_chat_item_send_status;
    }

    public SimpleDraweeView getSd_send_fail() {
        return sd_send_fail;
    }
}
