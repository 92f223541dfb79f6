/*
 * Shows one comment with its replies in a CommentListFragment and posts replies under it. The
 * FmCommentItemBean passed through the intent supplies the item id, and its own id serves as the
 * default reply target; both are read in onCreate before initView wires up the input box, keyboard
 * listener, send buttons and FmManager callbacks and adds the fragment. A ReplyEvent points the
 * shared reply_comment_id at another comment, and a successful post sets it back to the opened
 * comment. The comment returned by a post goes to the fragment's refreshData, and the like
 * callback updates cur_digg_bean at position_digg in the fragment's list.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.fragment.CommentListFragment;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.collect.SoftKeyBoardListener;
import com.bratetra.basecomponet.common.bean.response.CommentResponse;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.presenter.FmManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class CommentDetailActivity extends BaseActivity
{
    private Activity activity;
    
    private FragmentManager fm;
    
    private FmManager fmManager;
    
    /**
     * Character counter, visible only while the soft keyboard is up.
     */
    TextView tv_length;
    
    /**
     * 被回复评论的id
     */
    String reply_comment_id;
    
    private DialogUtil mDialogUtil;
    
    private ImageView mBackIv;

    /**
     * obj_id of the opened comment; it stays null when the intent carried no bean.
     */
    private String id;
    
    private TextView mTitle;
    
    EditText et_comment;
    
    TextView tv_send;
    
    /**
     * Assigned by addFragment; the post and like callbacks use its comment list and adapter.
     */
    CommentListFragment fragment;
    
    public static final String COMMENT_FRAG_TAG = CommentListFragment.class.getName();
    
    /**
     * Send button shown in place of tv_send while the keyboard is open; both buttons call
     * addComment.
     */
    TextView tv_send_new;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_audio_comment);
        // open stores the bean as a Serializable extra; without it, id and reply_comment_id remain
        // null.
        bean = (FmCommentItemBean)getIntent().getSerializableExtra("bean");
        if (bean != null)
        {
            id = bean.getObj_id();
            // Sends without an explicit reply target answer the opened comment itself.
            reply_comment_id = bean.getId();
        }
        initView();
    }
    
    private void initView()
    {
        mDialogUtil = new DialogUtil(activity);
        tv_length = (TextView)findViewById(R.id.tv_length);
        mTitle = (TextView)findViewById(R.id.tv_title);
        mBackIv = (ImageView)findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        mTitle.setText(getResources().getString(R.string.txt_comment_detail));
        // 输入框监听
        et_comment = (EditText)findViewById(R.id.et_comment);
        et_comment.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The send label takes the accent colour once the box has any text and turns back
                // to grey when it is empty.
                if (!TextUtils.isEmpty(s))
                {
                    tv_send.setTextColor(getResources().getColor(R.color.color_coin));
                }
                else
                {
                    tv_send.setTextColor(getResources().getColor(R.color.text_color_95));
                }
                // Shows the current length over 140, so an empty box reads "0/140"; this only
                // displays the count.
                tv_length.setText(et_comment.getText().length() + "/140");
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                int after)
            {
                
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                
            }
        });
        // Both keyboard callbacks change this one LayoutParams object and reapply it, so that the
        // height change is laid out.
        final ViewGroup.LayoutParams para = et_comment.getLayoutParams();
        SoftKeyBoardListener.setListener(this,
            new SoftKeyBoardListener.OnSoftKeyBoardChangeListener()
            {
                @Override
                public void keyBoardShow(int height)
                {
                    // Keyboard up: the box grows to 80 (through dip2px), text starts at the top,
                    // and the second send button and the counter appear.
                    para.height = DisplayUtil.dip2px(activity, 80);
                    et_comment.setLayoutParams(para);
                    tv_send.setVisibility(View.GONE);
                    tv_send_new.setVisibility(View.VISIBLE);
                    tv_length.setVisibility(View.VISIBLE);
                    // Refreshed here because the watcher only updates the counter on edits.
                    tv_length.setText(et_comment.getText().length() + "/140");
                    et_comment.setBackgroundResource(R.drawable.bg_edittext_big);
                    et_comment.setGravity(Gravity.TOP);
                }
                
                @Override
                public void keyBoardHide(int height)
                {
                    // Keyboard down: the box returns to the 31-high single-line style, and the
                    // original send button comes back.
                    para.height = DisplayUtil.dip2px(activity, 31);
                    et_comment.setLayoutParams(para);
                    tv_send.setVisibility(View.VISIBLE);
                    tv_send_new.setVisibility(View.GONE);
                    tv_length.setVisibility(View.GONE);
                    et_comment.setBackgroundResource(R.drawable.bg_edittext);
                    et_comment.setGravity(Gravity.CENTER_VERTICAL);
                }
            });
        // 点击发表
        tv_send = (TextView)findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                addComment();
            }
        });
        
        tv_send_new = (TextView)findViewById(R.id.tv_send_new);
        tv_send_new.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                addComment();
            }
        });
        
        fmManager = new FmManager(this);
        // 发表评论回调
        fmManager.setiFmAudioComment(new FmManager.IFmAudioComment()
        {
            @Override
            public void onSuccess(CommentResponse response)
            {
                // The progress dialog opened by addComment is closed on every response.
                mDialogUtil.dismiss();
                // Error code "1" marks a successful request; inside it, op_status "1" marks an
                // accepted comment, and otherwise op_msg holds the message that is shown.
                if (response.getErrorCode().equals("1"))
                {
                    et_comment.setText("");
                    // 关闭键盘
                    KeyBoardUtil.hideSystemKeyBoard(activity);
                    // After a successful send, the reply target goes back to the opened comment,
                    // so later sends stay in this thread unless a ReplyEvent sets a new target.
                    reply_comment_id = CommentDetailActivity.this.bean != null
                        ? CommentDetailActivity.this.bean.getId() : "";
                    et_comment.setHint(activity.getResources().getString(R.string.txt_hint_comment));
                    if (response.getResult().getOp_status().equals("1"))
                    {
                        ToastUtil.showLongToast(activity, R.string.comment_success);
                        // The comment returned in the result is handed to refreshData.
                        FmCommentItemBean bean = response.getResult().getComment();
                        // 刷新数据
                        fragment.refreshData(bean);
                    }
                    else
                    {
                        ToastUtil.showLongToast(activity, response.getResult().getOp_msg());
                    }
                }
                else
                {
                    ToastUtil.showLongToast(activity, response.getErrorMsg());
                }
            }
        });
        // 评论点赞
        fmManager.setiFmCommentLike(new FmManager.IFmCommentLike()
        {
            @Override
            public void onSuccess(BaseResponseBean bean)
            {
                if (bean.getErrorCode().equals("1"))
                {
                    if (cur_digg_bean != null)
                    {
                        // upvote_cnt must be a decimal string or parseInt throws. For example, "3"
                        // with is_upvote 0 becomes "4" with is_upvote 1, and a second like
                        // restores "3" and 0; any other is_upvote value keeps the count.
                        int digg_count = Integer.parseInt(cur_digg_bean.getUpvote_cnt());
                        // 赞数+1
                        if (cur_digg_bean.getIs_upvote() == 0)
                        {
                            digg_count += 1;
                            cur_digg_bean.setIs_upvote(1);
                        }
                        // 赞数-1
                        else if (cur_digg_bean.getIs_upvote() == 1)
                        {
                            digg_count -= 1;
                            cur_digg_bean.setIs_upvote(0);
                        }
                        cur_digg_bean.setUpvote_cnt(digg_count + "");
                        // The list update happens only while position_digg still falls inside the
                        // list.
                        if (fragment.getComment_list().size() > position_digg)
                        {
                            fragment.getComment_list().set(position_digg, cur_digg_bean);
                            fragment.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        fm = getSupportFragmentManager();
        addFragment();
    }
    
    // 添加fragment
    private void addFragment()
    {
        // There is no lookup by tag here: each call builds a fresh fragment that takes the bean as
        // its argument.
        fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        // from 5 marks this list as the detail view; onEventMainThread acts only on ReplyEvents
        // carrying the same value.
        bundle.putInt("current_index", 5);
        // 评论详情
        bundle.putInt("from", 5);
        fragment.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        if (!fragment.isAdded())
        {
            ft.add(R.id.fragment_group, fragment, COMMENT_FRAG_TAG);
        }
        ft.commit();
        // A second transaction explicitly marks the fragment as shown after the add.
        fm.beginTransaction().show(fragment).commit();
    }
    
    // 打开
    public static void open(Activity activity, FmCommentItemBean bean)
    {
        // The bean travels as a Serializable extra and is read back with getSerializableExtra in
        // onCreate.
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }
    
    /**
     * 发布评论
     */
    private void addComment()
    {
        // When the user is not logged in, an ActivityEvent asks for the login screen and nothing
        // is sent.
        if (!SmuserManager.isLogin())
        {
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
            return;
        }
        // Input that is only whitespace counts as empty once trimmed.
        String content = et_comment.getText().toString().trim();
        if (content.equals(""))
        {
            ToastUtil.showLongToast(activity, R.string.please_enter_comment_content);
            return;
        }
        mDialogUtil.show();
        // The type id is fixed at 1, and reply_comment_id targets the opened comment unless a
        // ReplyEvent has changed it; the dialog shown above stays until the post callback.
        fmManager.addComment("" + id, content, reply_comment_id, 1);
    }
    
    /**
     * The opened comment from the intent; it also supplies the reply target that each successful
     * post restores.
     */
    FmCommentItemBean bean;
    
    /**
     * 接收回复事件
     */
    public void onEventMainThread(ReplyEvent event)
    {
        // 点击了评论项的回复
        if (event.getFrom() == 5)
        {
            // 回复的评论id
            reply_comment_id = event.getReply_comment_id();
            // Only events tagged 5 change the target here. The hint then names the replied user,
            // and the keyboard opens on the box.
            et_comment.setHint("回复" + event.getNickname() + ":");
            KeyBoardUtil.openKeybord(et_comment, activity);
        }
    }
    
    /**
     * Comment whose like request is pending; the like callback flips its is_upvote and adjusts its
     * count.
     */
    FmCommentItemBean cur_digg_bean;
    
    /**
     * Index of cur_digg_bean in the fragment's comment list, checked against the list size before
     * it is used.
     */
    int position_digg;
}
