/*
 * Feeds ArchivoTrayectorias and ArchivoTrayectoriasBuddhaGrama a trajectory stream built in memory
 * in the layout that GeneradorTrayectorias writes: a count, then for each trajectory Cr, Ci,
 * optionally Zr0 and Zi0, and N. The tests check that trajectories are split by N into red, green
 * and blue ranges, that setters reject ranges beyond fixed limits, and that each Z stays paired
 * with its C and N.
 */
package TelreLin;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class ArchivoTrayectoriasTest {
	/**
	 * With the default ranges only 150, 1500 and 3000 are picked up, one per colour; 50 and 6000
	 * fall outside all of them.
	 */
	private static final int[] NS = {50, 150, 1500, 3000, 6000};

	/** Un flujo con una trayectoria por N de NS; C = (N, -N) y Z = (N/10, -N/10). */
	private static ObjectInputStream flujo(boolean conZ) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream salida = new ObjectOutputStream(bytes);
		salida.writeInt(NS.length);
		for (int n : NS) {
			salida.writeFloat(n);
			salida.writeFloat(-n);
			if (conZ) {
				salida.writeFloat(n / 10f);
				salida.writeFloat(-n / 10f);
			}
			salida.writeInt(n);
		}
		salida.close();
		// The stream reads back the bytes just written, so the header that ObjectOutputStream
		// writes is present for ObjectInputStream.
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	@Test
	public void divideEnColoresYRechazaRangosFuera() throws Exception {
		ArchivoTrayectorias archivo = new ArchivoTrayectorias(flujo(false));
		assertArrayEquals(new int[]{150}, archivo.getNsRojo());
		assertArrayEquals(new int[]{1500}, archivo.getNsVerde());
		assertArrayEquals(new int[]{3000}, archivo.getNsAzul());
		assertArrayEquals(new float[]{1500, -1500}, archivo.getCsVerde()[0], 0);
		archivo.setNsAzul(100, 50000);
		// A blue range of 100 to 50000 takes four trajectories; N = 50 is still left out.
		assertArrayEquals(new int[]{150, 1500, 3000, 6000}, archivo.getNsAzul());
		try {
			// A red minimum of 99 is rejected, as is a green range reaching 50001 below.
			archivo.setNsRojo(99, 1000);
			fail();
		} catch (ExcepcionArchivoTrayectorias e) {}
		try {
			archivo.setNsVerde(1001, 50001);
			fail();
		} catch (ExcepcionArchivoTrayectorias e) {}
		// After both rejections the red minimum reads 100 and the green maximum 2500, and each
		// colour keeps its trajectory.
		assertEquals(100, archivo.getMinNsRojo());
		assertArrayEquals(new int[]{150}, archivo.getNsRojo());
		assertEquals(2500, archivo.getMaxNsVerde());
		assertArrayEquals(new int[]{1500}, archivo.getNsVerde());
		// Un rango sin trayectorias da copias vacias
		archivo.setNsAzul(7000, 50000);
		assertEquals(0, archivo.getCsAzul().length);
		assertEquals(0, archivo.getNsAzul().length);
	}

	@Test
	public void buddhaGramaLlevaZConCyN() throws Exception {
		ArchivoTrayectoriasBuddhaGrama archivo = new ArchivoTrayectoriasBuddhaGrama(flujo(true));
		archivo.setNsRojo(1000, 3000);
		// N = 1500 and 3000 fall in 1000 to 3000, so both bounds are inclusive for red.
		assertArrayEquals(new int[]{1500, 3000}, archivo.getNsRojo());
		for (int i = 0; i < 2; i++) {
			float[] c = archivo.getCsRojo()[i];
			// Z was written as C/10, so each Z must equal its own C scaled by a tenth. This holds
			// only if the Z values are selected in step with C.
			assertArrayEquals(new float[]{c[0] / 10, c[1] / 10}, archivo.getZsRojo()[i], 1e-3f);
		}
		// Green holds N = 1500, giving Z = (150, −150); blue holds N = 3000, giving Z = (300,
		// −300).
		assertArrayEquals(new float[]{150, -150}, archivo.getZsVerde()[0], 0);
		assertArrayEquals(new float[]{300, -300}, archivo.getZsAzul()[0], 0);
		archivo.setNsAzul(7000, 50000);
		assertEquals(0, archivo.getZsAzul().length);
	}
}
