/*
 * Shows a looping set of barrage items as rows that slide across this RelativeLayout. setBarrages
 * stores the list and starts a Handler loop. On each tick, checkBarrage picks a random item, and
 * showBarrage inflates a row, gives it a free line from getRandomTopMargin and starts a translate
 * animation. When the animation ends, the row is removed and its line margin is released, along
 * with its dedup entry when allow_repeat is on. Touching a row opens Topic_ItemActivity with
 * topic_list rotated to start at that row's id, and attaching to or detaching from the window
 * restarts or stops the loop.
 */
package com.kd.easybarrage;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.jalvino.thailandtong.view.activity.destination.Topic_ItemActivity;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 显示弹幕的View
 */
public class BarrageView_Lu extends RelativeLayout {
    /**
     * Cap on rows on screen at once, checked against getChildCount in showBarrage; defaults to 10
     * when the size attribute is absent.
     */
    private int maxBarrageSize; //同时出现的最大数量
    private int lineHeight; //每行高度
    private int validHeightSpace; //可用高度=控件高度-上下padding
    private int linesCount; // 弹幕的行数
    public Activity activity; //Activity对象
    public String title_name;
    public String city_id; // cityId
    /**
     * Barrages currently on screen, used only when allow_repeat is true so the same item is not
     * shown twice at once; an entry leaves when its animation ends or when showBarrage refuses it.
     */
    private List<Barrage_Lu> cache;//去重池
    private List<Barrage_Lu> barrages; //所有的弹幕
    /**
     * Top margins of the lines currently occupied; a margin is added when getRandomTopMargin picks
     * it and removed when that row's animation ends.
     */
    private Set<Integer> existMarginValues = new HashSet<>(); //防重复轴坐标
    public List<Topic.Result.Items> topic_list;//话题列表
    /**
     * Delay in milliseconds between Handler ticks, so at most one new row is tried every 500 ms.
     */
    private int INTERVAL = 500; //时间500ms
    private boolean allow_repeat;//弹幕插入不允许重复


    public BarrageView_Lu(Context context) {
        this(context, null);
    }

    public BarrageView_Lu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView_Lu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        new Random(System.currentTimeMillis());
        barrages = new ArrayList<>();
        cache = new ArrayList<>();

        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, R$styleable.BarrageView, 0, 0);
        try {
            maxBarrageSize = array.getInt(R$styleable.BarrageView_size, 10);
            //maxtextsize，读取后未使用
            array.getInt(R$styleable.BarrageView_max_text_size, 20);
            //mintextsize，读取后未使用
            array.getInt(R$styleable.BarrageView_min_text_size, 14);

            // Defaults to 24dp converted to pixels; getRandomTopMargin divides the usable height
            // by this to get linesCount.
            lineHeight = array.getDimensionPixelSize(R$styleable.BarrageView_line_height, BarrageTools.dp2px(context, 24.0F));

            //borderColor,默认是纯黑色，读取后未使用
            array.getColor(R$styleable.BarrageView_border_color, 0xff000000);

            array.getBoolean(R$styleable.BarrageView_random_color, false);

            allow_repeat = array.getBoolean(R$styleable.BarrageView_allow_repeat, false);
        } finally {
            array.recycle();
            //务必recycle掉，避免资源泄漏
        }
    }


    /**
     * 油门，添加弹幕的方法。
     */
    public void setBarrages(List<Barrage_Lu> barrages) {
        // An empty list changes nothing. A non-empty call takes the place of a message already
        // queued, so one message runs, rescheduling itself in handleMessage.
        if (!barrages.isEmpty()) {
            this.barrages.clear();
            this.barrages.addAll(barrages);
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, INTERVAL);
        }
    }


    /**
     * 随机取一条弹幕显示
     */
    public void checkBarrage() {
        // Picks a uniform random index in [0, size); the Handler loop only starts after
        // setBarrages or onAttachedToWindow has seen a non-empty list.
        Barrage_Lu barrage = barrages.get((int)(Math.random() * barrages.size()));
        // With allow_repeat on, an item already in cache is on screen, so this tick shows nothing
        // rather than a duplicate.
        if (allow_repeat){
            if (cache.contains(barrage)) {
                return;
            }
            cache.add(barrage);
        }
        showBarrage(barrage);
    }

    /**
     * 添加View
     */
    private void showBarrage(Barrage_Lu barrage) {
        // Keeps the number of lines taken below the number of lines. Without this, getRandomTopMargin
        // would loop forever once every line margin is taken; a line is free again only when its
        // barrage's animation ends, not when the view is removed. linesCount is 0 until the first
        // margin has been computed.
        if (linesCount != 0 && existMarginValues.size() >= linesCount) { //弹幕数不超过行数
            // Drops the entry checkBarrage just added, so the refused item can be picked again on
            // a later tick.
            if (allow_repeat) cache.remove(barrage);
            return;
        }
        if (getChildCount() >= maxBarrageSize) { //弹幕数不超过上限
            if (allow_repeat) cache.remove(barrage);
            return;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.barrageview, null);
        ConstraintLayout cltparent = (ConstraintLayout) view.findViewById(R.id.cltparent);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);//内容
        ImageView imgView = (ImageView) view.findViewById(R.id.img_view);//icon
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);//回复数

        textView.setText(barrage.getContent());
        tv_right.setText(barrage.getReply_num() + "");
        // sta values 1 to 4 each load their own mipmap icon; any other value loads nothing, and
        // the image keeps whatever the layout inflated.
        if (barrage.getSta() == 4) {
            GlideWrapper.loadImage(getContext(), R.mipmap.icon_yuyin_hui, imgView);
        } else if (barrage.getSta() == 3) {
            GlideWrapper.loadImage(getContext(), R.mipmap.icon_yuyin_huang, imgView);
        } else if (barrage.getSta() == 2) {
            GlideWrapper.loadImage(getContext(), R.mipmap.icon_yuyin_cheng, imgView);
        } else if (barrage.getSta() == 1) {
            GlideWrapper.loadImage(getContext(), R.mipmap.icon_yuyin_hong, imgView);
        }

        // This is the width minus the left padding. It is passed to createTranslateAnim as the
        // start point, together with minus the screen width.
        int startPoint = getRight() - getLeft() - getPaddingLeft();
        int topMargin = getRandomTopMargin(); //需要新的topMargin时候,实时获取

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT); //view本身大小

        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP); //规则
        lp.topMargin = topMargin;
        // Storing the margin on the view lets onAnimationEnd free exactly this row's line.
        view.setTag(Integer.valueOf(topMargin));
        view.setLayoutParams(lp); //addView之前将参数设置进去:wrap_content,wrap_content,topMargin

        //这两种事件点击事件可以用其一，因为没有消费事件
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("lu", "2221tb=====" + barrage.getContent());
            }
        });

        view.setOnTouchListener((v, event) -> {
            Log.e("lu", "21tb=====" + barrage.getContent());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Opens the topic as soon as the finger goes down, not on release.
                open(barrage.getId());
            }
            return false;
        });

        //设置动画，并绑定动画完成时的回调
        Animation anim = AnimationHelper.createTranslateAnim(getContext(),
                //初始位置的设定
                startPoint,
                -BarrageTools.getScreenWidth(getContext()));

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.i("lu", "onAnimationEnd: ");

                // Releases everything this row held: its dedup entry, the child slot counted
                // against maxBarrageSize, and its line margin.
                if (allow_repeat) cache.remove(barrage);
                removeView(view);
                //同时清除依靠Tag顺带的配套逻辑
                Integer pickedMargin = (Integer) view.getTag();
                existMarginValues.remove(pickedMargin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(anim); //开始动画


        addView(view); //添加到VIew
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTopic_list(List<Topic.Result.Items> topic_list) {
        this.topic_list = topic_list;
    }

    /**
     * 将弹幕详情给过去
     *
     * @param id 弹幕id
     */
    private void open(String id) {
        // Rotates topic_list so the item with this id comes first; if no id matches, index stays 0
        // and the order is unchanged. Example: [A, B, C, D] with the id of C gives [C, D, A, B].
        int index = 0;
        for (int i = 0; i < topic_list.size(); i++) {
            if (topic_list.get(i).getId().equals(id)) {
                index = i;
                break;
            }
        }

        List<Topic.Result.Items> items = new ArrayList<>();
        for (int i = index; i < topic_list.size(); i++) {
            items.add(topic_list.get(i));
        }
        for (int i = 0; i < index; i++) {
            items.add(topic_list.get(i));
        }
        Topic_ItemActivity.open(activity, city_id, items, title_name, false);
    }


    /**
     * 通过分段获取TopMargin，得到的TopMargin并未真正生效。
     *
     * @return 返回topMargin
     */
    private int getRandomTopMargin() {

        // 首次计算可用高度
        if (validHeightSpace == 0) {
            // Measured once from the laid-out bounds minus the vertical padding, then reused on
            // later calls.
            validHeightSpace = getBottom() - getTop() - getPaddingTop() - getPaddingBottom();
        }

        if (linesCount == 0) {
            // Example: 200 px of usable height and 48 px lines give 4 lines, spaced 50 px apart,
            // so the margins are 0, 50, 100 or 150. Fewer than one whole line throws.
            linesCount = validHeightSpace / lineHeight;
            if (linesCount == 0) {
                throw new RuntimeException("Not enough space to show text.");
            }
        }

        //开始生成
        int picked = 0;
        do {
            // Retries until it lands on a free line; the line-count check in showBarrage ensures a
            // free one exists before this runs.
            picked = (validHeightSpace / linesCount) * ((int) (Math.random() * linesCount));
        } while (existMarginValues.contains(picked));

        existMarginValues.add(picked);
        return picked;
    }

    //handle调用checkbarrage
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the Looper of the thread that built the view, because the Handler is created
            // with no Looper. Each message shows at most one row and queues the next, so a single
            // pending message drives the loop.
            checkBarrage();
            sendEmptyMessageDelayed(0, INTERVAL);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!barrages.isEmpty()) {
            // Removing first leaves only one pending tick, so reattaching does not double the
            // rate.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick loop; rows already animating are not touched here.
        mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

}
