/*
 * Binds AwccZona records to item_zona_cuenta rows in a ListView, showing a type label derived from
 * each zone's list code and the zone's description. Recycled rows keep their two TextView
 * references in a holder stored as the row's tag.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.zones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccZona;

import java.util.List;

public class ZonaCuentaAdapter extends ArrayAdapter<AwccZona>
{
	/**
	 * Same list handed to the superclass; count, item lookup and binding all read this reference
	 * directly.
	 */
	List<AwccZona> list;
	Context context;

	public ZonaCuentaAdapter(Context context, List<AwccZona> list) {
		super(context, R.layout.item_zona_cuenta, list);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() 
	{
		return this.list.size();
	}

	@Override
	public AwccZona getItem(int position) 
	{
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are just positions, so they do not follow a zone when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		AwccZonaViewHolder holder;
		if(convertView == null)
		{
			LayoutInflater vi2 = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			vi = vi2.inflate(R.layout.item_zona_cuenta, null);
			holder = new AwccZonaViewHolder();

			holder.labelTipo = (TextView)vi.findViewById(R.id.labelType);
			holder.labelNombre = (TextView)vi.findViewById(R.id.labelName);

			vi.setTag(holder);
		} else {

			holder = (AwccZonaViewHolder) vi.getTag();
		}

		AwccZona item = this.list.get(position);

		String tipo = "";
		// The code is trimmed before matching, so a stored value of "001 " still maps to the
		// R.string.general label. Any other code leaves the label blank.
		switch (item.getLista().trim()) {
			case "001":
				tipo = context.getString(R.string.general);
				break;
			default:
				break;
		}

		holder.labelTipo.setText(tipo);
		holder.labelNombre.setText(item.getDescripcion());

		return vi;
	}


	static class AwccZonaViewHolder {
		TextView labelTipo;
		TextView labelNombre;
	}



}
