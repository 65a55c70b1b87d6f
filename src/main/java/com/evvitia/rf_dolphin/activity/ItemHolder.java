package com.evvitia.rf_dolphin.activity;

import android.view.View;

/**
 * Holds the labels, position and title for one tab, plus its button attached through setView.
 */
public class ItemHolder
{
  final MainActivity activity;
  private String[] labels = null;
  private int position = 0;
  private String title = null;
  private View view;

  public ItemHolder(MainActivity mainActivity, String[] labels, int position,
      String title)
  {
    this.activity = mainActivity;
    this.labels = labels;
    this.position = position;
    this.title = title;
  }

  public void setView(View view)
  {
    this.view = view;
  }

  public View getView()
  {
    return view;
  }

}
