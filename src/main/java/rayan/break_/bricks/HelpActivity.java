package rayan.break_.bricks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class HelpActivity extends Activity
{	
	// Variable para almacenar el codigo de idioma
	String languageCode;
	
	// Variable para almacenar el codigo de localizacion
	String locale;
	
	// Variable para almacenar el indice del texto de ayuda del idioma
	int languageIndex;
	
	// Referencia a la vista de ayuda
	BrickView view;
	
	// Variable de control de ciclo
	boolean running = true;

	// Arreglo para texto de ayuda
	String[] helpTexts = new String[82];
	int[] buttonEdges = new int[8];
	
	// Variable para indice de imagen de ayuda
	int slideIndex = 0;
	// Variable para ancho del lienzo
	int canvasWidth;
	// Variable para contar ticks con un boton presionado
	int pressTicks = 0;
	int canvasHeight;
	int currentPage = 0;
	float touchX;
	float touchY;

	String[] titles = new String[13];
	
	// Referencia a hilo principal del juego
	Thread gameThread = null;
	
	// Acceso al manejador de preferencias
	SharedPreferences preferences;
	
	// Referencia al objeto para reproducir sonido de efectos de botones
	static MediaPlayer clickSound;
	
	// Referencia al objeto para reproducir sonido de rebote de bola en paletas
	static MediaPlayer bounceSound;
	
	// Variable para boton central presionado
	boolean middlePressed;
	
	// Variable para boton izquierdo presionado
	boolean leftPressed;
	
	// Variable para boton derecho presionado
	boolean rightPressed;
	
	public static int effectsSetting;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Obtener acceso al manejador de preferencias
		preferences = getSharedPreferences("datos", MODE_PRIVATE);
		// Reads the same "efectos" key that MainActivity stores as effectsVolume, with the same
		// default of 1, so effects start enabled before anything is saved.
		effectsSetting = preferences.getInt("efectos",1);
		
		// Cargar efectos de sonido
		clickSound = MediaPlayer.create(this, R.raw.click);
		// Both players are static and are replaced by new instances each time this activity is
		// created; onDestroy releases them.
		bounceSound = MediaPlayer.create(this, R.raw.bounce);
	
		// Obtener configuracion regional 
		locale = Locale.getDefault().toString();

		// Obtener codigo de idioma
		languageCode = locale.substring(0,2);

		// Obtener indice de arreglo en base a codigo de idioma
		languageIndex = 0;

		// Determinar indice de arreglo de textos en base al codigo de idioma
		if(languageCode.equals("es"))
			languageIndex = 1;
		// Any language code other than "es" or "fr" keeps index 0.
		if(languageCode.equals("fr"))
			languageIndex = 2;
		// Crear objeto de control de ayuda
		view = new BrickView(this, this);

		// Establecer vista de contenido
		setContentView(view);

		// Crear hilo principal
		gameThread = new Thread(view);

		// Iniciar hilo principal
		gameThread.start();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Only the flag changes here; the thread keeps its reference, and the view reads the flag.
		running = false;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		running = true;
		// A thread is created only when none exists, so resuming never starts a second one over
		// the same view.
		if(gameThread == null)
		{
			gameThread = new Thread(view);
			// Iniciar hilo principal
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
	}

	/**
	 * Empty on purpose: without the super call, the back key does not finish this screen.
	 */
	@Override
	public void onBackPressed()
	{
	}
}
