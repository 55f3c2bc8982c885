/*
 * Builds and shows a MyDialog that cannot be cancelled, from the permissions_dialog layout.
 * initView gets the layout's title, message, exit and settings ids in that order. The builder then
 * attaches the two strings, with onSettings as the confirm listener and onExit as the cancel
 * listener. The returned dialog is already showing.
 */
package sniper.honor.real3d.shooter.assassin.free.android;

import android.content.Context;
import android.view.View;

/** How other code builds and shows a MyDialog from the permissions layout. */
public final class MyDialogExample {
    private MyDialogExample() {
    }

    public static MyDialog show(Context context, View.OnClickListener onSettings, View.OnClickListener onExit) {
        // MyDialogTest finds each view by these same ids, so the order passed to initView decides
        // which button runs which listener.
        MyDialog dialog = new MyDialog.Builder(context, R.layout.permissions_dialog)
                .initView(R.id.permissions_dialog_tv_title, R.id.permissions_dialog_tv_message,
                        R.id.permissions_dialog_btn_exit, R.id.permissions_dialog_btn_settings)
                .setTitle(context.getString(R.string.permissions_dialog_title))
                .setMessage(context.getString(R.string.permissions_dialog_msg))
                .setOnConfirmListener(onSettings)
                .setOnCancelListener(onExit)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
