/*
 * Shows a PIN entry screen: the PIN field's text is checked through AddonDataClient, a match opens
 * the main activity through PincodeActivity, and a miss swaps the prompt for an error view.
 * Listeners submit on OK or Enter, hide the soft keyboard, and toggle the buttons through
 * PinTextWatcher. Typed text and error visibility are saved in onSaveInstanceState and restored in
 * onActivityCreated, after onCreateView has found the views.
 */
package com.evvitia.rf_dolphin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitia.rf_dolphin.R;
import com.evvitia.rf_dolphin.data.AddonDataClient;
import com.evvitia.rf_dolphin.activity.PincodeActivity;

public class PincodeFragment extends Fragment
{
  /**
   * Bundle keys for the saved PIN text and error flag; saving and restoring must use the same
   * keys.
   */
  private final String valueKey = "om.evvitia.rf_dolphin.fragment.bundle_value";
  private final String haveErrorKey = "om.evvitia.rf_dolphin.fragment.bundle_have_error";

  /**
   * Package-visible so the listener classes can reach them.
   */
  EditText pinField = null;
  Button okButton = null;
  ImageButton deleteButton = null;
  
  private TextView promptView = null;
  private View errorView;

  private AddonDataClient pinVerifier;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Fetched before any view exists, so it is ready when submitPin runs.
    pinVerifier = AddonDataClient.getInstance(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    View root = inflater.inflate(R.layout.pin_code_fragment, container, false);

    promptView = (TextView) root.findViewById(R.id.pin_code_prompt);

    okButton = (Button) root.findViewById(R.id.button_ok);
    deleteButton = (ImageButton) root.findViewById(R.id.button_d);
    pinField = (EditText) root.findViewById(R.id.pin_code);
    errorView = root.findViewById(R.id.pin_code_error);

    pinField.setOnClickListener(new ShowKeyboardClickListener(this));
    pinField.setOnFocusChangeListener(new ShowKeyboardFocusListener(this));
    pinField.setOnTouchListener(new ShowKeyboardTouchListener(this));

    okButton.setOnClickListener(new SubmitClickListener(this));
    pinField.setOnKeyListener(new SubmitKeyListener(this));
    pinField.addTextChangedListener(new PinTextWatcher(this));
    
    // Setting empty text fires PinTextWatcher, which starts the OK and delete buttons disabled.
    pinField.setText("");
    
    hideKeyboard(pinField);

    setHasOptionsMenu(true);

    return root;
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);

    if (outState == null)
    {
      outState = new Bundle();
    }

    outState.putString(valueKey, pinField.getText().toString());
    // The error flag is derived from the error view's visibility, so only showError needs to set
    // it.
    outState.putBoolean(haveErrorKey, errorView.getVisibility() == View.VISIBLE);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    if (savedInstanceState != null)
    {

      if (savedInstanceState.containsKey(valueKey))
      {
        // Restoring the text fires PinTextWatcher, so a non-empty saved PIN re-enables the
        // buttons.
        pinField.setText(savedInstanceState.getString(valueKey));
      }

      if (savedInstanceState.containsKey(haveErrorKey)
          && savedInstanceState.getBoolean(haveErrorKey))
      {
        showError();
      }
    }
  }

  /**
   * Shared by the OK button and Enter key listeners; the field text is checked as it stands, even
   * when empty.
   */
  final void submitPin()
  {
    if (pinVerifier.checkPincode(pinField.getText().toString()))
    {
      onPinAccepted();
    }
    else
    {
      showError();
    }
  }

  private void showError()
  {
    promptView.setVisibility(View.GONE);
    errorView.setVisibility(View.VISIBLE);
  }

  /**
   * Assumes the hosting activity is a PincodeActivity; any other host fails on the cast.
   */
  private void onPinAccepted()
  {
    ((PincodeActivity) getActivity()).openMainActivity();
  }

  void hideKeyboard(View v)
  {
    InputMethodManager inputManager = (InputMethodManager) getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
  }

  /**
   * Keypad handler: each digit button appends its digit, so "12" becomes "123" on button3, and
   * button_d drops the last character, "123" to "12"; delete on empty text does nothing. Each
   * change fires PinTextWatcher.
   */
  public void onClick(View v)
  {
    String s = pinField.getText().toString();
    int len = s.length();

    switch (v.getId())
    {
    case R.id.button1:
      pinField.setText(s + "1");

      break;
    case R.id.button2:
      pinField.setText(s + "2");

      break;
    case R.id.button3:
      pinField.setText(s + "3");

      break;
    case R.id.button4:
      pinField.setText(s + "4");

      break;
    case R.id.button5:
      pinField.setText(s + "5");

      break;
    case R.id.button6:
      pinField.setText(s + "6");

      break;
    case R.id.button7:
      pinField.setText(s + "7");

      break;
    case R.id.button8:
      pinField.setText(s + "8");

      break;
    case R.id.button9:
      pinField.setText(s + "9");

      break;

    case R.id.button0:
      pinField.setText(s + "0");

      break;
    case R.id.button_d:
      if (len > 0)
        pinField.setText(s.subSequence(0, len - 1));
      break;
    default:
      break;
    }

  }
}
