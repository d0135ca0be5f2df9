/*
 * Click handler that closes the dialog it was built with whenever its view is clicked.
 */
package com.tencent.connect.common;

import android.view.View;

import com.tencent.open.ai;

class DismissDialogListener
  implements View.OnClickListener
{
  final a_2 api;
  final ai dialog;
  
  DismissDialogListener(a_2 api, ai dialog)
  {
    this.api = api;
    this.dialog = dialog;
  }
  
  public void onClick(View v)
  {
    dialog.dismiss();
  }
}
