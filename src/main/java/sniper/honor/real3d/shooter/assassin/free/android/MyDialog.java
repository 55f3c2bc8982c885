/*
 * A dialog whose nested Builder inflates a caller-chosen layout into a dialog styled with
 * custom_dialog, then wires up a title, a message and two buttons. Builder calls must follow an
 * order: the constructor creates and inflates, initView looks up the views by ID, and only after
 * that do the text and listener setters do anything, because they skip fields that are still null.
 * create returns the same dialog instance every time.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private MyDialog mDialog;
        private View mView;
        private Button btn_confirm;
        private Button btn_cancel;
        private TextView tv_message;
        private TextView tv_title;
        public Builder(Context context,int layout) {
            mDialog = new MyDialog(context, R.style.custom_dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with no parent means the XML root's layout params are ignored; the next
            // line adds the view at full width and wrapped height instead.
            mView = inflater.inflate(layout, null, false);
            mDialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * A message ID missing from the layout leaves tv_message null, and the setMovementMethod
         * call below then throws; other missing IDs only make their setters do nothing.
         */
        public Builder initView(int title_id,int msg_id, int btn_cancel_id, int btn_confirm_id) {
            tv_title = mView.findViewById(title_id);
            tv_message = mView.findViewById(msg_id);
            btn_cancel = mView.findViewById(btn_cancel_id);
            btn_confirm = mView.findViewById(btn_confirm_id);
            // Makes links in the message text clickable.
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            return this;
        }

        public Builder setTitle(String str) {
            if (tv_title != null) {
                tv_title.setText(str);
            }
            return this;
        }

        public Builder setMessage(String str) {
            if (tv_message != null) {
                tv_message.setText(str);
            }
            return this;
        }

        /**
         * The listener replaces the button's click handling, and nothing here dismisses the
         * dialog, so the listener must do it.
         */
        public Builder setOnCancelListener(View.OnClickListener cancelListener) {
            if (btn_cancel != null) {
                btn_cancel.setOnClickListener(cancelListener);}
            return this;
        }

        public Builder setOnConfirmListener(View.OnClickListener confirmListener) {
            if (btn_confirm != null) {
                btn_confirm.setOnClickListener(confirmListener);
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return this;
        }

        public MyDialog create() {
            return mDialog;
        }
    }
}
