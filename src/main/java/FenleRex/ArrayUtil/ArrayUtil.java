/*
 * Finds the largest value in int and float arrays, flat or nested. Each two-dimensional overload
 * takes the maximum of every row through the matching one-dimensional overload and folds those
 * together with Math.max.
 */
package FenleRex.ArrayUtil;

/**
 * Operaciones sobre tablas de números.
 */
public class ArrayUtil 
{
	/**
	 * Devuelve el mayor elemento de la tabla.
	 */
	public static int maximo(int[] tabla)
	{
		// Seeding with the first element needs a non-empty array, and every row of a nested array
		// must be non-empty too; otherwise indexing element 0 throws
		// ArrayIndexOutOfBoundsException.
		int max = tabla[0];
		for (int i = 1; i < tabla.length; i++)
			if (tabla[i] > max)
				max = tabla[i];
		return max;
	}
	
	public static int maximo(int[][] tabla)
	{
		int max = maximo(tabla[0]);
		for (int i = 1; i < tabla.length; i++)
			max = Math.max(max, maximo(tabla[i]));
		return max;
	}
	
	public static float maximo(float[] tabla)
	{
		float max = tabla[0];
		for (int i = 1; i < tabla.length; i++)
			if (tabla[i] > max)
				max = tabla[i];
		return max;
	}
	
	public static float maximo(float[][] tabla)
	{
		float max = maximo(tabla[0]);
		for (int i = 1; i < tabla.length; i++)
			max = Math.max(max, maximo(tabla[i]));
		return max;
	}
}
