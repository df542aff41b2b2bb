/*
 * Wraps a JSON list response: Gson fills the success flag and the total as strings and the rows as
 * DetalleEvento objects, each from its SerializedName key.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Evento {
		
	@SerializedName("success")
	String succes;
	@SerializedName("total")
	String total;
	/**
	 * Stays null, not empty, when the response has no rows key.
	 */
	@SerializedName("rows")
	ArrayList<DetalleEvento> rows;
	
	public Evento() { }

	public String getSucces() {
		return succes;
	}

	public void setSucces(String succes) {
		this.succes = succes;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<DetalleEvento> getRows() {
		return rows;
	}

	public void setRows(ArrayList<DetalleEvento> rows) {
		this.rows = rows;
	}

}
