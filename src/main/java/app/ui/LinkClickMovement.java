/*
 * Lets a TextView handle taps on ClickableSpan text while passing taps elsewhere to the nearest
 * ancestor with a click listener. onTouchEvent maps the touch to a character offset and runs the
 * span's onClick on release. Otherwise it calls performClick on the ancestor found by
 * findClickableParent. sharedInstance lazily creates one shared object.
 */
package app.ui;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class LinkClickMovement extends LinkMovementMethod {

    public static LinkClickMovement instance;

    public static LinkClickMovement sharedInstance() {
        if (instance == null) {
            instance = new LinkClickMovement();
        }
        return instance;
    }

    /**
     * Walks up through ViewGroup ancestors and returns null on reaching a parent that is not a
     * ViewGroup.
     */
    public final ViewParent findClickableParent(ViewParent parent) {
        if (parent instanceof ViewGroup) {
            if (((ViewGroup) parent).hasOnClickListeners()) {
                return parent;
            } else {
                return findClickableParent(parent.getParent());
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        boolean isHandlerLink = false;


        try {

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Turns view coordinates into text layout coordinates by removing padding and
                // adding scroll.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                // A DOWN on a link only marks it handled, while the click fires on UP, and only
                // the first span at the offset is used.
                if (link.length != 0) {
                    ClickableSpan span = link[0];
                    isHandlerLink = true;

                    if (action == MotionEvent.ACTION_UP) {
                        span.onClick(widget);
                    }

                } else {
                    Selection.removeSelection(buffer);

                }
            }

            // a tap outside any link is passed on to the nearest clickable parent
            if (!isHandlerLink) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ViewParent parent = findClickableParent(widget.getParent());
                    if (parent instanceof ViewGroup) {
                        return ((ViewGroup) parent).performClick();
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // An ArrayIndexOutOfBoundsException thrown during the lookup is printed, and the event
            // falls through to return false.
            e.printStackTrace();
        }

        // Link taps and all other events end here returning false; a tap outside a link returns
        // the ancestor's performClick result instead.
        return false;
    }
}
