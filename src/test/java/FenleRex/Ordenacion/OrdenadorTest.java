/*
 * Checks Ordenador.quickSort for every primitive numeric array type, in both directions, on the
 * same nine values with duplicates and negatives. Each input must still be in its original order
 * afterwards, so the sorter returns a sorted array and leaves its argument alone. Empty arrays of
 * every type must come back empty.
 */
package FenleRex.Ordenacion;

import static org.junit.Assert.*;

import org.junit.Test;

public class OrdenadorTest 
{
	/**
	 * Every value fits in a byte, so the byte and short casts below keep them intact; 5 and 9
	 * appear twice to exercise equal keys.
	 */
	private static final int[] DATOS = {5, -3, 9, 0, 5, -7, 2, 9, 1};
	private static final int[] ASCENDENTE = {-7, -3, 0, 1, 2, 5, 5, 9, 9};
	private static final int[] DESCENDENTE = {9, 9, 5, 5, 2, 1, 0, -3, -7};
	
	@Test
	public void enteros()
	{
		byte[] b = new byte[DATOS.length];
		short[] s = new short[DATOS.length];
		// A clone, so that the last assertion can compare i with the untouched DATOS.
		int[] i = DATOS.clone();
		long[] l = new long[DATOS.length];
		for (int k = 0; k < DATOS.length; k++)
		{
			b[k] = (byte)DATOS[k];
			s[k] = (short)DATOS[k];
			l[k] = DATOS[k];
		}
		for (int k = 0; k < DATOS.length; k++)
		{
			// Each call sorts again inside the loop, and after each round b, s and l are checked
			// against DATOS, so any in-place sorting would show up.
			assertEquals(ASCENDENTE[k], Ordenador.quickSort(b, true)[k]);
			assertEquals(DESCENDENTE[k], Ordenador.quickSort(b, false)[k]);
			assertEquals(ASCENDENTE[k], Ordenador.quickSort(s, true)[k]);
			assertEquals(DESCENDENTE[k], Ordenador.quickSort(s, false)[k]);
			assertEquals(ASCENDENTE[k], Ordenador.quickSort(l, true)[k]);
			assertEquals(DESCENDENTE[k], Ordenador.quickSort(l, false)[k]);
			assertEquals(DATOS[k], b[k]);
			assertEquals(DATOS[k], s[k]);
			assertEquals(DATOS[k], l[k]);
		}
		assertArrayEquals(ASCENDENTE, Ordenador.quickSort(i, true));
		assertArrayEquals(DESCENDENTE, Ordenador.quickSort(i, false));
		assertArrayEquals(DATOS, i);
	}
	
	@Test
	public void decimales()
	{
		float[] f = {2.5f, -1.25f, 0, 7, -1.25f, 3};
		double[] d = {2.5, -1.25, 0, 7, -1.25, 3};
		// −1.25 appears twice, and 0 sits between the negatives and the positives. A delta of 0
		// demands exact values.
		assertArrayEquals(new float[]{-1.25f, -1.25f, 0, 2.5f, 3, 7}, Ordenador.quickSort(f, true), 0);
		assertArrayEquals(new float[]{7, 3, 2.5f, 0, -1.25f, -1.25f}, Ordenador.quickSort(f, false), 0);
		assertArrayEquals(new double[]{-1.25, -1.25, 0, 2.5, 3, 7}, Ordenador.quickSort(d, true), 0);
		assertArrayEquals(new double[]{7, 3, 2.5, 0, -1.25, -1.25}, Ordenador.quickSort(d, false), 0);
		// The float and double inputs must also be in their original order afterwards.
		assertArrayEquals(new float[]{2.5f, -1.25f, 0, 7, -1.25f, 3}, f, 0);
		assertArrayEquals(new double[]{2.5, -1.25, 0, 7, -1.25, 3}, d, 0);
	}
	
	@Test
	public void vacios()
	{
		assertEquals(0, Ordenador.quickSort(new byte[0], true).length);
		assertEquals(0, Ordenador.quickSort(new short[0], false).length);
		assertEquals(0, Ordenador.quickSort(new int[0], true).length);
		assertEquals(0, Ordenador.quickSort(new long[0], false).length);
		assertEquals(0, Ordenador.quickSort(new float[0], true).length);
		assertEquals(0, Ordenador.quickSort(new double[0], false).length);
	}
}
