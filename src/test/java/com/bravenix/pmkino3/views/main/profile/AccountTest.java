/*
 * Drives the profile, purchase-list and settings screens under Robolectric to log in and out,
 * register, turn a guest into a full account, reset a password, edit the profile, resend a
 * verification mail and delete the account. Each result is checked in Android's AccountManager, in
 * the app's auth state, or in the records read back from the inherited backend field. Profile
 * screens are mostly built through profile(), which can ask ProfileActivity to log out through the
 * logout_pls extra. type() and click() assert that their view is shown before acting, so a test
 * fails at the step whose field is hidden. logIn and logOut are public and static so other test
 * classes can reuse them.
 */
package com.bravenix.pmkino3.views.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.BackendTest;
import com.bravenix.pmkino3.views.main.profile.signedin.UserFragment;
import com.bravenix.pmkino3.views.main.purchase.list.PurchaseListActivity;
import com.bravenix.pmkino3.views.main.settings.SettingsActivity;
import com.bravenix.pmkino3.views.main.profile.signedout.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.eifelkinopruem.android.R;

/** Log in and out, register, reset password, edit profile, verify e-mail, delete account. */
public class AccountTest extends BackendTest {

	@Test
	public void registeringCreatesTheUserOnTheStandInAndLogsIn() {
		ProfileActivity profile = profile(false);
		click(profile, R.id.button_register);
		// Clicking register replaces the login fragment with a UserFragment, so the form fields
		// are only typed into after this wait; earlier, type()'s isShown assertion would fail.
		await("the register form", () -> fragment(profile) instanceof UserFragment);
		type(profile, R.id.et_profile_email, "lena.neu@example.org");
		type(profile, R.id.et_profile_name, "lena");
		type(profile, R.id.et_profile_pwd, "geheim99");
		type(profile, R.id.et_profile_firstname, "Lena");
		type(profile, R.id.et_profile_lastname, "Neu");
		((CheckBox) profile.findViewById(R.id.cb_privacy_and_terms)).setChecked(true);
		// tv_wheel submits the form once the privacy box is ticked; the account count reaching 1
		// is how the test sees the login that follows registration.
		click(profile, R.id.tv_wheel);
		await("the account", () -> accounts() == 1);
		// backend.user gives a copy of the stored record under the API's field names, so the
		// forename is read as userForename.
		assertEquals("Lena", backend.user("lena.neu@example.org").optString("userForename"));
	}

	@Test
	public void aGuestsCreateAccountMakesItAFullAccount() {
		// ProfileActivity is built directly rather than through profile(), because profile() waits
		// for button_login, which a logged-in guest does not get; the guest gets the UserFragment
		// instead.
		logInThroughHelper("gast@example.org", null);
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().visible().get();
		await("the guest's form", () -> fragment(profile) instanceof UserFragment);
		// The submit view's label must be the create-account text for a guest, and only a user
		// name and a password are filled in before submitting.
		assertEquals(text(R.string.button_create_account), ((TextView) profile.findViewById(R.id.tv_wheel)).getText().toString());
		type(profile, R.id.et_profile_name, "gast");
		type(profile, R.id.et_profile_pwd, "geheim99");
		click(profile, R.id.tv_wheel);
		// Success is judged in the app's own auth state: the current user must stop being a guest.
		await("the account", () -> !App.daggerComponent(RuntimeEnvironment.getApplication()).authManager().currentUser().get().isGuest());
	}

	@Test
	public void loggingOutAndInAgainWorksAndAWrongPasswordShowsTheError() {
		ProfileActivity profile = logIn("anna.becker@example.org", "kino1234");
		await("the profile", () -> fragment(profile) instanceof UserFragment);

		// profile(true) adds logout_pls and skips the wait for the login form, so the logout and
		// the LoginFragment that replaces the profile are both awaited here.
		ProfileActivity out = profile(true);
		await("the logout", () -> accounts() == 0 && fragment(out) instanceof LoginFragment);
		assertEquals(text(R.string.toast_loggedout), ShadowToast.getTextOfLatestToast());

		type(out, R.id.et_login_name, "anna.becker@example.org");
		type(out, R.id.et_login_pwd, "falsch");
		click(out, R.id.button_login);
		// A wrong password must bring up the invalid-login toast and leave AccountManager empty;
		// the same form is then reused with the right password.
		await("the error", () -> text(R.string.toast_errorinvalidlogin).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, accounts());

		type(out, R.id.et_login_pwd, "kino1234");
		click(out, R.id.button_login);
		await("the login", () -> accounts() == 1);
	}

	@Test
	public void theFormAlsoLogsInWithAUserNameOrACardIdAndPin() {
		// The login field also accepts the user name anna, and a card id with its PIN. logOut runs
		// in between because logIn's wait for exactly one account would otherwise be met at once.
		logIn("anna", "kino1234");
		logOut();
		logIn("100200300", "1234");
		// After the card login, the only account is named by the e-mail address and not by the
		// card id that was typed.
		assertEquals("anna.becker@example.org", AccountManager.get(RuntimeEnvironment.getApplication()).getAccounts()[0].name);
	}

	@Test
	public void anEmptyEmailFieldIsRefusedByTheForm() {
		// Only the password is typed, so the form must answer with the incomplete-input toast and
		// add no account.
		ProfileActivity profile = profile(false);
		type(profile, R.id.et_login_pwd, "kino1234");
		click(profile, R.id.button_login);
		assertEquals(text(R.string.toast_errorincompleteinput), ShadowToast.getTextOfLatestToast());
		assertEquals(0, accounts());
	}

	@Test
	public void resetSendsTheRequest() {
		ProfileActivity profile = profile(false);
		type(profile, R.id.et_login_name, "anna.becker@example.org");
		click(profile, R.id.button_resetpwd);
		// The reset button opens a confirmation MaterialDialog; positive() presses its positive
		// action, and exactly one reset must then carry the typed address.
		positive();
		await("the reset", () -> backend.passwordResets().size() == 1);
		assertEquals("anna.becker@example.org", backend.passwordResets().get(0).optString("email"));
	}

	@Test
	public void editingTheNameChangesItOnTheStandInAndKeepsTheNewsletter() {
		ProfileActivity profile = logIn("anna.becker@example.org", "kino1234");
		// The wait also needs a non-empty last name, meaning the stored profile has been loaded
		// into the form, so the edit below goes into a filled form.
		await("the profile", () -> fragment(profile) instanceof UserFragment
				&& ((TextView) profile.findViewById(R.id.et_profile_lastname)).getText().length() > 0);
		CheckBox newsletter = profile.findViewById(R.id.cb_subscribed_to_newsletter);
		// The newsletter box must be shown and ticked as loaded. After saving, the stored record
		// must still have subscribedToNewsletter, showing the update did not clear it.
		assertTrue(newsletter.isShown() && newsletter.isChecked());
		type(profile, R.id.et_profile_lastname, "Becker-Schmitz");
		click(profile, R.id.tv_wheel);
		await("the update", () -> "Becker-Schmitz".equals(backend.user("anna.becker@example.org").optString("userSurname")));
		assertTrue(backend.user("anna.becker@example.org").optBoolean("subscribedToNewsletter"));
	}

	@Test
	public void theUnverifiedUserGetsTheVerifyDialogAndResendReachesTheStandIn() {
		// Opening the purchase list for this unverified address must bring up a MaterialDialog
		// whose tv_description holds the not-verified ticket-sync text.
		logIn("neu@example.org", "neu12345");
		Robolectric.buildActivity(PurchaseListActivity.class).setup().visible();
		await("the verify dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
				&& ((MaterialDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_description) != null);
		assertEquals(text(R.string.dialog_account_notverified_ticketsync_text),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_description)).getText().toString());
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
		// The dialog's neutral action resends the mail; exactly one verification mail must be
		// recorded, and for this address.
		await("the mail", () -> backend.verificationMails().size() == 1);
		assertEquals("neu@example.org", backend.verificationMails().get(0).optString("email"));
	}

	@Test
	public void deletingTheAccountRemovesItThereAndLogsOut() {
		logIn("anna.becker@example.org", "kino1234");
		// The settings screen hosts a PreferenceFragmentCompat as its first fragment. The delete
		// preference's click listener is called directly instead of clicking its row in the list.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
		await("the settings", () -> settings.getSupportFragmentManager().getFragments().size() > 0);
		PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
		Preference delete = fragment.findPreference(text(R.string.pref_account_delete___key));
		delete.getOnPreferenceClickListener().onPreferenceClick(delete);
		await("the delete dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.et_account_delete)).setText("kino1234");
		// The password goes into the dialog's et_account_delete field before the positive action.
		// Afterwards the device must hold no account and backend.user must return null for the
		// address.
		positive();
		await("the deletion", () -> accounts() == 0);
		assertNull(backend.user("anna.becker@example.org"));
	}

	/** Logs in through the profile screen's form. */
	public static ProfileActivity logIn(String email, String password) {
		ProfileActivity profile = profile(false);
		type(profile, R.id.et_login_name, email);
		type(profile, R.id.et_login_pwd, password);
		click(profile, R.id.button_login);
		// The wait expects exactly one account, so if an account already exists it is met before
		// this login has finished; callers log out between logins.
		await("the login", () -> accounts() == 1);
		return profile;
	}

	/** Logs out as the drawer's logout item does. */
	public static void logOut() {
		// No login form is waited for here; the AccountManager count dropping to zero marks the
		// logout as done.
		profile(true);
		await("the logout", () -> accounts() == 0);
	}

	/**
	 * Builds ProfileActivity through setup() and visible() so its views can report isShown() as
	 * true. With logout true the intent carries logout_pls and nothing is awaited; otherwise the
	 * call awaits button_login in the view tree.
	 */
	private static ProfileActivity profile(boolean logout) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
		if (logout)
			intent.putExtra("logout_pls", true);
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().visible().get();
		if (!logout)
			await("the login form", () -> profile.findViewById(R.id.button_login) != null);
		return profile;
	}

	/**
	 * Returns whatever fragment sits in the activity's fragment container, or null when there is
	 * none; the tests check its type with instanceof.
	 */
	private static Object fragment(ProfileActivity profile) {
		return profile.getSupportFragmentManager().findFragmentById(R.id.include_activity_fragment_container);
	}

	/**
	 * Counts the accounts of every type in the app's AccountManager; the tests read 1 as logged in
	 * and 0 as logged out.
	 */
	private static int accounts() {
		return AccountManager.get(RuntimeEnvironment.getApplication()).getAccounts().length;
	}

	/**
	 * Fails the test if the field is not shown, so typing into a hidden form is caught; an id
	 * missing from the layout throws a NullPointerException at isShown.
	 */
	private static void type(ProfileActivity profile, int id, String text) {
		TextView view = profile.findViewById(id);
		assertTrue(view.isShown());
		view.setText(text);
	}

	/**
	 * Asserts the view exists and is shown before clicking, then passes await a condition that is
	 * already met.
	 */
	private static void click(ProfileActivity profile, int id) {
		View view = profile.findViewById(id);
		assertNotNull(view);
		assertTrue(view.isShown());
		view.performClick();
		await("the click", () -> true);
	}

	/**
	 * Waits until the latest dialog is a MaterialDialog, then presses that dialog's POSITIVE
	 * action button.
	 */
	private static void positive() {
		await("the dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
	}

	/**
	 * Resolves a string resource through the application, so toasts and labels are compared in the
	 * app's own language.
	 */
	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
