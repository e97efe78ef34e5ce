package rayan.break_.bricks;

/** 
 * Click listener for a main menu button
 */
class ExitListener implements android.view.View.OnClickListener
{
	@Override
	/** 
	 * on button selection
	 *  saves the settings and exits the application
	 */
	public void onClick(android.view.View v) 
	{
		activity.playEffectSound();
		
		// Cleared before saving, so the saved settings hold zero for it.
		MainActivity.auxiliary01 = 0;

		MainActivity.saveSettings(null);

		// Ends the whole process right after saving, with exit status 0.
		System.exit(0);
	}

	ExitListener (MainActivity home)
	{
		activity = home;
	}

	final MainActivity activity;
}
