/*
 * Builds a vertical sheet in code. A subclass adds its rows through addRows, and a close button is
 * appended after them. Each button made by button passes this fragment and a kind number to
 * ActionClickListener, which handles the click.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.ui.listeners.ActionClickListener;

/** A sheet of rows that its subclass adds, closed by its last button. */
public class SheetFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout sheet = new LinearLayout(requireContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        addRows(sheet);
        sheet.addView(button(sheet, "关闭", 11));
        return sheet;
    }

    /**
     * Empty by default, so a plain SheetFragment shows only the close button.
     */
    public void addRows(LinearLayout sheet) {
    }

    /**
     * kind selects the action that ActionClickListener performs for this button; the close button
     * uses 11.
     */
    public Button button(LinearLayout sheet, String text, int kind) {
        Button button = new Button(sheet.getContext());
        button.setText(text);
        button.setOnClickListener(new ActionClickListener(this, kind));
        return button;
    }
}
