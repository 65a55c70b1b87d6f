/*
 * Submits the PIN through the fragment when the OK button is clicked, checking the field's current
 * text.
 */
package com.evvitia.rf_dolphin.fragment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener
{
  final PincodeFragment fragment;

  SubmitClickListener(PincodeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    fragment.submitPin();
  }
}
