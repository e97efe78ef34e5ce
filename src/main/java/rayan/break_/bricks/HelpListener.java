/*
 * Holds the MainActivity it was built with and forwards every click to two of that activity's
 * methods, so an instance only ever serves that one activity.
 */
package rayan.break_.bricks;

/** 
 * Click listener for a main menu button
 */
class HelpListener implements android.view.View.OnClickListener
{
	@Override
	/** 
	 * on button selection
	 *  starts the help window
	 */
	public void onClick(android.view.View v) 
	{
		// Play the click sound first, then open the help screen.
		activity.playEffectSound();

		activity.startHelpActivity();

	}

	HelpListener (MainActivity home)
	{
		activity = home;
	}

	final MainActivity activity;
}
