/*
 * Shows a one-time cookie and ad consent dialog to users judged to be in the EU, in Spanish or
 * English depending on the device language. maybeShow needs two things before it calls showDialog:
 * the stored first-run flag must still be true and isEuUser must say yes. The dialog has a
 * Continue button and an Exit button. Continue runs PositiveClickListener, which calls markShown
 * to clear the flag. Exit runs NegativeClickListener, which finishes the activity. Until Continue
 * is pressed, every maybeShow call shows the dialog again.
 */
package rayan.break_.bricks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import java.util.Locale;
import java.util.TimeZone;

public class CookiesConsentDialog {
  Activity activity;
  /**
   * Static, so one switch turns on the verbose logs for every instance. The logs name which check
   * in isEuUser decided the result.
   */
  public static boolean debugLog = false;
  /**
   * Passed to setCancelable. With false, back presses and outside taps cannot close the dialog, so
   * only the two buttons can.
   */
  private boolean cancelable = false;
  private String policyUrl;
  private int state = 0;
  
  
  private String exitLabel = "";
  private String continueLabel = "";
  private String messageFormat = "";
  private String infoLinkFormat = "";
  private String titleText = "";
  
  /**
   * Every user-visible string is picked once here from the default locale, so a later language
   * change does not affect an existing instance.
   */
  public CookiesConsentDialog(Activity activity)
  {
    this.activity = activity;
    boolean esOK = isSpanishLocale();
    
    exitLabel = (esOK)?"Cerrar App":"Exit App";
    continueLabel = (esOK)?"Continuar":"Continue";
    titleText = "Cookies";
    infoLinkFormat = (esOK)?"<a href='%1$s'>Más información":"<a href='%1$s'>More info";
    messageFormat = (esOK)?"En esta app se usan identificadores de dispositivo para personalizar el contenido y los anuncios. Además, compartimos estos identificadores y otra información sobre su dispositivo con nuestros partners de publicidad y de análisis web. Si continuas, aceptas los términos de uso de la aplicación así como la política de privacidad. %1$s":"On this app device identifiers are used to personalize content and ads. We also share these identifiers and other information on your device with our advertising partners and web analytics providers. By continuing, you consent the terms of service and the privacy policy. %1$s";
  }

  /**
   * A true showInfo adds the Exit button; maybeShow always passes true.
   */
  private void showDialog(boolean showInfo)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    builder.setPositiveButton(this.continueLabel, new PositiveClickListener(this))
      .setTitle(this.titleText)
      .setMessage(buildMessage())
      .setCancelable(this.cancelable);
    if (showInfo) {
      builder.setNegativeButton(this.exitLabel, new NegativeClickListener(this));
    }

    AlertDialog alertDialog = builder.show();

    // The message view exists only after show() builds the dialog, which is why this lookup
    // follows it. LinkMovementMethod makes the anchor inside the Spanned message respond to taps.
    TextView messageView = alertDialog.findViewById(android.R.id.message);
    messageView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Tries the SIM country, then the network country, then the default time zone, and returns true
   * at the first one that points to the EU. Any exception marks the answer unsure, and so does a
   * time zone ID under 10 characters. An unsure answer also returns true, so false comes only when
   * every check ran without doubt. Example: no SIM or network match and zone "UTC" (length 3) sets
   * isUnsure, so the result is true.
   */
  static public boolean isEuUser(Activity activity)
  {
    boolean isUnsure = false;

    try
    {
      TelephonyManager tm = (TelephonyManager)activity.
        getSystemService(Context.TELEPHONY_SERVICE);
      String simCountry = tm.getSimCountryIso();

      // Only two-letter codes are looked up, upper-cased first.
      if ((simCountry != null) && (simCountry.length() == 2) && 
        (EuCountries.isEuCountry(simCountry.toUpperCase()))) {
        if (debugLog) {
          Log.v("CookiesConsentDialog.isEU", "is EU User (sim)");
        }
        return true;
      }

    }
    catch (Exception e)
    {
      isUnsure = true;
    }
    try
    {
      TelephonyManager tm = (TelephonyManager)activity.
        getSystemService(Context.TELEPHONY_SERVICE);
      // The network country is consulted only for phone types other than CDMA and none.
      if ((tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) && (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE))
      {
        String networkCountry = tm.getNetworkCountryIso();
        if ((networkCountry != null) && (networkCountry.length() == 2) && 
          (EuCountries.isEuCountry(networkCountry.toUpperCase())))
        {
          if (debugLog) {
            Log.v("CookiesConsentDialog.isEU", "is EU User (network)");
          }
          return true;
        }

      }

    }
    catch (Exception e)
    {
      isUnsure = true;
    }
    try
    {
      TimeZone tz = TimeZone.getDefault();
      String tzStrg = tz.getID();

      tzStrg = tzStrg.toLowerCase();
      // Example: "Europe/Madrid" lowercases to 13 characters containing "euro", so the result is
      // true. "America/New_York" is long enough but lacks "euro", so this step leaves isUnsure
      // unchanged.
      if (tzStrg.length() >= 10)
      {
        if (tzStrg.contains("euro"))
        {
          if (debugLog) {
            Log.v("CookiesConsentDialog.isEU", "is EU User (time)");
          }
          return true;
        }
      }
      else
      {
        isUnsure = true;
      }
    }
    catch (Exception e)
    {
      isUnsure = true;
    }
    if (isUnsure) {
      if (debugLog) {
        Log.v("CookiesConsentDialog.isEU", "is EU User (err)");
      }
      return true;
    }

    return false;
  }

  /**
   * The flag defaults to true when it was never written, so a fresh install shows the dialog if
   * isEuUser agrees. Because && short-circuits, isEuUser runs only while the flag is still true.
   */
  private boolean shouldShow()
  {
    return (activity.getSharedPreferences("EUCookiesConsent", Context.MODE_PRIVATE)
      .getBoolean("isFirstRun", true)) &&
      (isEuUser(this.activity));
  }

  final void markShown()
  {
    this.activity
      .getSharedPreferences("EUCookiesConsent", Context.MODE_PRIVATE)
      .edit().putBoolean("isFirstRun", false).apply();
  }

  /**
   * policyUrl fills the anchor of infoLinkFormat, with a fixed address used when policyUrl is
   * null. That HTML then fills %1$s in messageFormat, and Html.fromHtml turns the result into
   * styled text with a link span.
   */
  private Spanned buildMessage() {
    String link = String.format(this.infoLinkFormat, (this.policyUrl != null) ? this.policyUrl : 
      "http://www.google.com/policies/privacy/partners/");

    return Html.fromHtml(String.format(this.messageFormat, link));
  }
  
  /**
   * The language codes es, ca, eu and gl select the Spanish texts; every other language gets
   * English.
   */
  private static boolean isSpanishLocale(){
	  String langLocale = Locale.getDefault().getLanguage();
	  return langLocale.equalsIgnoreCase("es")||langLocale.equalsIgnoreCase("ca")||langLocale.equalsIgnoreCase("eu")||langLocale.equalsIgnoreCase("gl");
  }

  public void maybeShow()
  {
    if (shouldShow())
      showDialog(true);
  }
}
