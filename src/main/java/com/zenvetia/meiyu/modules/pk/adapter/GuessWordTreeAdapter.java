/*
 * Renders each row as a screen-wide page of up to twenty level buttons, placed at fixed points of
 * a 360 by 625 dp design scaled to the screen width. Each row's GuessTreeBean gives the visible
 * count, first slot index, starred count, next-level slot and lock slots. getView resets all
 * twenty buttons, numbers the visible ones, then paints stars, the next-level mark and lock
 * states, so later passes override earlier backgrounds. The unlock level from the constructor or
 * setMine_unlock_level decides which lock slots count as opened. Releasing a touch on a button
 * posts a GuessGameLevelClickEvent with the number held in its tag.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.GuessGameLevelClickEvent;
import com.zenvetia.meiyu.modules.pk.bean.GuessTreeBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessWordTreeAdapter extends BaseAdapter{

    Context context;
    LayoutInflater layoutInflater;
    List<GuessTreeBean> guessTreeBeanList;
    /**
     * imageW_H is an offset that getX and getY add before scaling a design coordinate and subtract
     * afterwards. screenW is the row width in pixels. mine_unlock_level is the exclusive bound: a
     * button whose level number is below it gets the next-level or unlocked look.
     */
    private int imageW_H,screenW,mine_unlock_level;
    Handler handler = new Handler();
    /**
     * 布局大小
     */
    private  int rl_guan1_w ,rl_guan1_h,abH,imageW;

    /**
     * yellow_star is the adapter-wide value from setYellow_star. getView declares a local of the
     * same name, read from each bean, which shadows it; only the glow check in the lock pass reads
     * this field.
     */
    private int yellow_star,max_yelllow;

    public void setYellow_star(int yellow_star) {
        this.yellow_star = yellow_star;
    }


     public void setMax_yelllow(int max_yelllow) {
        this.max_yelllow = max_yelllow;
    }

    /**
     * Stores the given list reference rather than a copy and redraws every row. getCount and
     * getView read this list directly, so it must not be null.
     */
    public void updateList(List< GuessTreeBean> guessTreeBeanList)
    {
        this.guessTreeBeanList=guessTreeBeanList;
        notifyDataSetChanged();

    }
    /**
     * Works out the pixel sizes once: the design frame, the row height and the 50 dp button size.
     * The frame width and height later divide in getX, getY and abH.
     */
    public GuessWordTreeAdapter(Context context, List<GuessTreeBean> guessTreeBeanList,int imageW_H,int screenW,int  mine_unlock_level) {
        this.context=context;
        layoutInflater= LayoutInflater.from(context);
        this.guessTreeBeanList=guessTreeBeanList;
        this.imageW_H=imageW_H;
        this.screenW=screenW;
        this.mine_unlock_level=mine_unlock_level;

        rl_guan1_w=DisplayUtil.dp2px(context,360);
        rl_guan1_h=DisplayUtil.dp2px(context,625);
        // Row height keeps the design frame's aspect ratio at the screen width. Example: with a
        // 720 by 1250 px frame and screenW 1080, abH = 1250 * 1080 / 720 = 1875.
        abH= (int) ((float)(rl_guan1_h*screenW)/rl_guan1_w);
        imageW=DisplayUtil.dp2px(context,50);


    }

    @Override
    public int getCount() {
        return guessTreeBeanList.size();
    }
    @Override
    public Object getItem(int position) {
        return guessTreeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    AnimationDrawable animationUnlockDrawable;

    /**
     * Redraws all rows, because the next-level mark and lock states are recomputed in getView from
     * this value.
     */
    public void setMine_unlock_level(int mine_unlock_level) {
        this.mine_unlock_level=mine_unlock_level;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        // The twenty buttons are looked up only when a row is first inflated; recycled rows fetch
        // them from the holder stored in the tag.
        if(convertView==null)
        {
            holder=new ViewHolder();
            // Inflated without a parent, so the root gets no list layout params from the XML.
            // setLayout assigns AbsListView params of screenW by abH instead.
            convertView=View.inflate(context, R.layout.game_item,null);
            holder.rl_layout= (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            holder.image_unlock_guang= (ImageView) convertView.findViewById(R.id.image_unlock_guang);
            holder.textView1=holder.textView1= (TextView) convertView.findViewById(R.id.textView1);
            holder.textView2=holder.textView2= (TextView) convertView.findViewById(R.id.textView2);
            holder.textView3=holder.textView3= (TextView) convertView.findViewById(R.id.textView3);
            holder.textView4=holder.textView4= (TextView) convertView.findViewById(R.id.textView4);
            holder.textView5=holder.textView5= (TextView) convertView.findViewById(R.id.textView5);
            holder.textView6=holder.textView6= (TextView) convertView.findViewById(R.id.textView6);
            holder.textView7=holder.textView7= (TextView) convertView.findViewById(R.id.textView7);
            holder.textView8=holder.textView8= (TextView) convertView.findViewById(R.id.textView8);
            holder.textView9=holder.textView9= (TextView) convertView.findViewById(R.id.textView9);
            holder.textView10=holder.textView10= (TextView) convertView.findViewById(R.id.textView10);
            holder.textView11=holder.textView11= (TextView) convertView.findViewById(R.id.textView11);
            holder.textView12=holder.textView12= (TextView) convertView.findViewById(R.id.textView12);
            holder.textView13=holder.textView13= (TextView) convertView.findViewById(R.id.textView13);
            holder.textView14=holder.textView14= (TextView) convertView.findViewById(R.id.textView14);
            holder.textView15=holder.textView15= (TextView) convertView.findViewById(R.id.textView15);
            holder.textView16=holder.textView16= (TextView) convertView.findViewById(R.id.textView16);
            holder.textView17=holder.textView17= (TextView) convertView.findViewById(R.id.textView17);
            holder.textView18=holder.textView18= (TextView) convertView.findViewById(R.id.textView18);
            holder.textView19=holder.textView19= (TextView) convertView.findViewById(R.id.textView19);
            holder.textView20=holder.textView20= (TextView) convertView.findViewById(R.id.textView20);

            convertView.setTag(holder);

        }else
        {
            holder= (ViewHolder) convertView.getTag();
        }
        int  itemCount=  guessTreeBeanList.get(position).itemCount;
        int firstItem= guessTreeBeanList.get(position).firstItemIndex;
        int yellow_star= guessTreeBeanList.get(position).yellow_star_count;
        int next_level=guessTreeBeanList.get(position).next_level;
        int lock_level=guessTreeBeanList.get(position).lock_level;
        int lock_level_num= guessTreeBeanList.get(position).lock_level_num;
        // Read from the app-wide game configuration on every call. Integer.parseInt throws
        // NumberFormatException if the configured string is not a plain integer. A value of -1
        // would make the divisor questionNumber + 1 zero in the numbering loop.
        int questionNumber=Integer.parseInt(AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_tianzi.question_number);

        // All twenty buttons are hidden and given provisional labels on every call, because a
        // recycled row may still show another row's buttons. The list order is the slot order that
        // every index below refers to.
        List< TextView> textViewList=new ArrayList<TextView>();
        holder.textView1.setText(String.valueOf(firstItem));
        holder.textView1.setVisibility(View.GONE);
        textViewList.add(holder.textView1);
        holder.textView2.setText(String.valueOf(firstItem+1));
        holder.textView2.setVisibility(View.GONE);
        textViewList.add(holder.textView2);
        holder.textView3.setText(String.valueOf(firstItem+2));
        holder.textView3.setVisibility(View.GONE);
        textViewList.add(holder.textView3);
        holder.textView4.setText(String.valueOf(firstItem+3));
        holder.textView4.setVisibility(View.GONE);
        textViewList.add(holder.textView4);
        holder.textView5.setText(String.valueOf(firstItem+4));
        holder.textView5.setVisibility(View.GONE);
        textViewList.add(holder.textView5);
        holder.textView6.setText(String.valueOf(firstItem+5));
        holder.textView6.setVisibility(View.GONE);
        textViewList.add(holder.textView6);
        holder.textView7.setText(String.valueOf(firstItem+6));
        holder.textView7.setVisibility(View.GONE);
        textViewList.add(holder.textView7);
        holder.textView8.setText(String.valueOf(firstItem+7));
        holder.textView8.setVisibility(View.GONE);
        textViewList.add(holder.textView8);
        holder.textView9.setText(String.valueOf(firstItem+8));
        holder.textView9.setVisibility(View.GONE);
        textViewList.add(holder.textView9);
        holder.textView10.setText(String.valueOf(firstItem+9));
        holder.textView10.setVisibility(View.GONE);
        textViewList.add(holder.textView10);
        holder.textView11.setText(String.valueOf(firstItem+10));
        holder.textView11.setVisibility(View.GONE);
        textViewList.add(holder.textView11);
        holder.textView12.setText(String.valueOf(firstItem+11));
        holder.textView12.setVisibility(View.GONE);
        textViewList.add(holder.textView12);
        holder.textView13.setText(String.valueOf(firstItem+12));
        holder.textView13.setVisibility(View.GONE);
        textViewList.add(holder.textView13);
        holder.textView14.setText(String.valueOf(firstItem+13));
        holder.textView14.setVisibility(View.GONE);
        textViewList.add(holder.textView14);
        holder.textView15.setText(String.valueOf(firstItem+14));
        holder.textView15.setVisibility(View.GONE);
        textViewList.add(holder.textView15);
        holder.textView16.setText(String.valueOf(firstItem+15));
        holder.textView16.setVisibility(View.GONE);
        textViewList.add(holder.textView16);
        holder.textView17.setText(String.valueOf(firstItem+16));
        holder.textView17.setVisibility(View.GONE);
        textViewList.add(holder.textView17);
        holder.textView18.setText(String.valueOf(firstItem+17));
        holder.textView18.setVisibility(View.GONE);
        textViewList.add(holder.textView18);
        holder.textView19.setText(String.valueOf(firstItem+18));
        holder.textView19.setVisibility(View.GONE);
        textViewList.add(holder.textView19);
        holder.textView20.setText(String.valueOf(firstItem+19));
        holder.textView20.setVisibility(View.GONE);
        textViewList.add(holder.textView20);

        // itemCount must not exceed 20, or textViewList.get(i) throws IndexOutOfBoundsException.
        for(int i=0;i<itemCount;i++)
        {
            TextView  textView=textViewList.get(i);
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.mipmap.image_guan1);
            textView.setTextColor(Color.WHITE);
           int id= firstItem+i;
            // 每 questionNumber 关之后留出一个位置，关卡号不计入该位置
            int new_id=id-id/(questionNumber+1);
            // Worked example with questionNumber 5: ids 0 to 5 map to 0 to 5, id 6 maps to 6 - 1 =
            // 5 again, id 7 maps to 6, and id 12 maps to 12 - 2 = 10, like id 11. The slot at each
            // multiple of questionNumber + 1 repeats the number before it. The tag carries this
            // number to the touch handler and to the unlock comparisons below.
            textView.setTag(new_id);
            textView.setText(new_id+"");
            setOnclickListener( textView);
        }


        // Stars fill from slot 0 upward and replace the plain background with image_star_yellow
        // and red text. yellow_star_count must not exceed 20.
        if(yellow_star>0)
        {
            for(int i=0;i<yellow_star;i++)
            {
                TextView  textView=textViewList.get(i);
                textView.setBackgroundResource(R.mipmap.image_star_yellow);
                textView. setTextColor(Color.parseColor("#d33a3a"));
            }

        }



        // A next_level of -1 means no slot gets the next-level mark. Otherwise next_level indexes
        // the slot list directly, and the mark is applied only if that slot's tag number is below
        // mine_unlock_level. The tag still holds the plain number here for a visible slot, because
        // the lock pass that rewrites tags runs later.
        if(next_level>-1)
            if(StringUtils.parseInt(textViewList.get(next_level).getTag().toString())<mine_unlock_level)
            {
            textViewList.get(next_level).setBackgroundResource(R.mipmap.iamge_next_star);
                setOnclickListener( textViewList.get(next_level));
            }


        // Hidden first, so a recycled row shows the glow only when this row's lock pass positions
        // it again.
        holder.image_unlock_guang.setVisibility(View.GONE);
        setLayout(holder);
        // Lock slots are walked backward from lock_level in steps of questionNumber + 1,
        // lock_level_num times, and positions outside the twenty slots are skipped. Example with
        // lock_level 17, questionNumber 5 and lock_level_num 3: positions 17, 11 and 5.
        if(lock_level>-1)
        {
            for(int i=0;i< lock_level_num;i++)
            {
                int new_pos=lock_level-i*questionNumber-i;
                if(new_pos>=0&&new_pos<textViewList.size())
                {
                    // A slot whose number is below mine_unlock_level is drawn as unlocked, and its
                    // tag becomes the unlocked marker string, which the touch handler ignores.
                    // Transparent text hides the number under the icon.
                    if(StringUtils.parseInt(textViewList.get(new_pos).getTag().toString())<mine_unlock_level)
                    {
                        textViewList.get(new_pos).setBackgroundResource(R.mipmap.guess_word_unlock);
                        textViewList.get(new_pos).setTag("已解锁");
                        textViewList.get(new_pos).setTextColor(Color.TRANSPARENT);

                    }else
                    {
                        // The margins come from the button's current params. setLayout has run
                        // before this, so they are the scaled margins.
                        if(StringUtils.parseInt(textViewList.get(new_pos).getTag().toString())==this.yellow_star)
                        {
                            // Places the glow image 20 dp above and to the left of the locked slot
                            // whose number equals the adapter-wide yellow_star. The glow's params
                            // object is edited in place rather than passed back through
                            // setLayoutParams.
                            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) holder.image_unlock_guang.getLayoutParams();
                            RelativeLayout.LayoutParams layoutParams2= (RelativeLayout. LayoutParams) textViewList.get(new_pos).getLayoutParams();
                            layoutParams.topMargin=layoutParams2.topMargin-DisplayUtil.dp2px(context,20);
                            layoutParams.leftMargin=layoutParams2.leftMargin-DisplayUtil.dp2px(context,20);
                            holder.image_unlock_guang.setVisibility(View.VISIBLE);
                        }
                        textViewList.get(new_pos).setBackgroundResource(R.mipmap.guess_word_lock);
                        // A locked slot keeps its number but negated in the tag, so releasing a
                        // touch on slot number 10 posts -10.
                        textViewList.get(new_pos).setTag("-"+textViewList.get(new_pos).getTag().toString());
                        textViewList.get(new_pos).setTextColor(Color.TRANSPARENT);
                    }

                    // Each in-range lock slot gets the touch handler, whether it was drawn
                    // unlocked or locked, and even if it lies beyond itemCount.
                    setOnclickListener( textViewList.get(new_pos));

                }

            }

        }
        // Re-applies every button position after the lock pass. Each setLayoutParams call requests
        // a new layout, and that pass also picks up the glow margins changed in place above.
        setLayout(holder);
              return convertView;
    }

    /**
     * Attaches a touch listener that returns true for every event, so the button never receives a
     * normal click, and it acts only on ACTION_UP. The tag is read at release time, not when the
     * listener is attached, so the later rewrites in getView (negated number or unlocked marker)
     * decide what happens. Any tag other than the unlocked marker is parsed with
     * StringUtils.parseInt and posted on the bus. The tag must be non-null by then, or toString()
     * throws.
     */
    private  void  setOnclickListener(final TextView textView)
    {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_UP)
                {
                    if(!StringUtils.isEmpty(textView.getTag().toString())&&textView.getTag().toString().equals("已解锁"))
                    {
                        return true;
                    }
                    BusProvider.getBusInstance().post(new GuessGameLevelClickEvent(StringUtils.parseInt(textView.getTag().toString())));
                }
                return true;
            }
        });
    }

    /**
     * Holds the row container, the twenty slot buttons in slot order and the glow image for one
     * inflated row.
     */
    private  class ViewHolder
    {
        public RelativeLayout rl_layout;
        public TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7,textView8,textView9,textView10, textView11 ,textView12,textView13, textView14, textView15, textView16, textView17, textView18, textView19,textView20;
        public ImageView image_unlock_guang;

    }


    /**
     * Sizes the row to screenW by abH and places each 50 dp button at its design coordinate
     * through getX and getY. textView1 sits lowest (design y 558) and textView20 near the top
     * (design y 16), so slot order runs up the page. New params objects are built on each call,
     * replacing any earlier edits to the buttons' params.
     */
    private  void setLayout(ViewHolder vh)
    {
        AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(screenW,abH);
        vh.rl_layout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(imageW,imageW);
        params.topMargin=getY(558);
        params.leftMargin=getX(59);
        vh.textView1.setLayoutParams(params);
        RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(imageW,imageW);
        params2.topMargin=getY(573);
        params2.leftMargin=getX(186);
        vh.textView2.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3=new RelativeLayout.LayoutParams(imageW,imageW);
        params3.topMargin=getY(531);
        params3.leftMargin=getX(308);
        vh.textView3.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4=new RelativeLayout.LayoutParams(imageW,imageW);
        params4.topMargin=getY(469);
        params4.leftMargin=getX(216);
        vh.textView4.setLayoutParams(params4);

        RelativeLayout.LayoutParams params5=new RelativeLayout.LayoutParams(imageW,imageW);
        params5.topMargin=getY(456);
        params5.leftMargin=getX(75);
        vh.textView5.setLayoutParams(params5);

        RelativeLayout.LayoutParams params6=new RelativeLayout.LayoutParams(imageW,imageW);
        params6.topMargin=getY(383);
        params6.leftMargin=getX(12);
        vh.textView6.setLayoutParams(params6);


        RelativeLayout.LayoutParams params7=new RelativeLayout.LayoutParams(imageW,imageW);
        params7.topMargin=getY(386);
        params7.leftMargin=getX(134);
        vh.textView7.setLayoutParams(params7);

        RelativeLayout.LayoutParams params8=new RelativeLayout.LayoutParams(imageW,imageW);
        params8.topMargin=getY(370);
        params8.leftMargin=getX(265);
        vh.textView8.setLayoutParams(params8);

        RelativeLayout.LayoutParams params9=new RelativeLayout.LayoutParams(imageW,imageW);
        params9.topMargin=getY(312);
        params9.leftMargin=getX(217);
        vh.textView9.setLayoutParams(params9);

        RelativeLayout.LayoutParams params10=new RelativeLayout.LayoutParams(imageW,imageW);
        params10.topMargin=getY(309);
        params10.leftMargin=getX(73);
        vh.textView10.setLayoutParams(params10);


        RelativeLayout.LayoutParams params11=new RelativeLayout.LayoutParams(imageW,imageW);
        params11.topMargin=getY(254);
        params11.leftMargin=getX(114);
        vh.textView11.setLayoutParams(params11);


        RelativeLayout.LayoutParams params12=new RelativeLayout.LayoutParams(imageW,imageW);
        params12.topMargin=getY(255);
        params12.leftMargin=getX(260);
        vh.textView12.setLayoutParams(params12);

        RelativeLayout.LayoutParams params13=new RelativeLayout.LayoutParams(imageW,imageW);
        params13.topMargin=getY(202);
        params13.leftMargin=getX(276);
        vh.textView13.setLayoutParams(params13);


        RelativeLayout.LayoutParams params14=new RelativeLayout.LayoutParams(imageW,imageW);
        params14.topMargin=getY(187);
        params14.leftMargin=getX(138);
        vh.textView14.setLayoutParams(params14);


        RelativeLayout.LayoutParams params15=new RelativeLayout.LayoutParams(imageW,imageW);
        params15.topMargin=getY(142);
        params15.leftMargin=getX(0);
        vh.textView15.setLayoutParams(params15);



        RelativeLayout.LayoutParams params16=new RelativeLayout.LayoutParams(imageW,imageW);
        params16.topMargin=getY(104);
        params16.leftMargin=getX(130);
        vh.textView16.setLayoutParams(params16);

        RelativeLayout.LayoutParams params17=new RelativeLayout.LayoutParams(imageW,imageW);
        params17.topMargin=getY(98);
        params17.leftMargin=getX(282);
        vh.textView17.setLayoutParams(params17);

        RelativeLayout.LayoutParams params18=new RelativeLayout.LayoutParams(imageW,imageW);
        params18.topMargin=getY(14);
        params18.leftMargin=getX(285);
        vh.textView18.setLayoutParams(params18);

        RelativeLayout.LayoutParams params19=new RelativeLayout.LayoutParams(imageW,imageW);
        params19.topMargin=getY(28);
        params19.leftMargin=getX(158);
        vh.textView19.setLayoutParams(params19);

        RelativeLayout.LayoutParams params20=new RelativeLayout.LayoutParams(imageW,imageW);
        params20.topMargin=getY(16);
        params20.leftMargin=getX(12);
        vh.textView20.setLayoutParams(params20);




    }


    /**
     * Maps a design x in dp to a left margin in pixels. The steps are: convert with dp2px, add
     * imageW_H, scale by screenW over the design width, then subtract imageW_H. Example, taking
     * dp2px as identity, with a design width of 360, screenW 720 and imageW_H 25: getX(59) = (59 +
     * 25) * 720 / 360 - 25 = 143.
     */
    public int getX(int oldX)
    {
        int ioldX= DisplayUtil.dp2px(context,oldX);
        return  (int) ((float)((ioldX+imageW_H)*screenW)/rl_guan1_w)-imageW_H;

    }
    /**
     * Same mapping for y, scaled by abH over the design height. Because abH is itself the design
     * height scaled by screenW over the design width, both axes scale by nearly the same factor.
     */
    public int getY(int oldY)
    {
        int ioldY= DisplayUtil.dp2px(context,oldY);
        return  (int) ((float)((ioldY+imageW_H)*abH)/rl_guan1_h)-imageW_H;
    }
}
