/*
 * Renders BuddhaBrot4D without a window and checks every 4D model and 3D projection, the
 * transitions between projections, and the drawn axes. It also checks painting while another
 * thread changes the model or reads the image, and that a failed paint does not block later ones.
 * The two package-level pixel helpers are shared with BuddhaBrot4DAppletTest.
 */
package TelreLin;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class BuddhaBrot4DTest {
	/** Numero de pixels no negros. */
	static int iluminados(BufferedImage imagen) {
		int cuenta = 0;
		for (int x = 0; x < imagen.getWidth(); x++) {
			for (int y = 0; y < imagen.getHeight(); y++) {
				// The alpha byte is masked off, so any colour other than black counts.
				if ((imagen.getRGB(x, y) & 0xFFFFFF) != 0) {
					cuenta++;
				}
			}
		}
		return cuenta;
	}

	/** Si las dos imagenes tienen los mismos pixels. */
	static boolean iguales(BufferedImage a, BufferedImage b) {
		// Loops over a's size, so b must be at least as large or getRGB throws.
		for (int x = 0; x < a.getWidth(); x++) {
			for (int y = 0; y < a.getHeight(); y++) {
				if (a.getRGB(x, y) != b.getRGB(x, y)) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	public void cadaModeloYProyeccionSePinta() {
		BuddhaBrot4D buda = new BuddhaBrot4D(new int[]{570, 570});
		// The loops walk the model and projection constants as consecutive ints from the first to
		// the last.
		for (int modelo = BuddhaBrot4D.BUDDHABROT; modelo <= BuddhaBrot4D.BUDDHABROT_PRIMITIVO; modelo++) {
			buda.setBuda4D(modelo);
			for (int proyeccion = BuddhaBrot4D.BUDA_3D_ZR_ZI_CR; proyeccion <= BuddhaBrot4D.BUDA_3D_CR_CI_ZI; proyeccion++) {
				buda.setBuda3D(proyeccion);
				// De frente y girado: ningun punto sale del histograma
				for (float angulo : new float[]{0, 2.3f}) {
					// The second observer angle is half the first, so the turned view differs on
					// both axes.
					buda.setAnguloObservador(new float[]{angulo, angulo / 2});
					BufferedImage imagen = buda.pintaBuddhaBrot();
					assertEquals(BuddhaBrot4D.IMG_SIZE, imagen.getWidth());
					assertEquals(BuddhaBrot4D.IMG_SIZE, imagen.getHeight());
					assertTrue(modelo + "/" + proyeccion, iluminados(imagen) > 1000);
				}
			}
		}
	}

	@Test
	public void transicionesEntreProyecciones() {
		BuddhaBrot4D buda = new BuddhaBrot4D(new int[]{570, 570});
		buda.setAnguloObservador(new float[]{0.5f, 1.2f});
		for (int inicial = BuddhaBrot4D.BUDA_3D_ZR_ZI_CR; inicial <= BuddhaBrot4D.BUDA_3D_CR_CI_ZI; inicial++) {
			for (int fin = BuddhaBrot4D.BUDA_3D_ZR_ZI_CR; fin <= BuddhaBrot4D.BUDA_3D_CR_CI_ZI; fin++) {
				if (fin != inicial) {
					// Every ordered pair of distinct projections is painted at transition angle
					// 0.7.
					assertTrue(inicial + "->" + fin, iluminados(buda.pintaBuddhaBrot4D(inicial, fin, 0.7f)) > 1000);
				}
			}
		}
		// En el angulo 0 la transicion muestra la proyeccion inicial
		BufferedImage inicio = buda.pintaBuddhaBrot4D(BuddhaBrot4D.BUDA_3D_ZR_ZI_CR, BuddhaBrot4D.BUDA_3D_CR_CI_ZI, 0);
		assertTrue(iguales(buda.pintaBuddhaBrot(), inicio));
	}

	@Test
	public void ejesApuntanComoLaProyeccion() {
		BuddhaBrot4D buda = new BuddhaBrot4D(new int[]{570, 570});
		float[] ang = {0.4f, 0.3f};
		buda.setAnguloObservador(ang);
		BufferedImage ejes = buda.getImagenEjes(new int[]{300, 300});
		double s1 = Math.sin(ang[0]), s2 = Math.sin(ang[1]), c1 = Math.cos(ang[0]), c2 = Math.cos(ang[1]);
		// Columna y fila de un vector unidad en Zr, Zi y Cr, como en getPixelsBuda3DZrZiCr
		double[][] unidades = {{s2 * c1, c2}, {c2 * c1, -s2}, {-s1, 0}};
		for (double[] u : unidades) {
			for (int lado : new int[]{1, -1}) {
				boolean amarillo = false;
				for (int d = -1; d <= 1; d++) {
					for (int e = -1; e <= 1; e++) {
						// A 3 × 3 neighbourhood absorbs rounding. The alpha byte FF is part of the
						// compared value because getRGB returns ARGB.
						amarillo |= ejes.getRGB((int)(150 + lado * u[0] * 50) + d, (int)(150 + lado * u[1] * 50) + e) == 0xFFFFFF00;
					}
				}
				// Only the positive end of each axis is yellow; 50 pixels the other way is not.
				assertEquals(lado == 1, amarillo);
			}
		}
	}

	@Test
	public void pintaMientrasOtroHiloCambiaElModelo() throws Exception {
		BuddhaBrot4D buda = new BuddhaBrot4D(new int[]{570, 570});
		Throwable[] fallo = new Throwable[1];
		Thread pintor = new Thread(() -> {
			try {
				for (int i = 0; i < 5; i++) {
					buda.pintaBuddhaBrot();
				}
			} catch (Throwable t) {
				fallo[0] = t;
			}
		});
		pintor.start();
		// The main thread keeps switching the model while the painter runs, and any throwable from
		// the painter is recorded.
		while (pintor.isAlive()) {
			buda.setBuda4D(BuddhaBrot4D.BUDDHAGRAMA);
			buda.setBuda4D(BuddhaBrot4D.BUDDHABROT);
		}
		assertNull(fallo[0]);
		// Si otro hilo esta pintando, getImagen conserva la ultima imagen
		buda.getImagen();
		pintor = new Thread(buda::pintaBuddhaBrot);
		pintor.start();
		// The 100 ms pause lets painting get under way before getImage is read during it.
		Thread.sleep(100);
		while (pintor.isAlive()) {
			assertTrue(iluminados(buda.getImagen()) > 1000);
		}
	}

	@Test
	public void unFalloAlPintarNoBloqueaLosSiguientes() {
		// Un lado menor que RIGHT_IMG_BOUND deja puntos fuera del histograma
		BuddhaBrot4D buda = new BuddhaBrot4D(new int[]{100, 100});
		// Two rounds: the second call must again reach the out-of-bounds write rather than hang on
		// state left by the first failure.
		for (int vez = 0; vez < 2; vez++) {
			try {
				buda.pintaBuddhaBrot();
				fail();
			} catch (ArrayIndexOutOfBoundsException e) {}
		}
	}
}
