/*
 * Shows the full comment list for one item in a CommentListFragment and lets the user post a
 * comment, or a reply to a listed comment. onCreate reads the item id and its "from" kind from the
 * intent, and initView then wires up the input box, the keyboard listener, the two send buttons
 * and the FmManager callbacks before it adds the fragment. The "from" kind picks a type id, 1 for
 * "fm" and 3 for "strategy", which is used both in the fragment arguments and when posting. The
 * ReplyEvent handler sets the shared reply_comment_id, and the post callback clears it. The like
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

public class AudioCommentActivity extends BaseActivity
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

    private String id;
    
    private TextView mTitle;
    
    /**
     * Kind of commented item: "fm" or "strategy" selects type id 1 or 3, and for any other value
     * no obj_type_id goes into the fragment arguments and addComment sends no request.
     */
    private String from;
    
    EditText et_comment;
    
    TextView tv_send;
    
    /**
     * Assigned by addFragment at the end of initView; the post and like callbacks reach the list
     * and its adapter through it.
     */
    CommentListFragment fragment;
    
    /**
     * Tag that lets addFragment find a fragment the manager already restored after recreation,
     * instead of adding a second one.
     */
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
        // open always puts both extras; id becomes obj_id in the fragment arguments and the target
        // of every post.
        id = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");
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
        mTitle.setText(getResources().getString(R.string.txt_all_comment));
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
                // Shows the current length over 140, so 12 characters read "12/140"; this only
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
        // Both keyboard callbacks change this one LayoutParams object and reapply it with
        // setLayoutParams, so that the new height is laid out.
        final ViewGroup.LayoutParams para = et_comment.getLayoutParams();
        SoftKeyBoardListener.setListener(this,
            new SoftKeyBoardListener.OnSoftKeyBoardChangeListener()
            {
                @Override
                public void keyBoardShow(int height)
                {
                    // Keyboard up: the box grows to 80 (converted by dip2px), text starts at the
                    // top, and the second send button and the counter appear.
                    para.height = DisplayUtil.dip2px(activity, 80);
                    et_comment.setLayoutParams(para);
                    tv_send.setVisibility(View.GONE);
                    tv_send_new.setVisibility(View.VISIBLE);
                    tv_length.setVisibility(View.VISIBLE);
                    // Refreshed here because the watcher only updates the counter on edits, and
                    // the counter was hidden until now.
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
        
        // The presenter and its callbacks are in place before the fragment is added, and
        // addComment depends on them.
        fmManager = new FmManager(this);
        // 发表评论回调
        fmManager.setiFmAudioComment(new FmManager.IFmAudioComment()
        {
            @Override
            public void onSuccess(CommentResponse response)
            {
                // The progress dialog opened by addComment is closed whatever the outcome.
                mDialogUtil.dismiss();
                // Error code "1" marks a successful request; inside it, op_status "1" marks an
                // accepted comment, and otherwise op_msg carries the message that is shown.
                if (response.getErrorCode().equals("1"))
                {
                    et_comment.setText("");
                    // 关闭键盘
                    KeyBoardUtil.hideSystemKeyBoard(activity);
                    // Clearing the target makes the next post a top-level comment again, which
                    // matches the restored hint.
                    reply_comment_id = "";
                    et_comment.setHint(activity.getResources().getString(R.string.txt_hint_comment));
                    if (response.getResult().getOp_status().equals("1"))
                    {
                        ToastUtil.showLongToast(activity, R.string.comment_success);
                        // 刷新数据
                        fragment.refreshData(null);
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
                        // upvote_cnt must be a decimal string or parseInt throws. For example, "7"
                        // with is_upvote 0 becomes "8" with is_upvote 1, and a second like goes
                        // back to "7" and 0; any other is_upvote value leaves the count unchanged.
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
                        // The size check skips the list update when position_digg no longer falls
                        // inside the list.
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
        // After recreation the manager may already hold the fragment under this tag; reusing it
        // avoids stacking a second list, and the fragment keeps its saved arguments.
        fragment = (CommentListFragment)fm.findFragmentByTag(COMMENT_FRAG_TAG);
        if (fragment != null)
        {
            return;
        }
        fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        if (from.equals("fm"))
        {
            bundle.putInt("obj_type_id", 1);
        }
        else if (from.equals("strategy"))
        {
            // 攻略评论
            bundle.putInt("obj_type_id", 3);
        }
        // from 4 marks this list as the all-comments view; onEventMainThread acts only on
        // ReplyEvents that carry the same value.
        bundle.putInt("current_index", -1);
        bundle.putString("obj_id", id);
        // 查看所有评论
        bundle.putInt("from", 4);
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
    public static void open(Activity activity, String id, String from)
    {
        // Static entry point; the two extras are read back in onCreate under the same keys.
        Intent intent = new Intent(activity, AudioCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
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
        // The dialog stays up until the FmManager post callback dismisses it.
        mDialogUtil.show();
        if (from.equals("fm"))
        {
            // The last argument repeats the type id given to the fragment; reply_comment_id is
            // null before any reply and empty after a successful post, which makes the post a
            // top-level comment.
            fmManager.addComment("" + id, content, reply_comment_id, 1);
        }
        else if (from.equals("strategy"))
        {
            fmManager.addComment("" + id, content, reply_comment_id, 3);
        }
    }
    
    /**
     * 接收回复事件
     */
    public void onEventMainThread(ReplyEvent event)
    {
        // 点击了评论项的回复
        if (event.getFrom() == 4)
        {
            // 回复的评论id
            reply_comment_id = event.getReply_comment_id();
            // Only events tagged 4 change the target here. The hint then names the replied user,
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
