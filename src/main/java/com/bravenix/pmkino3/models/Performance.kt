/*
 * Models one showing of a film in a theatre, filled by the JSON mapper or by the constructors and
 * passed between Android components as a Parcelable. Its start comes from the UTC timestamp when
 * there is one; otherwise postDeserialize builds it from the local date and showtime. The start
 * getter runs that fallback on demand, and CHRONOLOGICAL sorts by start.
 */
package com.bravenix.pmkino3.models

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@JsonObject
open class Performance : Parcelable {
	constructor() : this(id = "", theatreId = "")

	@JsonField(name = arrayOf("id"))
	var id: String = ""

	@JsonField(name = arrayOf("type"))
	var _type: PerformanceType? = null

	@JsonField(name = arrayOf("theatreID"))
	var theatreId: String = ""

	@JsonField(name = arrayOf("theatreName"))
	var theatreName: String? = null

	@JsonField(name = arrayOf("timeUtc"))
	var startDateTime: ZonedDateTime? = null

	/**
	 * Runs the date/showtime fallback lazily, so objects that were built by hand or read from a
	 * parcel without a timestamp still get a start once both date and time are set; otherwise it
	 * stays null.
	 */
	val start: ZonedDateTime?
		get() {
			if (startDateTime == null)
				postDeserialize()
			return startDateTime
		}

	@JsonField(name = arrayOf("attributes"))
	var attributes: List<PerformanceAttr>? = null

	@JsonField(name = arrayOf("date"))
	var date: LocalDate? = null

	@JsonField(name = arrayOf("showtime"))
	var time: LocalTime? = null

	constructor(id: String, type: PerformanceType? = null, theatreId: String, theatreName: String? = null, startDateTime: ZonedDateTime? = null,
				attributes: List<PerformanceAttr>? = null, date: LocalDate? = null, time: LocalTime? = null) {
		this.id = id
		this._type = type
		this.theatreId = theatreId
		this.theatreName = theatreName
		this.startDateTime = startDateTime
		this.attributes = attributes
		this.date = date
		this.time = time
	}

	/**
	 * Falls back to CHOOSE when neither the JSON nor the parcel carried a type, so callers never
	 * get null here.
	 */
	val type: PerformanceType
		get() = if (_type != null) _type as PerformanceType else PerformanceType.CHOOSE

	/** Without a usable UTC timestamp, the start is built from the local Berlin date and showtime. */
	@OnJsonParseComplete
	fun postDeserialize() {
		// A zero epoch second counts as a missing timestamp. Example: date 2020-06-01 with
		// showtime 20:00 is 20:00 Berlin summer time, which is 18:00 UTC, and it is shown as 18:00
		// on a device set to UTC.
		if ((startDateTime == null || startDateTime!!.toEpochSecond() == 0L) && date != null && time != null)
			startDateTime = date!!.atTime(time).atZone(ZoneId.of("Europe/Berlin")).withZoneSameInstant(ZoneId.systemDefault())
	}

    override fun toString() = "${this.javaClass.simpleName} id=$id [${start} in theatre ${theatreId}]"

	/** Parcelable -------------------------------------------------------------------------- */

	override fun describeContents() = 0

	/**
	 * The nullable type and the attribute list are each preceded by a 1/0 presence flag, and
	 * Creator reads in exactly this order, so any change here must be mirrored there.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		if (_type != null) {
			dest.writeInt(1)
			dest.writeString(_type!!.name)
		} else {
			dest.writeInt(0)
		}
		dest.writeString(theatreId)
		dest.writeString(theatreName)
		dest.writeSerializable(startDateTime)
		if (attributes != null) {
			dest.writeInt(1)
			dest.writeInt(attributes!!.size)
			for (attr in attributes!!) {
				dest.writeParcelable(attr, flags)
			}
		} else {
			dest.writeInt(0)
		}
		dest.writeSerializable(date)
		dest.writeSerializable(time)
	}

	class Creator : Parcelable.Creator<Performance> {
		override fun createFromParcel(parcel: Parcel): Performance {
			return Performance(
					parcel.readString(),
					if (parcel.readInt() != 0) PerformanceType.valueOf(parcel.readString()) else null,
					parcel.readString(),
					parcel.readString(),
					parcel.readSerializable() as ZonedDateTime?,
					if (parcel.readInt() != 0) {
						val len = parcel.readInt()
						val list: ArrayList<PerformanceAttr> = ArrayList(len)
						for (i in 1..len) list.add(parcel.readParcelable<PerformanceAttr>(Performance::class.java.classLoader))
						list
					} else {
						null
					},
					parcel.readSerializable() as LocalDate?,
					parcel.readSerializable() as LocalTime?
			)
		}

		override fun newArray(size: Int): Array<Performance?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * Orders by start, so both performances need a start, either directly or through the
		 * date/showtime fallback, or the !! throws.
		 */
		@JvmField var CHRONOLOGICAL: Comparator<Performance> = Comparator { lhs, rhs -> lhs.start!!.compareTo(rhs.start) }

		@JvmField val CREATOR: Parcelable.Creator<Performance> = Creator()
	}
}
