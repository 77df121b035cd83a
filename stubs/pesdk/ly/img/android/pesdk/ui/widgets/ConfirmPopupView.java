// Stand-in for the editor SDK's "discard changes?" popup: a small panel with a question and yes/no buttons shown
// over the editor's root view; "back" while it is shown closes it like "no".
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmPopupView extends LinearLayout {

    public interface Listener {
        void onConfirmPopupResult(boolean accepted);
    }

    private Listener listener;

    public ConfirmPopupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        setClickable(true);

        TextView question = new TextView(context);
        question.setText("Discard your changes?");
        question.setTextColor(Color.WHITE);
        question.setGravity(Gravity.CENTER);
        addView(question);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        Button no = new Button(context);
        no.setText(android.R.string.no);
        no.setOnClickListener(v -> close(false));
        Button yes = new Button(context);
        yes.setText(android.R.string.yes);
        yes.setOnClickListener(v -> close(true));
        buttons.addView(no);
        buttons.addView(yes);
        addView(buttons);
    }

    public ConfirmPopupView setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the popup over the given view's root. */
    public void show(View parent) {
        View root = parent.getRootView();
        ViewGroup container = root instanceof ViewGroup ? (ViewGroup) root : (ViewGroup) parent;
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void close(boolean accepted) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        if (listener != null) listener.onConfirmPopupResult(accepted);
    }

    /** Closes a popup shown over this view's root (as "no"); false if none is shown. */
    public static boolean onBackPressed(View view) {
        if (view == null) return false;
        ConfirmPopupView popup = find(view.getRootView());
        if (popup == null) return false;
        popup.close(false);
        return true;
    }

    private static ConfirmPopupView find(View view) {
        if (view instanceof ConfirmPopupView) return (ConfirmPopupView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ConfirmPopupView found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
