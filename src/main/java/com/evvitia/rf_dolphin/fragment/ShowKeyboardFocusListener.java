/*
 * Hides the soft keyboard through the fragment whenever the PIN field gains or loses focus;
 * hasFocus is ignored.
 */
package com.evvitia.rf_dolphin.fragment;

import android.view.View;

class ShowKeyboardFocusListener implements View.OnFocusChangeListener
{
  final PincodeFragment fragment;

  ShowKeyboardFocusListener(PincodeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus)
  {
    fragment.hideKeyboard(fragment.pinField);
  }
}
