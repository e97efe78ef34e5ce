package rayan.break_.bricks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

@SuppressWarnings("deprecation")
public class OptionsActivity extends Activity implements RewardedVideoAdListener
{
	// Variables para almacenar valores de configuracion y estado del juego
	public static int score;
	public static int level;
	public static int musicVolume;
	public static int effectsVolume;
	public static int background;
	public static int speed;
	public static int maxLevel;
	
	public static int auxiliary02;
	public static int control;
	public static int jokers;
		
	// Referencia al manejador de preferencias
	SharedPreferences preferences;
	
	// Referencia al objeto para reproducir sonido de efectos de botones
	static MediaPlayer clickSound;
	
	// Referencia al objeto para reproducir sonido de efectos de rebote
	static MediaPlayer bounceSound;
	
	// Referencia al objeto para reproducir sonido de seleccion
	static MediaPlayer selectSound;

	RewardedVideoAd adController;
	
	/**
	 * Of these callbacks, only onRewarded does anything; the others are left empty.
	 */
	@Override
	public void onRewardedVideoAdLoaded() {}

	@Override
	public void onRewarded(RewardItem reward)
	{
		jokers = MainActivity.jokers = 3;
		// Passing null is accepted because saveSettings never reads its context. The call depends
		// on MainActivity.preferences already being set.
		MainActivity.saveSettings(null);
	}

	@Override
	public void onRewardedVideoStarted() {}

	@Override
	public void onRewardedVideoAdOpened() {}

	@Override
	public void onRewardedVideoAdClosed() {}

	@Override
	public void onRewardedVideoAdLeftApplication() {}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {}

	private void loadAd()
	{
		adController.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",new AdRequest.Builder().build());
	}
	
	// Referencia al escenario de juego (en esta ocasion, menu de opciones)
	GameView2 optionsView;
	
	// Variables de control de ciclo de juego
	boolean running = true;
	
	// Contador para determinar la primera pausa del juego
	int pauseCounter = 0;

	int touchStartX;
	int canvasWidth;
	int canvasHeight;
		
	// Centro del primer ladrillo
	float firstBrickX;
	float firstBrickY;
	
	float posX;
	float posY;
	
	// Ancho de ladrillo y alto de fila
	float brickWidth;
	float rowHeight;
	
	// Nivel seleccionado
	int selectedLevel;
	
	// Variables para limite de tiempo, temporizador y pasos tras START
		int timeLimit = 899;
		int timer = 0;
		int startTicks = 0;
		
		// Variable para sumar los ladrillos restantes
		int bricksLeft = 0;
		
		// Variable para aumentar el puntaje ("Score") cuando se elimina mas de un ladrillo en rebote 
		int combo = 0;
		
		// Numero de ladrillos de un nivel
		int brickCount = 150;
		
		// Variable para controlar la velocidad del "ciclo de juego".
		int frameDelay = 20;
		
		int frameCount = 0;
		
		// Variables booleanas para la configuracion del videojuego.
		boolean musicOn;
		boolean effectsOn;
		boolean controlOn;
		boolean jokersOn;
		boolean speedOn;
		boolean backgroundOn;
		boolean maxLevelOn;
		boolean demolition;
		
		// Variables booleanas para el control del videojuego.
		boolean paused = false;
		boolean gameOver = false;
		boolean isFinished = false;
		
		// Hilo principal del videojuego.
		Thread gameThread = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.adController = MobileAds.getRewardedVideoAdInstance(this);
		this.adController.setRewardedVideoAdListener(this);
		// This object is passed to the controller before the first load is requested.
		this.loadAd();
		
					
		// Obtener acceso al manejador de preferencias (almacenar variables y configuracion)
		preferences = getSharedPreferences("datos", MODE_PRIVATE);
		
		// Obtener variables de juego previamente almacenadas
		score = preferences.getInt("marcador", 0);
		// The keys and defaults match MainActivity, so both screens read the same stored state.
		level =	preferences.getInt("nivel", 0);
		musicVolume = preferences.getInt("musica", 1);
		effectsVolume = preferences.getInt("efectos", 1);
		background = preferences.getInt("fondo", 1);
		speed =	preferences.getInt("velocidad", 0);
		maxLevel = preferences.getInt("maxnivel", 0);
		
		// Valores predeterminados: control 0 y 3 jokers
		control = preferences.getInt("control", 0);
		jokers = preferences.getInt("jokers", 3);
		
		// Cargar efectos de sonido
		clickSound = MediaPlayer.create(this, R.raw.click);
		// This class has its own static bounceSound, loaded with the toggle clip. It is separate
		// from MainActivity.bounceSound.
		bounceSound = MediaPlayer.create(this, R.raw.toggle);
		selectSound = MediaPlayer.create(this, R.raw.select);	
		// Crear objeto de control de juego
		optionsView = new GameView2(this, this);
	
		// Establecer vista de contenido 
		setContentView(optionsView);
		
		// Crear hilo principal del videojuego
		gameThread = new Thread(optionsView);
		
		// Iniciar hilo principal del videojuego
		gameThread.start();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Settings are written on every pause, not only when the user leaves the screen.
		running = false;

		// Convertir las opciones seleccionadas (true) o no seleccionadas (false) a valores 1 o 0
		if(musicOn)
			musicVolume = 1;
		else musicVolume = 0;
		if(effectsOn)
			effectsVolume = 1;
		else effectsVolume = 0;
		if(maxLevelOn)
			background = 1;
		else background = 0;
		
		// Obtener acceso a las preferencias para poder realizar escritura
		SharedPreferences.Editor editor = preferences.edit();

		// Almacenar variables de configuracion o juego
		editor.putInt("marcador", score);
		// aux01 to aux04 are not written here, so their stored values stay as they were.
		editor.putInt("nivel", level);
		editor.putInt("musica", musicVolume);
		editor.putInt("efectos", effectsVolume);
		editor.putInt("fondo", background);
		editor.putInt("velocidad", speed);
		editor.putInt("maxnivel", maxLevel);
		
		editor.putInt("control", control);
		editor.putInt("jokers", jokers);

		editor.commit();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The thread reference is never cleared, so the existing thread keeps running and no
		// second one is started.
		running = true;
		if(gameThread == null)
		{
			gameThread = new Thread(optionsView);
			gameThread.start();
		}


	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		gameThread.interrupt();
		clickSound.release();
		bounceSound.release();
		selectSound.release();
	}
		/**
		 * Empty on purpose, so the back key does not close the options screen.
		 */
		@Override
	public void onBackPressed()
	{
		
	}
}
