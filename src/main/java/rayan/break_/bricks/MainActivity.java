package rayan.break_.bricks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("deprecation") 
public class MainActivity extends Activity {
	// Referencia al objeto para reproducir sonido de efectos de botones
	static MediaPlayer clickSound;
	
	// Referencia al objeto para reproducir sonido de efectos de rebote
	static MediaPlayer bounceSound;
	
	// Referencia a manejador de preferencias
	static SharedPreferences preferences;
	
	// Variables para almacenar preferencias
	public static int score;
	public static int level;
	public static int musicVolume;
	public static int effectsVolume;
	public static int background;
	public static int speed;
	public static int maxLevel;
	// Variables auxiliares
	public static int auxiliary01;
	public static int auxiliary02;
	public static int auxiliary03;
	public static int auxiliary04;
	
	public static int control;
	public static int jokers;
	
	// Objetos de la interfaz de usuario
	Button playButton;
	Button helpButton;
	Button exitButton;
	Button optionsButton;

	private AdView adView;
	
	// Almacenar en archivo de preferencias los valores de variables de juego
	public static void saveSettings(Context context)
	{
		// Obtener acceso a las preferencias para poder realizar escritura
		SharedPreferences.Editor editor = preferences.edit();

		// Variables almacenadas 
		editor.putInt("marcador", score);
		// The context argument is never read. Values come from the static fields, and preferences
		// must already have been set by onCreate. These keys must match the ones OptionsActivity
		// and HelpActivity read.
		editor.putInt("nivel", level);
		editor.putInt("musica", musicVolume);
		editor.putInt("efectos", effectsVolume);
		editor.putInt("fondo", background);
		editor.putInt("velocidad", speed);
		editor.putInt("maxnivel", maxLevel);
		editor.putInt("aux01", auxiliary01);
		editor.putInt("control", control);
		editor.putInt("jokers", jokers);
		editor.putInt("aux02", auxiliary02);
		editor.putInt("aux03", auxiliary03);
		editor.putInt("aux04", auxiliary04);

		// commit() writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}
	
	// Iniciar la actividad de juego (ViewActivity)
	public void startViewActivity()
	{
		Intent intent = new Intent(this, ViewActivity.class);
		startActivity(intent);
	}
	
	// Iniciar la actividad de ayuda (HelpActivity)
	public void startHelpActivity()
	{
		Intent intent = new Intent(this, HelpActivity.class);
		startActivity(intent);
	}
	
	// Iniciar la actividad de opciones (OptionsActivity)
	public void startOptionsActivity()
	{
		Intent intent = new Intent(this, OptionsActivity.class);
		startActivity(intent);
	}
	
	// Reproducir sonido de efecto de rebote
	public void playEffectSound()
	{
		// Plays only when effects are stored as 1. seekTo(0) rewinds so that a repeated bounce
		// restarts the clip from the beginning.
		if(effectsVolume == 1)
		{
			bounceSound.seekTo(0);
			bounceSound.start();
		}
	}
	
	/**
	 * Empty on purpose, so the back key does not leave the main menu.
	 */
	@Override
	public void onBackPressed()
	{
		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	 public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Establecer archivo XML como vista de contenido
		this.setContentView(R.layout.activity_main);
		
		// Keeps the menu in portrait regardless of how the device is held.
		this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// 1. Create an ad.
		this.adView = new AdView(this);

		// 2. Set the ad unit ID for the banner.
		this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// 3. Set the ad size.
		AdSize adSize = AdSize.SMART_BANNER;
		this.adView.setAdSize(adSize);

		// 4. Get a reference to the RelativeLayout and add the banner ad.
		RelativeLayout layout = findViewById(R.id.home_layout);
		// The layout must define home_layout as a RelativeLayout, or this assignment throws.
		layout.addView(this.adView);

		// 5. Make a request for an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
			
		// Cargar efectos de sonido
		clickSound = MediaPlayer.create(this, R.raw.click);
		bounceSound = MediaPlayer.create(this, R.raw.bounce);
		
		// Obtener acceso a las preferencias almacenadas
		preferences = getSharedPreferences("datos", MODE_PRIVATE);
		
		// First-run defaults: music, effects and background are 1, jokers are 3, and every other
		// value is 0. OptionsActivity uses the same defaults, so both screens agree before
		// anything is saved.
		score = preferences.getInt("marcador", 0);
		level =	preferences.getInt("nivel", 0);
		musicVolume = preferences.getInt("musica", 1);
		effectsVolume = preferences.getInt("efectos", 1);
		background = preferences.getInt("fondo", 1);
		speed =	preferences.getInt("velocidad", 0);
		maxLevel = preferences.getInt("maxnivel", 0);
		
		// onResume always runs after onCreate and sets this back to 0, so the loaded value is
		// replaced before the user can act.
		auxiliary01 = preferences.getInt("aux01", 0);
		
		control = preferences.getInt("control", 0);
		jokers = preferences.getInt("jokers", 3);
		
		auxiliary02 = preferences.getInt("aux02", 0);
		auxiliary03 = preferences.getInt("aux03", 0);
		auxiliary04 = preferences.getInt("aux04", 0);
		
		// Obtener referencia a los objetos de la interfaz de usuario definido en la vista
		playButton = findViewById(R.id.playButton);
		helpButton = findViewById(R.id.helpButton);
		optionsButton = findViewById(R.id.optionsButton);
		exitButton = findViewById(R.id.exitButton);

		// Establecer escuchadores de eventos
		playButton.setOnClickListener(new PlayListener(this));
		helpButton.setOnClickListener(new HelpListener(this));
		optionsButton.setOnClickListener(new OptionsListener(this));
		exitButton.setOnClickListener(new ExitListener(this));

		new CookiesConsentDialog(this).maybeShow();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	// Destruir adMob.
	@Override
	public void onDestroy()
	{
		this.adView.destroy();
		clickSound.release();
		bounceSound.release();
		super.onDestroy();
	}

	// Pausar funciones de adMob.
	@Override
	public void onPause()
	{
		this.adView.pause();
		super.onPause();
	}
	// Reanudar adMob
	@Override
	protected void onResume()
	{
		super.onResume();
		this.adView.resume();
		// Reset on every return to this screen, including the first one. Only a later saveSettings
		// call stores the 0.
		auxiliary01 = 0;
	}
	@Override
	protected void onStart()
	{
		super.onStart();
	}
}
