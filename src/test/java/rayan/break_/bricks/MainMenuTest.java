/*
 * Checks the main menu: each button starts its screen and plays the click sound, and back leaves
 * the menu open. It also checks that the consent dialog appears for EU users and is remembered
 * once accepted, and that saveSettings writes the static settings to datos for a new menu to read
 * back. The last test checks how isEuUser decides from the time zone or the SIM country. setUp
 * pins a New York zone, so only tests that change it see a dialog; tearDown restores the JVM
 * default.
 */
package rayan.break_.bricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	TimeZone zone;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Clicks, then reads the intent Robolectric recorded. Comparing class names checks the target
	 * screen without starting it.
	 */
	void assertOpens(MainActivity main, Button button, Class<?> screen) {
		button.performClick();
		assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buttonsOpenScreensAndBackStays() {
		MainActivity main = open();
		// bounceSound is static on MainActivity. It is set once the menu opens and is playing
		// after the Play click.
		assertNotNull(MainActivity.bounceSound);
		assertOpens(main, main.playButton, ViewActivity.class);
		assertTrue(MainActivity.bounceSound.isPlaying());
		assertOpens(main, main.helpButton, HelpActivity.class);
		assertOpens(main, main.optionsButton, OptionsActivity.class);
		// Exit is checked only by its listener type; it is never clicked.
		assertTrue(shadowOf(main.exitButton).getOnClickListener() instanceof ExitListener);
		// Back does not finish the menu.
		main.onBackPressed();
		assertFalse(main.isFinishing());
	}

	@Test
	public void consentDialogInEu() {
		// Madrid zone. The preferences file EUCookiesConsent holds isFirstRun, which stays true
		// until the dialog is accepted.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		SharedPreferences consent = RuntimeEnvironment.getApplication().getSharedPreferences("EUCookiesConsent", 0);

		MainActivity main = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith("More info"));
		// Declining finishes the activity once the main looper runs, and isFirstRun stays true, so
		// the next open shows the dialog again.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertTrue(consent.getBoolean("isFirstRun", true));

		open();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Accepting stores isFirstRun as false. On the third open the latest dialog is the same
		// object, so no new one was shown.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(consent.getBoolean("isFirstRun", true));

		open();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitSavesSettings() {
		open();
		// saveSettings runs with a null argument and writes these statics under nivel, maxnivel,
		// jokers, musica and control.
		MainActivity.level = 7;
		MainActivity.maxLevel = 9;
		MainActivity.jokers = 1;
		MainActivity.musicVolume = 0;
		MainActivity.control = 1;
		MainActivity.saveSettings(null);
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("datos", 0);
		assertEquals(7, prefs.getInt("nivel", -1));
		assertEquals(9, prefs.getInt("maxnivel", -1));
		assertEquals(1, prefs.getInt("jokers", -1));
		assertEquals(0, prefs.getInt("musica", -1));
		assertEquals(1, prefs.getInt("control", -1));

		// Zeroing the statics and then opening a new menu shows that nivel and maxnivel are loaded
		// back from datos.
		MainActivity.level = MainActivity.maxLevel = 0;
		open();
		assertEquals(7, MainActivity.level);
		assertEquals(9, MainActivity.maxLevel);
	}

	@Test
	public void euCountriesAndUnsureTimeZone() {
		// Codes match exactly: ES is in the list, US and GB are not.
		assertTrue(EuCountries.isEuCountry("ES"));
		assertFalse(EuCountries.isEuCountry("US"));
		assertFalse(EuCountries.isEuCountry("GB"));

		// New York with no SIM country is not EU, Berlin is, and UTC also returns true.
		MainActivity main = open();
		assertFalse(CookiesConsentDialog.isEuUser(main));
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		assertTrue(CookiesConsentDialog.isEuUser(main));
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		assertTrue(CookiesConsentDialog.isEuUser(main));

		// Back in New York, a lower-case SIM country of de is enough to return true.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		TelephonyManager phone = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSimCountryIso("de");
		assertTrue(CookiesConsentDialog.isEuUser(main));
	}
}
