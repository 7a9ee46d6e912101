/*
 * Fills the sign-in and learn-more text views from HTML string resources and turns their links
 * into clickable spans that hand the link's URL to a listener instead of opening it. The text
 * views are looked up after inflation, and either one may be absent from the layout, in which case
 * it is skipped. The listener is read at click time, so it can be set before or after inflation;
 * with none set, taps on links do nothing.
 */
package co.uk.bradera.amxcommercialv1.library;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.uk.bradera.amxcommercialv1.R;

public class LibraryInfoView extends LinearLayout {

    public interface OnLinkClickListener
    {
        void onClick(String url);
    }

    private TextView _signInTextView;
    private TextView _learnMoreTextView;
    private OnLinkClickListener _onLinkClickListener;


    public LibraryInfoView(Context context) {
        super(context);
    }


    public LibraryInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public LibraryInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setOnLinkClickListener(OnLinkClickListener listener) {
        _onLinkClickListener = listener;
    }


    @Override
    protected void onFinishInflate() {
        // LinkMovementMethod is what lets the ClickableSpans react to taps.
        _signInTextView = (TextView)findViewById(R.id.library_info_view_signinText);

        if (null != _signInTextView) {
            _signInTextView.setMovementMethod(LinkMovementMethod.getInstance());

            String signInHtml = getResources().getString(R.string.library_info_view_signin_text);
            setTextViewHTML(_signInTextView, signInHtml);
        }

        _learnMoreTextView = (TextView) findViewById(R.id.library_info_view_learnmoreText);
        if (null != _learnMoreTextView) {
            _learnMoreTextView.setMovementMethod(LinkMovementMethod.getInstance());

            String learnMoreHtml = getResources().getString(R.string.library_info_view_learn_more_text);
            setTextViewHTML(_learnMoreTextView, learnMoreHtml);
        }
    }


    protected void setTextViewHTML(TextView textView, String htmlString) {
        Spanned fromHtml = Html.fromHtml(htmlString);
        final SpannableStringBuilder sp = new SpannableStringBuilder(fromHtml);
        // The builder is a copy of the parsed text, so span offsets in it match the parsed
        // string's length range.
        final URLSpan[] spans = sp.getSpans(0, fromHtml.length(), URLSpan.class);

        for (final URLSpan span : spans)
        {
            makeLinkClickable(sp, span);
        }

        textView.setText(sp);
    }

    /**
     * Swaps one URLSpan for a ClickableSpan over the same range with the same flags, so the text
     * still reads as a link but the tap goes to the listener. For example, an anchor with href "x"
     * over characters 4 to 9 becomes a clickable span over 4 to 9 that calls onClick("x").
     * Removing the URLSpan leaves only the new span to handle the tap.
     */
    protected void makeLinkClickable(SpannableStringBuilder spannable, final URLSpan span)
    {
        final int start = spannable.getSpanStart(span);
        final int end = spannable.getSpanEnd(span);
        final int flags = spannable.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != _onLinkClickListener) {
                    _onLinkClickListener.onClick(span.getURL());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The base call applies the link colour; only the underline is then turned off.
                super.updateDrawState(ds);
                // Disable underline
                ds.setUnderlineText(false);
            }
        };

        spannable.setSpan(clickable, start, end, flags);
        spannable.removeSpan(span);
    }
}
