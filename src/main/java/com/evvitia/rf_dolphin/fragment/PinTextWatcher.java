/*
 * Keeps the OK and delete buttons of the PIN fragment enabled only while the PIN field holds text,
 * rechecking on every text change.
 */
package com.evvitia.rf_dolphin.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class PinTextWatcher implements TextWatcher
{

  final PincodeFragment fragment;

  PinTextWatcher(PincodeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after)
  {
    // Do nothing
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Reads the field rather than s; empty text disables both buttons, any character enables both.
    if (fragment.pinField.getText().toString().equals("")) {
      fragment.okButton.setEnabled(false);
      fragment.deleteButton.setEnabled(false);
      
    } else {
      fragment.okButton.setEnabled(true);
      fragment.deleteButton.setEnabled(true);
    }
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // Do nothing
  }
}
