/*
 * Shows one page of a survey as a list with one row per question. For each row it picks a text
 * field, text area, slider or option grid from the field type of the question's first option.
 * Answers go through the static QuestionItemAdapter.setQuestion into the shared
 * QuestionItemAdapter.questions list, and answerOf reads them back to refill recycled rows. Each
 * change asks the hosting activity, which must be a FeedbackActivity or the cast throws, to
 * refresh its next button. setSurveyResponse must run before the list asks for a count or a view.
 */
package com.jalvino.thailandtong.view.adapter;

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

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.request.SurveySetRequest;
import com.jalvino.thailandtong.model.bean.response.SurveyResponse;
import com.jalvino.thailandtong.presenter.base.EditTextListenerManager;
import com.jalvino.thailandtong.view.activity.user.FeedbackActivity;
import com.jalvino.thailandtong.view.widget.slidebar.DensityUtil;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionWrapAdapter extends BaseAdapter {
    private Activity activity;
    private int page = 0;
    private SurveyResponse surveyResponse;

    /**
     * Static and shared by every instance: each setSurveyResponse call appends one false per
     * question on its page, and nothing in this class clears it, so entries from several pages
     * pile up in call order.
     */
    public static List<Boolean> questionIsSet = new ArrayList<>();

    public QuestionWrapAdapter(Activity activity,int page) {
        this.activity = activity;
        this.page = page;
        // Building the page-0 adapter replaces the shared answer list with an empty one, so a
        // survey started again begins with no answers, while adapters for later pages keep adding
        // to the same list.
        if(page==0){
            QuestionItemAdapter.questions = new ArrayList();
        }

    }

    public void setSurveyResponse(SurveyResponse surveyResponse) {
        this.surveyResponse = surveyResponse;
        // The survey result holds the questions grouped by page, and only this adapter's page is
        // read here.
        if(surveyResponse.getResult().getQuestions().get(page)!=null){
            int len =  surveyResponse.getResult().getQuestions().get(page).size();
            for (int i = 0; i < len; i++) {
                questionIsSet.add(false);
            }
        }

    }

    @Override
    public int getCount() {
        // Row count is the number of questions on this adapter's page; surveyResponse is null
        // until setSurveyResponse runs, so calling this earlier throws.
        return surveyResponse.getResult().getQuestions().get(page).size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the question; getView reads the
        // question straight from surveyResponse.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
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
        // Every optional section is hidden first because a recycled row may still show the
        // sections of a different question type; the branches below then show only the one they
        // need. tv_tips is hidden here and never shown.
        holder.ll_slider.setVisibility(View.GONE);
        holder.ll_question_wrap.setVisibility(View.VISIBLE);
        holder.et_input.setVisibility(View.GONE);
        holder.et_textarea.setVisibility(View.GONE);
        holder.gv_list.setVisibility(View.GONE);
        holder.tv_tips.setVisibility(View.GONE);
        SurveyResponse.ResultQuestion result = null;
        if(surveyResponse.getResult().getQuestions().get(page).get(position)==null){
            return null;
        }
        result = surveyResponse.getResult().getQuestions().get(page).get(position);
        holder.tv_name.setText(result.getTitle());

        // The row type is chosen from the first option's field type only. A type other than input,
        // textarea, slider, radio or checkbox leaves just the title visible.
        if (result != null && result.getOption() != null &&
                result.getOption().get(0).getField_type().equals("input")) {
            holder.et_input.setVisibility(View.VISIBLE);

            int _questionId = result.getId();
            int _optionId = result.getOption().get(0).getId();

            // A recycled row's old watcher is taken off both fields before this question's is
            // added, so an edit reports only under this question and option id; the field shows
            // this question's stored answer, set while no watcher is on it.
            EditTextListenerManager ac = new EditTextListenerManager(_questionId, _optionId);
            ac.setChangeListener(new EditTextListenerManager.ChangeListener() {
                public void onChange(Editable s,final int question_id,final int option_id) {
                    // Empty text is stored as "" instead of being skipped, so clearing the field
                    // overwrites the earlier answer; both branches then let the activity re-check
                    // its next button.
                    if(s.toString()!=null&&s.toString().length()>=1){
                        QuestionItemAdapter.setQuestion(question_id,option_id,s.toString());
                        ((FeedbackActivity)activity).setNextButton();
                    }else{
                        QuestionItemAdapter.setQuestion(question_id,option_id,"");
                        ((FeedbackActivity)activity).setNextButton();
                    }
                }

            });
            // IME action and single-line settings apply only to the short input field; the
            // textarea keeps its layout defaults. The row's one watcher is set after them, as
            // setSingleLine reports the (empty) text of a fresh row as a change.
            holder.et_input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            holder.et_input.setInputType(InputType.TYPE_CLASS_TEXT);
            holder.et_input.setSingleLine(true);
            holder.et_input.removeTextChangedListener(holder.watcher);
            holder.et_textarea.removeTextChangedListener(holder.watcher);
            holder.et_input.setText(answerOf(_questionId, _optionId));
            holder.et_input.addTextChangedListener(ac);
            holder.watcher = ac;

        } else if (result != null && result.getOption() != null &&
                result.getOption().get(0).getField_type().equals("textarea")) {

            holder.et_textarea.setVisibility(View.VISIBLE);

            int _questionId = result.getId();
            int _optionId = result.getOption().get(0).getId();
            EditTextListenerManager ac = new EditTextListenerManager(_questionId, _optionId);
            ac.setChangeListener(new EditTextListenerManager.ChangeListener() {
                public void onChange(Editable s,final int question_id,final int option_id) {
                    // Same handling as the input field: non-empty text is stored as typed, empty
                    // text as "", and the next button is re-checked after every edit.
                    if(s.toString()!=null&&s.toString().length()>=1){
                        QuestionItemAdapter.setQuestion(question_id,option_id,s.toString());
                        ((FeedbackActivity)activity).setNextButton();
                    }else{
                        QuestionItemAdapter.setQuestion(question_id,option_id,"");
                        ((FeedbackActivity)activity).setNextButton();
                    }
                }

            });
            // The recycled row's earlier watcher may sit on either field, so it is taken off both;
            // setText runs with no watcher attached, so restoring the stored answer is not
            // reported back as an edit.
            holder.et_input.removeTextChangedListener(holder.watcher);
            holder.et_textarea.removeTextChangedListener(holder.watcher);
            holder.et_textarea.setText(answerOf(_questionId, _optionId));
            holder.et_textarea.addTextChangedListener(ac);
            holder.watcher = ac;

        } else if (result != null && result.getOption() != null &&
                result.getOption().get(0).getField_type().equals("slider")) {
            holder.ll_slider.setVisibility(View.VISIBLE);
            // The question goes in the plain tag and its first option under ITEM_TAG_OBJECT, so
            // the shared slider listener reads which question the recycled bar now belongs to on
            // every change.
            holder.sb_seekbar.setTag(result);
            holder.sb_seekbar.setTag(R.id.ITEM_TAG_OBJECT,result.getOption().get(0));
           // The listener is set before setProgress below, so when the restored score differs from
           // the bar's current progress it fires at once, places the icon and label and records
           // the same score again.
           seekbarListener(holder);
            // A default score of 80 is recorded when the row is first bound, even before the user
            // moves the slider, so the question always counts as answered; a row bound again keeps
            // the score recorded so far.
            boolean scored = false;
            // Checks whether any stored answer already carries this question's id; the option id
            // is not compared.
            for (SurveySetRequest.SurveySetValueRequest.Question question : QuestionItemAdapter.questions) {
                scored = scored || question.getId() == result.getId();
            }
            if (!scored) {
                QuestionItemAdapter.setQuestion(result.getId(),result.getOption().get(0).getId(),80+"");
            }
            // The bar shows the score recorded, so a row made anew or bound to another question
            // does not show a value other than the one that will be sent.
            holder.sb_seekbar.setProgress(Integer.parseInt(answerOf(result.getId(), result.getOption().get(0).getId())));
            ((FeedbackActivity)activity).setNextButton();
        } else if (result != null && result.getOption() != null &&
                result.getOption().get(0).getField_type().equals("radio")) {
            holder.gv_list.setVisibility(View.VISIBLE);
            // A new option-grid adapter is made on every bind, so a recycled row never keeps the
            // grid adapter of the question it showed before.
            final QuestionItemAdapter adapter = new QuestionItemAdapter(activity, QuestionItemAdapter.SELETETYPE_RADIO);
            adapter.setIchange(new QuestionItemAdapter.Ichange() {
                @Override
                public void onChange() {
                    ((FeedbackActivity)activity).setNextButton();
                }
            });
            // The question is handed over after the change hook is set, so any change reported
            // while the grid is filled already reaches the activity.
            adapter.setQuestion(result);
            holder.gv_list.setAdapter(adapter);

        } else if (result != null && result.getOption() != null &&
                result.getOption().get(0).getField_type().equals("checkbox")) {
            holder.gv_list.setVisibility(View.VISIBLE);
            final QuestionItemAdapter adapter = new QuestionItemAdapter(activity, QuestionItemAdapter.SELETETYPE_CHECKBOX);
            adapter.setIchange(new QuestionItemAdapter.Ichange() {
                @Override
                public void onChange() {
                    ((FeedbackActivity)activity).setNextButton();
                }
            });
            adapter.setQuestion(result);
            holder.gv_list.setAdapter(adapter);
        }
        return convertView;
    }

    /**
     * The answer stored so far for one option of a question, or "" while it has none.
     */
    private static String answerOf(int questionId, int optionId) {
        // Linear scan over every stored question and each of its options; the first entry whose
        // question id and option id both match wins.
        for (SurveySetRequest.SurveySetValueRequest.Question question : QuestionItemAdapter.questions) {
            for (SurveySetRequest.SurveySetValueRequest.QuestionOption option : question.getOptions()) {
                if (question.getId() == questionId && option.getId() == optionId) {
                    return option.getValue();
                }
            }
        }
        return "";
    }

    /**
     * View fields are filled by ButterKnife through the generated binding; the row is made once
     * per inflated view and kept in the view's tag for reuse.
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

        // the text watcher of the question this row was last bound to
        EditTextListenerManager watcher;

        public Holder(View convertView) {
            // Binds every annotated field from the inflated row; a missing id fails here, at
            // creation, not later in getView.
            ButterKnife.bind(this, convertView);

        }
    }

    /**
     * Replaces the bar's listener on every slider bind. The listener reads the question and option
     * from the bar's tags on each change, so it always records under the question the row now
     * shows.
     */
    private void seekbarListener(final Holder holder) {
        holder.sb_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            // 滑块位置 = (屏幕宽度 - 96dp) * 当前分数 / 100 + 15dp
            // 图标左边距 = 滑块位置 - 图标宽度 / 2，分数文字居中于图标
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // getWidth is 0 before the views are laid out, so on an unmeasured row the icon
                // and label are positioned as if they had no width.
                int iv_width = holder.iv_slider.getWidth();
                int tv_width = holder.tv_slider.getWidth();
                // Multiplication comes before the integer division. Example: window 1080 px, with
                // dip2px giving 288 for 96 and 45 for 15, at score 50: (1080 - 288) * 50 / 100 +
                // 45 = 441. A 60 px icon then gets left margin 411.
                int move_length = (DensityUtil.getInstance(activity).getWindowWidth() - DisplayUtil.dip2px(activity, 96)) * progress / 100
                        + DisplayUtil.dip2px(activity, 15);
                int move_center = move_length - iv_width / 2;
                // A fresh LayoutParams keeps the views' current size and changes only the left
                // margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.iv_slider.getWidth(), holder.iv_slider.getHeight());
                layoutParams.setMargins(move_center, 0, 0, 0);
                holder.iv_slider.setLayoutParams(layoutParams);

                holder.tv_slider.setText(progress + "分");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(holder.tv_slider.getWidth(), holder.tv_slider.getHeight());
                // The label's centre lines up with the icon's centre: with move_center 411, a 60
                // px icon and an 80 px label, the label's margin is 411 + 30 - 40 = 401.
                params.setMargins(move_center + iv_width / 2 - tv_width / 2, 0, 0, 0);
                holder.tv_slider.setLayoutParams(params);
                SurveyResponse.ResultQuestion result = (SurveyResponse.ResultQuestion) holder. sb_seekbar.getTag();
                SurveyResponse.ResultOption _result = (SurveyResponse.ResultOption) holder. sb_seekbar.getTag(R.id.ITEM_TAG_OBJECT);
                // Every progress change, whether from the user or from setProgress, stores the
                // score as a string under the tagged question and option.
                QuestionItemAdapter.setQuestion(result.getId(),_result.getId(),progress+"");
                ((FeedbackActivity)activity).setNextButton();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });
    }

}
