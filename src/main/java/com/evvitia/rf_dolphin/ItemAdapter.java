/*
 * A list adapter that draws FileItem entries for MainActivity with the passcard_list_item layout.
 * getView reuses rows through an ItemViewHolder kept in the view tag. It shows the folder path as
 * subtext when folders are hidden or tab 0 is current. It takes the icon from an image path stored
 * in "rf_settings" under the item's full path, and falls back to the item's own icon.
 */
package com.evvitia.rf_dolphin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.rf_dolphin.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemAdapter extends BaseAdapter {
	ArrayList items = new ArrayList();
	private final MainActivity activity;
	private SharedPreferences prefs;
	/**
	 * Maps an icon file path to its decoded Drawable. A failed decode stores null, so the next
	 * lookup decodes that file again.
	 */
	private HashMap iconCache = new HashMap();

	public ItemAdapter(MainActivity activity) {
		this.activity = activity;
		this.prefs = activity.getSharedPreferences("rf_settings", Context.MODE_PRIVATE);
	}

	@Override
	public boolean hasStableIds() {return true;}

	@SuppressWarnings("unchecked")
	public void setItems(ArrayList items){
		// Swaps the backing list without notifying any observers, so a visible list changes only
		// after it is refreshed elsewhere.
		this.items = items;
	}

	@Override
	public boolean areAllItemsEnabled() {return true;}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater)this.activity.getApplicationContext().
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.passcard_list_item, null);
			holder = new ItemViewHolder();
			holder.mainText = (TextView)convertView.findViewById(R.id.lv_item_text_main);
			holder.subText = (TextView)convertView.findViewById(R.id.lv_item_text_sub);
			holder.icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		}else{
			holder = (ItemViewHolder)convertView.getTag();
		}
		FileItem cur = (FileItem)this.getItem(position);
		holder.mainText.setText(cur.getName());
		if (this.prefs.getBoolean("hidefolders", false) || activity.getCurrentTab() == 0){
			holder.subText.setVisibility(View.VISIBLE);
			String postfix = "." + cur.getType();
			// Cuts the name and extension from the full path. For example, "/a/b/site.rfp" with
			// name "site" and type "rfp" leaves "/a/b/".
			holder.subText.setText(cur.getFullPath().replace(cur.getName() + postfix, ""));
		}

		String iconPath = prefs.getString(cur.getFullPath(), "");
		if(!iconPath.equals("")){
			Drawable dr = (Drawable)iconCache.get(iconPath);
			if(dr == null){ //not in cache, decode from file
				dr = Drawable.createFromPath(iconPath);
				iconCache.put(iconPath, dr);
			}
			if(dr != null){
				holder.icon.setImageDrawable(dr);
			}else{
				// An icon path that cannot be decoded is removed from the preferences, so later
				// rows skip it, and the item's default icon is shown.
				SharedPreferences.Editor ed = prefs.edit();
				ed.remove(cur.getFullPath()); //path is invalid - remove
				ed.commit();
				holder.icon.setImageDrawable(cur.getIcon());
			}
		}else{
			holder.icon.setImageDrawable(cur.getIcon());
		}

		return convertView;
	}
}
