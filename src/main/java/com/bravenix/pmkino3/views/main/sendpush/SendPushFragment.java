/*
 * Wires the push form's views to SendPushPresenter. Views are found in onViewCreated, each button
 * forwards its input to the presenter, and the presenter answers through the SendPushMvp.View
 * callbacks. Those callbacks toggle the progress bar, image and attached-movie row, and show
 * toasts or dialogs. A send request may first come back as a confirmation request whose dialog
 * repeats the same send.
 */
package com.bravenix.pmkino3.views.main.sendpush;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.utils.Image;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.base.MvpFragment;

import de.eifelkinopruem.android.R;

import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.Duration;

/**
 * staff screen: compose a push notification (title, message, optionally a movie), try it on this device or send it
 */
public class SendPushFragment extends MvpFragment<SendPushMvp.View, SendPushMvp.Presenter> implements SendPushMvp.View {

	/**
	 * Delay handed to the presenter for a test notification; onTestNotificationScheduled shows it
	 * back in whole seconds, here 5.
	 */
	private static final Duration TEST_DELAY = Duration.ofSeconds(5);

	@Inject RxSchedulers schedulers;

	private ProgressBar progressBar;
	private EditText etTitle;
	private EditText etMessage;
	private ImageView ivImage;
	private TextView tvAttachedMovie;
	private View ivRemoveAttachedMovie;

	@Override
	protected int getFragmentLayoutId() {
		return R.layout.fragment_send_push;
	}

	@Override
	protected void onCreateComponent(AppComponent component) {
		super.onCreateComponent(component);
		component.inject(this);
	}

	@Override
	public SendPushMvp.Presenter createPresenter() {
		return new SendPushPresenter();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		progressBar = view.findViewById(R.id.progress_bar);
		etTitle = view.findViewById(R.id.et_push_title);
		etMessage = view.findViewById(R.id.et_push_message);
		ivImage = view.findViewById(R.id.iv_push_image);
		tvAttachedMovie = view.findViewById(R.id.tv_push_attachedmovie_title);
		ivRemoveAttachedMovie = view.findViewById(R.id.iv_remove_attachedmovie);

		// Button clicks only forward to the presenter; results come back through the view
		// callbacks below.
		view.findViewById(R.id.button_push_attachmovie).setOnClickListener(v -> getPresenter().requestMovies());
		ivRemoveAttachedMovie.setOnClickListener(v -> getPresenter().detachMovie());
		// getText hands over the EditText's live Editable, so the presenter reads whatever the
		// field holds at the time it uses it.
		view.findViewById(R.id.button_push_test).setOnClickListener(
				v -> getPresenter().scheduleTestNotification(etTitle.getText(), etMessage.getText(), TEST_DELAY));
		view.findViewById(R.id.button_push_send).setOnClickListener(
				v -> getPresenter().requestSendNotification(etTitle.getText(), etMessage.getText()));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every onStart rather than once in onViewCreated, so setup repeats each time the
		// screen comes back to the foreground.
		getPresenter().requestSetup();
	}

	// ----------------------------------
	// MvpView Implementation
	// ----------------------------------

	@Override
	public void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void updateImage(Optional<String> imageUrl) {
		if (imageUrl.isPresent()) {
			ivImage.setVisibility(View.VISIBLE);
			Image.load(imageUrl.get()).into(ivImage);
		} else {
			// Clears the drawable as well as hiding the view, so an earlier image does not linger
			// when no URL is present.
			ivImage.setImageDrawable(null);
			ivImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void moduleNotActivated() {
		// The dialog's callback finishes the hosting activity, which closes this screen.
		Dialogs.moduleNotActivated(getActivity(), () -> getActivity().finish()).show();
	}

	@Override
	public void updateAttachedMovie(Optional<String> movieTitle) {
		// orElse(null) empties the text when no movie is attached, and the remove button gets the
		// same visibility as the title.
		tvAttachedMovie.setText(movieTitle.orElse(null));
		tvAttachedMovie.setVisibility(movieTitle.isPresent() ? View.VISIBLE : View.GONE);
		ivRemoveAttachedMovie.setVisibility(movieTitle.isPresent() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onTestNotificationScheduled(Duration delay) {
		// getSeconds gives whole seconds, so the 5-second TEST_DELAY appears as 5 in the toast.
		LibraryUtil.shortToast(this, getString(R.string.toast_push_test_scheduled, delay.getSeconds()));
	}

	@Override
	public void onNotificationSent() {
		LibraryUtil.shortToast(this, R.string.toast_push_sent);
		// After a send the form resets: both fields are emptied and the attached movie is detached
		// through the presenter.
		etTitle.setText(null);
		etMessage.setText(null);
		getPresenter().detachMovie();
	}

	@Override
	public void onErrorNotification() {
		LibraryUtil.shortToast(this, R.string.toast_push_error);
	}

	@Override
	public void onSendRequestNeedsConfirmation(CharSequence title, CharSequence message) {
		// The dialog's confirm action passes the same title and message back into
		// requestSendNotification.
		Dialogs.sendPush(getActivity(), () -> getPresenter().requestSendNotification(title, message)).show();
	}

	@Override
	public void onErrorInputs() {
		LibraryUtil.shortToast(this, R.string.toast_errorincompleteinput);
	}

	@Override
	public void onMoviesObtained(List<Movie> movies) {
		// The movie picked in the dialog is passed to attachMovie.
		Dialogs.selectMovie(getActivity(), movies, movie -> getPresenter().attachMovie(movie)).show();
	}
}
