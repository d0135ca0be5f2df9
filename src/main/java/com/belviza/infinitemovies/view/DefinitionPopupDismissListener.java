/*
 * Restores the anchor TextView's background once the definition popup closes, undoing the
 * background DefinitionPopup applies before showing.
 */
package com.belviza.infinitemovies.view;

import android.widget.PopupWindow;
import android.widget.TextView;

class DefinitionPopupDismissListener implements PopupWindow.OnDismissListener {
    final DefinitionPopup popup;

    DefinitionPopupDismissListener(DefinitionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        ((TextView) popup.anchorView).setBackgroundResource(2130837950);
    }
}
