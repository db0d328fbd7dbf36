/*
 * Checks histogram equalization in Histograma on a small hand-worked image, given as a flat int
 * array, a ragged int matrix and a float matrix. The shared image puts ten zeros before levels 1
 * to 4, and ECUALIZADO gives the expected output for each input level, so each test compares the
 * result pixel by pixel.
 */
package FenleRex.EfectosImagen;

import static org.junit.Assert.*;

import org.junit.Test;

public class HistogramaTest 
{
	// 44 unos, 82 doses, 113 treses y 56 cuatros, tras 10 ceros
	private static int[] imagen()
	{
		// The array holds 10 + 44 + 82 + 113 + 56 = 305 pixels. The first ten stay at zero because
		// k starts at 10.
		int[] pixels = new int[10 + 44 + 82 + 113 + 56];
		int k = 10;
		int[] cuentas = {44, 82, 113, 56};
		for (int v = 0; v < 4; v++)
			for (int c = 0; c < cuentas[v]; c++)
				pixels[k++] = v + 1;
		return pixels;
	}
	
	// Acumulados 44, 126, 239, 295 sobre 295 pixels y 4 niveles: 0, 1, 3, 4
	private static final int[] ECUALIZADO = {0, 0, 1, 3, 4};
	
	@Test
	public void ecualizaVector()
	{
		// The histogram has no bin for level 0: there are ten zero pixels, yet only the four
		// counts for levels 1 to 4 come back.
		assertArrayEquals(new int[]{44, 82, 113, 56}, Histograma.histogramaImagen(imagen()));
		// The expected levels match the cumulative count times 4 over 295, truncated: 44·4/295 ≈
		// 0.6 gives 0, 126·4/295 ≈ 1.7 gives 1, 239·4/295 ≈ 3.2 gives 3, and 295·4/295 gives 4.
		assertArrayEquals(new int[]{0, 1, 3, 4}, Histograma.ecualizaHistograma(new int[]{44, 82, 113, 56}));
		int[] pixels = imagen();
		int[] resultado = Histograma.ecualizaHistogramaImagen(pixels);
		for (int i = 0; i < pixels.length; i++)
			assertEquals(ECUALIZADO[pixels[i]], resultado[i]);
		// 1.200.000 pixels en el nivel 2000: la cuenta acumulada por 2000 niveles no desborda
		int[] grande = new int[2000];
		grande[1999] = 1200000;
		// 1,200,000 × 2000 = 2,400,000,000 is larger than Integer.MAX_VALUE, so the expected top
		// level 2000 comes out only if that product is not formed in int.
		assertEquals(2000, Histograma.ecualizaHistograma(grande)[1999]);
	}
	
	@Test
	public void imagenNegra()
	{
		// An all-black image stays all zero. The float matrix comes back flattened into a single
		// int array of 2 × 2 = 4 values.
		assertArrayEquals(new int[3], Histograma.ecualizaHistogramaImagen(new int[3]));
		assertArrayEquals(new int[4], Histograma.ecualizaHistogramaImagen(new float[2][2]));
	}
	
	@Test
	public void ecualizaMatrices()
	{
		int[] pixels = imagen();
		// Filas de distinta longitud en la de enteros; 305 = 5 x 61 en la de reales
		int[][] enteros = {new int[5], new int[300]};
		float[][] reales = new float[5][61];
		for (int i = 0; i < pixels.length; i++)
		{
			// The first five pixels fill the short row and the other 290 go into the 300-long row,
			// so that row's last ten cells stay zero.
			enteros[i < 5 ? 0 : 1][i < 5 ? i : i - 5] = pixels[i];
			// Row-major placement: with 305 cells and 295 pixels, the last ten cells of the final
			// row stay zero.
			reales[i / 61][i % 61] = pixels[i];
		}
		int[][] resultadoEnteros = Histograma.ecualizaHistogramaImagen(enteros);
		int[] resultadoReales = Histograma.ecualizaHistogramaImagen(reales);
		// The ragged shape is kept in the output: the short row still has five entries.
		assertEquals(5, resultadoEnteros[0].length);
		for (int i = 0; i < pixels.length; i++)
		{
			assertEquals(ECUALIZADO[pixels[i]], resultadoEnteros[i < 5 ? 0 : 1][i < 5 ? i : i - 5]);
			assertEquals(ECUALIZADO[pixels[i]], resultadoReales[i]);
		}
	}
	
	@Test
	public void escalaMaximosGrandes()
	{
		// Maximo 250000: factor 2.5, valores 0, 50000, 100000, 100000
		float[][] pixels = {{0, 125000}, {250000, 250000}};
		assertArrayEquals(new int[]{0, 33333, 100000, 100000}, Histograma.ecualizaHistogramaImagen(pixels));
	}
}
