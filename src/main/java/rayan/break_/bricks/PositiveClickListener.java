/*
 * Listener for the Continue button; it records consent through the owner's markShown so the dialog
 * stops appearing.
 */
package rayan.break_.bricks;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener
{
  PositiveClickListener(CookiesConsentDialog consentDialog)
  {
    this.owner = consentDialog;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.owner.markShown();
  }

  final CookiesConsentDialog owner;
}
