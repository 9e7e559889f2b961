/*
 * Shows a centred dialog built from the loadingdialog layout, with a message that can be replaced
 * in its loading_text view. The constructor inflates the content, keeps the text view for
 * setMessage, then adjusts the window attributes.
 */
package com.ixvetor.news.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvetor.news.R;

public class LoadingDialog2 extends Dialog {

    private Context context = null;
    private LayoutInflater inflater = null;
    private WindowManager.LayoutParams layoutParams = null;
    private TextView messageView;

    public LoadingDialog2(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.loadingdialog, null);
        messageView = (TextView) view.findViewById(R.id.loading_text);

        setContentView(view);

        this.layoutParams = this.getWindow().getAttributes();
        this.layoutParams.gravity = Gravity.CENTER;
        // A dim amount of 0 leaves the screen behind the dialog undarkened, and alpha 1 keeps the
        // dialog itself fully opaque.
        this.layoutParams.dimAmount = 0f;
        this.layoutParams.alpha = 1f;
        this.getWindow().setAttributes(this.layoutParams);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

}
