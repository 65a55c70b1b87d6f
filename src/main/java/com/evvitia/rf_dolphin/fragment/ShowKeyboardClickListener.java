/*
 * Hides the soft keyboard through the fragment each time the PIN field is clicked.
 */
package com.evvitia.rf_dolphin.fragment;

import android.view.View;

class ShowKeyboardClickListener implements View.OnClickListener
{
  final PincodeFragment fragment;

  ShowKeyboardClickListener(PincodeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    fragment.hideKeyboard(fragment.pinField);
  }
}
