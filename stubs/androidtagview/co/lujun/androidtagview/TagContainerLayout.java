// Stands in for AndroidTagView's TagContainerLayout (co.lujun:androidtagview, not served by any registry), written for this app's calls.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A flow layout of TagViews: tags are placed left to right and wrap to the next line. Each tag's
 * colours are {background, border, text, selected background}; without a colour list the
 * library's default red-tinted colours are used. setEnableCross applies to the tags added after
 * it (callers rebuild the tags with setTags to switch the crosses).
 */
public class TagContainerLayout extends ViewGroup {

    private static final int[] DEFAULT_COLORS = {Color.parseColor("#33F44336"), Color.parseColor("#88F44336"),
            Color.parseColor("#FF666666"), Color.parseColor("#33FF7669")};

    private final int spacing;
    private boolean enableCross;
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between tags and between lines is fixed at 8 dp, and the attribute set is only
        // handed to ViewGroup; the library's TagContainerLayout instead reads its intervals,
        // colours and other styling from its XML attributes.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<String> tags) {
        setTags(tags, null);
    }

    /** Replaces all tags; the colour list, if given, must hold one array of 4 colours per tag. */
    public void setTags(List<String> tags, List<int[]> colors) {
        if (colors != null && !colors.isEmpty() && colors.size() != tags.size()) {
            throw new RuntimeException("Illegal color list!");
        }
        removeAllTags();
        for (int i = 0; i < tags.size(); i++) {
            int[] c = colors == null || colors.isEmpty() ? DEFAULT_COLORS : colors.get(i);
            if (c.length < 4) {
                throw new RuntimeException("Illegal color list!");
            }
            add(tags.get(i), c);
        }
    }

    public void addTag(String text) {
        add(text, DEFAULT_COLORS);
    }

    public void removeTag(int position) {
        removeViewAt(position);
    }

    public void removeAllTags() {
        removeAllViews();
    }

    public void setEnableCross(boolean enableCross) {
        this.enableCross = enableCross;
    }

    public TagView getTagView(int position) {
        return (TagView) getChildAt(position);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getTagView(i).setOnTagClickListener(listener);
        }
    }

    private void add(String text, int[] colors) {
        TagView tag = new TagView(getContext(), text, colors, enableCross);
        tag.setOnTagClickListener(listener);
        addView(tag);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int maxLine = bounded ? width - getPaddingLeft() - getPaddingRight() : Integer.MAX_VALUE;
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxLine) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, h);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(bounded ? resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight(), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += lineHeight + spacing;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
