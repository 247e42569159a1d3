/*
 * Models an auditorium as a seat list plus a sparse grid keyed by row, then column. The grid is
 * built once by postDeserialize after JSON parsing, and every bounds getter and getSeatAt depend
 * on that step having run.
 */
package com.bravenix.pmkino3.models;

import android.util.SparseArray;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.List;

@JsonObject
public class Theatre {

	private final static SparseArray<Seat> EMPTY_ROW = new SparseArray<>(0);

	@JsonField(name = "id") String id;
	@JsonField(name = "name") String name;
	@JsonField(name = "seatList") List<Seat> seatList;

	private int minRow;
	private int maxRow;
	private int rowCount;
	private int minCol;
	private int maxCol;
	private int colCount;
	private SparseArray<SparseArray<Seat>> seatMap;

	public int getRowCount() {
		return rowCount;
	}

	public int getMinRow() {
		return minRow;
	}

	public int getMaxRow() {
		return maxRow;
	}

	public int getColumnCount() {
		return colCount;
	}

	public int getMinColumn() {
		return minCol;
	}

	public int getMaxColumn() {
		return maxCol;
	}

	public String getName() {
		return name;
	}

	public List<Seat> getSeats() {
		return seatList;
	}

	public String getId() {
		return id;
	}

	public Seat getSeatAt(int row, int column) {
		// A missing row falls back to EMPTY_ROW, so a position with no seat returns null rather
		// than throwing.
		return seatMap.get(row, EMPTY_ROW).get(column);
	}

	@OnJsonParseComplete
	void postDeserialize() {
		int listSize = seatList.size();
		SparseArray<SparseArray<Seat>> map;
		int minRow = Integer.MAX_VALUE, maxRow = Integer.MIN_VALUE;
		int minCol = Integer.MAX_VALUE, maxCol = Integer.MIN_VALUE;
		map = new SparseArray<>();
		for (int i = 0 ; i < listSize ; ++i) {
			Seat s = seatList.get(i);
			int column = s.getCol();
			int row = s.getRow();
			// An absent row gets a fresh empty array, which the put below stores; for a known row,
			// the put just stores the same one again. A second seat at the same row and column
			// replaces the first.
			SparseArray<Seat> cols = map.get(row, new SparseArray<>());
			cols.put(column, s);
			map.put(row, cols);
			if (column < minCol) minCol = column;
			if (column > maxCol) maxCol = column;
			if (row < minRow) minRow = row;
			if (row > maxRow) maxRow = row;
		}
		this.minRow = minRow;
		this.maxRow = maxRow;
		this.minCol = minCol;
		this.maxCol = maxCol;
		// Counts span the extremes inclusively: rows 3 to 7 give a rowCount of 5, gaps included.
		this.rowCount = maxRow - minRow + 1;
		this.colCount = maxCol - minCol + 1;
		seatMap = map;
	}
}
