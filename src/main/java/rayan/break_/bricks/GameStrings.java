/*
 * Holds the help screen text as three public arrays, one per language, each a flat sequence of
 * short upper-case lines. The lines cover the welcome, the touch controls, pausing, the two ball
 * control modes, brick point values, special blocks, powerups and guardians. Each array pads the
 * guardian section with empty strings and has "%%%" as its last entry.
 */
package rayan.break_.bricks;

public class GameStrings
{
	
	
	/**
	 * English lines. Each point-value line starts with a Unicode escape, then spaces and tabs
	 * before the number. The single-digit value carries a leading space so that "5" lines up under
	 * the two-digit values 10 to 45. Separator rows of "=" differ in length from section to
	 * section.
	 */
	public static String englishTexts[] = {

		"WELCOME TO", "CASSE BRIQUES", "===========================================",
		"SLIDE YOUR FINGER UNDER",
		"THE PADDLE TO MOVE IT.", "RELEASE YOUR FINGER TO", "LAUNCH THE BALL.",
		"PRESS BACK BUTTON", "DURING THE GAME",  
		"TO PAUSE, EXIT",
		"OR USE A JOKER",
		"YOU CAN SELECT",
		 "TWO KINDS OF BALL", "CONTROL:", "DEMOLITION MODE",
		 "OR",  
		"CLASSIC BRICK BREAKER",
		"MODE",  
		"IN THE CLASSIC MODE", "THE PATH IS DETERMINATED",
		"BY THE POINT OF IMPACT", "ON THE PADDLE", "IN DEMOLITION MODE",
		"THE ANGLE OF INCIDENCE", "AND THE PADDLE MOVEMENT",
		"DETERMINES BALL PATH", "BRICKS VALUES",
		"=============================",
		"\u00b7      \t\t 5 POINTS",
		"\u00b7      \t\t10 POINTS", "\u00b7      \t\t15 POINTS",
		"\u00b7      \t\t20 POINTS", "\u00b7      \t\t25 POINTS",
		"\u00b7      \t\t30 POINTS", "\u00b7      \t\t35 POINTS",
		"\u00b7      \t\t40 POINTS", "\u00b7      \t\t45 POINTS",
		"SPECIAL BLOCKS",
		"=============================",
		"DIAMOND BLOCK", "5000 POINTS", "HARD BLOCK",
		"NEED TWO HITS TO BREAK", "200 POINTS", "UNBREAKABLE BLOCK",
		"BLINKING", "UNBREAKABLE BLOCK",
		"INVISIBLE BLOCK", "UNBREAKABLES",
		"MOVING BLOCKS", "POWERUPS", "========================",
		"CHANGE PADDLE SIZE", "CHANGE BALL SPEED",
		"GET EXTRA BALL", "ACTIVATE FLOOR", "MAGNETIZE PADDLE",
		"GET EXTRA POINTS", "BALLS MULTIPLIED BY TWO", "ACTIVATE LASER",
		"BURNING BALLS", "CHANGE VISIBILITY",
		"GRAVITY", "GET JOKER", "REDUCE BALL",
		"RADIO CONTROL", "DEATH!", "GUIDED MISSILES",
		"FREEZE",
		
		"GUARDIANS", "========================", "FRANKIE", 
		"LEOPOLD", "GILBERT", "", 
		"", "", "", 
		"", "", "", 
		"", "", "",

		"%%%"
	};


	/**
	 * Spanish lines, with sections in the English order but some lines split differently. For
	 * example, the hard block text spans "NECESITA DOS GOLPES PARA" and "ROMPERSE; 200 PUNTOS",
	 * where English has separate hit and point lines. The two mode names come in the opposite
	 * order to English, with an empty entry where English has "MODE". The accented capital is
	 * written as a Unicode escape, which keeps the source ASCII.
	 */
	public static String spanishTexts[] = {

		"BIENVENIDO A", "CASSE BRIQUES",
		"===========================================",
		"DESLIZA TU DEDO BAJO", "LA PALETA PARA MOVERLA.",
		"SUELTALO PARA",
		"LANZAR LA BOLA.", "PRESIONA EL BOTON", "DE VUELTA ATRAS",
		"PARA PAUSAR, SALIR",
		 "O USAR UN JOKER",
		"PUEDES ELEGIR ENTRE", "DOS TIPOS DE", 
		"CONTROL DE BOLA:",
		"MODO CLASICO",
		  "O",
		"MODO DEMOLITION",   "",
		"EN EL MODO CLASICO", "LA TRAYECTORIA DEPENDE",
		"DEL PUNTO DE IMPACTO DE", "LA BOLA EN LA PALETA",
		"EN EL MODO DEMOLITION", "EL ANGULO DE INCIDENCIA Y",
		"EL MOVIMIENTO DE LA PALETA", "DETERMINA LA TRAYECTORIA",
		"VALOR DE LOS BLOQUES",
		"================================",
		"\u00b7      \t\t 5 PUNTOS",
		"\u00b7      \t\t10 PUNTOS", "\u00b7      \t\t15 PUNTOS",
		"\u00b7      \t\t20 PUNTOS", "\u00b7      \t\t25 PUNTOS",
		"\u00b7      \t\t30 PUNTOS", "\u00b7      \t\t35 PUNTOS",
		"\u00b7      \t\t40 PUNTOS", "\u00b7      \t\t45 PUNTOS",
		"BLOQUES ESPECIALES",
		"=============================",
		"BLOQUE DIAMANTE", "5000 PUNTOS", "BLOQUE DURO",
		 "NECESITA DOS GOLPES PARA", "ROMPERSE; 200 PUNTOS",
		"BLOQUE IRROMPIBLE", "BLOQUE IRROMPIBLE", "INTERMITENTE",
		"BLOQUE INVISIBLE", "BLOQUES IRROMPIBLES",
		"MOVILES", "POWERUPS", 
		"========================",
		"CAMBIA TAMA\u00d1O DE PALETA",  "CAMBIA VELOCIDAD DE BOLA",
		"BOLA EXTRA", "ACTIVA SUELO", "MAGNETIZA LA PALETA",
		"PUNTOS EXTRAS", "MULTIPLICA BOLAS POR DOS", "ACTIVA LASER",
		"INCENDIA LAS BOLAS", "CAMBIA LA VISIBILIDAD ",
		"GRAVEDAD", "JOKER EXTRA", "REDUCE BOLA",
		"RADIO CONTROL", "MUERTE SUBITA", "MISILES GUIADOS", "CONGELACION",
		"GUARDIANES",
		"=========================", "FRANKIE", 
		 "LEOPOLD", "GILBERT", "", 
		"", "", "", 
		"", "", "", 
		"", "", "",
		
		"%%%"
	};

	/**
	 * French lines, with sections in the same order as the other arrays; here the mode names
	 * follow the English order, demolition first, then "OU", classic, then "MODE". Accented
	 * capitals are written as Unicode escapes. The guardian names, the padding and "%%%" share one
	 * source line but are still separate entries.
	 */
	public static String frenchTexts[] = {

		"BIENVENUE A", "CASSE BRIQUES",
			"===========================================",
			"FAITES GLISSER VOTRE DOIGT SOUS", "LA PALETTE DE LE DEPLACER.",
			"RELACHEZ LE DOIGT POUR",
			"LANCER LA BALLE.", "APPUYEZ SUR LE BOUTON", "RETOUR PENDANT LA PARTIE",
			"TO PAUSE, SORTEZ",
			 "OU UTILISEZ UN JOKER",
			"VOUS POUVEZ CHOISIR", "DEUX TYPES DE",
			 "CONTROLE DE BALLES:", 
			"MODE DE DEMOLITION MODE",  "OU",
			"MODE CLASSIQUE",  "MODE",  
			"DANS LE MODE CLASIQUE", "LE CHEMIN EST D\u00c9TERMIN\u00c9",
			"PAR LE POINT D'IMPACT", "SUR LE PADDLE",
			"EN MODE DE D\u00c9MOLITION", "L'ANGLE DE L'INCIDENCE ET LE",
			"MOUVEMENT DES PADDLE", "D\u00c9TERMINENT LE CHEMIN DE BALLES",
			"VALEURS DES BRIQUES",
			"=============================",
			"\u00b7      \t\t 5 POINTS",
			"\u00b7      \t\t10 POINTS", "\u00b7      \t\t15 POINTS",
			"\u00b7      \t\t20 POINTS", "\u00b7      \t\t25 POINTS",
			"\u00b7      \t\t30 POINTS", "\u00b7      \t\t35 POINTS",
			"\u00b7      \t\t40 POINTS", "\u00b7      \t\t45 POINTS",
			"BRICKS SP\u00c9CIAUX", "=============================", "DIAMOND BLOC",
			"5000 POINTS", "BLOC DUR",
			"DEUX IMPACTS \u00c0 BREAK", "200 POINTS", "BLOC IRROMPIBLE",
			"INTERMITTENT", "BLOC IRROMPIBLE",
			"BLOC INVISIBLE", "IRROMPOSABLE", "MOBILE BLOCS",
			"POWERUPS", "========================", "CHANGER LA TAILLE DU PADDLE",
			 "CHANGEMENT DE VITESSE DE BALLES",  
			"BALLE SUPPL\u00c9MENTAIRES", "SOL ACTIF", "MAGNETIZE PADDLE",
			"POINTS SUPPL\u00c9MENTAIRES", "BALLES MULTIPLIQU\u00c9ES PAR DEUX", "ACTIVER LE LASER",
			"BALLES ARM\u00c9ES", "CHANGER LA VISIBILIT\u00c9",
			"GRAVIT\u00c9", "GET JOKER", "REDUIRE LA BALL",
			"CONTR\u00d4LE RADIO", "D\u00c9C\u00c8S!", "MISSILES GUIDES",
			"GEL", 
			"GARDIENS", "=========================", 
			"FRANKIE", "LEOPOLD", "GILBERT", "", "", "", "", "", "", "", "", "", "", "%%%"
	};

}
