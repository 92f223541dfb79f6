/*
 * Shows one page of survey questions, one row per question. The first option's field_type decides
 * each row's control: single-line input, text area, score slider, radio grid or checkbox grid.
 * Answers go into the static QuestionItemAdapter.questions list through
 * QuestionItemAdapter.setQuestion and are read back with answerOf when a row is bound again. After
 * each recorded change the host activity, which must be a FeedbackActivity, gets setNextButton.
 * setSurveyResponse must run before the list asks for its count.
 */
package com.zennovex.peng.view.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.request.SurveySetRequest;
import com.zennovex.peng.model.bean.response.SurveyResponse;
import com.zennovex.peng.presenter.base.EditTextListenerManager;
import com.zennovex.peng.view.activity.user.FeedbackActivity;
import com.zennovex.peng.view.widget.slidebar.DensityUtil;
import com.zennovex.peng.view.widget.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class QuestionWrapAdapter extends BaseAdapter {
    private SurveyResponse surveyResponse;
    private Activity activity;
    /**
     * Selects which inner list of getQuestions() this adapter shows.
     */
    private int page = 0;
    /**
     * Static and shared by all instances; it is only appended to here and never cleared.
     */
    public static List<Boolean> questionIsSet = new ArrayList<Boolean>();  //问句是否选择了

    public QuestionWrapAdapter(Activity activity, int index) {
        this.activity = activity;
        this.page = index;
        // Only the page 0 adapter starts a fresh answer list. Adapters for later pages keep adding
        // to the same list, so answers from earlier pages remain in it.
        if (this.page == 0) QuestionItemAdapter.questions = new ArrayList<>();
    }

    public void setSurveyResponse(SurveyResponse surveyResponse) {
        this.surveyResponse = surveyResponse;
        // get(page) needs the page to exist in the response; a null inner list skips the marks.
        if (surveyResponse.getResult().getQuestions().get(page) != null) {
            int size = surveyResponse.getResult().getQuestions().get(page).size();
            for (int i = 0; i < size; i++) {
                // A page of five questions appends five false entries; calling again for the same
                // page appends five more.
                questionIsSet.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        // Reads surveyResponse without a check, so setSurveyResponse must come first.
        return surveyResponse.getResult().getQuestions().get(page).size();
    }

    @Override
    public Object getItem(int i) {
        // Both item and id are just the position; the question itself is read in getView.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_question_wrap, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Every optional part is hidden first, so a recycled row shows only the control chosen
        // below.
        holder.ll_slider.setVisibility(View.GONE);
        holder.ll_question_wrap.setVisibility(View.VISIBLE);

        holder.et_input.setVisibility(View.GONE);
        holder.et_textarea.setVisibility(View.GONE);
        holder.gv_list.setVisibility(View.GONE);
        holder.tv_tips.setVisibility(View.GONE);
        if (surveyResponse.getResult().getQuestions().get(page).get(position) == null) {
            convertView = null;
        } else {
            //设置name
            SurveyResponse.ResultQuestion question = surveyResponse.getResult().getQuestions().get(page).get(position);
            holder.tv_name.setText(question.getTitle());

            //判断当前属于选择哪种类型
            if (question != null && question.getOption() != null && question.getOption().get(0).getField_type().equals("input")) {
                holder.et_input.setVisibility(View.VISIBLE);
                int qid = question.getId();
                int oid = question.getOption().get(0).getId();
                // Each bind makes a new watcher holding this question's id and its first option's
                // id, which it passes back in onChange.
                EditTextListenerManager em = new EditTextListenerManager(qid, oid);
                em.setChangeListener(new EditTextListenerManager.ChangeListener() {
                    @Override
                    public void onChange(Editable s, int qid, int oid) {
                        // An empty field is stored as an empty string, not skipped, so clearing
                        // the text overwrites the earlier answer.
                        if (s.toString() != null && s.toString().length() >= 1) {
                            QuestionItemAdapter.setQuestion(qid, oid, "" + s.toString());
                            ((FeedbackActivity) activity).setNextButton();
                        } else {
                            QuestionItemAdapter.setQuestion(qid, oid, "");
                            ((FeedbackActivity) activity).setNextButton();
                        }

                    }
                });
                // A recycled row's earlier listener is taken off both fields first, so an edit
                // writes the answer of this question only; the field shows this question's stored
                // answer, set while no listener is on it.
                holder.et_input.removeTextChangedListener(holder.watcher);
                holder.et_textarea.removeTextChangedListener(holder.watcher);
                holder.et_input.setText(answerOf(qid, oid));
                holder.et_input.addTextChangedListener(em);
                holder.watcher = em;
                // The keyboard's action key is set to search, and the field takes one line of
                // plain text.
                holder.et_input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                holder.et_input.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.et_input.setSingleLine(true);
            } else if (question != null && question.getOption() != null && question.getOption().get(0).getField_type().equals("textarea")) {
                holder.et_textarea.setVisibility(View.VISIBLE);
                int qid = question.getId();
                int oid = question.getOption().get(0).getId();
                EditTextListenerManager em = new EditTextListenerManager(qid, oid);
                em.setChangeListener(new EditTextListenerManager.ChangeListener() {
                    @Override
                    public void onChange(Editable s, int qid, int oid) {
                        if (s.toString() != null && s.toString().length() >= 1) {
                            QuestionItemAdapter.setQuestion(qid, oid, "" + s.toString());
                            ((FeedbackActivity) activity).setNextButton();
                        } else {
                            QuestionItemAdapter.setQuestion(qid, oid, "");
                            ((FeedbackActivity) activity).setNextButton();
                        }
                    }
                });
                holder.et_input.removeTextChangedListener(holder.watcher);
                holder.et_textarea.removeTextChangedListener(holder.watcher);
                holder.et_textarea.setText(answerOf(qid, oid));
                holder.et_textarea.addTextChangedListener(em);
                holder.watcher = em;
            } else if (question != null && question.getOption() != null && question.getOption().get(0).getField_type().equals("slider")) {
                holder.ll_slider.setVisibility(View.VISIBLE);
                // The question and its first option ride on the seekbar's tags, so the one
                // listener always records against the question this row currently shows.
                holder.sb_seekbar.setTag(question);
                holder.sb_seekbar.setTag(R.id.ITEM_TAG_OBJECT, question.getOption().get(0));
                // The listener is set before setProgress below. A progress change then moves the
                // icon and records the score through onProgressChanged.
                seekbarListener(holder);
                // A slider counts as answered at once with the value 80, even before the user
                // moves it; a row bound again keeps the value recorded so far.
                boolean scored = false;
                // Scans all recorded answers for this question's id; any match, from any option,
                // counts as scored.
                for (SurveySetRequest.SurveySetValueRequest.Question q : QuestionItemAdapter.questions) {
                    scored = scored || q.getId() == question.getId();
                }
                if (!scored) {
                    QuestionItemAdapter.setQuestion(question.getId(), question.getOption().get(0).getId(), "" + 80);
                }
                // The bar shows the score recorded, so a row made anew or bound to another
                // question does not show a value other than the one that will be sent.
                holder.sb_seekbar.setProgress(Integer.parseInt(answerOf(question.getId(), question.getOption().get(0).getId())));
                ((FeedbackActivity) activity).setNextButton();
            } else if (question != null && question.getOption() != null && question.getOption().get(0).getField_type().equals("radio")) { //单选
                holder.gv_list.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind, in radio mode, and passes its changes
                // to setNextButton.
                QuestionItemAdapter questionItemAdapter = new QuestionItemAdapter(activity, QuestionItemAdapter.SELETETYPE_RADIO);
                questionItemAdapter.setIchange(new QuestionItemAdapter.Ichange() {
                    @Override
                    public void onChange() {
                        ((FeedbackActivity) activity).setNextButton();
                    }
                });
                questionItemAdapter.setQuestion(question);
                holder.gv_list.setAdapter(questionItemAdapter);

            } else if (question != null && question.getOption() != null && question.getOption().get(0).getField_type().equals("checkbox")) { //多选
                holder.gv_list.setVisibility(View.VISIBLE);
                // Same as the radio case, with the checkbox mode constant.
                QuestionItemAdapter questionItemAdapter = new QuestionItemAdapter(activity, QuestionItemAdapter.SELETETYPE_CHECKBOX);
                questionItemAdapter.setIchange(new QuestionItemAdapter.Ichange() {
                    @Override
                    public void onChange() {
                        ((FeedbackActivity) activity).setNextButton();
                    }
                });
                questionItemAdapter.setQuestion(question);
                holder.gv_list.setAdapter(questionItemAdapter);
            }

        }

        return convertView;
    }

    /**
     * The answer stored so far for one option of a question, or "" while it has none.
     */
    private static String answerOf(int qid, int oid) {
        // Checks every option of every recorded question; the first one matching both ids wins.
        for (SurveySetRequest.SurveySetValueRequest.Question q : QuestionItemAdapter.questions) {
            for (SurveySetRequest.SurveySetValueRequest.QuestionOption o : q.getOptions()) {
                if (q.getId() == qid && o.getId() == oid) {
                    return o.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Moves the slider icon and the score text with the progress and records each new value as the
     * answer.
     */
    private void seekbarListener(final Holder holder) {
        holder.sb_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //按进度移动滑块图标和分数文字的位置
                int ivw = holder.iv_slider.getWidth();
                int tvw = holder.tv_slider.getWidth();
                // Multiplying before dividing keeps integer precision. With a 1080 px window, 96
                // dp = 288 px and 15 dp = 45 px at density 3, progress 50 and a 60 px icon: (1080
                // − 288) × 50 / 100 + 45 − 30 = 411.
                int ww = (DensityUtil.getInstance(activity).getWindowWidth() - DisplayUtil.dip2px(activity, 96)) * progress / 100 + DisplayUtil.dip2px(activity, 15) - ivw / 2;
                // The new params reuse the icon's current size; before the first layout pass that
                // size is 0 × 0.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(holder.iv_slider.getWidth(), holder.iv_slider.getHeight());
                lp.setMargins(ww, 0, 0, 0);
                holder.iv_slider.setLayoutParams(lp);
                holder.tv_slider.setText(progress + "分");
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(holder.tv_slider.getWidth(), holder.tv_slider.getHeight());
                // Centers the text under the icon: with a 60 px icon and an 80 px text, 411 + 30 −
                // 40 = 401.
                ww = ww + ivw / 2 - tvw / 2;
                lp1.setMargins(ww, 0, 0, 0);
                holder.tv_slider.setLayoutParams(lp1);

                SurveyResponse.ResultQuestion question = (SurveyResponse.ResultQuestion) holder.sb_seekbar.getTag();
                SurveyResponse.ResultOption option = (SurveyResponse.ResultOption) holder.sb_seekbar.getTag(R.id.ITEM_TAG_OBJECT);
                // Runs on every progress change, whether from a drag or from setProgress, so the
                // stored score always follows the bar.
                QuestionItemAdapter.setQuestion(question.getId(), option.getId(), progress + "");
                ((FeedbackActivity) activity).setNextButton();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * ButterKnife fills the annotated fields through the generated binding when the holder is
     * built.
     */
    class Holder {
        @BindView(R.id.iv_slider)
        ImageView iv_slider;
        @BindView(R.id.sb_seekbar)
        SeekBar sb_seekbar;
        @BindView(R.id.ll_slider)
        LinearLayout ll_slider;
        @BindView(R.id.et_textarea)
        EditText et_textarea;
        @BindView(R.id.et_input)
        EditText et_input;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_tips)
        TextView tv_tips;
        @BindView(R.id.tv_slider)
        TextView tv_slider;
        @BindView(R.id.gv_list)
        NoScrollGridView gv_list;
        @BindView(R.id.ll_question_wrap)
        LinearLayout ll_question_wrap;
        // the text listener of the question this row was last bound to
        EditTextListenerManager watcher;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
