/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry), written for this app's
 * calls: a span builder. Each setter styles the segment appended last (or the starting text);
 * styles of an empty segment are dropped.
 */
package com.vondear.rxtools;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder out = new SpannableStringBuilder();
        private CharSequence text;
        private boolean bold;
        private Layout.Alignment align;
        private String url;

        Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setBold() {
            bold = true;
            return this;
        }

        public Builder setAlign(Layout.Alignment align) {
            this.align = align;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder append(CharSequence text) {
            flush();
            this.text = text;
            return this;
        }

        /** Puts the text into the view; links become clickable. */
        public void into(TextView view) {
            flush();
            if (out.getSpans(0, out.length(), URLSpan.class).length > 0) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
            view.setText(out);
        }

        private void flush() {
            int start = out.length();
            out.append(text == null ? "" : text);
            int end = out.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (end > start) {
                if (bold) out.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                if (align != null) out.setSpan(new AlignmentSpan.Standard(align), start, end, flag);
                if (url != null) out.setSpan(new URLSpan(url), start, end, flag);
            }
            text = null;
            bold = false;
            align = null;
            url = null;
        }
    }
}
