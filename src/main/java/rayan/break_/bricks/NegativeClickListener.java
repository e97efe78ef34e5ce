/*
 * Listener for the Exit button of the consent dialog; it finishes the activity that owns the
 * dialog.
 */
package rayan.break_.bricks;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener
{
  NegativeClickListener(CookiesConsentDialog consentDialog)
  {
    this.owner = consentDialog;
  }

  public void onClick(DialogInterface dialog, int which)
  {
	this.owner.activity.finish();
  }

  final CookiesConsentDialog owner;
}
