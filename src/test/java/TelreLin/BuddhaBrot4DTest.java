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
				if ((imagen.getRGB(x, y) & 0xFFFFFF) != 0) {
					cuenta++;
				}
			}
		}
		return cuenta;
	}

	@Test
	public void cadaModeloYProyeccionSePinta() {
		BuddhaBrot4D buda = new BuddhaBrot4D(new int[]{570, 570});
		for (int modelo = BuddhaBrot4D.BUDDHABROT; modelo <= BuddhaBrot4D.BUDDHABROT_PRIMITIVO; modelo++) {
			buda.setBuda4D(modelo);
			for (int proyeccion = BuddhaBrot4D.BUDA_3D_ZR_ZI_CR; proyeccion <= BuddhaBrot4D.BUDA_3D_CR_CI_ZI; proyeccion++) {
				buda.setBuda3D(proyeccion);
				// De frente y girado: ningun punto sale del histograma
				for (float angulo : new float[]{0, 2.3f}) {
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
					assertTrue(inicial + "->" + fin, iluminados(buda.pintaBuddhaBrot4D(inicial, fin, 0.7f)) > 1000);
				}
			}
		}
		// En el angulo 0 la transicion muestra la proyeccion inicial
		BufferedImage inicio = buda.pintaBuddhaBrot4D(BuddhaBrot4D.BUDA_3D_ZR_ZI_CR, BuddhaBrot4D.BUDA_3D_CR_CI_ZI, 0);
		BufferedImage imagen = buda.pintaBuddhaBrot();
		for (int x = 0; x < BuddhaBrot4D.IMG_SIZE; x++) {
			for (int y = 0; y < BuddhaBrot4D.IMG_SIZE; y++) {
				assertEquals(imagen.getRGB(x, y), inicio.getRGB(x, y));
			}
		}
	}
}
