/*
 * Shows each TypeListBean as a chip whose text is the name, two spaces and the count. The name and
 * the text colour of the whole chip come from the TextView. VerticalCenterSpan replaces the spaces
 * and the count, drawing them at 10sp and centred vertically on the line, in a colour that depends
 * on the selected state. Selected items get a green background and white text; the others get a
 * grey background and a darker text colour.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.TypeListBean;
import com.zennovex.peng.R;

public class TypeAdapter extends BaseQuickAdapter<TypeListBean, BaseViewHolder> {

    Context context;

    public TypeAdapter(Context context) {
        super(R.layout.hftype_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeListBean item) {
        TextView tv_type = helper.getView(R.id.tv_type);
        // A missing name or count is replaced with type or num, and the value is written back into
        // the bean, so later binds skip this fallback.
        if(item.getName()==null){
            item.setName(item.getType());
        }
        if(item.getCount()==null){
            item.setCount(item.getNum());
        }
        // The span runs from the end of the name to the end, so it covers the two spaces and the
        // count: "Food  12" has the span over characters 4 to 8.
        String s = item.getName() + "  " + item.getCount();
        SpannableString spannableString = new SpannableString(s);
        int fontSizePx = DisplayUtil.sp2px(context, 10);
        VerticalCenterSpan verticalCenterSpan;
        if (item.isIscheck()) {
            verticalCenterSpan = new VerticalCenterSpan(1, fontSizePx);
            spannableString.setSpan(verticalCenterSpan, item.getName().length(), s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_type.setText(spannableString);
            tv_type.setTextColor(context.getResources().getColor(R.color.white));
            tv_type.setBackground(context.getResources().getDrawable(R.drawable.green_2point4_shape));
        } else {
            verticalCenterSpan = new VerticalCenterSpan(2, fontSizePx);
            spannableString.setSpan(verticalCenterSpan, item.getName().length(), s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_type.setText(spannableString);
            tv_type.setTextColor(context.getResources().getColor(R.color.text_color_4f));
            tv_type.setBackground(context.getResources().getDrawable(R.drawable.gray_2point4_shape));
        }
    }

    /**
     * Draws the text it covers at its own size and colour, centred vertically in the line it sits
     * on.
     */
    public class VerticalCenterSpan extends ReplacementSpan {

        private float fontSizePx;

        private int type;//1 选中 2 未选中

        public VerticalCenterSpan(int type, float fontSizePx) {
            this.type = type;
            this.fontSizePx = fontSizePx;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            CharSequence charSequence = text.subSequence(start, end);
            TextPaint textPaint = getCustomTextPaint(paint);
            float measureText = textPaint.measureText(charSequence.toString());
            return (int) measureText;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                         int y, int bottom, Paint paint) {
            CharSequence charSequence = text.subSequence(start, end);
            TextPaint textPaint = getCustomTextPaint(paint);

            Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
            // Integer arithmetic giving the distance from the text's centre at baseline y to the
            // line's centre: y=40, ascent=-10, descent=3 gives 73/2=36; top=0, bottom=50 gives 25;
            // offset 11, so the baseline is drawn at 29.
            float offset = (y + metricsInt.descent + y + metricsInt.ascent) / 2 - (bottom + top) / 2;

            canvas.drawText(charSequence.toString(), x, y - offset, textPaint);
        }

        private TextPaint getCustomTextPaint(Paint srcPaint) {
            // A copy, so the size and colour changes do not touch the TextView's own paint.
            TextPaint paint = new TextPaint(srcPaint);
            paint.setTextSize(fontSizePx);
            // type 1 (selected) draws white; any other value draws the fixed unselected colour.
            if (type == 1) {
                paint.setColor(Color.parseColor("#FFFFFF"));
            } else {
                paint.setColor(Color.parseColor("#959595"));
            }
            return paint;
        }
    }
}
