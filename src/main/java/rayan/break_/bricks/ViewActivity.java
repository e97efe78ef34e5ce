package rayan.break_.bricks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e.a_2;
import com.google.android.gms.ads.f_2;

/**
 * Game activity that owns the sounds, ad slots and stored settings, and hosts the GameView, which
 * runs on its own thread.
 */
public class ViewActivity extends Activity implements com.google.android.gms.ads.e.c {

	/**
	 * These static settings are shared by every instance and are refilled from preferences by
	 * set_settings on each onCreate.
	 */
	static SharedPreferences prefs;
	public static int userMarcador;
	public static int nivelNormal;
	public static int userSonido;
	public static int userEfectos;
	public static int userFondo;
	public static int velocidad;
	public static int maxnivel;
	public static int aux;
	public static int nControl;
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
	int tcancion;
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
	boolean musicSonando;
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
	boolean game;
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
	MediaPlayer su_muerte;
	MediaPlayer su_rebote;
	MediaPlayer efecto_ladrillo;
	MediaPlayer magnifica_explosion;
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
	MediaPlayer jaja;
	MediaPlayer musica1;
	MediaPlayer musica2;
	MediaPlayer letra_comprada;
	MediaPlayer siottento;
	MediaPlayer mweapon;
	MediaPlayer maslibre;
	MediaPlayer maxCivi;
	MediaPlayer maxDorox;
	MediaPlayer menu_stop;
	MediaPlayer maxCivi_go;
	Bitmap imagen_pause;

	/** The view that draws the game */
	GameView gameView;

	com.google.android.gms.ads.k interstitial;
	private com.google.android.gms.ads.k interstitial1;
	private com.google.android.gms.ads.k interstitial2;
	private com.google.android.gms.ads.k interstitial3;
	private com.google.android.gms.ads.e.b videoAd;

	float toqueX;
	float toqueY;
	float toqueAntX;
	float toqueAntY;

	/**
	 * Each request is built once and reused every time its slot is loaded again.
	 */
	d_2 adRequest1 = new f_2().a();
	d_2 adRequest2 = new f_2().a();
	d_2 adRequest3 = new f_2().a();
	d_2 adRequest4 = new f_2().a();
	int adType = 0;
	int adMax = 5;
	int nBolas = 0;
	int nVidas = 3;
	boolean isOn = true;
	boolean visible = true;
	int nCont = 0;
	int timeAds = 60;
	int[] marcadores = new int[10];
	int maxAnimacion = 899;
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
	int mostrar_tiempo = 0;
	int tiempo1 = 0;
	int numBolas = 0;
	int cont = 0;
	int incremento = 1;
	boolean needRestart = false;
	boolean gameStarted = false;
	boolean iniciar = false;
	boolean exito = false;
	boolean terminado = false;
	int maxLadrillos = 150;
	int maxCentros = 32;
	int maxBolas = 10;
	int margen = 12;
	int separacion = 12;
	int nFilasLadrillos = 9;
	int altoLadrillo = 15;
	int nColores = 12;
	int grosor = 4;
	int limiteInferior = 110;
	int tiempoMax = 2000;
	/**
	 * Field initializers run in textual order, so maxCentros, maxLadrillos and nColores must stay
	 * declared above these arrays. If moved below, they would still be 0 here and the arrays would
	 * be empty. As written, centroX and centroY hold 64 entries and new_array holds 20*4*150 =
	 * 12000.
	 */
	double[] centroX = new double[maxCentros * 2];
	double[] centroY = new double[maxCentros * 2];
	double[][][] new_array = new double[20][4][maxLadrillos];
	int[] aux_mat = new int[maxLadrillos];
	int[] resto = new int[5];
	int numLado = 0;
	Paint[] pinturas = new Paint[nColores];
	int tiempoNivel = 1100;
	int tiempoBonus = 600;
	boolean mostrar_menu = false;
	boolean playing = false;
	boolean exit = false;
	boolean fadeDone = false;
	boolean siguientes = true;
	int tiempoEspera = 1000;
	int tiempoAviso = 500;
	int contTiempo = 0;
	int nivelesTotal = 0;

	/** The activities thread */
	Thread gameThread = null;

    private static final String PUD4ID = "ca-app-pub-0000000000000000/0000000000";

    private void loadInterstitial() {
      	videoAd.a("ca-app-pub-0000000000000000/0000000000",
      	new f_2().a());
      }

    /**
     * A new request is built on each call, unlike adRequest1 to adRequest4.
     */
    final synchronized d_2 buildAdRequest()
    {
        return new f_2().b("0000").b(
            "0000").b(d_2.a)
            .a();
    }

    public void displayInterstitial()
    {
        if (interstitial.a())
            interstitial.b();
        interstitial.a(buildAdRequest());
    }

    public void displayInterstitial1()
    {
        if (interstitial1.a())
            interstitial1.b();
        interstitial1.a(adRequest2);
    }

    public void displayInterstitial2()
    {
        if (interstitial2.a())
            interstitial2.b();
        interstitial2.a(adRequest3);
    }

    public void displayInterstitial3()
    {
        if (interstitial3.a())
            interstitial3.b();
        interstitial3.a(adRequest4);
    }

    // Rotates through the interstitials once the ad timer has passed 60
    public void showNextAd()
    {
        // The test is strictly greater and timeAds starts at 60, so nothing is shown until it has
        // grown past that. After a slot is shown, timeAds goes back to 0 below.
        if (timeAds > 60)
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
                // adType runs from 0 to 4 because adMax is 5. Slot 4 shows the second interstitial
                // and then reloads all four slots with their stored requests.
                case 4:
                    displayInterstitial1();
                    interstitial.a(adRequest1);
                    interstitial1.a(adRequest2);
                    interstitial2.a(adRequest3);
                    interstitial3.a(adRequest4);
                    break;
                default:
                    break;
            }
            timeAds = 0;
            adType++;
            // This wraps back to the first slot after the last one, e.g. 4 -> 5 -> 0.
            if (adType >= adMax)
                adType = 0;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        
        visible = true;
		playing = false;

		if(musicSonando)
		{
			// The parity of tcancion picks the track: even plays musica1, odd plays musica2. Each
			// track restarts from the beginning and loops.
			if(tcancion % 2 == 0)
			{
				if(musica1.isPlaying() == false && musicSonando)
				{
					musica1.seekTo(0);
					musica1.start();
					musica1.setLooping(true);
				}
			}
			else
			{
				if(musica2.isPlaying() == false && musicSonando)
				{
					musica2.seekTo(0);
					musica2.start();
					musica2.setLooping(true);
				}
			}
		}
		// playing was cleared above and is set again only while a countdown runs or nivelesTotal
		// is 10. Both cases keep the background paused.
		if(contTiempo > 0)
		{
			BackGroundVector.paused = true;
			playing = true;
		}
		
		if(nivelesTotal == 10)
        {
        	BackGroundVector.paused = true;
			playing = true;
        }
        
        // A thread is started only while gameThread is null, so repeated resumes never start a
        // second game loop.
        if(gameThread == null)
        {
        	gameThread = new Thread(gameView);
            gameThread.start();
        }
        
        // This runs only after exit was set, and the process ends here instead of returning to the
        // game.
        if(exit)
        {
        	System.exit(0);
        }
    }  

	/**
	 * Loads the pause image, pauses the background and clears mostrar_menu.
	 */
	void cambioMenu()
	{
		imagen_pause = BitmapFactory.decodeResource(this.getResources(), 2130837692);
		
		BackGroundVector.paused = true;
		mostrar_menu = false;
	}
	
    @Override
    public void onBackPressed() 
    {
        // Outside a game, back switches to the menu state. The default back handling is never
        // called, so back does not close the activity.
        if(!game)
        {
        	cambioMenu();
        }
    	else
    	{
    		// In a game, back resumes the background once mostrar_tiempo reaches 300, and during a
    		// countdown it asks for a restart.
    		if(mostrar_tiempo >= 300)
	    	{
	    		mostrar_tiempo = 0;
	    		playing = false;
				BackGroundVector.paused = false;
	    	}
    		
    		if(contTiempo > 0)
	    	{
				needRestart = true;
				playing = false;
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
		
		 videoAd = com.google.android.gms.ads.l.a(this);
	        videoAd.a(this);
	        	        
			loadInterstitial();
        
			// Only this first slot gets an AdListener; the other three load without one.
			interstitial = new com.google.android.gms.ads.k(this);
	        
	         interstitial.a(PUD4ID);
	         interstitial.a(new rayan.break_.bricks.AdListener(this));
	         interstitial.a(adRequest1);
	         
	         interstitial1 = new com.google.android.gms.ads.k(this);
	         interstitial1.a(PUD4ID);
	         interstitial1.a(adRequest2);
	         
	         interstitial2 = new com.google.android.gms.ads.k(this);
	         interstitial2.a(PUD4ID);
	         interstitial2.a(adRequest3);
	         
	         interstitial3 = new com.google.android.gms.ads.k(this);
	         interstitial3.a(PUD4ID);
	         interstitial3.a(adRequest4);

       su_muerte = MediaPlayer.create(this, 2131034125);
       su_rebote = MediaPlayer.create(this, 2131034126);
       efecto_ladrillo = MediaPlayer.create(this, 2131034129);
       magnifica_explosion = MediaPlayer.create(this, 2131034130);
       jaja = MediaPlayer.create(this, 2131034120);
       letra_comprada = MediaPlayer.create(this, 2131034123);
       siottento = MediaPlayer.create(this, 2131034112);
       mweapon = MediaPlayer.create(this, 2131034116);
       maslibre = MediaPlayer.create(this, 2131034117);
       maxCivi = MediaPlayer.create(this, 2131034119);
       maxDorox = MediaPlayer.create(this, 2131034118);
       menu_stop = MediaPlayer.create(this, 2131034124);
       maxCivi_go = MediaPlayer.create(this, 2131034131);
       musica1 = MediaPlayer.create(this, 2131034127);
       musica2 = MediaPlayer.create(this, 2131034128);

       // Settings are read before GameView is constructed, so the static fields hold stored
       // values, not their zero defaults, by the time the view exists.
       set_settings();
       
        gameView = new GameView(this, this);
		// This replaces the main layout set above, so only the game view stays on screen.
		setContentView(gameView);
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	
	public void pauseMs(int delay)
	{
		// Blocks the calling thread. An interrupt ends the sleep early and is ignored.
		try {
		    Thread.sleep(delay);
		} catch(InterruptedException ex) {
		}
	}
	
	@Override
  public void a()
  {}

  @Override
  public void a(int code)
  {}

  @Override
  public void a(a_2 item)
  {}

  @Override
  public void b()
  {}

  @Override
  public void c()
  {

  }

  @Override
  public void d()
  {}

  @Override
  public void e()
  {}

    @Override
    public void onPause() 
    {
		super.onPause();
		
		// playing is set on pause. onResume clears it again unless a countdown or nivelesTotal of
		// 10 requires it.
		visible = false;
		playing = true;
		imagen_pause = BitmapFactory.decodeResource(this.getResources(), 2130837692);
		
		if(musica1.isPlaying())
			musica1.pause();
		
		if(musica2.isPlaying())
			musica2.pause();
		
		BackGroundVector.paused = true;

    }

	private void set_settings()
    {
    	
    	// Reads the private preferences file "datos". Missing keys default to 1 for musica,
    	// efectos and fondo, 3 for jokers, and 0 for the rest.
    	prefs = this.getSharedPreferences("datos", MODE_PRIVATE); 
    	
    	userMarcador = prefs.getInt("marcador", 0); 
    	
    	nivelNormal = prefs.getInt("nivel", 0); 
    	
    	userSonido = prefs.getInt("musica", 1);
    	
    	userEfectos = prefs.getInt("efectos", 1);
    	
    	userFondo = prefs.getInt("fondo", 1);
    	
    	velocidad = prefs.getInt("velocidad", 0);
    	
    	maxnivel = prefs.getInt("maxnivel", 0);
    	
    	aux = prefs.getInt("aux01", 0);
    	
    	nControl = prefs.getInt("control", 0);
    	
    	jokers = prefs.getInt("jokers", 3);
    }
}
