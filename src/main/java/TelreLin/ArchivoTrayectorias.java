package TelreLin;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Almacena un archivo de trayectorias. Divide el fichero en distintos arrays,
 * para poder usarlos por colores.
 */

public class ArchivoTrayectorias {
	/**
	 * Cs and Ns are parallel: entry i of each describes the same trajectory, and each C holds two
	 * floats.
	 */
	protected float Cs[][];				// Array de puntos C de las trayectorias
	protected int Ns[];						// Numero de iteraciones de las trayectorias
	protected float CsAzul[][];			// Array de puntos C con Ns en rango azul
	protected float CsVerde[][];			// Array de puntos C con Ns en rango verde
	protected float CsRojo[][];			// Array de puntos C con Ns en rango rojo
	protected int NsAzul[];					// Array de numeros de iteraciones de C con Ns en rango azul
	protected int NsVerde[];				// Array de numeros de iteraciones de C con Ns en rango verde
	protected int NsRojo[];					// Array de numeros de iteraciones de C con Ns en rango rojo
	protected int maxNsAzul;				// Valor maximo de Ns para Cs azules
	protected int maxNsVerde;			// Valor maximo de Ns para Cs verdes
	protected int maxNsRojo;				// Valor maximo de Ns para Cs rojos
	protected int minNsAzul;				// Valor minimo de Ns para Cs azules
	protected int minNsVerde;			// Valor minimo de Ns para Cs verdes
	protected int minNsRojo;				// Valor minimo de Ns para Cs rojos

	/**
	 * Leaves every array null. Subclasses that read the stream themselves build through this
	 * constructor.
	 */
	public ArchivoTrayectorias() {}

	/**
	 * Constructor de la clase.
	 * @param flujo Objeto ObjectInputStream con la informacion del archivo.
	 * @throws IOException Si ocurre algun error de entrada/salida.
	 */
	public ArchivoTrayectorias(ObjectInputStream flujo) throws IOException {
		int tamano = 0;					// Tamaño del array

		// Se extrae la informacion del archivo en los Cs y los Ns,
		tamano = flujo.readInt();
		// Record layout is an int count, then for each trajectory two floats for C and an int for
		// N, read in that order. A negative count makes this allocation throw
		// NegativeArraySizeException.
		Cs = new float[tamano][2];
		Ns = new int[tamano];
		for (int i=0; i<tamano; i++) {
			Cs[i][0] = flujo.readFloat();
			Cs[i][1] = flujo.readFloat();
			Ns[i] = flujo.readInt();
		}
		// The caller's stream is closed here once reading is done.
		flujo.close();
		// Se traducen los trios (C,N) del archivo en subarrays por colores,
		// con los rangos de Ns predeterminados
		try {
			// Ns must be loaded before these calls because each one scans it. The default ranges
			// are contiguous and disjoint (red 100–1000, green 1001–2500, blue 2501–5000) and lie
			// inside 100..50000, so validation cannot fail and the empty catch is never reached.
			// An N below 100 or above 5000 lands in no colour.
			setNsAzul(2501,5000);
			setNsVerde(1001,2500);
			setNsRojo(100,1000);
		} catch (ExcepcionArchivoTrayectorias e) {}
	}
	/**
	 * Devuelve una copia del array de puntos con trayectorias de Ns azules.
	 */
	public float[][] getCsAzul() {
		// Each C holds two floats, so a range with no blue point gives an empty copy. The result
		// is a fresh array the caller may change freely.
		float retorno[][] = new float[CsAzul.length][2];
		synchronized (this) {
			for (int i=0; i<retorno.length; i++) {
				for (int j=0; j<retorno[i].length; j++) {
					retorno[i][j] = CsAzul[i][j];
				}
			}
		}
		return retorno;
	}
	/**
	 * Devuelve una copia del array de puntos con trayectorias de Ns verdes.
	 */
	public float[][] getCsVerde() {
		float retorno[][] = new float[CsVerde.length][2];
		synchronized (this) {
			for (int i=0; i<retorno.length; i++) {
				for (int j=0; j<retorno[i].length; j++) {
					retorno[i][j] = CsVerde[i][j];
				}
			}
		}
		return retorno;
	}
	/**
	 * Devuelve una copia del array de puntos con trayectorias de Ns rojas.
	 */
	public float[][] getCsRojo() {
		float retorno[][] = new float[CsRojo.length][2];
		synchronized (this) {
			for (int i=0; i<retorno.length; i++) {
				for (int j=0; j<retorno[i].length; j++) {
					retorno[i][j] = CsRojo[i][j];
				}
			}
		}
		return retorno;
	}
	/**
	 * Devuelve una copia del array de trayectorias azules.
	 */
	public int[] getNsAzul() {
		int retorno[] = new int[NsAzul.length];
		synchronized (this) {
			for (int i=0; i<retorno.length; i++) {
				retorno[i] = NsAzul[i];
			}
		}
		return retorno;
	}
	/**
	 * Devuelve una copia del array de trayectorias verdes.
	 */
	public int[] getNsVerde() {
		int retorno[] = new int[NsVerde.length];
		synchronized (this) {
			for (int i=0; i<retorno.length; i++) {
				retorno[i] = NsVerde[i];
			}
		}
		return retorno;
	}
	/**
	 * Devuelve una copia del array de trayectorias rojas.
	 */
	public int[] getNsRojo() {
		int retorno[] = new int[NsRojo.length];
		synchronized (this) {
			for (int i=0; i<retorno.length; i++) {
				retorno[i] = NsRojo[i];
			}
		}
		return retorno;
	}
	/**
	 * Devuelve el maximo valor de N en el rango azul.
	 */
	public int getMaxNsAzul() {
		return maxNsAzul;
	}
	/**
	 * Devuelve el maximo valor de N en el rango verde.
	 */
	public int getMaxNsVerde() {
		return maxNsVerde;
	}
	/**
	 * Devuelve el maximo valor de N en el rango rojo.
	 */
	public int getMaxNsRojo() {
		return maxNsRojo;
	}
	/**
	 * Devuelve el minimo valor de N en el rango azul.
	 */
	public int getMinNsAzul() {
		return minNsAzul;
	}
	/**
	 * Devuelve el minimo valor de N en el rango verde.
	 */
	public int getMinNsVerde() {
		return minNsVerde;
	}
	/**
	 * Devuelve el minimo valor de N en el rango rojo.
	 */
	public int getMinNsRojo() {
		return minNsRojo;
	}
	/**
	 * Devuelve el array de puntos C.
	 */
	public float[][] getCs() {
		// Returns the stored array itself, not a copy. Changes made through it affect later setNs*
		// extractions.
		return Cs;
	}
	/**
	 * Devuelve el array de Ns.
	 */
	public int[] getNs() {
		return Ns;
	}
	/**
	 * Establece los valores limites de los valores de N del rango azul y
	 * extrae de los arrays (Cs,Ns) los puntos con trayectorias pertenecientes
	 * al nuevo rango azul (RangoAzul).
	 */
	public void setNsAzul(int nuevoMinNsAzul, int nuevoMaxNsAzul) throws ExcepcionArchivoTrayectorias {
		int tamanoArray = 0;

		// Validation runs before any field changes, so a rejected range leaves the previous limits
		// and colour arrays untouched.
		validaRangoNs(nuevoMinNsAzul,nuevoMaxNsAzul);
		minNsAzul = nuevoMinNsAzul;
		maxNsAzul = nuevoMaxNsAzul;
		// The first pass counts matches so the colour arrays get the exact size. The second pass
		// copies them in file order. Both bounds are inclusive.
		for (int i=0; i<Ns.length; i++) {
			if ((Ns[i] >= minNsAzul) && (Ns[i] <= maxNsAzul)) {
				tamanoArray++;
			}
		}
		CsAzul = new float[tamanoArray][2];
		NsAzul = new int[tamanoArray];
		for (int i=0, j=0; i<Ns.length; i++) {
			if ((Ns[i] >= minNsAzul) && (Ns[i] <= maxNsAzul)) {
				CsAzul[j][0] = Cs[i][0];
				CsAzul[j][1] = Cs[i][1];
				NsAzul[j++] = Ns[i];
			}
		}
	}
	/**
	 * Establece los valores limites de los valores de N del rango verde y
	 * extrae de los arrays (Cs,Ns) los puntos con trayectorias pertenecientes
	 * al nuevo rango verde (RangoVerde).
	 */
	public void setNsVerde(int nuevoMinNsVerde, int nuevoMaxNsVerde) throws ExcepcionArchivoTrayectorias {
		int tamanoArray = 0;

		validaRangoNs(nuevoMinNsVerde,nuevoMaxNsVerde);
		minNsVerde = nuevoMinNsVerde;
		maxNsVerde = nuevoMaxNsVerde;
		for (int i=0; i<Ns.length; i++) {
			if ((Ns[i] >= minNsVerde) && (Ns[i] <= maxNsVerde)) {
				tamanoArray++;
			}
		}
		CsVerde = new float[tamanoArray][2];
		NsVerde = new int[tamanoArray];
		for (int i=0, j=0; i<Ns.length; i++) {
			if ((Ns[i] >= minNsVerde) && (Ns[i] <= maxNsVerde)) {
				CsVerde[j][0] = Cs[i][0];
				CsVerde[j][1] = Cs[i][1];
				NsVerde[j++] = Ns[i];
			}
		}
	}
	/**
	 * Establece los valores limites de los valores de N del rango rojo y
	 * extrae de los arrays (Cs,Ns) los puntos con trayectorias pertenecientes
	 * al nuevo rango rojo (RangoRojo).
	 */
	public void setNsRojo(int nuevoMinNsRojo, int nuevoMaxNsRojo) throws ExcepcionArchivoTrayectorias {
		int tamanoArray = 0;

		validaRangoNs(nuevoMinNsRojo,nuevoMaxNsRojo);
		minNsRojo = nuevoMinNsRojo;
		maxNsRojo = nuevoMaxNsRojo;
		for (int i=0; i<Ns.length; i++) {
			if ((Ns[i] >= minNsRojo) && (Ns[i] <= maxNsRojo)) {
				tamanoArray++;
			}
		}
		CsRojo = new float[tamanoArray][2];
		NsRojo = new int[tamanoArray];
		for (int i=0, j=0; i<Ns.length; i++) {
			if ((Ns[i] >= minNsRojo) && (Ns[i] <= maxNsRojo)) {
				CsRojo[j][0] = Cs[i][0];
				CsRojo[j][1] = Cs[i][1];
				NsRojo[j++] = Ns[i];
			}
		}
	}
	/**
	 * Comprueba que ese rango de trayectorias esta entre 100 y 50000, los
	 * limites del rango de N. 
	 * @param nuevoMinNs Valor inferior del rango a comprobar.
	 * @param nuevoMaxNs Valor superior del rango a comprobar.
	 * @throws ExcepcionArchivoTrayectorias Si los valores no son correctos.
	 */
	protected void validaRangoNs(int nuevoMinNs, int nuevoMaxNs) throws ExcepcionArchivoTrayectorias {
		// Both limits are inclusive, so a minimum of 100 and a maximum of 50000 are accepted.
		if ((nuevoMinNs < 100) || (nuevoMaxNs > 50000)) {
			throw new ExcepcionArchivoTrayectorias("El valor de N debe estar entre 100 y 50000");
		}
	}
}
