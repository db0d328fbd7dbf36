/*
 * Tests that CreadorAnimacionBuddhaBrot4D builds frame sequences for a 570x570 BuddhaBrot4D and
 * that AnimacionBuddhaBrot4D steps through them. One test runs a 4D transition between two 3D
 * views and checks the frame count, the progress value and forward, backward and reset navigation.
 * The other rotates between two angles and checks that the shorter path across zero is taken.
 */
package TelreLin;

import static org.junit.Assert.*;

import org.junit.Test;

public class CreadorAnimacionBuddhaBrot4DTest {
	@Test
	public void transicion4DYNavegacion() {
		BuddhaBrot4D buda = new BuddhaBrot4D(new int[]{570, 570});
		CreadorAnimacionBuddhaBrot4D creador = new CreadorAnimacionBuddhaBrot4D(buda);
		// Por defecto, 10 grados por fotograma
		assertTrue(creador.creaAnimacion4D(BuddhaBrot4D.BUDA_3D_ZR_ZI_CR, BuddhaBrot4D.BUDA_3D_ZR_ZI_CI));
		assertEquals(100, creador.getProgreso());
		AnimacionBuddhaBrot4D animacion = new AnimacionBuddhaBrot4D(creador.getFotogramas());
		assertEquals(10, animacion.getTotalFotogramas());
		assertFalse(animacion.hayAnteriorFotograma());
		assertSame(creador.getFotogramas()[0], animacion.getFotogramaActual());
		int pasos = 0;
		while (animacion.siguienteFotograma()) {
			pasos++;
		}
		// With 10 frames, siguienteFotograma succeeds 9 times before reporting that no frame is
		// left.
		assertEquals(9, pasos);
		// Frame numbers are 1-based, so the last of 10 frames is number 10 but array index 9.
		assertEquals(10, animacion.getNumeroFotogramaActual());
		assertSame(creador.getFotogramas()[9], animacion.getFotogramaActual());
		assertTrue(animacion.anteriorFotograma());
		assertEquals(9, animacion.getNumeroFotogramaActual());
		animacion.reset();
		assertEquals(1, animacion.getNumeroFotogramaActual());
	}

	@Test
	public void rotacionDeInicioAFin() {
		BuddhaBrot4D buda = new BuddhaBrot4D(new int[]{570, 570});
		CreadorAnimacionBuddhaBrot4D creador = new CreadorAnimacionBuddhaBrot4D(buda);
		creador.setAnguloAnimacion((float) Math.toRadians(20));
		// De 6.0 a 0.2 el giro menor pasa por 0: 0.483 rad, 2 pasos de 20 grados
		assertTrue(creador.creaAnimacion(new float[]{6.0f, 0}, new float[]{0.2f, 0}));
		// The two 20-degree steps plus the starting frame give three frames.
		assertEquals(3, creador.getFotogramas().length);
		// After creation, the observer is left at the final angle, while getAnguloInicial still
		// reports the start.
		assertEquals(0.2f, buda.getAnguloObservador()[0], 1e-5f);
		assertArrayEquals(new float[]{6.0f, 0}, creador.getAnguloInicial(), 0);
	}
}
