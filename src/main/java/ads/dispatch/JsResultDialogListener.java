/*
 * Dialog click listener that hands the stored JsResult, the clicked dialog and the button index to
 * a wa_2 static method chosen by kind: 0 for wa_2.a, 1 for wa_2.b, and any other value for wa_2.c.
 */
package ads.dispatch;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.wa_2;

public final class JsResultDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult jsResult;

    public JsResultDialogListener(final JsResult jsResult, final int kind) {
        this.kind = kind;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: wa_2.a(jsResult, dialog, which); return;
            case 1: wa_2.b(jsResult, dialog, which); return;
            default: wa_2.c(jsResult, dialog, which);
        }
    }
}
