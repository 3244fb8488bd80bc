// Stand-in for the maker's stark framework (not available): a title, a text and two buttons; a
// button click closes the dialog, then calls that button's listener. The ad slot is left out.
package stark.common.basic.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class GeneralEvtDialog extends Dialog {

    private GeneralEvtDialog(@NonNull Context context, Builder builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        title.setText(builder.title);
        root.addView(title);
        TextView content = new TextView(context);
        content.setTextColor(Color.DKGRAY);
        content.setPadding(0, pad, 0, pad);
        content.setText(builder.content);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(button(context, builder.leftBtnText != null ? builder.leftBtnText
                : context.getString(android.R.string.cancel), Color.DKGRAY, builder.leftBtnListener, pad));
        buttons.addView(button(context, builder.rightBtnText != null ? builder.rightBtnText
                : context.getString(android.R.string.ok), builder.rightBtnTextColor, builder.rightBtnListener, pad));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(Context context, String text, int color, View.OnClickListener listener, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setPadding(pad, pad / 2, 0, pad / 2);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return button;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftBtnText;
        private String rightBtnText;
        private int rightBtnTextColor = Color.BLUE;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder showEventContainer(boolean show) {
            return this;
        }

        public Builder leftBtnText(String text) {
            leftBtnText = text;
            return this;
        }

        public Builder leftBtnListener(View.OnClickListener listener) {
            leftBtnListener = listener;
            return this;
        }

        public Builder rightBtnText(String text) {
            rightBtnText = text;
            return this;
        }

        public Builder rightBtnTextColor(int color) {
            rightBtnTextColor = color;
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener listener) {
            rightBtnListener = listener;
            return this;
        }

        public GeneralEvtDialog build() {
            return new GeneralEvtDialog(context, this);
        }
    }
}
