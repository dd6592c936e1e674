package dialog;

import android.widget.LinearLayout;

/** Picks a subtitle file; the callback hears when the picker opens. */
public final class SubtitleFragment extends SheetFragment {

    public interface Callback {
        void onPick();
    }

    public Callback callback;

    @Override
    public void addRows(LinearLayout sheet) {
        // Kind 4 opens the picker; its row sits above close.
        sheet.addView(button(sheet, "选择字幕", 4));
    }
}
