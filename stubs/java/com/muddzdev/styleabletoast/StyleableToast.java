// Stand-in for the StyleableToast library (not served here), with only the members this app calls.
// README names it.
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/** A toast whose text is shown in a TextView styled by a style resource. */
public class StyleableToast {
    private final Toast toast;

    private StyleableToast(Context context, String text, int length, int style) {
        toast = Toast.makeText(context, text, length);
        TextView view = new TextView(context, null, 0, style);
        view.setText(text);
        toast.setView(view);
    }

    public static StyleableToast makeText(Context context, String text, int length, int style) {
        return new StyleableToast(context, text, length, style);
    }

    public void show() {
        toast.show();
    }
}
