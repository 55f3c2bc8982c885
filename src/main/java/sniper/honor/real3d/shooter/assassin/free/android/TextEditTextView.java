package sniper.honor.real3d.shooter.assassin.free.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that reports a back key caught before the input method, so the input box can close
 * with the keyboard.
 */
public class TextEditTextView extends EditText {

    public interface OnMyKeyPreImeListener {
        void onKeyPreIme();
    }

    private OnMyKeyPreImeListener onKeyPreImeListener;

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SetOnKeyPreImeListener(OnMyKeyPreImeListener listener) {
        onKeyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onKeyPreImeListener != null) {
            onKeyPreImeListener.onKeyPreIme();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
