// Stands in for AndroidTagView's TagView (co.lujun:androidtagview, not served by any registry), written for this app's calls.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tag: its text in a rounded, bordered box and, when the container enables it, a "×" cross
 * after the text. A tap on the text reports onTagClick, a long press onTagLongClick, a tap on the
 * cross onTagCrossClick, each with the tag's current position in its container.
 */
public class TagView extends LinearLayout {

    /** The four callbacks of the library's listener (drag is never reported by this stand-in). */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    private final TextView textView;
    private final TextView crossView;
    private final GradientDrawable background = new GradientDrawable();
    private OnTagClickListener listener;

    TagView(Context context, String text, int[] colors, boolean enableCross) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (10 * density), padV = (int) (5 * density);
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setPadding(padH, padV, enableCross ? padV : padH, padV);
        crossView = new TextView(context);
        crossView.setText("×");
        crossView.setTextSize(16);
        crossView.setPadding(padV, 0, padH, 0);
        crossView.setContentDescription("删除");
        crossView.setVisibility(enableCross ? VISIBLE : GONE);
        addView(textView);
        addView(crossView);
        background.setCornerRadius(15 * density);
        setBackground(background);
        setTagBackgroundColor(colors[0]);
        background.setStroke((int) Math.max(1, density), colors[1]);
        setTagTextColor(colors[2]);

        textView.setOnClickListener(v -> {
            if (listener != null) listener.onTagClick(position(), text);
        });
        textView.setOnLongClickListener(v -> {
            if (listener != null) listener.onTagLongClick(position(), text);
            return listener != null;
        });
        crossView.setOnClickListener(v -> {
            if (listener != null) listener.onTagCrossClick(position());
        });
    }

    public void setTagBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setTagTextColor(int color) {
        textView.setTextColor(color);
        crossView.setTextColor(color);
    }

    void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    String getText() {
        return textView.getText().toString();
    }

    private int position() {
        View parent = (View) getParent();
        return parent instanceof TagContainerLayout ? ((TagContainerLayout) parent).indexOfChild(this) : -1;
    }
}
