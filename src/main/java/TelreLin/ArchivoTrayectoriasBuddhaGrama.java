package TelreLin;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Almacena un archivo de trayectorias de los Buddhagramas, llevando a cabo la
 * división de los datos del archivo en distintos arrays, para poder usarlos por
 * colores. Añade los puntos C y Z, como llegan desde el archivo de trayectorias.
 */

public class ArchivoTrayectoriasBuddhaGrama extends ArchivoTrayectorias {
	/**
	 * Zs is parallel to Cs and Ns, so entry i of all three is one trajectory.
	 */
	protected float Zs[][];				// Array de puntos Z de las trayectorias
	protected float ZsAzul[][];		// Array de puntos Z con Ns en rango azul
	protected float ZsVerde[][];		// Array de puntos Z con Ns en rango verde
	protected float ZsRojo[][];		// Array de puntos Z con Ns en rango rojo

	/**
	 * Implicitly calls the empty base constructor, so all arrays stay null.
	 */
	public ArchivoTrayectoriasBuddhaGrama() {}

	/**
	 * Constructor de la clase.
	 * @param flujo Objeto ObjectInputStream con la información del archivo.
	 */
	public ArchivoTrayectoriasBuddhaGrama(ObjectInputStream flujo) throws IOException {
		int tamano = 0;					// Tamaño del array

		// Se extrae la informacion del archivo en los Cs, los Zs y los Ns,
		tamano = flujo.readInt();
		// Each record here has five values: C as two floats, Z as two floats, then the int N.
		// Because of this, base-class files and these files are not interchangeable.
		Cs = new float[tamano][2];
		Zs = new float[tamano][2];
		Ns = new int[tamano];
		for (int i=0; i<tamano; i++) {
			Cs[i][0] = flujo.readFloat();
			Cs[i][1] = flujo.readFloat();
			Zs[i][0] = flujo.readFloat();
			Zs[i][1] = flujo.readFloat();
			Ns[i] = flujo.readInt();
		}
		// The caller's stream is closed here once reading is done.
		flujo.close();
		// Se traducen los trios (Cs,Zs,Ns) del archivo en subarrays por colores,
		// con los rangos de Ns predeterminados
		try {
			// These calls dispatch to the overrides below, so the Z colour arrays are filled
			// alongside C and N. The defaults are inside the valid range, so the catch is never
			// reached.
			setNsAzul(2501,5000);
			setNsVerde(1001,2500);
			setNsRojo(100,1000);
		} catch (ExcepcionArchivoTrayectorias e) {}
	}
	/**
	 * Establece los valores limites de los valores de N del rango azul y
	 * extrae de los arrays (Cs,Zs,Ns) los puntos con trayectorias pertenecientes
	 * al nuevo rango azul (RangoAzul).
	 */
	@Override
	public void setNsAzul(int nuevoMinNsAzul, int nuevoMaxNsAzul) throws ExcepcionArchivoTrayectorias{
		int tamanoArray = 0;

		validaRangoNs(nuevoMinNsAzul,nuevoMaxNsAzul);
		minNsAzul = nuevoMinNsAzul;
		maxNsAzul = nuevoMaxNsAzul;
		for (int i=0; i<Ns.length; i++) {
			if ((Ns[i] >= minNsAzul) && (Ns[i] <= maxNsAzul)) {
				tamanoArray++;
			}
		}
		CsAzul = new float[tamanoArray][2];
		ZsAzul = new float[tamanoArray][2];
		NsAzul = new int[tamanoArray];
		// Same count-then-copy as the base class. The Z copy must stay in step with C and N so
		// that index j pairs all three.
		for (int i=0, j=0; i<Ns.length; i++) {
			if ((Ns[i] >= minNsAzul) && (Ns[i] <= maxNsAzul)) {
				CsAzul[j][0] = Cs[i][0];
				CsAzul[j][1] = Cs[i][1];
				ZsAzul[j][0] = Zs[i][0];
				ZsAzul[j][1] = Zs[i][1];
				NsAzul[j++] = Ns[i];
			}
		}
	}
	/**
	 * Establece los valores limites de los valores de N del rango verde y
	 * extrae de los arrays (Cs,Zs,Ns) los puntos con trayectorias pertenecientes
	 * al nuevo rango verde (RangoVerde).
	 */
	@Override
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
		ZsVerde = new float[tamanoArray][2];
		NsVerde = new int[tamanoArray];
		for (int i=0, j=0; i<Ns.length; i++) {
			if ((Ns[i] >= minNsVerde) && (Ns[i] <= maxNsVerde)) {
				CsVerde[j][0] = Cs[i][0];
				CsVerde[j][1] = Cs[i][1];
				ZsVerde[j][0] = Zs[i][0];
				ZsVerde[j][1] = Zs[i][1];
				NsVerde[j++] = Ns[i];
			}
		}
	}
	/**
	 * Establece los valores limites de los valores de N del rango rojo y
	 * extrae de los arrays (Cs,Zs,Ns) los puntos con trayectorias pertenecientes
	 * al nuevo rango rojo (RangoRojo).
	 */
	@Override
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
		ZsRojo = new float[tamanoArray][2];
		NsRojo = new int[tamanoArray];
		for (int i=0, j=0; i<Ns.length; i++) {
			if ((Ns[i] >= minNsRojo) && (Ns[i] <= maxNsRojo)) {
				CsRojo[j][0] = Cs[i][0];
				CsRojo[j][1] = Cs[i][1];
				ZsRojo[j][0] = Zs[i][0];
				ZsRojo[j][1] = Zs[i][1];
				NsRojo[j++] = Ns[i];
			}
		}
	}
	/**
	 * Devuelve una copia de los puntos Z pertenecientes a trayectorias azules.
	 */
	public float[][] getZsAzul() {
		// Sized from CsAzul, which has the same length as ZsAzul after setNsAzul. A range with no
		// blue point gives an empty copy.
		float retorno[][] = new float[CsAzul.length][2];
		synchronized (this) {
			for (int i=0; i<retorno.length; i++) {
				for (int j=0; j<retorno[i].length; j++) {
					retorno[i][j] = ZsAzul[i][j];
				}
			}
		}
		return retorno;
	}
	/**
	 * Devuelve una copia de los puntos Z con trayectorias verdes.
	 */
	public float[][] getZsVerde() {
		float retorno[][] = new float[CsVerde.length][2];
		synchronized (this) {
			for (int i=0; i<retorno.length; i++) {
				for (int j=0; j<retorno[i].length; j++) {
					retorno[i][j] = ZsVerde[i][j];
				}
			}
		}
		return retorno;
	}
	/**
	 * Devuelve una copia de los puntos Z con trayectorias rojas.
	 */
	public float[][] getZsRojo() {
		float retorno[][] = new float[CsRojo.length][2];
		synchronized (this) {
			for (int i=0; i<retorno.length; i++) {
				for (int j=0; j<retorno[i].length; j++) {
					retorno[i][j] = ZsRojo[i][j];
				}
			}
		}
		return retorno;
	}
}
