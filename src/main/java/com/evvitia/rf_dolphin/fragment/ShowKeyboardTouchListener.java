/*
 * Hides the soft keyboard through the fragment on each touch event of the PIN field.
 */
package com.evvitia.rf_dolphin.fragment;

import android.view.MotionEvent;
import android.view.View;

class ShowKeyboardTouchListener implements View.OnTouchListener
{
  final PincodeFragment fragment;

  ShowKeyboardTouchListener(PincodeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    fragment.hideKeyboard(fragment.pinField);
    // Consuming the event stops the field's own touch handling.
    return true;
  }
}
