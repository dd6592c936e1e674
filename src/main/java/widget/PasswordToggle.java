package widget;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

/** The eye beside a password field: it says what a tap does to the mask. */
public final class PasswordToggle extends AppCompatTextView {

    public EditText editText;

    public PasswordToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshIcon() {
        // The text names what a tap does: a masked field offers to show, an unmasked one offers to
        // hide. editText must be set first.
        setText(editText.getTransformationMethod() instanceof PasswordTransformationMethod ? "显示" : "隐藏");
    }
}
