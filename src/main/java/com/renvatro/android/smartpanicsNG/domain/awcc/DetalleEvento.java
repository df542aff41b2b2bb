/*
 * Holds one event row from a JSON list, filled by Gson from the SerializedName keys, with plain
 * getters and setters. The timestamp is kept as received and reformatted on read: getRecFechaHora
 * parses it month-first through getFechaHora, then prints it day-first.
 */
package com.renvatro.android.smartpanicsNG.domain.awcc;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DetalleEvento {

	@SerializedName("rec_calarma")
	String recAlarma;
	@SerializedName("cod_cdescripcion")
	String codDescripcion;
	@SerializedName("rec_tfechahora")
	String recFechaHora;
	@SerializedName("gps_rLatitud")
	String gpsLatitud;
	@SerializedName("gps_rLongitud")
	String gpsLongitud;
	@SerializedName("gps_cDireccion")
	String gpsDireccion;

	public DetalleEvento() { }

	public String getRecAlarma() {
		return recAlarma;
	}

	public void setRecAlarma(String recAlarma) {
		this.recAlarma = recAlarma;
	}

	public String getCodDescripcion() {
		return codDescripcion;
	}

	public void setCodDescripcion(String codDescripcion) {
		this.codDescripcion = codDescripcion;
	}

	public String getRecFechaHora() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy h:mm:ss a", Locale.US);
		return simpleDateFormat.format(getFechaHora());
	}

	/**
	 * Falls back to the current time when the text is null or does not match the month-first
	 * pattern, so getRecFechaHora always has a Date to format.
	 */
	private Date getFechaHora() {
		String rs = recFechaHora;
		if (rs == null) {
			return new Date();
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a", Locale.US);
		Date date;
		try {
			date = simpleDateFormat.parse(rs);
		}
		catch (ParseException e) {
			date = new Date();
		}
		return date;
	}

	public void setRecFechaHora(String recFechaHora) {
		this.recFechaHora = recFechaHora;
	}

	public String getGpsLatitud() {
		return gpsLatitud;
	}

	public void setGpsLatitud(String gpsLatitud) {
		this.gpsLatitud = gpsLatitud;
	}

	public String getGpsLongitud() {
		return gpsLongitud;
	}

	public void setGpsLongitud(String gpsLongitud) {
		this.gpsLongitud = gpsLongitud;
	}

	public String getGpsDireccion() {
		return gpsDireccion;
	}

	public void setGpsDireccion(String gpsDireccion) {
		this.gpsDireccion = gpsDireccion;
	}

	/**
	 * Skips the first six characters, takes the digits before the first '-' (or else before '+')
	 * as milliseconds, and adds the raw offset of the zone built from the text after that sign.
	 * Example: "abcdef1000+01:00" gives 1000 plus 3600000, a Date at 3601000 ms; with '-' the
	 * offset is negative. Non-numeric digits return null.
	 */
	private Date convertStringToDate(String str) {
		String sGMT;
		String milis;
		if(str.indexOf('-')!=-1) {
			milis = str.split("-")[0].substring(6);
			sGMT = "GMT-"+str.split("-")[1];
		} else {
			milis = str.split("\\+")[0].substring(6);
			sGMT = "GMT+"+str.split("\\+")[1];
		}
		try {
			long lngs = Long.parseLong(milis);
			lngs = lngs + TimeZone.getTimeZone(sGMT).getRawOffset();
			return new Date(lngs);
		}
		catch (NumberFormatException nfe) {
			return null;
		}
	}

}
