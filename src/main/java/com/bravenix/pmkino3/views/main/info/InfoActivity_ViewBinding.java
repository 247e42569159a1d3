/*
 * Binds InfoActivity's fields and header click handlers to the views in its layout. The
 * constructor first lets the base binding run, then looks up each view by resource id and stores
 * it in the matching activity field. It also puts debounced click listeners on the back and share
 * buttons, which call back into the activity. unbind undoes all of this: it nulls every field,
 * removes both listeners and then calls the base unbind. The constructor must run before unbind,
 * and unbind may run only once.
 */
package com.bravenix.pmkino3.views.main.info;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelHorizontalView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.bravenix.pmkino3.ui.RippleView;
import com.bravenix.pmkino3.views.base.BaseActivity_ViewBinding;
import com.bravenix.pmkino3.views.main.info.widget.InfoPosterImageView;
import com.bravenix.ui.PMTextView;

import de.eifelkinopruem.android.R;

public class InfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity's fields; a null value marks the binding as already
   * cleared.
   */
  private InfoActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached.
   */
  private View backButtonView;

  private View shareButtonView;

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before this subclass adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The quoted text names the field in
    // that error, so a layout without one of these ids fails here rather than later with a null
    // field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.info_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.layoutTrailer = Utils.findRequiredViewAsType(source, R.id.layout_trailer, "field 'layoutTrailer'", RippleView.class);
    target.ivTrailerButton = Utils.findRequiredViewAsType(source, R.id.iv_info_trailer_button, "field 'ivTrailerButton'", ImageView.class);
    target.ivTrailerPlay = Utils.findRequiredViewAsType(source, R.id.iv_info_trailer_play, "field 'ivTrailerPlay'", ImageView.class);
    target.ivTrailerBackground = Utils.findRequiredViewAsType(source, R.id.iv_info_trailer_background, "field 'ivTrailerBackground'", ImageView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", PMTextView.class);
    target.ivAmbient = Utils.findRequiredViewAsType(source, R.id.iv_ambient, "field 'ivAmbient'", ImageView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", InfoPosterImageView.class);
    target.ivPosterSmall = Utils.findRequiredViewAsType(source, R.id.iv_poster_small, "field 'ivPosterSmall'", ImageView.class);
    target.tvProductionCaption = Utils.findRequiredViewAsType(source, R.id.tv_info_productionCaption, "field 'tvProductionCaption'", TextView.class);
    target.tvProduction = Utils.findRequiredViewAsType(source, R.id.tv_info_production, "field 'tvProduction'", TextView.class);
    target.layoutSharing = Utils.findRequiredViewAsType(source, R.id.layout_sharing, "field 'layoutSharing'", LinearLayout.class);
    target.tvOVTitleCaption = Utils.findRequiredViewAsType(source, R.id.tv_info_originaltitleCaption, "field 'tvOVTitleCaption'", TextView.class);
    target.tvOVTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_originaltitle, "field 'tvOVTitle'", TextView.class);
    target.tvActorsCaption = Utils.findRequiredViewAsType(source, R.id.tv_info_actorsCaption, "field 'tvActorsCaption'", TextView.class);
    target.tvActors = Utils.findRequiredViewAsType(source, R.id.tv_info_actors, "field 'tvActors'", TextView.class);
    target.tvVotesCaption = Utils.findRequiredViewAsType(source, R.id.tv_info_votesCaption, "field 'tvVotesCaption'", TextView.class);
    target.tvVotes = Utils.findRequiredViewAsType(source, R.id.tv_info_votes, "field 'tvVotes'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_info_description, "field 'tvDescription'", TextView.class);
    target.tvDescriptionCaption = Utils.findRequiredViewAsType(source, R.id.tv_info_descriptionCaption, "field 'tvDescriptionCaption'", TextView.class);
    target.wheelDaySelection = Utils.findRequiredViewAsType(source, R.id.wheel_info_day, "field 'wheelDaySelection'", WheelHorizontalView.class);
    target.wheelTimeSelection = Utils.findRequiredViewAsType(source, R.id.wheel_info_time, "field 'wheelTimeSelection'", WheelHorizontalView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // This description names the handler method rather than a field, because the view is only used
    // to attach a listener.
    view = Utils.findRequiredView(source, R.id.button_header_menu, "method 'onBackButtonClicked'");
    backButtonView = view;
    // DebouncingOnClickListener drops a click that comes before its re-enable has run on the main
    // thread, so a quick double tap calls onBackButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_header_menu_share, "method 'onTopShareClicked'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked view to ImageButton for the handler and throws if it is some
        // other type. The numbers are parameter positions that appear only in that error message.
        target.onTopShareClicked(Utils.castParam(clicked, "doClick", 0, "onTopShareClicked", 0, ImageButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind call finds target already null and throws here, instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above.
    this.target = null;

    target.view = null;
    target.appBarLayout = null;
    target.ivHeader = null;
    target.layoutTrailer = null;
    target.ivTrailerButton = null;
    target.ivTrailerPlay = null;
    target.ivTrailerBackground = null;
    target.layoutInfo = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.ivAmbient = null;
    target.ivPoster = null;
    target.ivPosterSmall = null;
    target.tvProductionCaption = null;
    target.tvProduction = null;
    target.layoutSharing = null;
    target.tvOVTitleCaption = null;
    target.tvOVTitle = null;
    target.tvActorsCaption = null;
    target.tvActors = null;
    target.tvVotesCaption = null;
    target.tvVotes = null;
    target.tvDescription = null;
    target.tvDescriptionCaption = null;
    target.wheelDaySelection = null;
    target.wheelTimeSelection = null;
    target.progressBar = null;

    // The anonymous listeners capture target, so they are removed here or the buttons would keep
    // the activity referenced.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    // The base class clears its own bindings last, after this subclass has finished with the
    // fields.
    super.unbind();
  }
}
