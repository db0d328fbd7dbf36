/*
 * Checks the point sets that MandeLemniscata returns, built here with second argument 2. For n = 1
 * every point lies on the circle |c| = 2 and all four quadrants are reached. For n = 2 every point
 * c gives |c² + c| = 2, the second iterate of z² + c from 0. getRaices hands out a copy, and after
 * setN the points are recomputed.
 */
package FenleRex.Mates;

import static org.junit.Assert.*;

import org.junit.Test;

public class MandeLemniscataTest 
{
	@Test
	public void circuloParaN1() throws ExcepcionEcuacion
	{
		double[][] raices = new MandeLemniscata(1, 2).getRaices();
		boolean[] cuadrantes = new boolean[4];
		for (double[] c : raices)
		{
			assertEquals(4, c[0] * c[0] + c[1] * c[1], 1e-5);
			// The signs map each point to a quadrant index 0 to 3: a negative x adds 1 and a
			// negative y adds 2.
			cuadrantes[(c[0] < 0 ? 1 : 0) + (c[1] < 0 ? 2 : 0)] = true;
		}
		assertArrayEquals(new boolean[]{true, true, true, true}, cuadrantes);
	}
	
	@Test
	public void lemniscataN2() throws ExcepcionEcuacion
	{
		double[][] raices = new MandeLemniscata(2, 2).getRaices();
		assertTrue(raices.length > 100);
		for (double[] punto : raices)
		{
			Complejo c = new Complejo(punto[0], punto[1]);
			// The tolerance 2e-6 is looser than the 1e-5 used on the squared radius for n = 1,
			// because this one applies to the modulus itself.
			assertEquals(2, c.multiplica(c).suma(c).modulo(), 2e-6);
		}
	}
	
	@Test
	public void devuelveUnaCopia() throws ExcepcionEcuacion
	{
		MandeLemniscata lemniscata = new MandeLemniscata(2, 2);
		double[][] raices = lemniscata.getRaices();
		double r = raices[0][0];
		raices[0][0] = 99;
		assertEquals(r, lemniscata.getRaices()[0][0], 0);
		lemniscata.setN(1);
		double[] c = lemniscata.getRaices()[0];
		assertEquals(4, c[0] * c[0] + c[1] * c[1], 1e-5);
	}
}
