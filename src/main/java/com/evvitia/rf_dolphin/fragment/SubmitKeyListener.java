package com.evvitia.rf_dolphin.fragment;

import android.view.KeyEvent;
import android.view.View;

class SubmitKeyListener implements View.OnKeyListener
{
  final PincodeFragment fragment;

  SubmitKeyListener(PincodeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    // Enter submits the PIN once a press, on its down event, and both its events are consumed.
    // Other keys return false, so the field handles them normally.
    if (keyCode == KeyEvent.KEYCODE_ENTER)
    {
      if (event.getAction() == KeyEvent.ACTION_DOWN)
      {
        fragment.submitPin();
      }
      return true;
    }

    return false;
  }
}
