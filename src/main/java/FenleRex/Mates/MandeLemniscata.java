package FenleRex.Mates;

import java.util.ArrayList;

public class MandeLemniscata 
{
	private static String[] NomIncog = {"r", "i"};
	private boolean modificada; //Ponerlo a cierto siempre que se modifique un dato
	private int n;
	private int radio;
	private int[][] coeficientes;
	private double[][] raices;
	
	public MandeLemniscata() 
	{
		// -1 marks n and radio as not set yet.
		n = -1;
		radio = -1;
	}
	
	public MandeLemniscata(int nuevoN, int nuevoRadio) throws ExcepcionEcuacion
	{
		this();
		setN(nuevoN);
		setRadio(nuevoRadio);
	}
	
	/**
	 * Only a changed value raises modificada, so setting the same value again forces no
	 * recomputation.
	 */
	public void setN(int nuevoN)
	{
		if (n != nuevoN)
		{
			modificada = true;
		}
		n = nuevoN;
	}
	
	public void setRadio(int nuevoRadio)
	{
		if (radio != nuevoRadio)
		{
			modificada = true;
		}
		radio = nuevoRadio;
	}

	public double[][] getRaices()
	{
		if (modificada)
		{
			int[][] CTemp = {{0, 0, 1},
							 {0, 0, 0},
							 {1, 0, 0}};
			int[][] CAux = CTemp;
			int tam = 2;
			int[][] real = {{0, 0}, {1, 0}};	// Parte real de p_1(c) = c
			int[][] imag = {{0, 1}, {0, 0}};	// Parte imaginaria de p_1(c) = c
			for (int i = 1; i < n; i++)
			{
				// Each pass doubles tam and the grid is (tam+1) by (tam+1), so n=1 keeps the 3×3
				// start and n=3 reaches 9×9.
				tam *= 2;
				int tamTemp = tam + 1;
				int[][] cuadrado = producto(CTemp, CTemp, tamTemp);
				int[][] imagCuad = producto(imag, imag, tamTemp);
				imag = producto(real, imag, tamTemp);
				real = producto(real, real, tamTemp);
				CAux = new int[tamTemp][tamTemp];
				for (int v = 0; v < tamTemp; v++)
					for (int w = 0; w < tamTemp; w++)
					{
						// real e imag pasan a ser las partes de p_i², y
						// |p_i² + c|² = |p_i|⁴ + 2r·Re(p_i²) + 2i·Im(p_i²) + r² + i²
						real[v][w] -= imagCuad[v][w];
						imag[v][w] *= 2;
						CAux[v][w] = cuadrado[v][w] + (v > 0 ? 2 * real[v - 1][w] : 0) + (w > 0 ? 2 * imag[v][w - 1] : 0);
					}
				CAux[2][0]++;
				CAux[0][2]++;
				real[1][0]++;
				imag[0][1]++;
				CTemp = CAux;
			}
			coeficientes = CTemp;
			
			// Para cada r, las raíces en i de |p_n(c)|² - radio², por cambio de signo y Newton
			ArrayList<double[]> puntos = new ArrayList<double[]>();
			double[] coefI = new double[tam + 1];
			for (int k = 0; k <= 200 * radio; k++)
			{
				double r = -radio + k / 100.0;
				for (int b = 0; b <= tam; b++)
				{
					coefI[b] = 0;
					for (int a = 0; a <= tam; a++)
						coefI[b] += coeficientes[a][b] * StrictMath.pow(r, a);
				}
				coefI[0] -= radio * radio;
				Polinomio ecuacion = new Polinomio(coefI);
				Polinomio derivada = ecuacion.deriva();
				for (int m = 0; m < 200 * radio; m++)
				{
					double i = -radio + m / 100.0;
					if (ecuacion.resuelve(i) * ecuacion.resuelve(i + 0.01) > 0)
						continue;
					while (Math.abs(StrictMath.sqrt(ecuacion.resuelve(i) + radio * radio) - radio) > 1e-6)
						i -= ecuacion.resuelve(i) / derivada.resuelve(i);
					puntos.add(new double[]{r, i});
				}
			}
			raices = puntos.toArray(new double[0][]);
			modificada = false;
		}
		
		// Returns a copy, so edits by callers never reach raices.
		double[][] retorno = new double[raices.length][raices[0].length];
		for (int i = 0; i < raices.length; i++)
		{
			for (int j = 0; j < raices[i].length; j++)
			{
				retorno[i][j] = raices[i][j];
			}
		}
		return retorno;
	}
	
	/**
	 * Producto de dos polinomios en r e i, recortado a una rejilla de tam x tam.
	 */
	private static int[][] producto(int[][] a, int[][] b, int tam)
	{
		int[][] retorno = new int[tam][tam];
		for (int v = 0; v < a.length; v++)
			for (int w = 0; w < a[v].length; w++)
				for (int s = 0; s < b.length && v + s < tam; s++)
					for (int t = 0; t < b[s].length && w + t < tam; t++)
						retorno[v + s][w + t] += a[v][w] * b[s][t];
		return retorno;
	}
}
