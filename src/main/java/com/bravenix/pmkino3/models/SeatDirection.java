package com.bravenix.pmkino3.models;

/**
 * A step from one seat to its neighbour in the seat plan (rows count from the top, columns from the left).
 */
public enum SeatDirection {
	/**
	 * Moves are added to the current position: RIGHT from row 2, col 3 lands on row 2, col 4, and
	 * UP from row 2 lands on row 1.
	 */
	LEFT(0, -1),
	RIGHT(0, 1),
	UP(-1, 0),
	DOWN(1, 0);

	private final int rowMove;
	private final int colMove;

	SeatDirection(int rowMove, int colMove) {
		this.rowMove = rowMove;
		this.colMove = colMove;
	}

	public int getRowMove() {
		return rowMove;
	}

	public int getColMove() {
		return colMove;
	}
}
