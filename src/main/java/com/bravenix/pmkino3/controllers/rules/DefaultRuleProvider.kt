/*
 * Decides which of four fixed attribute icons belong to a performance by matching attribute ids.
 * Each getter checks one icon through getIfAttrPresent. listIcons runs all four getters over every
 * performance of a movie and merges the results into one ordered list without duplicates. The
 * D-BOX icon also needs the attribute's name to match.
 */
package com.bravenix.pmkino3.controllers.rules

import com.annimon.stream.Optional
import com.annimon.stream.Stream
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.models.Movie
import com.bravenix.pmkino3.models.Performance
import com.bravenix.pmkino3.models.rules.PattrIcon
import de.eifelkinopruem.android.R

/**
 * Provides the icons for the performance attributes of this cinema.
 */
open class DefaultRuleProvider(@Suppress("UNUSED_PARAMETER") cinemaInfoProvider: CinemaInfoProvider) :
    CinemaRuleProvider {
  companion object {
    private val PATTR_ICON_2D = PattrIcon.of(1087, R.drawable.ic_2d, 1.545454f, 3)
    private val PATTR_ICON_3D = PattrIcon.of(1088, R.drawable.ic_3d, 1.545454f, 2)
    private val PATTR_ICON_ATMOS = PattrIcon.of(1522, R.drawable.ic_atmos, 2.375f)
    private val PATTR_ICON_DBOX = PattrIcon.of(1666, R.drawable.ic_dbox, 2.68783f)
  }

  /**
   * Each getter tests one fixed icon, so a single performance yields at most four icons.
   */
  override fun getFirstIcon(p: Performance): com.annimon.stream.Optional<PattrIcon> =
      getIfAttrPresent(p, PATTR_ICON_2D)

  override fun getSecondIcon(p: Performance): com.annimon.stream.Optional<PattrIcon> =
      getIfAttrPresent(p, PATTR_ICON_3D)

  override fun getThirdIcon(p: Performance): com.annimon.stream.Optional<PattrIcon> =
      getIfAttrPresent(p, PATTR_ICON_ATMOS)

  override fun getFourthIcon(p: Performance): com.annimon.stream.Optional<PattrIcon> =
      getIfAttrPresent(p, PATTR_ICON_DBOX)

  /**
   * Sorting on the negated priority puts higher priorities first, so an icon with priority 3 comes
   * before one with priority 2. distinct then keeps the first copy of each icon, which removes
   * repeats across performances, going by PattrIcon equality.
   */
  override fun listIcons(movie: Movie): List<PattrIcon> {
    return Stream.of(movie.performances)
        .flatMap { p -> Stream.of(getFirstIcon(p), getSecondIcon(p), getThirdIcon(p), getFourthIcon(p)) }
        .filter { it.isPresent }
        .map { it.get() }
        .sortBy { it.priority * -1 }
        .distinct()
        .toList()
  }

  /**
   * Takes the first attribute whose id equals icon.attrId and returns empty when there is none. A
   * null attributes list throws. The identity check against PATTR_ICON_DBOX applies the name test
   * only to the D-BOX icon.
   */
  protected fun getIfAttrPresent(p: Performance, icon: PattrIcon): Optional<PattrIcon> {
    val id = icon.attrId
    return p.attributes!!.firstOrNull { attr -> attr.id == id }?.run {
      if (icon == PATTR_ICON_DBOX) when {
        // hardcoded filter: the dbox icon is only shown for an attribute named "D-BOX"
        this.name != "D-BOX" -> Optional.empty()
        else -> Optional.of(icon)
      } else Optional.of(icon)
    } ?: Optional.empty()
  }
}
