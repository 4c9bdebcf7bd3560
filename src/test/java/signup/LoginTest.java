/*
 * Robolectric tests of the login screen. Each test starts the app with empty Remote Config and
 * opens login from the start screen, then types into the email and password fields. The tests then
 * check the button's enabled state, the loading overlay, the error toast and where navigation
 * lands. type() drains the main looper after setting the text, so work posted by the edit runs
 * before the next assertion.
 */
package signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.fragments.AgreeTermsFragmentArgs;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.UserType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen, opened from the start screen's login button. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SignupTestBase {

    @Before
    public void openLogin() throws Exception {
        // Empty Remote Config has to be set before launch(), because the tests always configure it
        // before the activity is built.
        remoteConfig("");
        launch();
        click(R.id.login_button);
        assertEquals(R.id.loginFragment, destination());
    }

    /**
     * Only works on an EditText in the fragment shown now; any other view type fails the cast.
     */
    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        idle();
    }

    @Test
    public void loginIsEnabledOnlyWithEmailAndPassword() {
        View login = view(R.id.login_button);
        assertFalse(login.isEnabled());
        type(R.id.email_input_text, "someone@mail.example");
        assertFalse(login.isEnabled());
        // A password of blanks keeps the button disabled, so whitespace-only input counts as empty
        // here.
        type(R.id.password_input_text, "   ");
        assertFalse(login.isEnabled());
        type(R.id.password_input_text, "secret");
        assertTrue(login.isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheErrorToastAfterTheWait() {
        type(R.id.email_input_text, "tester@mail.example");
        type(R.id.password_input_text, "wrong");
        click(R.id.login_button);
        assertEquals(View.VISIBLE, view(R.id.loading_layout).getVisibility());
        // Advancing the looper clock 2100 ms is enough for the delayed answer: the overlay shown
        // right after the click is gone by then.
        idleFor(2100);
        assertEquals(View.GONE, view(R.id.loading_layout).getVisibility());
        assertEquals(activity.getString(R.string.login_error_message), ShadowToast.getTextOfLatestToast());
        // A failed login leaves navigation on the login screen.
        assertEquals(R.id.loginFragment, destination());
    }

    @Test
    public void rightAccountGoesOnToTheTermsWithANativeUser() {
        type(R.id.email_input_text, "tester@mail.example");
        type(R.id.password_input_text, "PASSWORD_PLACEHOLDER");
        click(R.id.login_button);
        idleFor(2100);
        assertEquals(R.id.agreeTermsFragment, destination());
        // The terms screen's arguments are read back from the fragment now shown.
        AgreeTermsFragmentArgs args = AgreeTermsFragmentArgs.fromBundle(shown().requireArguments());
        assertEquals(UserType.NATIVE, args.user.getType());
        assertTrue(args.fromLogin);
    }

    @Test
    public void signUpTextGoesBackToTheStartScreen() {
        // The sign-up text leads back to the start screen, not onward.
        click(R.id.signup_text_view);
        assertEquals(R.id.startFragment, destination());
    }
}
