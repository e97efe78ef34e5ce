/*
 * Hosts the breakout game. It holds the shared game state, loads sounds, ads and stored settings,
 * and drives the game thread through the activity lifecycle. onCreate sets up the rewarded video
 * and four interstitial ads, creates the media players, reads preferences into static fields and
 * then installs GameView as the content view. The first onResume starts a thread running gameView.
 * onPause clears running, pauses the music and sets LevelMapA.paused; onResume sets running again
 * and restarts the music. onDestroy waits for that thread, then releases every media player. The
 * many package fields are state shared with GameView, which receives this activity.
 */
package rayan.break_.bricks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class ViewActivity extends Activity implements RewardedVideoAdListener {

	/**
	 * set_settings fills the static fields below during onCreate, one key each from the "datos"
	 * preferences. Being static, they keep their values across activity instances in the same
	 * process.
	 */
	static SharedPreferences prefs;
	public static int score;
	public static int level;
	public static int musicOn;
	public static int effectsOn;
	public static int backgroundId;
	public static int velocidad;
	public static int maxLevel;
	public static int auxValue;
	public static int controlMode;
	public static int jokers;
	static int mode = 1;

	long ta;
	long tb;
	long tempIni_colision;
	long tempIni;
	long tempFin;
	long tempPausa;
	long tempBonus;
	long tempMensaje;
	int nPuntos;
	int nNivel;
	int nLadrillos;
	int nRestantes;
	int nGolpes;
	int nBonus;
	int nCombo;
	int nFrames;
	int anchoPantalla;
	int altoPantalla;
	int currentLevel;
	int nPausa;
	boolean moviendo;
	boolean lanzada;
	boolean colision;
	boolean bonus;
	boolean nivelCompleto;
	boolean gameOver;
	boolean mostrarMensaje;
	boolean primeraVez;
	boolean cargado;
	boolean musicEnabled;
	boolean sonidoActivo;
	float bolaX;
	float bolaY;
	float bolaVx;
	float bolaVy;
	float barraX;
	float barraY;
	float barraAncho;
	float barraAlto;
	float escala;
	float escalaX;
	float escalaY;
	float margenX;
	float margenY;
	int nEstado;
	int nSeleccion;
	double radio;
	double angulo;
	double seno;
	double coseno;
	double distancia;
	double distX;
	double distY;
	double velX;
	double velY;
	double aceleracion;
	double friccion;
	double rebote;
	boolean bolaPegada;
	boolean barraMoviendo;
	boolean bonusVisible;
	boolean disparando;
	boolean imanActivo;
	boolean bolaGrande;
	boolean bolaRapida;
	boolean barraLarga;
	float ladrilloAncho;
	float ladrilloAlto;
	float textoTam;
	float textoX;
	float textoY;
	float botonX;
	float botonY;
	float botonAncho;
	float botonAlto;
	float velocidadBola;
	float anguloBola;
	float desplazamiento;
	float alfa;
	int nColor;
	Paint pinturaFondo;
	Paint pinturaTexto;
	int tamTexto;
	float tamFuente;
	int nMenu;
	double centroBolaX;
	double centroBolaY;
	boolean pausaPedida;
	int nOpcion;
	int nSonido;
	MediaPlayer sndStart;
	MediaPlayer sndPaddleHit;
	MediaPlayer sndBrickHit;
	MediaPlayer sndBrickDestroyed;
	boolean barraCorta;
	boolean multiBola;
	boolean vidaExtra;
	boolean nivelNuevo;
	boolean mostrarPuntos;
	boolean mostrarNivel;
	boolean mostrarVidas;
	boolean dibujado;
	boolean inicializado;
	boolean tocando;
	boolean soltado;
	double dirX;
	double dirY;
	double factorVel;
	int nIntentos;
	Paint pinturaBola;
	Paint pinturaBarra;
	Paint pinturaLadrillo;
	Paint pinturaBorde;
	Paint pinturaMarcador;
	Paint pinturaNivel;
	Paint pinturaVidas;
	Paint pinturaBoton;
	Paint pinturaSombra;
	Paint pinturaBonus;
	Paint pinturaMensaje;
	MediaPlayer sndWallBounce;
	MediaPlayer musicA;
	MediaPlayer musicB;
	MediaPlayer sndLevelCleared;
	MediaPlayer sndPowerupEnding;
	MediaPlayer sndBulletsFired;
	MediaPlayer sndBarrierOn;
	MediaPlayer sndBarrierEnding;
	MediaPlayer sndBarrierHum;
	MediaPlayer sndFireballOn;
	MediaPlayer sndLaserFired;
	Bitmap pauseBitmap;

	/** The view that draws the game */
	GameView gameView;

	/**
	 * The four interstitials share one ad unit id, and only interstitial gets a listener. cycleAds
	 * shows them in turn, so each has time to load before its slot comes round again.
	 */
	InterstitialAd interstitial;
	private InterstitialAd interstitial1;
	private InterstitialAd interstitial2;
	private InterstitialAd interstitial3;
	private RewardedVideoAd videoAd;

	float toqueX;
	float toqueY;
	float toqueAntX;
	float toqueAntY;

	/**
	 * One prebuilt request per interstitial, reused on every reload. displayInterstitial alone
	 * builds a new request each time.
	 */
	AdRequest adRequest1 = new AdRequest.Builder().build();
	AdRequest adRequest2 = new AdRequest.Builder().build();
	AdRequest adRequest3 = new AdRequest.Builder().build();
	AdRequest adRequest4 = new AdRequest.Builder().build();
	/**
	 * adType is the cycleAds slot, from 0 to adMax - 1. With adMax at 5 there are five slots, and
	 * slot 4 shows interstitial1 again and reloads all four ads.
	 */
	int adType = 0;
	int adMax = 5;
	int nBolas = 0;
	int lives = 3;
	boolean isOn = true;
	boolean running = true;
	int nCont = 0;
	/**
	 * cycleAds uses fps as its timer: it acts only when fps is above 60, then sets it back to 0.
	 */
	int fps = 60;
	int[] bounds = new int[10];
	int lastLevel = 899;
	int nTamBola = 18;
	int nColorLadr = 0;
	int nTimer = 0;
	int nTimer1 = 0;
	int nAncho = 0;
	int nAnimacion = 0;
	int nBola = 0;
	int nFila = 0;
	int nTiempo = 0;
	int nTiempo1 = 0;
	int nTiempo2 = 0;
	int nLado = 0;
	int MAXIMA = 0;
	int correr = 0;
	int ct = 0;
	int nNivelTot = 0;
	int tiempoAuxiliar = 0;
	int tiempo2 = 0;
	int gameOverTimer = 0;
	int tiempo1 = 0;
	int numBolas = 0;
	int cont = 0;
	int incremento = 1;
	boolean retryRequested = false;
	boolean gameStarted = false;
	boolean iniciar = false;
	boolean exito = false;
	boolean terminado = false;
	int maxBricks = 150;
	int maxCentros = 32;
	int maxBalls = 10;
	int margen = 12;
	int separacion = 12;
	int nFilasLadrillos = 9;
	int altoLadrillo = 15;
	int maxBonusTexts = 12;
	int grosor = 4;
	int limiteInferior = 110;
	int tiempoMax = 2000;
	/**
	 * Field initializers run in textual order, so maxCentros, maxBricks and maxBonusTexts must stay
	 * declared above these arrays. If moved below, they would still be 0 here and the arrays would
	 * be empty. As written, lastBallX and lastBallY hold 64 entries and debris holds 20*4*150 =
	 * 12000.
	 */
	double[] lastBallX = new double[maxCentros * 2];
	double[] lastBallY = new double[maxCentros * 2];
	double[][][] debris = new double[20][4][maxBricks];
	int[] debrisTimer = new int[maxBricks];
	int[] enemyShotParams = new int[5];
	int numLado = 0;
	Paint[] bonusPaints = new Paint[maxBonusTexts];
	int tiempoNivel = 1100;
	int tiempoBonus = 600;
	boolean mostrar_menu = false;
	boolean loading = false;
	boolean exitAfterGameOver = false;
	boolean fadeDone = false;
	boolean siguientes = true;
	int tiempoEspera = 1000;
	int tiempoAviso = 500;
	int gameOverSeconds = 0;
	int levelsStarted = 0;

	/**
	 * Sizes and limits GameView reads and never sets. Bullets and shots share one index counter,
	 * so maxBullets and maxShots stay equal. updateBonusTexts walks maxPowerups bonus texts, and
	 * only maxBonusTexts of them exist.
	 */
	int maxPowerups = 10;
	int maxEnemies = 10;
	int maxBullets = 10;
	int maxShots = 10;
	int trailLength = 9;
	int shotTrailLength = 18;
	int portalInterval = 200;
	int dropChance = 30;
	int enemyShotDelay = 100;
	int enemyRange = 50;
	int barrierBlinkStart = 1100;
	int adThreshold = 500;
	int quitAdThreshold = 500;
	int adClickLimit = 3;

	/** Screen, scale and play field limits, set by GameView.initLayout */
	int screenWidth;
	int screenHeight;
	float scaleX;
	float scaleY;
	int brickWidth;
	int brickHeight;
	int brickTrackRange;
	float brickStartX;
	float brickStartY;
	float brickMinY;
	float brickMaxY;
	float brickSpeed;
	int ballRadius;
	int smallBallRadius;
	int ballMinX;
	int ballMaxX;
	int ballMinY;
	int paddleMinX;
	int paddleMaxX;
	int enemyMinX;
	int enemyMaxX;
	int enemyMinY;
	float enemyMaxY;
	float barrierY;
	float paddleHitY;
	float bottomLimit;
	float touchAreaTop;
	float livesX;
	float paddleStep;
	float fallSpeed;
	float bulletGrowth;
	float bulletSpeed;
	float bulletAcceleration;
	float slowDrift;
	float fastDrift;

	/** Game state kept by GameView */
	int currentScore;
	int highScore;
	int ballsInPlay;
	int bricksLeft;
	int enemyCount;
	int powerupsFalling;
	int nextBonusText;
	int nextShotIndex;
	int paddleSize;
	int ballSpeedMode;
	int gravityDirection;
	int flashFrame;
	int ballRefillRate;
	int pauseCount;
	int adClicks;
	int adRoll;
	int touchX;
	float paddleVelocity;
	double lastPaddleX;
	double normalSpeed;
	double slowSpeed;
	double fastSpeed;
	double speedValue;
	double angleValue;
	double bounceSpeed;
	double bounceAngle;
	double hitOffset;
	double hitAngleOffset;
	double hitAngle;
	double splitAngle;
	double splitSpeed;
	double splitAngleLeft;
	double splitAngleRight;

	/** Frame counters and powerup timers, counted in game frames */
	int frameCount;
	int playTicks;
	int levelEndTimer;
	int gameEndTimer;
	int loadingTimer;
	int deathTimer;
	int gameOverExitTimer;
	int pauseMenuTimer;
	int resumeCountdown;
	int resumeCountdownSecond;
	int barrierTimer;
	int fireballTimer;
	int speedTimer;
	int bulletTimer;
	int paddleSizeTimer;
	int smallBallTimer;
	int gravityTimer;
	int invisibleTimer;
	int stickyTimer;
	int steerTimer;
	int freezeTimer;
	int laserTimer;

	/** Times in nanoseconds, compared with System.nanoTime() differences */
	long lastFrameTime;
	long lastFpsTime;
	long lastPaddleSample;
	long lastGameOverTick;
	long frameDelay = 18000000L;
	long paddleSampleDelay = 500000000L;
	long gameOverTickDelay = 1000000000L;
	long oneSecond = 1000000000L;

	/** Flags kept by GameView. autoMusic starts true so that the first level starts the music. */
	boolean autoMusic = true;
	boolean firstRun = true;
	boolean levelLoading = true;
	boolean initCleared;
	boolean initReset;
	boolean startCleared;
	boolean showBackground;
	boolean backgroundFlash;
	boolean soundEnabled;
	boolean levelComplete;
	boolean gameComplete;
	boolean nextLevelRequested;
	boolean resumeRequested;
	boolean quitRequested;
	boolean relaunchRequested;
	boolean confirmPending;
	boolean jokerUsed;
	boolean blink;
	boolean flashing;
	boolean deathActive;
	boolean ballReady;
	boolean ballOnPaddle;
	boolean ballsMoving;
	boolean paddleDragging;
	boolean paddleFrozen;
	boolean barrierActive;
	boolean fireballActive;
	boolean stickyActive;
	boolean gravityActive;
	boolean invisibleActive;
	boolean bulletsActive;
	boolean laserActive;
	boolean speedActive;
	boolean steerActive;
	boolean paddleSizeActive;
	boolean smallBallsActive;

	/** Paints GameView makes and sets up */
	Paint scorePaint;
	Paint blackPaint;
	Paint titlePaint;
	Paint jokerPaint;
	Paint bigPaint;
	Paint waitPaint;
	Paint shotPaint;
	Paint outlinePaint;
	Paint debrisPaint1;
	Paint debrisPaint2;
	Paint debrisPaint3;
	Paint debrisPaint4;
	Paint debrisPaint5;

	/** The activities thread */
	Thread gameThread = null;

    /**
     * The one ad unit id given to all four interstitials.
     */
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Loads a rewarded video with a fresh request. The listener callbacks below are all empty, so
     * neither a failed load nor a reward changes any game state.
     */
    private void loadRewardedVideo() {
      	videoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
      	new AdRequest.Builder().build());
      }

    /**
     * Returns a new request on every call, with the emulator among the test devices; only
     * displayInterstitial uses it.
     */
    final synchronized AdRequest buildAdRequest()
    {
        return new AdRequest.Builder().addTestDevice("0000").addTestDevice(
            "0000").addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .build();
    }

    /**
     * Shows the ad only if it has finished loading, then always asks for the next one. A call that
     * comes too early skips the show but still starts a load. The other three display methods
     * follow the same pattern with their fixed requests.
     */
    public void displayInterstitial()
    {
        if (interstitial.isLoaded())
            interstitial.show();
        interstitial.loadAd(buildAdRequest());
    }

    public void displayInterstitial1()
    {
        if (interstitial1.isLoaded())
            interstitial1.show();
        interstitial1.loadAd(adRequest2);
    }

    public void displayInterstitial2()
    {
        if (interstitial2.isLoaded())
            interstitial2.show();
        interstitial2.loadAd(adRequest3);
    }

    public void displayInterstitial3()
    {
        if (interstitial3.isLoaded())
            interstitial3.show();
        interstitial3.loadAd(adRequest4);
    }

    // Rotates through the interstitials once the ad timer has passed 60
    public void cycleAds()
    {
        // The test is strictly greater and fps starts at 60, so nothing is shown until it has
        // grown past that. After a slot is shown, fps goes back to 0 below.
        if (fps > 60)
        {
            switch (adType)
            {
                case 0:
                    displayInterstitial();
                    break;
                case 1:
                    displayInterstitial1();
                    break;
                case 2:
                    displayInterstitial2();
                    break;
                case 3:
                    displayInterstitial3();
                    break;
                // Slot 4 shows interstitial1 a second time in the cycle, then starts a new load
                // for all four ads.
                case 4:
                    displayInterstitial1();
                    interstitial.loadAd(adRequest1);
                    interstitial1.loadAd(adRequest2);
                    interstitial2.loadAd(adRequest3);
                    interstitial3.loadAd(adRequest4);
                    break;
                default:
                    break;
            }
            fps = 0;
            // Advances and wraps the slot: after slot 4, adType becomes 5, which equals adMax, so
            // it returns to 0.
            adType++;
            if (adType >= adMax)
                adType = 0;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        
        // running goes back to true on every resume, reversing what onPause set.
        running = true;
		loading = false;

		if(musicEnabled)
		{
			// The parity of currentLevel picks the track: even plays musicA, odd plays musicB. Each
			// track restarts from the beginning and loops.
			if(currentLevel % 2 == 0)
			{
				if(musicA.isPlaying() == false && musicEnabled)
				{
					musicA.seekTo(0);
					musicA.start();
					musicA.setLooping(true);
				}
			}
			else
			{
				if(musicB.isPlaying() == false && musicEnabled)
				{
					musicB.seekTo(0);
					musicB.start();
					musicB.setLooping(true);
				}
			}
		}
		// loading was cleared above and is set again only during game over or when levelsStarted
		// is 10. Both cases pause the game behind the loading screen, which lifts the pause.
		if(gameOverSeconds > 0)
		{
			LevelMapA.paused = true;
			loading = true;
		}
		
		if(levelsStarted == 10)
        {
        	LevelMapA.paused = true;
			loading = true;
        }
        
        // A Thread can be started only once, so it is created only on the first resume. Later
        // resumes keep the existing thread.
        if(gameThread == null)
        {
        	gameThread = new Thread(gameView);
            gameThread.start();
        }
        
        // This runs only after exitAfterGameOver was set, and the process ends here instead of
        // returning to the game.
        if(exitAfterGameOver)
        {
        	System.exit(0);
        }
    }  

	/**
	 * Loads the pause menu image and pauses the level map. onPause loads the same image, so it is
	 * ready whichever way the game was paused.
	 */
	void cambioMenu()
	{
		pauseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pause_menu);
		
		LevelMapA.paused = true;
		mostrar_menu = false;
	}
	
    @Override
    public void onBackPressed() 
    {
        // Until game over, back switches to the menu state. The default back handling is never
        // called, so back does not close the activity.
        if(!gameOver)
        {
        	cambioMenu();
        }
    	else
    	{
    		// At game over, back resumes the background once gameOverTimer reaches 300, and once a
    		// game over second has passed it asks for a restart.
    		if(gameOverTimer >= 300)
	    	{
	    		gameOverTimer = 0;
	    		loading = false;
				LevelMapA.paused = false;
	    	}
    		
    		if(gameOverSeconds > 0)
	    	{
				retryRequested = true;
				loading = false;
	    	}
    	}
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//Asegurar que estamos en portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		//Seteo vista
		setContentView(R.layout.main);
		
		 // The rewarded video and the interstitials are set up before the sounds and settings. The
		 // first interstitial's listener is a ViewAdListener that holds this activity.
		 videoAd = MobileAds.getRewardedVideoAdInstance(this);
	        videoAd.setRewardedVideoAdListener(this);
	        	        
			loadRewardedVideo();
        
			interstitial = new InterstitialAd(this);
	        
	         interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
	         interstitial.setAdListener(new ViewAdListener(this));
	         interstitial.loadAd(adRequest1);
	         
	         interstitial1 = new InterstitialAd(this);
	         interstitial1.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
	         interstitial1.loadAd(adRequest2);
	         
	         interstitial2 = new InterstitialAd(this);
	         interstitial2.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
	         interstitial2.loadAd(adRequest3);
	         
	         interstitial3 = new InterstitialAd(this);
	         interstitial3.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
	         interstitial3.loadAd(adRequest4);

       sndStart = MediaPlayer.create(this, R.raw.start);
       sndPaddleHit = MediaPlayer.create(this, R.raw.paddle_hit);
       sndBrickHit = MediaPlayer.create(this, R.raw.brick_hit);
       sndBrickDestroyed = MediaPlayer.create(this, R.raw.brick_destroyed);
       sndWallBounce = MediaPlayer.create(this, R.raw.wall_bounce);
       sndLevelCleared = MediaPlayer.create(this, R.raw.level_cleared);
       sndPowerupEnding = MediaPlayer.create(this, R.raw.powerup_ending);
       sndBulletsFired = MediaPlayer.create(this, R.raw.bullets_fired);
       sndBarrierOn = MediaPlayer.create(this, R.raw.barrier_on);
       sndBarrierEnding = MediaPlayer.create(this, R.raw.barrier_ending);
       sndBarrierHum = MediaPlayer.create(this, R.raw.barrier_hum);
       sndFireballOn = MediaPlayer.create(this, R.raw.fireball_on);
       sndLaserFired = MediaPlayer.create(this, R.raw.laser_fired);
       musicA = MediaPlayer.create(this, R.raw.music_a);
       musicB = MediaPlayer.create(this, R.raw.music_b);

       // Settings are read before GameView is built, so the static fields already hold the stored
       // values when it is constructed.
       set_settings();
       
        // setContentView here replaces the main layout set above with the game view.
        gameView = new GameView(this, this);
		setContentView(gameView);
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// The game loop ends once the activity is destroyed; its sounds are freed after it.
		try {
			// join blocks until gameView's run returns, so the players are released only after the
			// game loop has ended. If the wait is interrupted, the exception is swallowed and the
			// release goes ahead anyway.
			gameThread.join();
		} catch(InterruptedException ex) {
		}
		// Releases all fifteen players created in onCreate, including both music tracks.
		for (MediaPlayer player : new MediaPlayer[] {sndStart, sndPaddleHit, sndBrickHit, sndBrickDestroyed, sndWallBounce, sndLevelCleared, sndPowerupEnding, sndBulletsFired, sndBarrierOn, sndBarrierEnding, sndBarrierHum, sndFireballOn, sndLaserFired, musicA, musicB})
			player.release();
	}
	
	/**
	 * Sleeps the calling thread for delay milliseconds. An interrupt ends the sleep early and is
	 * not reported.
	 */
	public void pauseMs(int delay)
	{
		try {
		    Thread.sleep(delay);
		} catch(InterruptedException ex) {
		}
	}
	
	/**
	 * Every rewarded video listener method is empty, so loading, rewards and closing have no
	 * effect on the game.
	 */
	@Override
  public void onRewardedVideoAdLoaded()
  {}

  @Override
  public void onRewardedVideoAdFailedToLoad(int code)
  {}

  @Override
  public void onRewarded(RewardItem item)
  {}

  @Override
  public void onRewardedVideoAdOpened()
  {}

  @Override
  public void onRewardedVideoStarted()
  {

  }

  @Override
  public void onRewardedVideoAdClosed()
  {}

  @Override
  public void onRewardedVideoAdLeftApplication()
  {}

    @Override
    public void onPause() 
    {
		super.onPause();
		
		// loading is set on pause. onResume clears it again unless game over or levelsStarted of
		// 10 requires it.
		running = false;
		loading = true;
		pauseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pause_menu);
		
		// Music is paused rather than stopped, but onResume seeks to 0 before starting, so a track
		// restarts from its beginning after a pause.
		if(musicA.isPlaying())
			musicA.pause();
		
		if(musicB.isPlaying())
			musicB.pause();
		
		LevelMapA.paused = true;

    }

	/**
	 * Reads each setting with its first-run default. score, level, maxLevel, velocidad, auxValue
	 * and controlMode start at 0; musicOn, effectsOn and backgroundId start at 1; jokers starts at
	 * 3. Nothing here writes the values back.
	 */
	private void set_settings()
    {
    	
    	prefs = this.getSharedPreferences("datos", MODE_PRIVATE); 
    	
    	score = prefs.getInt("marcador", 0); 
    	
    	level = prefs.getInt("nivel", 0); 
    	
    	musicOn = prefs.getInt("musica", 1);
    	
    	effectsOn = prefs.getInt("efectos", 1);
    	
    	backgroundId = prefs.getInt("fondo", 1);
    	
    	velocidad = prefs.getInt("velocidad", 0);
    	
    	maxLevel = prefs.getInt("maxnivel", 0);
    	
    	auxValue = prefs.getInt("aux01", 0);
    	
    	controlMode = prefs.getInt("control", 0);
    	
    	jokers = prefs.getInt("jokers", 3);
    }
}
