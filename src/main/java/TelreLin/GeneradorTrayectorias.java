package TelreLin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Genera los cuatro archivos de trayectorias que lee BuddhaBrot4D, con
 * trayectorias reales de Z -> Z² + C calculadas en float como las calcula el
 * pintor. Uso: java TelreLin.GeneradorTrayectorias carpeta
 */

public class GeneradorTrayectorias {
	private static final int[][] RANGOS = {BuddhaBrot4D.BAJA_DENSIDAD, BuddhaBrot4D.MEDIA_DENSIDAD, BuddhaBrot4D.ALTA_DENSIDAD};
	private static final int POR_RANGO = 3000;			// Trayectorias por rango de N y archivo
	private static final float RADIO_CUADRADO = 2.8f * 2.8f;	// Todo punto pintado cabe en el histograma

	/**
	 * Escribe BuddhaBrot.tbb, BuddhaGrama.tbb, BuddhaBrotNegativo.tbb y
	 * BuddhaBrotPrimitivo.tbb en la carpeta args[0], siempre con la misma semilla.
	 */
	public static void main(String[] args) throws IOException {
		Random azar = new Random(4);
		List<float[]> escapan = new ArrayList<float[]>();		// {Cr, Ci, Zr0, Zi0, N}
		List<float[]> gramas = new ArrayList<float[]>();
		List<float[]> acotadas = new ArrayList<float[]>();
		for (int r = 0; r < RANGOS.length; r++) {
			int min = RANGOS[r][0], max = RANGOS[r][1], objetivo = (r + 1) * POR_RANGO;
			while ((escapan.size() < objetivo) || (gramas.size() < objetivo) || (acotadas.size() < objetivo)) {
				// Un C que no escapa en max + 1 iteraciones desde Z = 0
				float[] dentro = {azar.nextFloat() * 2.5f - 2, azar.nextFloat() * 2.5f - 1.25f, 0, 0};
				if (iteraciones(dentro, max + 1) <= max) {
					continue;
				}
				float[] acotada = {dentro[0], dentro[1], 0, 0, min + azar.nextInt(max - min + 1)};
				if ((acotadas.size() < objetivo) && cabe(acotada)) {
					acotadas.add(acotada);
				}
				// Biseccion en C hacia un punto que escapa; dentro queda junto al borde
				double angulo = azar.nextDouble() * 2 * Math.PI;
				float[] fuera = {dentro[0] + 4 * (float) Math.cos(angulo), dentro[1] + 4 * (float) Math.sin(angulo), 0, 0};
				float[] escapa = bisecta(dentro, fuera, min, max);
				if ((escapan.size() < objetivo) && (escapa != null) && cabe(escapa)) {
					escapan.add(escapa);
				}
				// Biseccion en Z0 para ese C, desde 0 hasta un Z0 que escapa en seguida
				angulo = azar.nextDouble() * 2 * Math.PI;
				fuera = new float[]{dentro[0], dentro[1], 2.5f * (float) Math.cos(angulo), 2.5f * (float) Math.sin(angulo)};
				float[] grama = bisecta(dentro, fuera, min, max);
				if ((gramas.size() < objetivo) && (grama != null) && cabe(grama)) {
					gramas.add(grama);
				}
			}
		}
		// El primitivo junta, en cada rango, la mitad de cada clase de C
		List<float[]> primitivas = new ArrayList<float[]>();
		for (int i = 0; i < escapan.size(); i++) {
			primitivas.add((i % 2 == 0) ? escapan.get(i) : acotadas.get(i));
		}
		escribe(new File(args[0], "BuddhaBrot.tbb"), escapan, false);
		escribe(new File(args[0], "BuddhaGrama.tbb"), gramas, true);
		escribe(new File(args[0], "BuddhaBrotNegativo.tbb"), acotadas, false);
		escribe(new File(args[0], "BuddhaBrotPrimitivo.tbb"), primitivas, false);
	}
	/**
	 * Numero de iteraciones, hasta limite, en que la orbita de {Cr, Ci, Zr0, Zi0}
	 * sigue dentro de |Z| <= 2.
	 */
	private static int iteraciones(float[] punto, int limite) {
		float Cr = punto[0], Ci = punto[1], ZrAux = punto[2], Zi = punto[3];
		for (int n = 0; n < limite; n++) {
			float Zr = ZrAux * ZrAux - Zi * Zi + Cr;
			Zi = 2 * ZrAux * Zi + Ci;
			ZrAux = Zr;
			if (Zr * Zr + Zi * Zi > 4) {
				return n;
			}
		}
		return limite;
	}
	/**
	 * Comprueba que los N puntos pintados de la trayectoria {Cr, Ci, Zr0, Zi0, N}
	 * cumplen Zr² + Zi² + Cr² + Ci² < 2.8².
	 */
	private static boolean cabe(float[] trayectoria) {
		float Cr = trayectoria[0], Ci = trayectoria[1], ZrAux = trayectoria[2], Zi = trayectoria[3];
		for (int n = 0; n < trayectoria[4]; n++) {
			float Zr = ZrAux * ZrAux - Zi * Zi + Cr;
			Zi = 2 * ZrAux * Zi + Ci;
			ZrAux = Zr;
			if (Zr * Zr + Zi * Zi + Cr * Cr + Ci * Ci >= RADIO_CUADRADO) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Biseccion entre dentro (N > max) y fuera (N < min) hasta un punto con N en
	 * [min, max]. Deja en dentro el ultimo punto con N > max.
	 * @return {Cr, Ci, Zr0, Zi0, N}, o null si no lo encuentra.
	 */
	private static float[] bisecta(float[] dentro, float[] fuera, int min, int max) {
		for (int paso = 0; paso < 64; paso++) {
			float[] medio = new float[5];
			for (int k = 0; k < 4; k++) {
				medio[k] = (dentro[k] + fuera[k]) / 2;
			}
			int n = iteraciones(medio, max + 1);
			if (n < min) {
				fuera = medio;
			}
			else if (n > max) {
				System.arraycopy(medio, 0, dentro, 0, 4);
			}
			else {
				medio[4] = n;
				return medio;
			}
		}
		return null;
	}
	/**
	 * Escribe el archivo con el formato que leen ArchivoTrayectorias y
	 * ArchivoTrayectoriasBuddhaGrama.
	 */
	private static void escribe(File archivo, List<float[]> trayectorias, boolean conZ) throws IOException {
		ObjectOutputStream flujo = new ObjectOutputStream(new FileOutputStream(archivo));
		flujo.writeInt(trayectorias.size());
		for (float[] t : trayectorias) {
			flujo.writeFloat(t[0]);
			flujo.writeFloat(t[1]);
			if (conZ) {
				flujo.writeFloat(t[2]);
				flujo.writeFloat(t[3]);
			}
			flujo.writeInt((int) t[4]);
		}
		flujo.close();
	}
}
