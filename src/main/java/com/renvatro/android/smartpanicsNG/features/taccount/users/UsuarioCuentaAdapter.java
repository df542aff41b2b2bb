/*
 * Binds a list of AwccUsuario records to rows of the item_usuarios_cuenta layout in a ListView,
 * showing each user's type label and name. The constructor sets header flags on the list it is
 * given. getView reuses recycled rows through a small holder stored in each row's tag.
 */
package com.renvatro.android.smartpanicsNG.features.taccount.users;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.domain.awcc.AwccUsuario;

import java.util.List;

public class UsuarioCuentaAdapter extends ArrayAdapter<AwccUsuario>
{
	/**
	 * Same list handed to the superclass; count, item lookup and row binding all read this
	 * reference directly.
	 */
	List<AwccUsuario> list;
	Context context;

	public UsuarioCuentaAdapter(Context context, List<AwccUsuario> list) {
		super(context, R.layout.item_usuarios_cuenta, list);
		this.list = list;
		this.context = context;
		if(list != null && list.size() > 0)
		{

			// The first row always starts a section. A null or empty list gets no flags at all.
			list.get(0).setHeader(true);
			// The first user with an id above 699 also starts a section
			for (AwccUsuario item : list) {
				if (item.getId() > 699) {
					item.setHeader(true);
					break;
				}
			}

		}
	}

	@Override
	public int getCount() 
	{
		return this.list.size();
	}

	@Override
	public AwccUsuario getItem(int position) 
	{
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are plain positions, so an id names a different user once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		AwccUsuarioViewHolder holder;
		if(convertView == null)
		{
			LayoutInflater vi2 = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			vi = vi2.inflate(R.layout.item_usuarios_cuenta, null);
			holder = new AwccUsuarioViewHolder();

			holder.labelTipo = (TextView)vi.findViewById(R.id.labelType);
			holder.labelNombre = (TextView)vi.findViewById(R.id.labelName);

			vi.setTag(holder);
		} else {

			// A recycled row already carries its holder, so the two view lookups run once per
			// inflated row, not once per bind.
			holder = (AwccUsuarioViewHolder) vi.getTag();
		}

		AwccUsuario item = this.list.get(position);

		String tipo = "";
		// Only type 2 gets a label. For example, a user with tipo 2 shows the R.string.normal
		// text, and a user with tipo 3 shows an empty label.
		switch (item.getTipo().intValue()) {
			case 2:
				tipo = context.getString(R.string.normal);
				break;
			default:
				break;
		}

		holder.labelTipo.setText(tipo);
		holder.labelNombre.setText(item.getName());

		return vi;
	}


	static class AwccUsuarioViewHolder {
		TextView labelTipo;
		TextView labelNombre;
	}



}
