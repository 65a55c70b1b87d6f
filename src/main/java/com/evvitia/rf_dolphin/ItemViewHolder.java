/*
 * Holds the three views of one list row, so ItemAdapter looks them up once per inflated row.
 */
package com.evvitia.rf_dolphin;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    public TextView mainText;
    public TextView subText;
    public ImageView icon;
}
