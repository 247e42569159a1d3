/*
 * Fills a caller-supplied list with count seats for a booking that starts at a chosen seat. It
 * first walks outward from that seat through free neighbours of the same type, trying rightward,
 * then leftward, then up a row, then down a row. If that walk cannot collect enough seats, it
 * takes the free seats nearest the chosen seat, same type first. The return value tells which of
 * the two ways was used. An exception is thrown when even the fallback cannot reach count.
 */
package com.bravenix.pmkino3.utils;

import androidx.annotation.NonNull;

import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.SeatDirection;
import com.bravenix.pmkino3.models.Theatre;
import com.bravenix.pmkino3.models.exception.NoSeatGroupsFound;
import com.bravenix.util.PMUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SeatGroups
{
    /**
     * @return True if an adjacent group was found, false if the nearest free seats were taken instead
     * @throws NoSeatGroupsFound if not enough free seats could be collected
     */
    public static boolean find(final @NonNull Theatre theatre,
                               final @NonNull List<Seat> group,
                               final @NonNull Seat seat,
                               final int count,
                               final boolean excludeByType,
                               final String excludedTypeId) throws NoSeatGroupsFound
    {
        // The chosen seat always goes first and is added without checking whether it is free or of
        // the excluded type.
        group.clear();
        group.add(seat);

        SeatDirection direction = SeatDirection.RIGHT;
        Seat curSeat = seat;
        boolean triedLeft = false;
        boolean triedUp   = false;
        boolean triedDown = false;
        boolean found     = true;
        // i counts only seats actually added. Each i-- keeps a step that adds nothing, such as
        // skipping a seat or changing direction, from using up one of the count-1 slots.
        for (int i = 0; i < count-1; i++) {
            Seat nextSeat = theatre.getSeatAt(
                    (curSeat.getRow() + direction.getRowMove()),
                    (curSeat.getCol() + direction.getColMove()));

            boolean next = nextSeat != null && !group.contains(nextSeat) && !nextSeat.isOccupied();
            // Type is compared with the current seat, not the chosen one, so a walk stays within
            // one type as long as each step matches its predecessor.
            boolean sameType = nextSeat != null && nextSeat.getSeatTypeId().equals(curSeat.getSeatTypeId());
            if (next && sameType) {
                // A seat of the excluded type is stepped over: the walk moves onto it without
                // adding it, so the group can span it.
                if (excludeByType && nextSeat.getSeatTypeId().equals(excludedTypeId)) {
                    i--;
                    curSeat = nextSeat;
                    continue;
                }
                else group.add(nextSeat);

                // Continue rightward after an upward move.
                if (triedUp) {
                    triedLeft = false;
                    direction = SeatDirection.RIGHT;
                }

                // Reset all movements after a downward move.
                if (triedDown) {
                    triedLeft = false;
                    triedUp   = false;
                    triedDown = false;
                    direction = SeatDirection.RIGHT;
                }

                curSeat   = nextSeat;
            }
            else {
                // Try again leftward before going higher.
                if (!triedLeft) {
                    triedLeft = true;
                    i--;
                    direction = SeatDirection.LEFT;
                }
                else
                    if (!triedUp) {
                        triedUp = true;
                        i--;
                        direction = SeatDirection.UP;
                    }
                    else
                        if (!triedDown) {
                            triedDown = true;
                            i--;
                            direction = SeatDirection.DOWN;
                        }
                        else {
                            // No adjacent group: take the free seats closest to the selected one.
                            group.clear();
                            group.add(seat);

                            List<Seat> seats = new ArrayList<>();
                            seats.addAll(theatre.getSeats());
                            final String seatTypeId = seat.getSeatTypeId();
                            // Sorts every seat by straight-line distance to the chosen seat,
                            // nearest first. Ties keep their order, since Collections.sort is
                            // stable.
                            Collections.sort(seats, (first, second) -> {
                                double firstDistance = PMUtil.euclideanDistance(first.getCol(), first.getRow(),
                                        seat.getCol(), seat.getRow());
                                double secondDistance = PMUtil.euclideanDistance(second.getCol(), second.getRow(),
                                        seat.getCol(), seat.getRow());
                                if (firstDistance < secondDistance)
                                    return -1;
                                if (firstDistance > secondDistance)
                                    return 1;
                                return 0;
                            });

                            // Prefer seats of the same type.
                            Iterator<Seat> iterator = seats.iterator();
                            // The first pass takes only free seats of the chosen seat's type and
                            // ignores the exclusion flag. It stops once count is reached.
                            do {
                                Seat candidate = iterator.next();
                                if (!group.contains(candidate) && !candidate.isSameAs(seat) && !candidate.isOccupied()
                                        && candidate.getSeatTypeId().equals(seatTypeId))
                                    group.add(candidate);
                            } while (iterator.hasNext() && group.size() < count);

                            // Fill up with any other allowed seat.
                            if (group.size() < count) {
                                Iterator<Seat> anyIterator = seats.iterator();
                                do {
                                    Seat candidate = anyIterator.next();
                                    if ((!excludeByType || !candidate.getSeatTypeId().equals(excludedTypeId))
                                            && !group.contains(candidate)
                                            && !candidate.isSameAs(seat) && !candidate.isOccupied())
                                        group.add(candidate);
                                } while (anyIterator.hasNext() && group.size() < count);
                            }

                            // Marks the result as a fallback; the break leaves the outer loop with
                            // whatever the passes collected.
                            found = false;
                            break;
                        }

                // Each new direction starts again from the chosen seat, not from where the failed
                // walk stopped.
                curSeat = seat;
            }
        }

        // Also guards the fallback, which can end short when too few free seats exist.
        if (group.size() < count)
            throw new NoSeatGroupsFound();

        return found;
    }
}
