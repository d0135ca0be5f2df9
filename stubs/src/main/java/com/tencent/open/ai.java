// A stand-in for the QQ connect SDK's prompt dialog (obfuscated as com.tencent.open.ai).
package com.tencent.open;

import android.app.Dialog;
import android.content.Context;

public class ai extends Dialog {
    public ai(Context context) {
        super(context);
    }
}
