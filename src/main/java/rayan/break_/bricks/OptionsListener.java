/*
 * Keeps the MainActivity passed at construction and, on any click, calls its sound method and then
 * its options-screen method.
 */
package rayan.break_.bricks;

/** 
 * Click listener for a main menu button
 */
class OptionsListener implements android.view.View.OnClickListener
{
	@Override
	/** 
	 * on button selection
	 *  starts the options window
	 */
	public void onClick(android.view.View v) 
	{
		activity.playEffectSound();
		// Play the click sound first, then open the options screen.
		activity.startOptionsActivity();
	}

	OptionsListener (MainActivity home)
	{
		activity = home;
	}

	final MainActivity activity;
}
