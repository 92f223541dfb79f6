/*
 * Shows the options of one choice question as tappable text cells and records taps into a
 * survey-wide answer list held in static fields, so every adapter instance reads and writes the
 * same answers. setQuestion(ResultQuestion) picks the question to show, and getView builds each
 * cell, colouring it by isChosen, which looks the option up in the static answers. A tap goes
 * through choose, which rewrites the answer through the static setQuestion, then redraws the grid
 * and calls the Ichange listener. Because the answers are static they outlive any adapter, and
 * nothing in this class ever clears them.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.request.SurveySetRequest;
import com.jalvino.thailandtong.model.bean.response.SurveyResponse;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The options of one choice question of the survey, as a grid of tappable cells: a radio
 * question keeps one option chosen, a checkbox question any number. The answers of the whole
 * survey are kept here (questions), for FeedbackActivity to check and FeedbackManager to send.
 */
public class QuestionItemAdapter extends BaseAdapter {

    /**
     * Values for selectType; any value other than SELETETYPE_RADIO is handled as a checkbox
     * question in choose.
     */
    public static final int SELETETYPE_RADIO = 1;
    public static final int SELETETYPE_CHECKBOX = 2;

    /**
     * The answers so far, one entry per answered question with its chosen options and values.
     */
    public static List<SurveySetRequest.SurveySetValueRequest.Question> questions = new ArrayList<>();
    /**
     * Id of the survey being answered.
     */
    public static int basis;

    /**
     * Called after every tap that changes the answers, once the grid has been told to redraw.
     */
    public interface Ichange {
        void onChange();
    }

    private final Activity activity;
    private final int selectType;
    /**
     * The question whose options are shown; it is null until setQuestion is called, and getCount
     * then reports zero, so getView is never asked for a row.
     */
    private SurveyResponse.ResultQuestion question;
    private Ichange ichange;

    public QuestionItemAdapter(Activity activity, int selectType) {
        this.activity = activity;
        this.selectType = selectType;
    }

    public void setIchange(Ichange ichange) {
        this.ichange = ichange;
    }

    public void setQuestion(SurveyResponse.ResultQuestion question) {
        this.question = question;
        notifyDataSetChanged();
    }

    /**
     * Records the answer value of one option of a question; an empty value takes the option back
     * out of the answer.
     */
    public static void setQuestion(int question_id, int option_id, String value) {
        // Finds or creates the one answer entry for question_id, so each question appears at most
        // once in questions.
        SurveySetRequest.SurveySetValueRequest.Question answer = findQuestion(question_id);
        if (answer == null) {
            answer = new SurveySetRequest.SurveySetValueRequest.Question(question_id);
            questions.add(answer);
        }
        // Any earlier value of the same option is dropped first, so an option appears at most once
        // in the answer. With an empty or null value the option simply stays removed. Example:
        // setQuestion(5, 2, "") after setQuestion(5, 2, "Yes") leaves question 5 with no option 2,
        // but its now empty entry stays in questions.
        removeOption(answer, option_id);
        if (value != null && !value.equals("")) {
            SurveySetRequest.SurveySetValueRequest.QuestionOption option = new SurveySetRequest.SurveySetValueRequest.QuestionOption();
            option.setId(option_id);
            option.setValue(value);
            answer.addOption(option);
        }
    }

    /**
     * Linear search by id; returns the first match, or null when the question has no answer yet.
     */
    private static SurveySetRequest.SurveySetValueRequest.Question findQuestion(int question_id) {
        for (SurveySetRequest.SurveySetValueRequest.Question q : questions) {
            if (q.getId() == question_id) {
                return q;
            }
        }
        return null;
    }

    private static void removeOption(SurveySetRequest.SurveySetValueRequest.Question answer, int option_id) {
        // Removes every option with this id through the iterator, so removing while looping does
        // not throw ConcurrentModificationException.
        Iterator<SurveySetRequest.SurveySetValueRequest.QuestionOption> it = answer.getOptions().iterator();
        while (it.hasNext()) {
            if (it.next().getId() == option_id) {
                it.remove();
            }
        }
    }

    private boolean isChosen(SurveyResponse.ResultOption option) {
        // An option counts as chosen when the answer to the shown question holds an option with
        // the same id, whatever its value.
        SurveySetRequest.SurveySetValueRequest.Question answer = findQuestion(question.getId());
        if (answer == null) {
            return false;
        }
        for (SurveySetRequest.SurveySetValueRequest.QuestionOption o : answer.getOptions()) {
            if (o.getId() == option.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return question == null || question.getOption() == null ? 0 : question.getOption().size();
    }

    @Override
    public Object getItem(int position) {
        return question.getOption().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell only when it is a TextView. The click listener is replaced on
        // every bind, so a recycled cell taps the option of its new position.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : newCell();
        final SurveyResponse.ResultOption option = question.getOption().get(position);
        cell.setText(option.getTitle());
        boolean chosen = isChosen(option);
        // setSelected lets a state-list background show the choice. Chosen cells use the primary
        // colour and the others a fixed grey.
        cell.setSelected(chosen);
        cell.setTextColor(chosen ? activity.getResources().getColor(R.color.colorPrimary) : 0xff666666);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(option);
            }
        });
        return cell;
    }

    private TextView newCell() {
        // Converts 8dp to pixels; at density 2.0 this is 16 px.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        TextView cell = new TextView(activity);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        cell.setPadding(padding, padding, padding, padding);
        return cell;
    }

    /**
     * A tap on an option: a radio question answers with it alone, a checkbox question adds it or
     * takes it out. The answer value of a chosen option is its text.
     */
    private void choose(SurveyResponse.ResultOption option) {
        // Whether the option was chosen before this tap; only the checkbox branch uses it, to
        // toggle.
        boolean chosen = isChosen(option);
        if (selectType == SELETETYPE_RADIO) {
            // For a radio question all options of the answer are cleared first, so the tapped
            // option is left as the only one. A tap on the option that is already chosen keeps it
            // chosen.
            SurveySetRequest.SurveySetValueRequest.Question answer = findQuestion(question.getId());
            if (answer != null) {
                answer.getOptions().clear();
            }
            setQuestion(question.getId(), option.getId(), option.getTitle());
        } else {
            // Checkbox toggle: an empty value removes a chosen option, and the title adds an
            // unchosen one.
            setQuestion(question.getId(), option.getId(), chosen ? "" : option.getTitle());
        }
        // Redraws every cell, because a radio tap can unselect a cell other than the one tapped.
        notifyDataSetChanged();
        if (ichange != null) {
            ichange.onChange();
        }
    }
}
