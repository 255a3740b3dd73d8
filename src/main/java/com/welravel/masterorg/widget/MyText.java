package com.welravel.masterorg.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyText extends TextView {
    private Context context;
    public MyText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public MyText(Context context) {
        super(context);
        this.context = context;
    }

    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // getLayout() is null before the first layout pass, so the size from super is kept.
        if(layout!=null){
            int height = (int) FloatMath.ceil(getMaxLineHeight(getText().toString(),this.getMeasuredWidth()))
                    + getCompoundPaddingTop() + getCompoundPaddingBottom();
            int width = getMeasuredWidth();
            //获得文本控件的宽高，然后根据实际文字内容复计算实际的行数和行高
            setMeasuredDimension(width, height);
        }
    }


    private float getMaxLineHeight(String str,int width) {
        // The measured width already leaves out the parent's padding and this view's margins; the
        // text gets what is left inside this view's own padding.
        float paddingLeft = getCompoundPaddingLeft();
        float paddingRight = getCompoundPaddingRight();
        String[] s = str.split("\n");
        // Free width is the width minus own padding. Example: 450px of text over 200px free gives
        // ceil(2.25) = 3 lines.
        int lineCount = (int)Math.ceil(getPaint().measureText(str)/(width- paddingLeft - paddingRight));
        // Each newline adds one line. split drops trailing newlines, so they add none.
        lineCount += s.length-1;
        float height = lineCount*(getPaint().getFontMetrics().descent-getPaint().getFontMetrics().ascent);
        return height;
    }
}
